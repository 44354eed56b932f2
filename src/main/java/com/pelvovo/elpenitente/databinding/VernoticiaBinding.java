/*
 * Wraps the vernoticia layout: the inflate overloads build its view tree, and bind collects
 * thirteen views and an included tool bar into final fields beside the LinearLayout root. The
 * lookups run in a fixed order that is not the order of the fields alone, and the tool bar is
 * bound before vistas is checked. The first view that cannot be found stops the search, and a
 * NullPointerException names it by resource name. Since the constructor is private, every instance
 * passes that check.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.R;

/**
 * Each public field refers to a view inside the tree bound in bind; none are looked up again
 * later.
 */
@SuppressWarnings("ALL")
public final class VernoticiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Button btnVoyAnterior;

  @NonNull
  public final TextView fecha;

  @NonNull
  public final PhotoView imagen;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout lineardos;

  @NonNull
  public final ListView listAllProducts;

  @NonNull
  public final ImageView load;

  @NonNull
  public final TextView mensaje;

  @NonNull
  public final Button quitarads;

  @NonNull
  public final TextView tipo;

  @NonNull
  public final TextView titulo;

  /**
   * Wraps the included tool bar view; it is built by ToolBarBinding.bind during this class's bind.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final TextView vistas;

  private VernoticiaBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull Button btnVoyAnterior,
      @NonNull TextView fecha, @NonNull PhotoView imagen, @NonNull LinearLayout linear,
      @NonNull RelativeLayout lineardos, @NonNull ListView listAllProducts, @NonNull ImageView load,
      @NonNull TextView mensaje, @NonNull Button quitarads, @NonNull TextView tipo,
      @NonNull TextView titulo, @NonNull ToolBarBinding toolBar, @NonNull TextView vistas) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnVoyAnterior = btnVoyAnterior;
    this.fecha = fecha;
    this.imagen = imagen;
    this.linear = linear;
    this.lineardos = lineardos;
    this.listAllProducts = listAllProducts;
    this.load = load;
    this.mensaje = mensaje;
    this.quitarads = quitarads;
    this.tipo = tipo;
    this.titulo = titulo;
    this.toolBar = toolBar;
    this.vistas = vistas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VernoticiaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root has no parent layout params and is not added
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VernoticiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root; a true attachToParent then
    // adds it manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.vernoticia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VernoticiaBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw. For example, if every
    // view up to load is found but mensaje is missing, id is R.id.mensaje at the break, and the
    // message ends in id/mensaje.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnVoyAnterior;
      Button btnVoyAnterior = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyAnterior == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.imagen;
      PhotoView imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.lineardos;
      RelativeLayout lineardos = ViewBindings.findChildViewById(rootView, id);
      if (lineardos == null) {
        break missingId;
      }

      id = R.id.listAllProducts;
      ListView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.load;
      ImageView load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.mensaje;
      TextView mensaje = ViewBindings.findChildViewById(rootView, id);
      if (mensaje == null) {
        break missingId;
      }

      id = R.id.quitarads;
      Button quitarads = ViewBindings.findChildViewById(rootView, id);
      if (quitarads == null) {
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
      // Looked up as a plain View, since ToolBarBinding.bind on the next line finds the views
      // inside it.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs before vistas is looked up, so when vistas is missing, the tool bar binding has
      // already been built and is then dropped by the throw.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      id = R.id.vistas;
      TextView vistas = ViewBindings.findChildViewById(rootView, id);
      if (vistas == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new VernoticiaBinding((LinearLayout) rootView, bottomNavigation, btnVoyAnterior, fecha,
          imagen, linear, lineardos, listAllProducts, load, mensaje, quitarads, tipo, titulo,
          binding_toolBar, vistas);
    }
    // Only the first missing id is named, because each break ends the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
