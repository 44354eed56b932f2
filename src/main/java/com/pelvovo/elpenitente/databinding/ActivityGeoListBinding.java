/*
 * Typed view holder for the activity_geo_list layout. inflate builds the view tree and hands it to
 * bind. bind looks up each required child by id, in a fixed order, and stops at the first one that
 * is absent. It then throws NullPointerException naming that id, so a successful result holds a
 * non-null reference to every listed view. The tool bar child is wrapped in its own
 * ToolBarBinding. The field linear is not a child but the root itself, cast to CoordinatorLayout.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelvovo.elpenitente.R;

public final class ActivityGeoListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView ads;

  @NonNull
  public final Button btReintentar;

  @NonNull
  public final TextView estado;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatImageView imggeo;

  @NonNull
  public final TextView info;

  /**
   * Filled from the root view itself, not from a child lookup, so it is identical to getRoot().
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final RecyclerView listAllProducts;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final LinearLayoutCompat llList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding. Its children are checked by ToolBarBinding.bind, not by this class.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final MaterialTextView tvError;

  private ActivityGeoListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatImageView ads,
      @NonNull Button btReintentar, @NonNull TextView estado, @NonNull FloatingActionButton fab,
      @NonNull AppCompatImageView imggeo, @NonNull TextView info, @NonNull CoordinatorLayout linear,
      @NonNull RecyclerView listAllProducts, @NonNull LinearLayoutCompat llEmpty,
      @NonNull LinearLayoutCompat llList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolBarBinding toolBar, @NonNull MaterialTextView tvError) {
    this.rootView = rootView;
    this.ads = ads;
    this.btReintentar = btReintentar;
    this.estado = estado;
    this.fab = fab;
    this.imggeo = imggeo;
    this.info = info;
    this.linear = linear;
    this.listAllProducts = listAllProducts;
    this.llEmpty = llEmpty;
    this.llList = llList;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout parameters from the XML have no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. It is added by hand below only when asked, and
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_geo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeoListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that when a view is missing the error message names that
    // id.
    int id;
    // Each missing view breaks out of this labeled block to the shared error path below. Reaching
    // the end of the block means every view was found.
    missingId: {
      id = R.id.ads;
      AppCompatImageView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.bt_reintentar;
      Button btReintentar = ViewBindings.findChildViewById(rootView, id);
      if (btReintentar == null) {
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
      AppCompatImageView imggeo = ViewBindings.findChildViewById(rootView, id);
      if (imggeo == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a CoordinatorLayout.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.listAllProducts;
      RecyclerView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayoutCompat llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Found as a plain View because only its own children are bound, through ToolBarBinding.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor's parameters, since several share a
      // type.
      return new ActivityGeoListBinding((CoordinatorLayout) rootView, ads, btReintentar, estado,
          fab, imggeo, info, linear, listAllProducts, llEmpty, llList, swipeRefresh, binding_toolBar,
          tvError);
    }
    // getResourceName gives the full name in the form package:type/entry, for example
    // "…:id/tv_error".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
