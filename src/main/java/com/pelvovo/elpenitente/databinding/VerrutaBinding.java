/*
 * Wraps the verruta layout. bind keeps the CoordinatorLayout root twice, as the root and as
 * linear, and finds an included tool bar, which it wraps in a ToolBarBinding. If the tool bar is
 * missing, bind throws a NullPointerException that names its id.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

@SuppressWarnings("ALL")
public final class VerrutaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ToolBarBinding toolBar;

  private VerrutaBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout linear,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.linear = linear;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerrutaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerrutaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.verruta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerrutaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CoordinatorLayout throws a
      // ClassCastException before id is assigned.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new VerrutaBinding((CoordinatorLayout) rootView, linear, binding_toolBar);
    }
    // Reached only when the tool bar lookup fails, so id here is always R.id.tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
