/*
 * Inflates or binds the geolocalizacion layout and keeps typed references to its two image views,
 * two text views, floating action button, recycler list, swipe-refresh container and included
 * toolbar. Both inflate overloads end in bind, which looks up the required children by id in a
 * fixed order, stops at the first one absent and throws naming it. A returned instance therefore
 * has every field set, and the root CoordinatorLayout is reachable both from getRoot and from the
 * linear field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.R;

public final class GeolocalizacionBinding implements ViewBinding {
  /**
   * Same object as the public linear field; both come from casting the root view passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ads;

  @NonNull
  public final TextView estado;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imggeo;

  @NonNull
  public final TextView info;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final RecyclerView listAllProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding rather than a View, built by bind from the view found under tool_bar.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private GeolocalizacionBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ads,
      @NonNull TextView estado, @NonNull FloatingActionButton fab, @NonNull ImageView imggeo,
      @NonNull TextView info, @NonNull CoordinatorLayout linear,
      @NonNull RecyclerView listAllProducts, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.ads = ads;
    this.estado = estado;
    this.fab = fab;
    this.imggeo = imggeo;
    this.info = info;
    this.linear = linear;
    this.listAllProducts = listAllProducts;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeolocalizacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeolocalizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params, and the view is added by addView
    // below when asked; attachToParent true with a null parent throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.geolocalizacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeolocalizacionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order ads, estado, fab, imggeo, info, listAllProducts, swipeRefresh,
    // tool_bar, and id is set before each one; if fab is missing, the break leaves id at R.id.fab,
    // and imggeo and the later views are never searched.
    missingId: {
      id = R.id.ads;
      ImageView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.estado;
      TextView estado = ViewBindings.findChildViewById(rootView, id);
      if (estado == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imggeo;
      ImageView imggeo = ViewBindings.findChildViewById(rootView, id);
      if (imggeo == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Not a lookup, so it cannot break out; it throws ClassCastException instead if the root is
      // not a CoordinatorLayout.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.listAllProducts;
      RecyclerView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is looked up as a plain View and handed to ToolBarBinding.bind, and the
      // returned binding is what gets stored.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new GeolocalizacionBinding((CoordinatorLayout) rootView, ads, estado, fab, imggeo, info,
          linear, listAllProducts, swipeRefresh, binding_toolBar);
    }
    // getResourceName gives package:type/entry, so a missing list reads as
    // package:id/listAllProducts in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
