/*
 * Keeps typed references to the RelativeLayout root of the single_rastreador layout and six
 * children: four TextViews, a CardView and an ImageView. Both inflate methods end in bind, which
 * can also wrap a view inflated elsewhere. bind finds each child by id, the declared type of each
 * local deciding the cast on assignment, and throws on the first id that is absent.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

/**
 * The root here is a RelativeLayout, so getRoot returns that type and bind casts the root to it.
 */
public final class SingleRastreadorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView calle;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView cofradia;

  @NonNull
  public final TextView dia;

  @NonNull
  public final TextView distancia;

  @NonNull
  public final ImageView imgEscudo;

  private SingleRastreadorBinding(@NonNull RelativeLayout rootView, @NonNull TextView calle,
      @NonNull CardView cards, @NonNull TextView cofradia, @NonNull TextView dia,
      @NonNull TextView distancia, @NonNull ImageView imgEscudo) {
    this.rootView = rootView;
    this.calle = calle;
    this.cards = cards;
    this.cofradia = cofradia;
    this.dia = dia;
    this.distancia = distancia;
    this.imgEscudo = imgEscudo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRastreadorBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the view is inflated standalone, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRastreadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call; addView below attaches instead, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.single_rastreador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRastreadorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.calle;
      TextView calle = ViewBindings.findChildViewById(rootView, id);
      if (calle == null) {
        break missingId;
      }

      id = R.id.cards;
      // The result is cast to CardView on assignment, so a view with id cards of another type
      // throws ClassCastException rather than breaking out.
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.cofradia;
      TextView cofradia = ViewBindings.findChildViewById(rootView, id);
      if (cofradia == null) {
        break missingId;
      }

      id = R.id.dia;
      TextView dia = ViewBindings.findChildViewById(rootView, id);
      if (dia == null) {
        break missingId;
      }

      id = R.id.distancia;
      TextView distancia = ViewBindings.findChildViewById(rootView, id);
      if (distancia == null) {
        break missingId;
      }

      id = R.id.imgEscudo;
      ImageView imgEscudo = ViewBindings.findChildViewById(rootView, id);
      if (imgEscudo == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the inflated root is of
      // any other type.
      return new SingleRastreadorBinding((RelativeLayout) rootView, calle, cards, cofradia, dia,
          distancia, imgEscudo);
    }
    // id names the last lookup tried, e.g. R.id.distancia if calle, cards, cofradia and dia were
    // found but distancia was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
