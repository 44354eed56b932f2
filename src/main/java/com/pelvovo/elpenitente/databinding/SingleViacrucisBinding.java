/*
 * Keeps typed references to the LinearLayout root of the single_viacrucis layout and its children:
 * a CardView, an ImageView and four TextViews. Both inflate methods end in bind, which finds
 * children by id in declaration order and throws on the first one missing. itemmar is taken from
 * the root itself rather than looked up, so it refers to the same object as rootView.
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

/**
 * Built only through bind and the private constructor; the fields never change after that.
 */
public final class SingleViacrucisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView dia;

  @NonNull
  public final TextView horario;

  @NonNull
  public final ImageView image;

  /**
   * Same view as rootView, assigned from the root in bind.
   */
  @NonNull
  public final LinearLayout itemmar;

  @NonNull
  public final TextView nombre;

  @NonNull
  public final TextView susp;

  private SingleViacrucisBinding(@NonNull LinearLayout rootView, @NonNull CardView cards,
      @NonNull TextView dia, @NonNull TextView horario, @NonNull ImageView image,
      @NonNull LinearLayout itemmar, @NonNull TextView nombre, @NonNull TextView susp) {
    this.rootView = rootView;
    this.cards = cards;
    this.dia = dia;
    this.horario = horario;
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
  public static SingleViacrucisBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root standalone, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleViacrucisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of the inflater, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.single_viacrucis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleViacrucisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.dia;
      TextView dia = ViewBindings.findChildViewById(rootView, id);
      if (dia == null) {
        break missingId;
      }

      id = R.id.horario;
      TextView horario = ViewBindings.findChildViewById(rootView, id);
      if (horario == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This step does no lookup, so it never breaks out and id stays R.id.image; the root must be
      // a LinearLayout or the cast throws ClassCastException.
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

      // Both the first argument and itemmar are the root view cast to LinearLayout.
      return new SingleViacrucisBinding((LinearLayout) rootView, cards, dia, horario, image, itemmar,
          nombre, susp);
    }
    // For example, with cards, dia, horario and image found but nombre missing, id is R.id.nombre
    // and susp is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
