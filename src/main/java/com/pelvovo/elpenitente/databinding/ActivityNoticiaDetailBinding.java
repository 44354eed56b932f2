/*
 * Typed view holder for the activity_noticia_detail layout, whose root is a LinearLayoutCompat.
 * inflate builds the tree and passes it to bind. bind resolves thirteen required children by id,
 * in the order of the constructor, and throws NullPointerException naming the first id it fails to
 * find. The tool bar child is not kept as a raw view but wrapped in a nested ToolBarBinding, which
 * checks its own children. Unlike some sibling bindings, linear here is a child found by id, not
 * the root.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.pelvovo.elpenitente.R;

public final class ActivityNoticiaDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Button btnVoyAnterior;

  @NonNull
  public final MaterialTextView fecha;

  @NonNull
  public final PhotoView imagen;

  /**
   * A child found by the id linear, separate from the root view.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageView load;

  @NonNull
  public final MaterialTextView mensaje;

  @NonNull
  public final Button quitarads;

  @NonNull
  public final RelativeLayout rlNoticia;

  @NonNull
  public final MaterialTextView tipo;

  @NonNull
  public final MaterialTextView titulo;

  /**
   * A nested binding built from the tool bar child view.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final MaterialTextView vistas;

  private ActivityNoticiaDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull Button btnVoyAnterior,
      @NonNull MaterialTextView fecha, @NonNull PhotoView imagen, @NonNull LinearLayout linear,
      @NonNull ImageView load, @NonNull MaterialTextView mensaje, @NonNull Button quitarads,
      @NonNull RelativeLayout rlNoticia, @NonNull MaterialTextView tipo,
      @NonNull MaterialTextView titulo, @NonNull ToolBarBinding toolBar,
      @NonNull MaterialTextView vistas) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnVoyAnterior = btnVoyAnterior;
    this.fecha = fecha;
    this.imagen = imagen;
    this.linear = linear;
    this.load = load;
    this.mensaje = mensaje;
    this.quitarads = quitarads;
    this.rlNoticia = rlNoticia;
    this.tipo = tipo;
    this.titulo = titulo;
    this.toolBar = toolBar;
    this.vistas = vistas;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticiaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticiaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false, so the view is never attached at this step. It is added to parent
    // below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_noticia_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticiaDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    // The first null lookup jumps past the return to the error path. If every lookup succeeds, the
    // constructor call at the end runs.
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
      MaterialTextView fecha = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.load;
      ImageView load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.mensaje;
      MaterialTextView mensaje = ViewBindings.findChildViewById(rootView, id);
      if (mensaje == null) {
        break missingId;
      }

      id = R.id.quitarads;
      Button quitarads = ViewBindings.findChildViewById(rootView, id);
      if (quitarads == null) {
        break missingId;
      }

      id = R.id.rlNoticia;
      RelativeLayout rlNoticia = ViewBindings.findChildViewById(rootView, id);
      if (rlNoticia == null) {
        break missingId;
      }

      id = R.id.tipo;
      MaterialTextView tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      id = R.id.titulo;
      MaterialTextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Looked up as a generic View because only its children matter, and those are bound by
      // ToolBarBinding.bind.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // If the tool bar layout lacks one of its own required children, this call throws before the
      // remaining views are checked.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      id = R.id.vistas;
      MaterialTextView vistas = ViewBindings.findChildViewById(rootView, id);
      if (vistas == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat. Several
      // arguments share the type MaterialTextView, so their order must match the constructor
      // exactly.
      return new ActivityNoticiaDetailBinding((LinearLayoutCompat) rootView, bottomNavigation,
          btnVoyAnterior, fecha, imagen, linear, load, mensaje, quitarads, rlNoticia, tipo, titulo,
          binding_toolBar, vistas);
    }
    // getResourceName returns the full name in the form package:id/entry, which is then added to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
