/*
 * Gives typed access to the five views of the single_favoritos layout, with the LinearLayout root
 * kept privately and exposed through getRoot. Both inflate overloads inflate the layout and hand
 * the root to bind. bind finds ciudad, ide, imgCabecera, nombre and nota by id in that order. It
 * returns a binding only if all five exist, and otherwise throws an exception that names the first
 * id it could not find.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvovo.elpenitente.R;

public final class SingleFavoritosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ciudad;

  @NonNull
  public final TextView ide;

  @NonNull
  public final PhotoView imgCabecera;

  @NonNull
  public final TextView nombre;

  @NonNull
  public final TextView nota;

  /**
   * Only bind calls this, after confirming that each view is non-null.
   */
  private SingleFavoritosBinding(@NonNull LinearLayout rootView, @NonNull TextView ciudad,
      @NonNull TextView ide, @NonNull PhotoView imgCabecera, @NonNull TextView nombre,
      @NonNull TextView nota) {
    this.rootView = rootView;
    this.ciudad = ciudad;
    this.ide = ide;
    this.imgCabecera = imgCabecera;
    this.nombre = nombre;
    this.nota = nota;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleFavoritosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleFavoritosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always gets the inflated root, not parent. When
    // attachToParent is true, addView attaches that root afterwards.
    View root = inflater.inflate(R.layout.single_favoritos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleFavoritosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it holds the id of the view that was not
    // found. The local's declared type fixes the lookup's result type; a view of another class
    // under that id, for instance a plain ImageView where PhotoView is expected, fails with
    // ClassCastException at the assignment.
    missingId: {
      id = R.id.ciudad;
      TextView ciudad = ViewBindings.findChildViewById(rootView, id);
      if (ciudad == null) {
        break missingId;
      }

      id = R.id.ide;
      TextView ide = ViewBindings.findChildViewById(rootView, id);
      if (ide == null) {
        break missingId;
      }

      id = R.id.imgCabecera;
      PhotoView imgCabecera = ViewBindings.findChildViewById(rootView, id);
      if (imgCabecera == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextView nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.nota;
      TextView nota = ViewBindings.findChildViewById(rootView, id);
      if (nota == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout.
      return new SingleFavoritosBinding((LinearLayout) rootView, ciudad, ide, imgCabecera, nombre,
          nota);
    }
    // The resource name, rather than the raw integer, is put into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
