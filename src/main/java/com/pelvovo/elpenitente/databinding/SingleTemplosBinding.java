/*
 * Keeps typed references to the LinearLayout root of the single_templos layout and its three
 * TextView children. Both inflate methods end in bind, which also accepts a view inflated
 * elsewhere and looks up calle, identificador and nombre in that order, throwing on the first one
 * absent.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

/**
 * Built only by bind through the private constructor, so all four fields are set once and then
 * fixed.
 */
public final class SingleTemplosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calle;

  @NonNull
  public final TextView identificador;

  @NonNull
  public final TextView nombre;

  private SingleTemplosBinding(@NonNull LinearLayout rootView, @NonNull TextView calle,
      @NonNull TextView identificador, @NonNull TextView nombre) {
    this.rootView = rootView;
    this.calle = calle;
    this.identificador = identificador;
    this.nombre = nombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTemplosBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTemplosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent, if any, only sets layout params, and addView
    // below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.single_templos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTemplosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.calle;
      TextView calle = ViewBindings.findChildViewById(rootView, id);
      if (calle == null) {
        break missingId;
      }

      id = R.id.identificador;
      TextView identificador = ViewBindings.findChildViewById(rootView, id);
      if (identificador == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextView nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so another root type throws ClassCastException.
      return new SingleTemplosBinding((LinearLayout) rootView, calle, identificador, nombre);
    }
    // If calle and identificador are found but nombre is not, id is R.id.nombre and its name ends
    // up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
