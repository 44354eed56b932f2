/*
 * Binds the single_geolocalizacion layout, whose RelativeLayout root holds nine required views:
 * text fields, a CardView, two ImageViews and a ProgressBar. Either inflate overload inflates the
 * layout and calls bind on the root. bind fetches each child by id in alphabetical order of the
 * ids and returns a binding only when all nine are present. Otherwise it stops at the first gap
 * and throws NullPointerException with that id's resource name. The caller gets the root back
 * through getRoot.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class SingleGeolocalizacionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView calle;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView cofradia;

  @NonNull
  public final ProgressBar customProgress;

  @NonNull
  public final TextView distancia;

  @NonNull
  public final TextView encierro;

  @NonNull
  public final ImageView imgEscudo;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView salida;

  /**
   * Private; bind is the single entry point, so every field is known to be non-null.
   */
  private SingleGeolocalizacionBinding(@NonNull RelativeLayout rootView, @NonNull TextView calle,
      @NonNull CardView cards, @NonNull TextView cofradia, @NonNull ProgressBar customProgress,
      @NonNull TextView distancia, @NonNull TextView encierro, @NonNull ImageView imgEscudo,
      @NonNull ImageView imgIcon, @NonNull TextView salida) {
    this.rootView = rootView;
    this.calle = calle;
    this.cards = cards;
    this.cofradia = cofradia;
    this.customProgress = customProgress;
    this.distancia = distancia;
    this.encierro = encierro;
    this.imgEscudo = imgEscudo;
    this.imgIcon = imgIcon;
    this.salida = salida;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleGeolocalizacionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root receives no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleGeolocalizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which bind needs. parent,
    // when given, is used only for layout parameters until the optional addView.
    View root = inflater.inflate(R.layout.single_geolocalizacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleGeolocalizacionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search the target id is written to id, so breaking out of the block leaves the
    // failing id behind. If customProgress is absent, for example, id is R.id.customProgress, and
    // the three views found before it are discarded.
    missingId: {
      id = R.id.calle;
      TextView calle = ViewBindings.findChildViewById(rootView, id);
      if (calle == null) {
        break missingId;
      }

      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.cofradia;
      TextView cofradia = ViewBindings.findChildViewById(rootView, id);
      if (cofradia == null) {
        break missingId;
      }

      id = R.id.customProgress;
      // The ProgressBar type comes from the local declaration; a different widget under this id
      // would raise ClassCastException instead of the missing-id error.
      ProgressBar customProgress = ViewBindings.findChildViewById(rootView, id);
      if (customProgress == null) {
        break missingId;
      }

      id = R.id.distancia;
      TextView distancia = ViewBindings.findChildViewById(rootView, id);
      if (distancia == null) {
        break missingId;
      }

      id = R.id.encierro;
      TextView encierro = ViewBindings.findChildViewById(rootView, id);
      if (encierro == null) {
        break missingId;
      }

      id = R.id.imgEscudo;
      ImageView imgEscudo = ViewBindings.findChildViewById(rootView, id);
      if (imgEscudo == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.salida;
      TextView salida = ViewBindings.findChildViewById(rootView, id);
      if (salida == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded. The root cast requires a RelativeLayout at the
      // top of the layout.
      return new SingleGeolocalizacionBinding((RelativeLayout) rootView, calle, cards, cofradia,
          customProgress, distancia, encierro, imgEscudo, imgIcon, salida);
    }
    // getResourceName turns the last attempted id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
