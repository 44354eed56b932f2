/*
 * Collects the views of the vertemplos layout into one object, so callers use typed fields instead
 * of repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child, wraps the included toolbar in a ToolBarBinding, and only then
 * calls the private constructor. An instance therefore never holds a null field. If an id is
 * absent, bind throws instead of returning a partial binding.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.R;

public final class VertemplosBinding implements ViewBinding {
  /**
   * Same object as linear, because bind casts the root view for both fields; getRoot hands it out.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView antiguedad;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView completo;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final TextView estilo;

  @NonNull
  public final PhotoView imgCabecera;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final LinearLayout llDatosContent;

  /**
   * Holds a binding for the included toolbar layout rather than a bare view, so its inner views
   * are reached through this object's own fields.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private VertemplosBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView antiguedad,
      @NonNull BottomNavigationView bottomNavigation, @NonNull TextView completo,
      @NonNull TextView descripcion, @NonNull TextView estilo, @NonNull PhotoView imgCabecera,
      @NonNull CoordinatorLayout linear, @NonNull LinearLayout llDatosContent,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.antiguedad = antiguedad;
    this.bottomNavigation = bottomNavigation;
    this.completo = completo;
    this.descripcion = descripcion;
    this.estilo = estilo;
    this.imgCabecera = imgCabecera;
    this.linear = linear;
    this.llDatosContent = llDatosContent;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VertemplosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VertemplosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below keeps the returned view the layout's own
    // root. With true, inflate would return the parent, and bind's cast to CoordinatorLayout would
    // then apply to the wrong view.
    View root = inflater.inflate(R.layout.vertemplos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VertemplosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.antiguedad;
      TextView antiguedad = ViewBindings.findChildViewById(rootView, id);
      if (antiguedad == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.completo;
      TextView completo = ViewBindings.findChildViewById(rootView, id);
      if (completo == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.estilo;
      TextView estilo = ViewBindings.findChildViewById(rootView, id);
      if (estilo == null) {
        break missingId;
      }

      id = R.id.imgCabecera;
      PhotoView imgCabecera = ViewBindings.findChildViewById(rootView, id);
      if (imgCabecera == null) {
        break missingId;
      }

      // Needs no lookup because the root view is this layout itself. The cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.ll_datos_content;
      LinearLayout llDatosContent = ViewBindings.findChildViewById(rootView, id);
      if (llDatosContent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The found view is passed on so that the field stores a binding for the included layout,
      // not the raw view.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new VertemplosBinding((CoordinatorLayout) rootView, antiguedad, bottomNavigation,
          completo, descripcion, estilo, imgCabecera, linear, llDatosContent, binding_toolBar);
    }
    // Checks run in field order and stop at the first null, so id holds the first missing view.
    // getResourceName turns it into the package:id/name form, so a missing antiguedad is reported
    // by that name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
