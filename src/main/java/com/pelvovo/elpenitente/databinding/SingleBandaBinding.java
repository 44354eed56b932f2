/*
 * Binds the single_banda layout to typed fields. inflate builds the LinearLayout tree, and bind
 * locates each required child by id and hands everything to the private constructor. The root
 * serves twice, as rootView for getRoot and as the itemmar field. A missing child stops bind at
 * the first absent id with a NullPointerException naming it.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

@SuppressWarnings("deprecation")
public final class SingleBandaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView director;

  @NonNull
  public final TextView fundacion;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView, because bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout itemmar;

  @NonNull
  public final TextView nombre;

  @NonNull
  public final TextView susp;

  private SingleBandaBinding(@NonNull LinearLayout rootView, @NonNull CardView cards,
      @NonNull TextView director, @NonNull TextView fundacion, @NonNull ImageView image,
      @NonNull LinearLayout itemmar, @NonNull TextView nombre, @NonNull TextView susp) {
    this.rootView = rootView;
    this.cards = cards;
    this.director = director;
    this.fundacion = fundacion;
    this.image = image;
    this.itemmar = itemmar;
    this.nombre = nombre;
    this.susp = susp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleBandaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and its XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleBandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root for bind, and
    // addView attaches it afterwards. A true flag therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.single_banda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SingleBandaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom with id updated before each one, and the first null breaks out of
    // the block and skips the constructor.
    missingId: {
      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.director;
      TextView director = ViewBindings.findChildViewById(rootView, id);
      if (director == null) {
        break missingId;
      }

      id = R.id.fundacion;
      TextView fundacion = ViewBindings.findChildViewById(rootView, id);
      if (fundacion == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup and no null check: the cast of the root cannot yield null, but it throws
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout itemmar = (LinearLayout) rootView;

      id = R.id.nombre;
      TextView nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.susp;
      TextView susp = ViewBindings.findChildViewById(rootView, id);
      if (susp == null) {
        break missingId;
      }

      return new SingleBandaBinding((LinearLayout) rootView, cards, director, fundacion, image,
          itemmar, nombre, susp);
    }
    // id still holds the failed lookup here, so a missing susp TextView produces a message ending
    // in ":id/susp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
