/*
 * Inflates or binds the fotografias layout and keeps typed references to its grid, swipe-refresh
 * container and included toolbar, so callers skip repeated id lookups. Both inflate overloads end
 * in bind, which looks up each required child by id in a fixed order and throws on the first one
 * absent, so a returned instance always has every field set.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class FotografiasBinding implements ViewBinding {
  /**
   * Refers to the same object as the public linear field, because bind passes the root, cast to
   * CoordinatorLayout, for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds a nested binding rather than a View; bind builds it from the view found under tool_bar.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private FotografiasBinding(@NonNull CoordinatorLayout rootView, @NonNull GridView gridview,
      @NonNull CoordinatorLayout linear, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.linear = linear;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotografiasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotografiasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater so it can derive layout params, but attaching is left
    // to the explicit addView below; attachToParent true with a null parent ends in a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fotografias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotografiasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so breaking out reports the missing view; if swipeRefresh
    // is absent, the message ends with its name, in the form package:id/swipeRefresh.
    missingId: {
      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      CoordinatorLayout linear = (CoordinatorLayout) rootView;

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
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new FotografiasBinding((CoordinatorLayout) rootView, gridview, linear, swipeRefresh,
          binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
