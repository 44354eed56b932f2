/*
 * Holds typed references to the views of the templos layout so callers can reach them without
 * repeated lookups. Either inflate overload produces the root view and hands it to bind. bind
 * checks each required child by id, wraps the toolbar child in a ToolBarBinding and builds the
 * holder through the private constructor. If any child is missing, bind stops at that view and
 * throws, so a returned instance has every field set.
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

public final class TemplosBinding implements ViewBinding {
  /**
   * Same object as linear; bind casts the one root view to CoordinatorLayout for both fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnVoyTemplos;

  @NonNull
  public final ImageView cabecera;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final CoordinatorLayout linear;

  /**
   * Wraps the toolbar child found by id, not the root.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private TemplosBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnVoyTemplos,
      @NonNull ImageView cabecera, @NonNull TextView descripcion,
      @NonNull CoordinatorLayout linear, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.btnVoyTemplos = btnVoyTemplos;
    this.cabecera = cabecera;
    this.descripcion = descripcion;
    this.linear = linear;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so its layout parameters apply, with attaching held
   * back; the root is then added by hand, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static TemplosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.templos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplosBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break from this block reports the first missing
    // view in lookup order; e.g. with cabecera absent, the message names cabecera's resource.
    missingId: {
      id = R.id.btnVoyTemplos;
      Button btnVoyTemplos = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyTemplos == null) {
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

      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new TemplosBinding((CoordinatorLayout) rootView, btnVoyTemplos, cabecera, descripcion,
          linear, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
