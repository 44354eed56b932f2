/*
 * Maps the lista_igualas layout onto typed fields: an ad image, a CoordinatorLayout, a
 * RecyclerView, a sinresultados container with a texto label, and a nested toolbar binding.
 * inflate builds the tree and hands the root to bind. bind looks up the six children in order and
 * gives up at the first absent id. The root here is a LinearLayout, so every child, including
 * linear, is found by id rather than taken from the root.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class ListaIgualasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ads;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sinresultados;

  @NonNull
  public final TextView texto;

  @NonNull
  public final ToolBarBinding toolBar;

  private ListaIgualasBinding(@NonNull LinearLayout rootView, @NonNull ImageView ads,
      @NonNull CoordinatorLayout linear, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout sinresultados, @NonNull TextView texto,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.ads = ads;
    this.linear = linear;
    this.recyclerView = recyclerView;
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
  public static ListaIgualasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaIgualasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but attached only by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lista_igualas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaIgualasBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ads;
      ImageView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.linear;
      CoordinatorLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The list is bound under the recyclerView id, not listAllProducts, so code written against
      // the other list layouts cannot reuse that field name here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root is cast only after all six lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ListaIgualasBinding((LinearLayout) rootView, ads, linear, recyclerView,
          sinresultados, texto, binding_toolBar);
    }
    // id names the first child that was not found. If ads, linear and recyclerView exist but
    // sinresultados does not, the message gives the sinresultados resource name and texto is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
