/*
 * Keeps typed references to the LinearLayout root of the single_planing layout and its seven
 * TextView children. The two inflate methods funnel into bind, which may also be called on a view
 * inflated elsewhere. bind checks the children by id in declaration order, calle first and nombre
 * last, and stops at the first one it cannot find, so an instance exists only when all seven are
 * present.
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
 * Only bind can build an instance, through the private constructor; the fields are final, so they
 * keep pointing at the views found at bind time.
 */
public final class SinglePlaningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calle;

  @NonNull
  public final TextView fecha;

  @NonNull
  public final TextView idc;

  @NonNull
  public final TextView ide;

  @NonNull
  public final TextView lat;

  @NonNull
  public final TextView lng;

  @NonNull
  public final TextView nombre;

  private SinglePlaningBinding(@NonNull LinearLayout rootView, @NonNull TextView calle,
      @NonNull TextView fecha, @NonNull TextView idc, @NonNull TextView ide, @NonNull TextView lat,
      @NonNull TextView lng, @NonNull TextView nombre) {
    this.rootView = rootView;
    this.calle = calle;
    this.fecha = fecha;
    this.idc = idc;
    this.ide = ide;
    this.lat = lat;
    this.lng = lng;
    this.nombre = nombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePlaningBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root stands alone without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglePlaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only shapes the layout params, and addView
    // below does the attaching, which fails with NullPointerException when attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.single_planing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePlaningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.calle;
      TextView calle = ViewBindings.findChildViewById(rootView, id);
      if (calle == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.idc;
      TextView idc = ViewBindings.findChildViewById(rootView, id);
      if (idc == null) {
        break missingId;
      }

      id = R.id.ide;
      TextView ide = ViewBindings.findChildViewById(rootView, id);
      if (ide == null) {
        break missingId;
      }

      id = R.id.lat;
      TextView lat = ViewBindings.findChildViewById(rootView, id);
      if (lat == null) {
        break missingId;
      }

      id = R.id.lng;
      TextView lng = ViewBindings.findChildViewById(rootView, id);
      if (lng == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextView nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      // All seven lookups succeeded here; the cast throws ClassCastException if the root view is
      // not a LinearLayout.
      return new SinglePlaningBinding((LinearLayout) rootView, calle, fecha, idc, ide, lat, lng,
          nombre);
    }
    // For example, if lat is missing, id still holds R.id.lat and the lookups for lng and nombre
    // never run, so the message names lat only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
