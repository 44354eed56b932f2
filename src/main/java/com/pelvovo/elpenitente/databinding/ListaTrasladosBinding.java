/*
 * Gives typed access to the lista_traslados views: an ad image, a floating action button, a
 * CoordinatorLayout, a ListView, a sinresultados container with a texto label, and a nested
 * toolbar binding. inflate builds the tree and passes the root to bind. bind looks up the seven
 * children in a fixed order and throws at the first absent id. The root is a LinearLayout, so
 * linear is a separate child rather than the root.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.R;

public final class ListaTrasladosBinding implements ViewBinding {
  /**
   * A LinearLayout, so getRoot returns that type, and callers expecting a CoordinatorLayout root,
   * as in lista_bandas, cannot cast it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ads;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ListView listAllProducts;

  @NonNull
  public final LinearLayout sinresultados;

  @NonNull
  public final TextView texto;

  @NonNull
  public final ToolBarBinding toolBar;

  private ListaTrasladosBinding(@NonNull LinearLayout rootView, @NonNull ImageView ads,
      @NonNull FloatingActionButton fab, @NonNull CoordinatorLayout linear,
      @NonNull ListView listAllProducts, @NonNull LinearLayout sinresultados,
      @NonNull TextView texto, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.ads = ads;
    this.fab = fab;
    this.linear = linear;
    this.listAllProducts = listAllProducts;
    this.sinresultados = sinresultados;
    this.texto = texto;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaTrasladosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaTrasladosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params here. Attaching happens only in the addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.lista_traslados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaTrasladosBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ads;
      ImageView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.fab;
      // Assigning the lookup to FloatingActionButton makes the layout element under fab a
      // FloatingActionButton or a subclass, or this line throws ClassCastException.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.linear;
      CoordinatorLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.listAllProducts;
      ListView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.sinresultados;
      LinearLayout sinresultados = ViewBindings.findChildViewById(rootView, id);
      if (sinresultados == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = ViewBindings.findChildViewById(rootView, id);
      if (texto == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The root cast comes only after every lookup has passed, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ListaTrasladosBinding((LinearLayout) rootView, ads, fab, linear, listAllProducts,
          sinresultados, texto, binding_toolBar);
    }
    // id holds the first missing child. With ads and fab found but linear absent, the message
    // names linear, and the four lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
