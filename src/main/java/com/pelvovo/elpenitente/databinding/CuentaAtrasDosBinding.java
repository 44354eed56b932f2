/*
 * Binds the cuenta_atras_dos layout: a LinearLayout root holding five required text views, three
 * of them numbered digit slots. bind looks them up under the root in declaration order and stops
 * at the first missing one, reporting it by resource name. inflate only builds the tree and
 * delegates to bind.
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

public final class CuentaAtrasDosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dia;

  @NonNull
  public final TextView digito0;

  @NonNull
  public final TextView digito1;

  @NonNull
  public final TextView digito2;

  @NonNull
  public final TextView falta;

  @NonNull
  public final LinearLayout widgetLayout;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private CuentaAtrasDosBinding(@NonNull LinearLayout rootView, @NonNull TextView dia,
      @NonNull TextView digito0, @NonNull TextView digito1, @NonNull TextView digito2,
      @NonNull TextView falta, @NonNull LinearLayout widgetLayout) {
    this.rootView = rootView;
    this.dia = dia;
    this.digito0 = digito0;
    this.digito1 = digito1;
    this.digito2 = digito2;
    this.falta = falta;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CuentaAtrasDosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CuentaAtrasDosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false during inflation. When the caller asked for attachment,
    // addView does it, and that throws if parent is null.
    View root = inflater.inflate(R.layout.cuenta_atras_dos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CuentaAtrasDosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The order of lookups matters only for the error. If both digito1 and falta are missing,
    // digito1 is the one named, because the block exits at the first null.
    missingId: {
      id = R.id.dia;
      TextView dia = ViewBindings.findChildViewById(rootView, id);
      if (dia == null) {
        break missingId;
      }

      id = R.id.digito0;
      TextView digito0 = ViewBindings.findChildViewById(rootView, id);
      if (digito0 == null) {
        break missingId;
      }

      id = R.id.digito1;
      TextView digito1 = ViewBindings.findChildViewById(rootView, id);
      if (digito1 == null) {
        break missingId;
      }

      id = R.id.digito2;
      TextView digito2 = ViewBindings.findChildViewById(rootView, id);
      if (digito2 == null) {
        break missingId;
      }

      id = R.id.falta;
      TextView falta = ViewBindings.findChildViewById(rootView, id);
      if (falta == null) {
        break missingId;
      }

      // widgetLayout is the root cast to LinearLayout, so it is the same object as rootView. A
      // root of any other type fails here with ClassCastException before the constructor runs.
      LinearLayout widgetLayout = (LinearLayout) rootView;

      return new CuentaAtrasDosBinding((LinearLayout) rootView, dia, digito0, digito1, digito2,
          falta, widgetLayout);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
