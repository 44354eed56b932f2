/*
 * Binds the datos_item_tit layout, which is inflated into a caller-supplied parent that then acts
 * as the binding's root. Besides the title and content text views, it resolves a horizontal scroll
 * view, an inner LinearLayout and four PhotoView image views from the photoview library. bind
 * checks all eight ids in the order the fields are declared and throws for the first one it cannot
 * find. A returned instance therefore always has every field set.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvovo.elpenitente.R;

public final class DatosItemTitBinding implements ViewBinding {
  /**
   * A plain View, because the root is the parent passed to inflate, which may be any ViewGroup
   * type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout linearimg;

  @NonNull
  public final TextView mostrarContenido;

  @NonNull
  public final TextView mostrarTitulo;

  @NonNull
  public final PhotoView titcuatro;

  @NonNull
  public final PhotoView titdos;

  @NonNull
  public final PhotoView tittres;

  @NonNull
  public final PhotoView tituno;

  /**
   * Private, so instances only come from bind after all eight lookups succeed.
   */
  private DatosItemTitBinding(@NonNull View rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull LinearLayout linearimg,
      @NonNull TextView mostrarContenido, @NonNull TextView mostrarTitulo,
      @NonNull PhotoView titcuatro, @NonNull PhotoView titdos, @NonNull PhotoView tittres,
      @NonNull PhotoView tituno) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.linearimg = linearimg;
    this.mostrarContenido = mostrarContenido;
    this.mostrarTitulo = mostrarTitulo;
    this.titcuatro = titcuatro;
    this.titdos = titdos;
    this.tittres = tittres;
    this.tituno = tituno;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DatosItemTitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, and without a parent the inflated
    // views would have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are added into parent, and parent, not the inflated content, is what gets bound.
    inflater.inflate(R.layout.datos_item_tit, parent);
    return bind(parent);
  }

  @NonNull
  public static DatosItemTitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding the missing id. For example, if only tittres
    // is absent, the first six lookups pass, id is set to tittres and the message names it; tituno
    // is never searched.
    missingId: {
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.linearimg;
      LinearLayout linearimg = ViewBindings.findChildViewById(rootView, id);
      if (linearimg == null) {
        break missingId;
      }

      id = R.id.mostrar_contenido;
      TextView mostrarContenido = ViewBindings.findChildViewById(rootView, id);
      if (mostrarContenido == null) {
        break missingId;
      }

      id = R.id.mostrar_titulo;
      TextView mostrarTitulo = ViewBindings.findChildViewById(rootView, id);
      if (mostrarTitulo == null) {
        break missingId;
      }

      id = R.id.titcuatro;
      PhotoView titcuatro = ViewBindings.findChildViewById(rootView, id);
      if (titcuatro == null) {
        break missingId;
      }

      id = R.id.titdos;
      PhotoView titdos = ViewBindings.findChildViewById(rootView, id);
      if (titdos == null) {
        break missingId;
      }

      id = R.id.tittres;
      PhotoView tittres = ViewBindings.findChildViewById(rootView, id);
      if (tittres == null) {
        break missingId;
      }

      id = R.id.tituno;
      PhotoView tituno = ViewBindings.findChildViewById(rootView, id);
      if (tituno == null) {
        break missingId;
      }

      // No cast of rootView is needed, since the field is a plain View.
      return new DatosItemTitBinding(rootView, horizontalScrollView, linearimg, mostrarContenido,
          mostrarTitulo, titcuatro, titdos, tittres, tituno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
