/*
 * Wraps the verhistoria layout: the inflate overloads build its view tree, and bind turns any such
 * tree into one object holding typed references to its root and eight view fields. bind is the
 * single place where views are found and checked. It looks them up in a fixed order and stops at
 * the first one missing, throwing a NullPointerException that names that view's resource id. All
 * fields are final and set once, so a binding keeps pointing at the views it was built from.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

@SuppressWarnings("ALL")
public final class VerhistoriaBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as historia, since bind casts the one root view for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar Progressbar;

  @NonNull
  public final Button abrir;

  @NonNull
  public final LinearLayout barra;

  @NonNull
  public final Button cerrar;

  @NonNull
  public final TextView fecha;

  /**
   * Not looked up by id: bind takes the root view itself and casts it to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout historia;

  @NonNull
  public final ImageView story;

  @NonNull
  public final VideoView videoView;

  private VerhistoriaBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar Progressbar, @NonNull Button abrir, @NonNull LinearLayout barra,
      @NonNull Button cerrar, @NonNull TextView fecha, @NonNull RelativeLayout historia,
      @NonNull ImageView story, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.Progressbar = Progressbar;
    this.abrir = abrir;
    this.barra = barra;
    this.cerrar = cerrar;
    this.fecha = fecha;
    this.historia = historia;
    this.story = story;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerhistoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerhistoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root rather
    // than the parent, which is what bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.verhistoria, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerhistoriaBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block, skipping the return and reaching the throw, so only the first
    // missing view is reported. For example, if Progressbar is found but abrir is not, id still
    // holds R.id.abrir at the break, and the message ends in id/abrir.
    missingId: {
      id = R.id.Progressbar;
      ProgressBar Progressbar = ViewBindings.findChildViewById(rootView, id);
      if (Progressbar == null) {
        break missingId;
      }

      id = R.id.abrir;
      Button abrir = ViewBindings.findChildViewById(rootView, id);
      if (abrir == null) {
        break missingId;
      }

      id = R.id.barra;
      LinearLayout barra = ViewBindings.findChildViewById(rootView, id);
      if (barra == null) {
        break missingId;
      }

      id = R.id.cerrar;
      Button cerrar = ViewBindings.findChildViewById(rootView, id);
      if (cerrar == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException here, before story and
      // videoView are looked up.
      RelativeLayout historia = (RelativeLayout) rootView;

      id = R.id.story;
      ImageView story = ViewBindings.findChildViewById(rootView, id);
      if (story == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VerhistoriaBinding((RelativeLayout) rootView, Progressbar, abrir, barra, cerrar,
          fecha, historia, story, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
