/*
 * Keeps typed references to the LinearLayout root of the single_traslados layout and its children:
 * a CardView, an ImageView and five TextViews. Both inflate methods end in bind, which looks the
 * children up by id in declaration order and throws on the first one missing. itemmar is not
 * looked up; bind sets it to the root view itself, so it and rootView refer to the same object.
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
 * Instances come only from bind through the private constructor, so every field is set once.
 */
public final class SingleTrasladosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView corto;

  @NonNull
  public final TextView dia;

  @NonNull
  public final TextView horario;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout itemmar;

  @NonNull
  public final TextView susp;

  @NonNull
  public final TextView tipo;

  private SingleTrasladosBinding(@NonNull LinearLayout rootView, @NonNull CardView cards,
      @NonNull TextView corto, @NonNull TextView dia, @NonNull TextView horario,
      @NonNull ImageView image, @NonNull LinearLayout itemmar, @NonNull TextView susp,
      @NonNull TextView tipo) {
    this.rootView = rootView;
    this.cards = cards;
    this.corto = corto;
    this.dia = dia;
    this.horario = horario;
    this.image = image;
    this.itemmar = itemmar;
    this.susp = susp;
    this.tipo = tipo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTrasladosBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTrasladosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only gives layout params, and addView below needs it
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.single_traslados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTrasladosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.corto;
      TextView corto = ViewBindings.findChildViewById(rootView, id);
      if (corto == null) {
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

      // No lookup here, so this step cannot break out and id is left at R.id.image; a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout itemmar = (LinearLayout) rootView;

      id = R.id.susp;
      TextView susp = ViewBindings.findChildViewById(rootView, id);
      if (susp == null) {
        break missingId;
      }

      id = R.id.tipo;
      TextView tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      // itemmar and the first argument are the same view cast twice to LinearLayout.
      return new SingleTrasladosBinding((LinearLayout) rootView, cards, corto, dia, horario, image,
          itemmar, susp, tipo);
    }
    // id is never set for itemmar, so the message can only name cards, corto, dia, horario, image,
    // susp or tipo, e.g. R.id.susp if everything before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
