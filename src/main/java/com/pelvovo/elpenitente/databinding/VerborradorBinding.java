/*
 * Holds typed references to the views of the verborrador layout, rooted in a LinearLayout: an app
 * bar, two buttons, several text fields, an image, a RelativeLayout and a toolbar. Both inflate
 * overloads pass the new root to bind, which resolves all twelve children by id in order. It
 * builds the holder only when each of them is found. The toolbar is held directly as a Toolbar
 * view with no nested binding, and linear is a child RelativeLayout, not the root.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvovo.elpenitente.R;

public final class VerborradorBinding implements ViewBinding {
  /**
   * Cast in bind only after every lookup succeeds; a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnVoyAnterior;

  @NonNull
  public final Button btnVoyPanel;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView fecha;

  @NonNull
  public final ImageView imagen;

  /**
   * A RelativeLayout child found by id, distinct from the LinearLayout root.
   */
  @NonNull
  public final RelativeLayout linear;

  @NonNull
  public final TextView mensaje;

  @NonNull
  public final TextView tipo;

  @NonNull
  public final TextView titulo;

  /**
   * A plain Toolbar view, so its type is checked at the assignment in bind instead of through a
   * nested binding.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView twitter;

  private VerborradorBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnVoyAnterior, @NonNull Button btnVoyPanel, @NonNull TextView email,
      @NonNull TextView fecha, @NonNull ImageView imagen, @NonNull RelativeLayout linear,
      @NonNull TextView mensaje, @NonNull TextView tipo, @NonNull TextView titulo,
      @NonNull Toolbar toolBar, @NonNull TextView twitter) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnVoyAnterior = btnVoyAnterior;
    this.btnVoyPanel = btnVoyPanel;
    this.email = email;
    this.fecha = fecha;
    this.imagen = imagen;
    this.linear = linear;
    this.mensaje = mensaje;
    this.tipo = tipo;
    this.titulo = titulo;
    this.toolBar = toolBar;
    this.twitter = twitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerborradorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerborradorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching is done by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.verborrador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerborradorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id at the failing view; e.g. with email
    // missing, fecha through twitter are never looked up and the message names email's resource.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnVoyAnterior;
      Button btnVoyAnterior = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyAnterior == null) {
        break missingId;
      }

      id = R.id.btnVoyPanel;
      Button btnVoyPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyPanel == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.imagen;
      ImageView imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.linear;
      RelativeLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.mensaje;
      TextView mensaje = ViewBindings.findChildViewById(rootView, id);
      if (mensaje == null) {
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

      id = R.id.tool_bar;
      // Typed directly as Toolbar; a view of another type under this id fails here with
      // ClassCastException instead of a missing-view error.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.twitter;
      TextView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      // Argument order must match the private constructor; most parameters are TextViews, so
      // swapping two of them still compiles.
      return new VerborradorBinding((LinearLayout) rootView, appBarLayout, btnVoyAnterior,
          btnVoyPanel, email, fecha, imagen, linear, mensaje, tipo, titulo, toolBar, twitter);
    }
    // Only reached through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
