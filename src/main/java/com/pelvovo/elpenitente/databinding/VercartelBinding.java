/*
 * Holds typed references to the views of the vercartel layout: an app bar, author and date texts,
 * an image and the shared toolbar. inflate creates the root and hands it to bind, which resolves
 * each child by id, wraps the toolbar child in a ToolBarBinding and constructs the holder. The
 * first missing child ends the lookups with an exception naming it.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvovo.elpenitente.R;

public final class VercartelBinding implements ViewBinding {
  /**
   * Also exposed as linear; both fields hold the same root instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView autor;

  @NonNull
  public final TextView fecha;

  @NonNull
  public final ImageView imagen;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ToolBarBinding toolBar;

  private VercartelBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView autor, @NonNull TextView fecha, @NonNull ImageView imagen,
      @NonNull CoordinatorLayout linear, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.autor = autor;
    this.fecha = fecha;
    this.imagen = imagen;
    this.linear = linear;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VercartelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VercartelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.vercartel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VercartelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view; e.g. if imagen is
    // absent, the exception message ends with imagen's resource name.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.autor;
      TextView autor = ViewBindings.findChildViewById(rootView, id);
      if (autor == null) {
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

      // The root doubles as linear, so bind requires a CoordinatorLayout root or the cast throws
      // ClassCastException.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Throws if the found view is not a Toolbar, even though the earlier lookups have already
      // succeeded.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new VercartelBinding((CoordinatorLayout) rootView, appBarLayout, autor, fecha, imagen,
          linear, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
