/*
 * Binds the rastreador layout: a CoordinatorLayout root holding a list, a seek bar, several text
 * views, an image, a floating action button and a tool bar. The inflate methods create the tree
 * and pass its root to bind. bind looks each child up by id in a fixed order, wraps the tool bar
 * view in a ToolBarBinding, and builds the object only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.R;

public final class RastreadorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ads;

  @NonNull
  public final TextView estado;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView info2;

  /**
   * Same object as rootView; bind sets it from a cast of the root rather than a lookup.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ListView listAllProducts;

  @NonNull
  public final TextView metros;

  @NonNull
  public final SeekBar seekBar;

  /**
   * A nested binding made from the tool_bar view, so the tool bar's own views are reached through
   * it rather than through this class.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private RastreadorBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ads,
      @NonNull TextView estado, @NonNull FloatingActionButton fab, @NonNull TextView info,
      @NonNull TextView info2, @NonNull CoordinatorLayout linear,
      @NonNull ListView listAllProducts, @NonNull TextView metros, @NonNull SeekBar seekBar,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.ads = ads;
    this.estado = estado;
    this.fab = fab;
    this.info = info;
    this.info2 = info2;
    this.linear = linear;
    this.listAllProducts = listAllProducts;
    this.metros = metros;
    this.seekBar = seekBar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RastreadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself here; parent only provides layout parameters, and
   * addView runs when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static RastreadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rastreador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RastreadorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up, so a break leaves id naming the first absent view in
    // this order; for example, if both metros and seekBar are missing, the message names metros.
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

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      // Not a lookup, so id keeps its last value; a non-CoordinatorLayout root throws
      // ClassCastException here.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.listAllProducts;
      ListView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.metros;
      TextView metros = ViewBindings.findChildViewById(rootView, id);
      if (metros == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Built only after the tool_bar view is found, because a null view breaks out first.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new RastreadorBinding((CoordinatorLayout) rootView, ads, estado, fab, info, info2,
          linear, listAllProducts, metros, seekBar, binding_toolBar);
    }
    // Only reached by a break; the resource name makes the failing id readable in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
