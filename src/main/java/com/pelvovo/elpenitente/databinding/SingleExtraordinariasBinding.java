/*
 * Holds typed references to the views of the single_extraordinarias layout so a caller can fill
 * one entry without repeated view lookups. Both inflate overloads create the layout and pass its
 * root to bind. bind looks up each required child by id and builds an instance only when every one
 * is found; otherwise it throws an exception that names the first missing id. The root must be a
 * LinearLayout, and it is exposed both through getRoot and as the itemmar field.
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

public final class SingleExtraordinariasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView distancia;

  @NonNull
  public final TextView horario;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout itemmar;

  @NonNull
  public final TextView nazarenos;

  @NonNull
  public final TextView nombre;

  @NonNull
  public final TextView susp;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SingleExtraordinariasBinding(@NonNull LinearLayout rootView, @NonNull CardView cards,
      @NonNull TextView distancia, @NonNull TextView horario, @NonNull ImageView image,
      @NonNull LinearLayout itemmar, @NonNull TextView nazarenos, @NonNull TextView nombre,
      @NonNull TextView susp) {
    this.rootView = rootView;
    this.cards = cards;
    this.distancia = distancia;
    this.horario = horario;
    this.image = image;
    this.itemmar = itemmar;
    this.nazarenos = nazarenos;
    this.nombre = nombre;
    this.susp = susp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleExtraordinariasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout parameters from a
    // container; the caller adds the view wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleExtraordinariasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent still
    // supplies layout parameters for the root, the explicit addView does the attaching, and bind
    // therefore always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.single_extraordinarias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleExtraordinariasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming exactly the view
    // that was absent. For example, if nazarenos is missing, id holds R.id.nazarenos and the four
    // views already found are dropped. Ids are checked in alphabetical order, so the first missing
    // one in that order is the one reported.
    missingId: {
      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.distancia;
      TextView distancia = ViewBindings.findChildViewById(rootView, id);
      if (distancia == null) {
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

      // itemmar is the root itself, so it is taken by casting rather than by id lookup, and it is
      // the same object as rootView. A root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-id error.
      LinearLayout itemmar = (LinearLayout) rootView;

      id = R.id.nazarenos;
      TextView nazarenos = ViewBindings.findChildViewById(rootView, id);
      if (nazarenos == null) {
        break missingId;
      }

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

      // Reached only when all six lookups returned non-null views.
      return new SingleExtraordinariasBinding((LinearLayout) rootView, cards, distancia, horario,
          image, itemmar, nazarenos, nombre, susp);
    }
    // Converts the numeric id into its full resource name so the message is readable, for example
    // "Missing required view with ID: …:id/susp" when susp is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
