/*
 * Binds the datos_item layout, whose views are inflated straight into a caller-supplied parent.
 * That parent then serves as the root, and bind finds the two text views inside it.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class DatosItemBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent was passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mostrarContenido;

  @NonNull
  public final TextView mostrarTitulo;

  private DatosItemBinding(@NonNull View rootView, @NonNull TextView mostrarContenido,
      @NonNull TextView mostrarTitulo) {
    this.rootView = rootView;
    this.mostrarContenido = mostrarContenido;
    this.mostrarTitulo = mostrarTitulo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DatosItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required here because the layout's views are placed directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. bind then searches parent,
    // so the binding's root is parent itself.
    inflater.inflate(R.layout.datos_item, parent);
    return bind(parent);
  }

  @NonNull
  public static DatosItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mostrar_contenido;
      TextView mostrarContenido = ViewBindings.findChildViewById(rootView, id);
      if (mostrarContenido == null) {
        break missingId;
      }

      id = R.id.mostrar_titulo;
      TextView mostrarTitulo = ViewBindings.findChildViewById(rootView, id);
      if (mostrarTitulo == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View type is accepted as root.
      return new DatosItemBinding(rootView, mostrarContenido, mostrarTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
