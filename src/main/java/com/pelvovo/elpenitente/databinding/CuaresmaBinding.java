/*
 * Wraps the view tree of the cuaresma layout with typed references to its buttons, header image,
 * description text, root coordinator and nested toolbar binding. Both inflate overloads build the
 * tree from the layout resource and pass its root to bind. bind looks up every required id under
 * that root. It either returns a fully populated instance or throws, naming the first id it could
 * not find. Instances do not change after construction and share no state with one another.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class CuaresmaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnVoyViacrucis;

  @NonNull
  public final Button btnVoyViacrucisHoy;

  @NonNull
  public final Button btnVoyVisperas;

  @NonNull
  public final ImageView cabecera;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final Button sabado;

  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final Button viernes;

  /**
   * Private, so instances come only from bind, which guarantees that every field is non-null.
   */
  private CuaresmaBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnVoyViacrucis,
      @NonNull Button btnVoyViacrucisHoy, @NonNull Button btnVoyVisperas,
      @NonNull ImageView cabecera, @NonNull TextView descripcion,
      @NonNull CoordinatorLayout linear, @NonNull Button sabado, @NonNull ToolBarBinding toolBar,
      @NonNull Button viernes) {
    this.rootView = rootView;
    this.btnVoyViacrucis = btnVoyViacrucis;
    this.btnVoyViacrucisHoy = btnVoyViacrucisHoy;
    this.btnVoyVisperas = btnVoyVisperas;
    this.cabecera = cabecera;
    this.descripcion = descripcion;
    this.linear = linear;
    this.sabado = sabado;
    this.toolBar = toolBar;
    this.viernes = viernes;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CuaresmaBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CuaresmaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done by addView below, which means the inflated root is returned
    // rather than the parent. Passing true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.cuaresma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CuaresmaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // set to the missing id, so one throw site covers every lookup. Lookups run in field order,
    // and the first absent view is the one reported.
    missingId: {
      id = R.id.btnVoyViacrucis;
      Button btnVoyViacrucis = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyViacrucis == null) {
        break missingId;
      }

      id = R.id.btnVoyViacrucisHoy;
      Button btnVoyViacrucisHoy = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyViacrucisHoy == null) {
        break missingId;
      }

      id = R.id.btnVoyVisperas;
      Button btnVoyVisperas = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyVisperas == null) {
        break missingId;
      }

      id = R.id.cabecera;
      ImageView cabecera = ViewBindings.findChildViewById(rootView, id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      // The root itself is exposed as linear, so linear and getRoot() return the same object. The
      // cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.sabado;
      Button sabado = ViewBindings.findChildViewById(rootView, id);
      if (sabado == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar view is bound through its own binding class, which runs its own required-id
      // checks and may throw for its inner views.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      id = R.id.viernes;
      Button viernes = ViewBindings.findChildViewById(rootView, id);
      if (viernes == null) {
        break missingId;
      }

      return new CuaresmaBinding((CoordinatorLayout) rootView, btnVoyViacrucis, btnVoyViacrucisHoy,
          btnVoyVisperas, cabecera, descripcion, linear, sabado, binding_toolBar, viernes);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
