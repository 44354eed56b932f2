/*
 * Gives typed access to the views of the ciudad layout: a LinearLayout root with two Buttons, two
 * ImageViews, two TextViews and a ScrollView, with no included tool bar. inflate builds the tree
 * and passes its root to bind. bind finds each child in field order and uses the root itself for
 * linearLayout1. It calls the private constructor only after every lookup succeeds, so a returned
 * instance has all fields set. The first missing child instead ends in a NullPointerException that
 * names it.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class CiudadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completo;

  /**
   * The same view as rootView, because bind obtains it by casting the root rather than by
   * searching.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final Button malaga;

  @NonNull
  public final ImageView malagaimg;

  @NonNull
  public final TextView realizado;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button sevilla;

  @NonNull
  public final ImageView sevillaimg;

  private CiudadBinding(@NonNull LinearLayout rootView, @NonNull TextView completo,
      @NonNull LinearLayout linearLayout1, @NonNull Button malaga, @NonNull ImageView malagaimg,
      @NonNull TextView realizado, @NonNull ScrollView scrollView, @NonNull Button sevilla,
      @NonNull ImageView sevillaimg) {
    this.rootView = rootView;
    this.completo = completo;
    this.linearLayout1 = linearLayout1;
    this.malaga = malaga;
    this.malagaimg = malagaimg;
    this.realizado = realizado;
    this.scrollView = scrollView;
    this.sevilla = sevilla;
    this.sevillaimg = sevillaimg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CiudadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiudadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the next step. Inflating with attach set to true would return the
    // parent instead of the ciudad root.
    View root = inflater.inflate(R.layout.ciudad, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiudadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Any break leaves this block before the return, with id naming the view whose lookup returned
    // null.
    missingId: {
      id = R.id.completo;
      TextView completo = ViewBindings.findChildViewById(rootView, id);
      if (completo == null) {
        break missingId;
      }

      // Only a cast, so id is not changed. A root that is not a LinearLayout throws
      // ClassCastException here, after completo was already found.
      LinearLayout linearLayout1 = (LinearLayout) rootView;

      id = R.id.malaga;
      Button malaga = ViewBindings.findChildViewById(rootView, id);
      if (malaga == null) {
        break missingId;
      }

      id = R.id.malagaimg;
      ImageView malagaimg = ViewBindings.findChildViewById(rootView, id);
      if (malagaimg == null) {
        break missingId;
      }

      id = R.id.realizado;
      TextView realizado = ViewBindings.findChildViewById(rootView, id);
      if (realizado == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sevilla;
      Button sevilla = ViewBindings.findChildViewById(rootView, id);
      if (sevilla == null) {
        break missingId;
      }

      id = R.id.sevillaimg;
      ImageView sevillaimg = ViewBindings.findChildViewById(rootView, id);
      if (sevillaimg == null) {
        break missingId;
      }

      // The root is passed twice, cast once for rootView and once as linearLayout1, so both fields
      // refer to one view.
      return new CiudadBinding((LinearLayout) rootView, completo, linearLayout1, malaga, malagaimg,
          realizado, scrollView, sevilla, sevillaimg);
    }
    // For a missing sevillaimg, the message ends in package:id/sevillaimg rather than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
