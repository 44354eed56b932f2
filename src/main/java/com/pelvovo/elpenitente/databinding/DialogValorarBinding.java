/*
 * Wraps the dialog_valorar layout, a RelativeLayout root holding a divider, an image, a text view
 * and three buttons. Both inflate overloads funnel into bind, which checks the six children by id
 * in order and constructs the holder only when all are present. Otherwise bind throws a
 * NullPointerException whose message carries the resource name of the first id not found.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class DialogValorarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class for divider as long as the id is present.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button noBoton;

  @NonNull
  public final Button otroBoton;

  @NonNull
  public final Button valorarBoton;

  private DialogValorarBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView img, @NonNull TextView infoText, @NonNull Button noBoton,
      @NonNull Button otroBoton, @NonNull Button valorarBoton) {
    this.rootView = rootView;
    this.divider = divider;
    this.img = img;
    this.infoText = infoText;
    this.noBoton = noBoton;
    this.otroBoton = otroBoton;
    this.valorarBoton = valorarBoton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogValorarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogValorarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so that bind always receives the RelativeLayout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_valorar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogValorarBinding bind(@NonNull View rootView) {
    int id;
    // The order is divider, img, info_text, no_boton, otro_boton, valorar_boton. Each null breaks
    // out immediately, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.no_boton;
      Button noBoton = ViewBindings.findChildViewById(rootView, id);
      if (noBoton == null) {
        break missingId;
      }

      id = R.id.otro_boton;
      Button otroBoton = ViewBindings.findChildViewById(rootView, id);
      if (otroBoton == null) {
        break missingId;
      }

      id = R.id.valorar_boton;
      Button valorarBoton = ViewBindings.findChildViewById(rootView, id);
      if (valorarBoton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups pass; a root of another type
      // then throws ClassCastException.
      return new DialogValorarBinding((RelativeLayout) rootView, divider, img, infoText, noBoton,
          otroBoton, valorarBoton);
    }
    // If, for instance, no_boton is missing, id is R.id.no_boton and the later otro_boton and
    // valorar_boton lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
