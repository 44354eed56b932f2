/*
 * Binds the lista_separador layout's views into typed fields: three text views, ida, recorrido and
 * vuelta, a ListView and a nested toolbar binding. inflate builds the tree and calls bind. bind
 * checks each child in order and throws a NullPointerException naming the first missing id. The
 * root CoordinatorLayout is stored both as rootView and as linear.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class ListaSeparadorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView ida;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ListView listAllProducts;

  @NonNull
  public final TextView recorrido;

  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final TextView vuelta;

  private ListaSeparadorBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView ida,
      @NonNull CoordinatorLayout linear, @NonNull ListView listAllProducts,
      @NonNull TextView recorrido, @NonNull ToolBarBinding toolBar, @NonNull TextView vuelta) {
    this.rootView = rootView;
    this.ida = ida;
    this.linear = linear;
    this.listAllProducts = listAllProducts;
    this.recorrido = recorrido;
    this.toolBar = toolBar;
    this.vuelta = vuelta;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaSeparadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaSeparadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching. The addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lista_separador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaSeparadorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ida;
      TextView ida = ViewBindings.findChildViewById(rootView, id);
      if (ida == null) {
        break missingId;
      }

      // linear is the root itself. This cast follows the ida lookup, so a missing ida is reported
      // before a wrong root type would throw ClassCastException.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.listAllProducts;
      ListView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.recorrido;
      TextView recorrido = ViewBindings.findChildViewById(rootView, id);
      if (recorrido == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is bound before vuelta is checked. If vuelta is missing, this ToolBarBinding
      // is built and then dropped when the method throws.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      id = R.id.vuelta;
      TextView vuelta = ViewBindings.findChildViewById(rootView, id);
      if (vuelta == null) {
        break missingId;
      }

      return new ListaSeparadorBinding((CoordinatorLayout) rootView, ida, linear, listAllProducts,
          recorrido, binding_toolBar, vuelta);
    }
    // id is the last lookup set before the break. With ida, listAllProducts, recorrido and
    // tool_bar present but vuelta absent, the message names vuelta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
