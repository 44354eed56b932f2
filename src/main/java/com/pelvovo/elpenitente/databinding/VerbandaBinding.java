/*
 * Holds typed references to the views of the verbanda layout: several text fields, a floating
 * action button, a horizontal scroll view, a zoomable PhotoView header, an image, a content
 * LinearLayout and the shared toolbar. Each inflate overload inflates the layout and ends in bind.
 * bind resolves twelve child views by id, one after another, and wraps the toolbar child in a
 * ToolBarBinding. The first child not found ends the lookups with an exception naming it, so a
 * returned instance has every field set.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.R;

public final class VerbandaBinding implements ViewBinding {
  /**
   * Same instance as linear; bind casts the one root view to CoordinatorLayout for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView completo;

  @NonNull
  public final TextView componentes;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final TextView director;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView fundacion;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * A PhotoView from the chrisbanes photoview library, so the view under this id must be that
   * exact type or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PhotoView imgCabecera;

  @NonNull
  public final ImageView imgEscudo;

  @NonNull
  public final CoordinatorLayout linear;

  /**
   * Bound to the ll_datos_content id; the field name differs from the resource id.
   */
  @NonNull
  public final LinearLayout llDatosContent;

  @NonNull
  public final TextView susp;

  /**
   * Wraps the tool_bar child, whose own bind requires it to be a Toolbar.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private VerbandaBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView completo,
      @NonNull TextView componentes, @NonNull TextView descripcion, @NonNull TextView director,
      @NonNull FloatingActionButton fab, @NonNull TextView fundacion,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull PhotoView imgCabecera,
      @NonNull ImageView imgEscudo, @NonNull CoordinatorLayout linear,
      @NonNull LinearLayout llDatosContent, @NonNull TextView susp,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.completo = completo;
    this.componentes = componentes;
    this.descripcion = descripcion;
    this.director = director;
    this.fab = fab;
    this.fundacion = fundacion;
    this.horizontalScrollView = horizontalScrollView;
    this.imgCabecera = imgCabecera;
    this.imgEscudo = imgEscudo;
    this.linear = linear;
    this.llDatosContent = llDatosContent;
    this.susp = susp;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerbandaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerbandaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given only for layout parameters; attachToParent true needs it to be non-null,
    // because addView is called on it afterwards.
    View root = inflater.inflate(R.layout.verbanda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerbandaBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last id tried, so on a break the error names the first missing view; e.g. if
    // director is absent, the lookups for fab and later views are skipped and the message ends
    // with director's resource name.
    missingId: {
      id = R.id.completo;
      TextView completo = ViewBindings.findChildViewById(rootView, id);
      if (completo == null) {
        break missingId;
      }

      id = R.id.componentes;
      TextView componentes = ViewBindings.findChildViewById(rootView, id);
      if (componentes == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.director;
      TextView director = ViewBindings.findChildViewById(rootView, id);
      if (director == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fundacion;
      TextView fundacion = ViewBindings.findChildViewById(rootView, id);
      if (fundacion == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imgCabecera;
      PhotoView imgCabecera = ViewBindings.findChildViewById(rootView, id);
      if (imgCabecera == null) {
        break missingId;
      }

      id = R.id.imgEscudo;
      ImageView imgEscudo = ViewBindings.findChildViewById(rootView, id);
      if (imgEscudo == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as linear, so only a CoordinatorLayout root works.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.ll_datos_content;
      LinearLayout llDatosContent = ViewBindings.findChildViewById(rootView, id);
      if (llDatosContent == null) {
        break missingId;
      }

      id = R.id.susp;
      TextView susp = ViewBindings.findChildViewById(rootView, id);
      if (susp == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new VerbandaBinding((CoordinatorLayout) rootView, completo, componentes, descripcion,
          director, fab, fundacion, horizontalScrollView, imgCabecera, imgEscudo, linear,
          llDatosContent, susp, binding_toolBar);
    }
    // Turns the failed id into its full resource name for the message, which is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
