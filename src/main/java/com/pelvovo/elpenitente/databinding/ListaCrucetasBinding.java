/*
 * Binds the lista_crucetas layout into typed fields: the root CoordinatorLayout, a ListView and a
 * nested toolbar binding. inflate builds the view tree and calls bind. bind treats the root as
 * linear, looks up listAllProducts and then tool_bar, and throws a NullPointerException naming the
 * first id it cannot find.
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

public final class ListaCrucetasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ListView listAllProducts;

  @NonNull
  public final ToolBarBinding toolBar;

  private ListaCrucetasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout linear, @NonNull ListView listAllProducts,
      @NonNull ToolBarBinding toolBar) {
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
  public static ListaCrucetasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaCrucetasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attaching is left to the explicit addView.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lista_crucetas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaCrucetasBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // linear is the same object as rootView, so this cast runs first and throws
      // ClassCastException if the root is not a CoordinatorLayout.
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
      // The nested binding is built only after tool_bar is found, so ToolBarBinding.bind never
      // receives null from this method.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new ListaCrucetasBinding((CoordinatorLayout) rootView, linear, listAllProducts,
          binding_toolBar);
    }
    // With two lookups, id is listAllProducts if the list is missing, and tool_bar if only the
    // toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
