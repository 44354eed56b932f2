/*
 * Keeps typed references to the LinearLayout root of the single_personalizacion layout and its
 * four TextView children. Both inflate methods end in bind, and bind can also take a view inflated
 * elsewhere. bind looks the children up by id in a fixed order, cant first and palabra last, and
 * throws on the first one it cannot find, so any instance it returns has every field set.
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
 * The constructor is private, so bind is the only way to build an instance, and the final fields
 * keep the views found at that moment.
 */
public final class SinglePersonalizacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cant;

  @NonNull
  public final TextView identificador;

  @NonNull
  public final TextView nombre;

  @NonNull
  public final TextView palabra;

  private SinglePersonalizacionBinding(@NonNull LinearLayout rootView, @NonNull TextView cant,
      @NonNull TextView identificador, @NonNull TextView nombre, @NonNull TextView palabra) {
    this.rootView = rootView;
    this.cant = cant;
    this.identificador = identificador;
    this.nombre = nombre;
    this.palabra = palabra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePersonalizacionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglePersonalizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and addView below
    // does the attaching, which throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.single_personalizacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePersonalizacionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cant;
      TextView cant = ViewBindings.findChildViewById(rootView, id);
      if (cant == null) {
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

      id = R.id.palabra;
      TextView palabra = ViewBindings.findChildViewById(rootView, id);
      if (palabra == null) {
        break missingId;
      }

      return new SinglePersonalizacionBinding((LinearLayout) rootView, cant, identificador, nombre,
          palabra);
    }
    // Reached only through a break, so id names the failed lookup: if cant is found but
    // identificador is not, the message carries the resource name of R.id.identificador.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
