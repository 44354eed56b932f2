/*
 * Binds the single_igualas layout: a CardView, three TextViews and an ImageView found by id, plus
 * the LinearLayout root. Both inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the five children in alphabetical id order and throws an exception naming the first one
 * missing. When all are found it returns a binding in which rootView and itemmar are the same
 * object.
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

public final class SingleIgualasBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout itemmar;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private SingleIgualasBinding(@NonNull LinearLayout rootView, @NonNull CardView cards,
      @NonNull TextView corto, @NonNull TextView dia, @NonNull TextView horario,
      @NonNull ImageView image, @NonNull LinearLayout itemmar) {
    this.rootView = rootView;
    this.cards = cards;
    this.corto = corto;
    this.dia = dia;
    this.horario = horario;
    this.image = image;
    this.itemmar = itemmar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleIgualasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleIgualasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout root that bind
    // expects. parent only shapes layout parameters until the optional addView.
    View root = inflater.inflate(R.layout.single_igualas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleIgualasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break exits with id equal to the absent view's id. For
    // example, a missing dia leaves R.id.dia, even though cards and corto were found.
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

      // itemmar is the root itself, obtained by casting rather than by a child lookup. It is
      // reached only after the five children were found, and a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout itemmar = (LinearLayout) rootView;

      return new SingleIgualasBinding((LinearLayout) rootView, cards, corto, dia, horario, image,
          itemmar);
    }
    // The numeric id is turned into its resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
