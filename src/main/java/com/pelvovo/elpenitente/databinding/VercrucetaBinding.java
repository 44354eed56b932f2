/*
 * Binds the vercruceta layout, which has only a list, a toolbar and a CoordinatorLayout root, so
 * callers can reach them through final fields. The inflate overloads build the tree and pass its
 * root to bind. bind casts the root, looks up the list and the toolbar, and wraps the toolbar in
 * its own binding. If either lookup fails, it throws a NullPointerException that names the missing
 * id.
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

public final class VercrucetaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ListView listAllProducts;

  @NonNull
  public final ToolBarBinding toolBar;

  private VercrucetaBinding(@NonNull CoordinatorLayout rootView,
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
  public static VercrucetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching; when attachToParent is true, addView attaches the root and needs a
   * non-null parent.
   */
  @NonNull
  public static VercrucetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vercruceta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VercrucetaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before the list is even searched.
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
      // The toolbar view is passed to ToolBarBinding.bind only after its null check, so the nested
      // binding is always built from a found view.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new VercrucetaBinding((CoordinatorLayout) rootView, linear, listAllProducts,
          binding_toolBar);
    }
    // id still holds the last id tried, either listAllProducts or tool_bar, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
