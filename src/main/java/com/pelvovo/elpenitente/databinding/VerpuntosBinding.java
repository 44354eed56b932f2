/*
 * Wraps the verpuntos layout: the inflate overloads build its view tree, and bind finds seven
 * views and an included tool bar in it, storing them in final fields next to the CoordinatorLayout
 * root. bind checks them in a fixed order and stops at the first missing one. It reports that view
 * by resource name in a NullPointerException. The tool bar is kept as a ToolBarBinding built from
 * its view.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

/**
 * Instances come only from bind through the private constructor, so every field is non-null.
 */
@SuppressWarnings("ALL")
public final class VerpuntosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout ads;

  @NonNull
  public final Button btnVoyAvanzar;

  @NonNull
  public final Button btnVoyAvanzar60;

  @NonNull
  public final Button btnVoyRetoceder;

  @NonNull
  public final Button btnVoyRetoceder60;

  @NonNull
  public final TextView hora;

  @NonNull
  public final LinearLayout mapa;

  /**
   * Made in bind by handing the view under R.id.tool_bar to ToolBarBinding.bind.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private VerpuntosBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout ads,
      @NonNull Button btnVoyAvanzar, @NonNull Button btnVoyAvanzar60,
      @NonNull Button btnVoyRetoceder, @NonNull Button btnVoyRetoceder60, @NonNull TextView hora,
      @NonNull LinearLayout mapa, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.ads = ads;
    this.btnVoyAvanzar = btnVoyAvanzar;
    this.btnVoyAvanzar60 = btnVoyAvanzar60;
    this.btnVoyRetoceder = btnVoyRetoceder;
    this.btnVoyRetoceder60 = btnVoyRetoceder60;
    this.hora = hora;
    this.mapa = mapa;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerpuntosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerpuntosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false; a true
    // attachToParent with a null parent throws on the next line.
    View root = inflater.inflate(R.layout.verpuntos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerpuntosBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path knows which view was missing.
    int id;
    // A null lookup breaks out of this labeled block. For example, if ads and the four buttons are
    // found but hora is not, id is R.id.hora at the break, and the message ends in id/hora.
    missingId: {
      id = R.id.ads;
      LinearLayout ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.btnVoyAvanzar;
      Button btnVoyAvanzar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyAvanzar == null) {
        break missingId;
      }

      id = R.id.btnVoyAvanzar60;
      Button btnVoyAvanzar60 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyAvanzar60 == null) {
        break missingId;
      }

      id = R.id.btnVoyRetoceder;
      Button btnVoyRetoceder = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyRetoceder == null) {
        break missingId;
      }

      id = R.id.btnVoyRetoceder60;
      Button btnVoyRetoceder60 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyRetoceder60 == null) {
        break missingId;
      }

      id = R.id.hora;
      TextView hora = ViewBindings.findChildViewById(rootView, id);
      if (hora == null) {
        break missingId;
      }

      id = R.id.mapa;
      LinearLayout mapa = ViewBindings.findChildViewById(rootView, id);
      if (mapa == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after all seven other views are found, since the tool bar is looked up last.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // Throws a ClassCastException if the given root is not a CoordinatorLayout.
      return new VerpuntosBinding((CoordinatorLayout) rootView, ads, btnVoyAvanzar,
          btnVoyAvanzar60, btnVoyRetoceder, btnVoyRetoceder60, hora, mapa, binding_toolBar);
    }
    // getResourceName gives the package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
