/*
 * Binds the dialog_alerta layout: a ScrollView root holding an image, two text views and two
 * buttons. inflate builds the tree, detached or attached to an optional parent, and passes its
 * root to bind. bind looks up the five ids in order and, before any instance is created, throws
 * naming the first missing one.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class DialogAlertaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final Button linkBoton;

  @NonNull
  public final Button valorarBoton;

  /**
   * Private constructor. bind is the only caller, and it passes only non-null views.
   */
  private DialogAlertaBinding(@NonNull ScrollView rootView, @NonNull ImageView img,
      @NonNull TextView infoText, @NonNull TextView infoText2, @NonNull Button linkBoton,
      @NonNull Button valorarBoton) {
    this.rootView = rootView;
    this.img = img;
    this.infoText = infoText;
    this.infoText2 = infoText2;
    this.linkBoton = linkBoton;
    this.valorarBoton = valorarBoton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call's attach flag is always false, and the addView branch does the attaching,
    // so the inflated root is returned rather than parent. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_alerta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup sets id before searching, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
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

      id = R.id.info_text2;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.link_boton;
      Button linkBoton = ViewBindings.findChildViewById(rootView, id);
      if (linkBoton == null) {
        break missingId;
      }

      id = R.id.valorar_boton;
      Button valorarBoton = ViewBindings.findChildViewById(rootView, id);
      if (valorarBoton == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new DialogAlertaBinding((ScrollView) rootView, img, infoText, infoText2, linkBoton,
          valorarBoton);
    }
    // getResourceName renders the id as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
