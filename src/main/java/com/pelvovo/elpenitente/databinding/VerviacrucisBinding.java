/*
 * Maps the verviacrucis layout onto final typed fields: the app bar, header image, text views,
 * content container, floating action button and an included toolbar. The inflate overloads produce
 * the view tree and delegate to bind. bind searches for the children one after another and builds
 * the binding only after all of them are present. A missing child ends the search and raises an
 * exception naming that id, so callers never see a half-filled binding.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.R;

public final class VerviacrucisBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView completo;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final PhotoView imgCabecera;

  /**
   * Refers to the same CoordinatorLayout as rootView, because the layout's root carries this id
   * and bind casts the root for both.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final LinearLayout llDatosContent;

  @NonNull
  public final TextView susp;

  /**
   * Nested binding for the included toolbar layout, built from the view found under the tool_bar
   * id.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private VerviacrucisBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView completo,
      @NonNull TextView descripcion, @NonNull FloatingActionButton fab,
      @NonNull PhotoView imgCabecera, @NonNull CoordinatorLayout linear,
      @NonNull LinearLayout llDatosContent, @NonNull TextView susp,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.completo = completo;
    this.descripcion = descripcion;
    this.fab = fab;
    this.imgCabecera = imgCabecera;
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
  public static VerviacrucisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root's layout parameters from the XML are therefore not
    // resolved against any container, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerviacrucisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the returned view is the layout root. Attaching is
    // handled separately below, keeping the object given to bind the same whether or not
    // attachToParent is set.
    View root = inflater.inflate(R.layout.verviacrucis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerviacrucisBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The app bar is checked first, so a layout lacking both it and later children reports
      // app_bar_layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imgCabecera;
      PhotoView imgCabecera = ViewBindings.findChildViewById(rootView, id);
      if (imgCabecera == null) {
        break missingId;
      }

      // No search is done for this field; the root view itself is cast, so the layout must have a
      // CoordinatorLayout at its top.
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
      // Turns the found toolbar view into its own binding before the constructor runs, so toolBar
      // is never a raw view.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new VerviacrucisBinding((CoordinatorLayout) rootView, appBarLayout, completo,
          descripcion, fab, imgCabecera, linear, llDatosContent, susp, binding_toolBar);
    }
    // id keeps the value of the failed lookup. getResourceName maps it to a readable
    // package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
