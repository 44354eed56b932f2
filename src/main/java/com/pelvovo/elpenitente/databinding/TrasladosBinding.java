/*
 * Holds typed references to the views of the traslados layout: two buttons, a header image, a
 * description text and the shared toolbar. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. It wraps the toolbar child in a ToolBarBinding and passes
 * everything to the private constructor. A missing child stops the lookups and raises an exception
 * naming that view, so every field of a returned instance is set.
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

public final class TrasladosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnVoyTraslados;

  @NonNull
  public final Button btnVoyTrasladosHoy;

  @NonNull
  public final ImageView cabecera;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ToolBarBinding toolBar;

  private TrasladosBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnVoyTraslados,
      @NonNull Button btnVoyTrasladosHoy, @NonNull ImageView cabecera,
      @NonNull TextView descripcion, @NonNull CoordinatorLayout linear,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.btnVoyTraslados = btnVoyTraslados;
    this.btnVoyTrasladosHoy = btnVoyTrasladosHoy;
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
  public static TrasladosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrasladosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null, because the root is added to it by hand below.
    View root = inflater.inflate(R.layout.traslados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrasladosBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id that failed; e.g. if btnVoyTraslados is found but
    // btnVoyTrasladosHoy is not, the message names btnVoyTrasladosHoy's resource.
    missingId: {
      id = R.id.btnVoyTraslados;
      Button btnVoyTraslados = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyTraslados == null) {
        break missingId;
      }

      id = R.id.btnVoyTrasladosHoy;
      Button btnVoyTrasladosHoy = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyTrasladosHoy == null) {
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
      // Taken as a plain View because its type is checked inside ToolBarBinding.bind.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new TrasladosBinding((CoordinatorLayout) rootView, btnVoyTraslados,
          btnVoyTrasladosHoy, cabecera, descripcion, linear, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
