/*
 * Keeps typed references to the LinearLayout root of the single_videos layout and four children:
 * an ImageView and three TextViews. Both inflate methods end in bind, which can also wrap a view
 * inflated elsewhere. bind looks up fecha, image, tipo and titulo in that order and throws on the
 * first one it cannot find, so any returned instance has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

/**
 * The private constructor means bind is the only way to build an instance.
 */
public final class SingleVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fecha;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tipo;

  @NonNull
  public final TextView titulo;

  private SingleVideosBinding(@NonNull LinearLayout rootView, @NonNull TextView fecha,
      @NonNull ImageView image, @NonNull TextView tipo, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.fecha = fecha;
    this.image = image;
    this.tipo = tipo;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.single_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleVideosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.image;
      // Cast to ImageView on assignment, so a view with id image of another type throws
      // ClassCastException rather than breaking out.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tipo;
      TextView tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SingleVideosBinding((LinearLayout) rootView, fecha, image, tipo, titulo);
    }
    // If fecha is found but image is not, id is R.id.image and tipo and titulo are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
