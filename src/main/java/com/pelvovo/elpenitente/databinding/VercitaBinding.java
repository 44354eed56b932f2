/*
 * Holds typed references to the views of the vercita layout, so callers can use fields instead of
 * repeated id lookups. Both inflate methods end in bind, and a caller that already has an inflated
 * root can call bind directly. bind looks up each required id in a fixed order and builds the
 * object only when every view is found. Otherwise it throws a NullPointerException naming the
 * first id that was missing. Every field is final, so a binding always points into the one view
 * tree it was built from.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.pelvovo.elpenitente.R;

public final class VercitaBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the same view into linear, so getRoot() and linear return one
   * object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnVoyGuardar;

  @NonNull
  public final ImageView cabecera;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final TextView fecha;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final LinearLayout llDatosContent;

  @NonNull
  public final Button masinfo;

  @NonNull
  public final TextView tipo;

  @NonNull
  public final TextView titulo;

  /**
   * Nested binding for the included toolbar, made from the view found under R.id.tool_bar rather
   * than that view itself.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Private, so every instance comes from bind, which has already checked that each view argument
   * was found.
   */
  private VercitaBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnVoyGuardar,
      @NonNull ImageView cabecera, @NonNull TextView descripcion, @NonNull TextView fecha,
      @NonNull CoordinatorLayout linear, @NonNull LinearLayout llDatosContent,
      @NonNull Button masinfo, @NonNull TextView tipo, @NonNull TextView titulo,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBarLayout = appBarLayout;
    this.btnVoyGuardar = btnVoyGuardar;
    this.cabecera = cabecera;
    this.descripcion = descripcion;
    this.fecha = fecha;
    this.linear = linear;
    this.llDatosContent = llDatosContent;
    this.masinfo = masinfo;
    this.tipo = tipo;
    this.titulo = titulo;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VercitaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a container and
    // the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VercitaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false here, so the parent only supplies layout params; attaching happens
    // through addView below, so bind sees the same root either way. When attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.vercita, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VercitaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // Each step stores its id before the lookup, so after a break the variable names exactly the
    // view that failed. For example, if cabecera is missing, id holds R.id.cabecera, and adView,
    // app_bar_layout and btnVoyGuardar have already been found.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnVoyGuardar;
      Button btnVoyGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyGuardar == null) {
        break missingId;
      }

      id = R.id.cabecera;
      ImageView cabecera = ViewBindings.findChildViewById(rootView, id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      // No lookup here: linear is the root itself, and the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.ll_datos_content;
      LinearLayout llDatosContent = ViewBindings.findChildViewById(rootView, id);
      if (llDatosContent == null) {
        break missingId;
      }

      id = R.id.masinfo;
      Button masinfo = ViewBindings.findChildViewById(rootView, id);
      if (masinfo == null) {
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
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and handed to ToolBarBinding.bind, which builds the
      // nested binding for its own children.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new VercitaBinding((CoordinatorLayout) rootView, adView, appBarLayout, btnVoyGuardar,
          cabecera, descripcion, fecha, linear, llDatosContent, masinfo, tipo, titulo,
          binding_toolBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message, so a missing fecha is reported as a name ending in id/fecha.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
