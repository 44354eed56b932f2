/*
 * Binds the lista layout's views into typed fields. inflate builds the tree, and bind fills the
 * fields or throws naming the first missing id. The root CoordinatorLayout serves as both rootView
 * and linear, so only listAllProducts and tool_bar are looked up as children, and the tool_bar
 * view goes to ToolBarBinding.bind for its own fields.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class ListaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ListView listAllProducts;

  @NonNull
  public final ToolBarBinding toolBar;

  private ListaBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout linear,
      @NonNull ListView listAllProducts, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.linear = linear;
    this.listAllProducts = listAllProducts;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps the parent's layout params on the root without attaching it. The
    // addView below is the only attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // linear is the root cast, not a child lookup, and it runs before any check. A root of
      // another type therefore fails with ClassCastException instead of the missing-view error.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.listAllProducts;
      ListView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new ListaBinding((CoordinatorLayout) rootView, linear, listAllProducts,
          binding_toolBar);
    }
    // This is reached only through a break. id names the lookup that returned null: tool_bar if
    // listAllProducts was found and tool_bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
