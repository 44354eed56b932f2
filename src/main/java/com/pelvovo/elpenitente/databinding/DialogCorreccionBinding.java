/*
 * Binds the dialog_correccion layout: a RelativeLayout root with two text views and one button.
 * inflate creates the tree, and bind looks up the three ids. An instance is returned only when all
 * three are present; otherwise bind throws with the first missing id's name.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class DialogCorreccionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final Button valorarBoton;

  /**
   * Only bind constructs instances, after every lookup has succeeded.
   */
  private DialogCorreccionBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoText,
      @NonNull TextView infoText2, @NonNull Button valorarBoton) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.infoText2 = infoText2;
    this.valorarBoton = valorarBoton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCorreccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCorreccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by addView below when requested,
    // and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_correccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCorreccionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported. With info_text2 and valorar_boton both
    // absent, the message names info_text2.
    missingId: {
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

      id = R.id.valorar_boton;
      Button valorarBoton = ViewBindings.findChildViewById(rootView, id);
      if (valorarBoton == null) {
        break missingId;
      }

      // The root is cast only here, at the end. A root that is not a RelativeLayout throws
      // ClassCastException.
      return new DialogCorreccionBinding((RelativeLayout) rootView, infoText, infoText2,
          valorarBoton);
    }
    // id holds the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
