/*
 * Binds the dialog_geo layout: a ScrollView root with an image, two text views and a button.
 * inflate produces the view tree and hands the root to bind. bind resolves the four ids in order,
 * then casts the root and builds the instance. A missing id ends in a NullPointerException that
 * names it.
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

public final class DialogGeoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final Button valorarBoton;

  /**
   * Private, so every instance passes through bind's checks.
   */
  private DialogGeoBinding(@NonNull ScrollView rootView, @NonNull ImageView img,
      @NonNull TextView infoText, @NonNull TextView infoText2, @NonNull Button valorarBoton) {
    this.rootView = rootView;
    this.img = img;
    this.infoText = infoText;
    this.infoText2 = infoText2;
    this.valorarBoton = valorarBoton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here. addView does so when asked, and it throws for a null parent.
    View root = inflater.inflate(R.layout.dialog_geo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null result at any step breaks out with id holding that step's id. For example, if img is
    // present but info_text is missing, img is found, id becomes info_text, that lookup returns
    // null and the block exits.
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

      id = R.id.valorar_boton;
      Button valorarBoton = ViewBindings.findChildViewById(rootView, id);
      if (valorarBoton == null) {
        break missingId;
      }

      // The cast to ScrollView comes after all lookups, so a different root type throws
      // ClassCastException.
      return new DialogGeoBinding((ScrollView) rootView, img, infoText, infoText2, valorarBoton);
    }
    // Only reached via a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
