/*
 * Binds the verfoto layout, whose root is a LinearLayout, to final fields for its photo, texts,
 * buttons, nested layouts and toolbar. The inflate overloads build the tree and call bind, which
 * can also be called on an existing root. Unlike sibling bindings, linear here is a RelativeLayout
 * found by id inside the tree, not the root. bind checks nine ids in order and casts the root only
 * when building the result. The first missing view ends the walk with a NullPointerException
 * naming its id.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.R;

public final class VerfotoBinding implements ViewBinding {
  /**
   * Root of the layout, a LinearLayout, which is a different object from the linear field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Button btnVoyDescargar;

  @NonNull
  public final TextView fecha;

  /**
   * A RelativeLayout child looked up under R.id.linear; despite the name it is neither the root
   * nor a LinearLayout.
   */
  @NonNull
  public final RelativeLayout linear;

  @NonNull
  public final LinearLayout lineardos;

  @NonNull
  public final TextView mensaje;

  /**
   * Looked up under R.id.photo_view; its type is PhotoView from the photoview library.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView tipo;

  /**
   * Nested binding for the included toolbar, built by ToolBarBinding.bind from the view under
   * R.id.tool_bar.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Private, so every instance is made by bind once all nine views have been found.
   */
  private VerfotoBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull Button btnVoyDescargar,
      @NonNull TextView fecha, @NonNull RelativeLayout linear, @NonNull LinearLayout lineardos,
      @NonNull TextView mensaje, @NonNull PhotoView photoView, @NonNull TextView tipo,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnVoyDescargar = btnVoyDescargar;
    this.fecha = fecha;
    this.linear = linear;
    this.lineardos = lineardos;
    this.mensaje = mensaje;
    this.photoView = photoView;
    this.tipo = tipo;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerfotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller decides where to
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerfotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false and attaches through addView below, so bind gets the same root in both
    // cases. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.verfoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerfotoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // Each lookup saves its id first, so a break reports exactly that view. For example, if
    // lineardos is missing, id holds R.id.lineardos and the four views before it were already
    // found.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnVoyDescargar;
      Button btnVoyDescargar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyDescargar == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      // Found as a child, unlike other bindings where linear is the cast root; a root that also
      // carried this id would not be matched by this child lookup.
      id = R.id.linear;
      RelativeLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.lineardos;
      LinearLayout lineardos = ViewBindings.findChildViewById(rootView, id);
      if (lineardos == null) {
        break missingId;
      }

      id = R.id.mensaje;
      TextView mensaje = ViewBindings.findChildViewById(rootView, id);
      if (mensaje == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tipo;
      TextView tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after its null check, so ToolBarBinding.bind always
      // receives a found view.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The root is cast to LinearLayout only here, after every lookup has passed, so a root of
      // another type throws ClassCastException at this point.
      return new VerfotoBinding((LinearLayout) rootView, bottomNavigation, btnVoyDescargar, fecha,
          linear, lineardos, mensaje, photoView, tipo, binding_toolBar);
    }
    // Reached only through a break; getResourceName maps the saved id to its resource name, for
    // instance one ending in id/photo_view, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
