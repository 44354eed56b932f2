/*
 * Gives typed access to the carteles_cofradias layout: a CoordinatorLayout root that must contain
 * a ListView. inflate creates the tree and passes its root to bind. bind casts the root for linear
 * and finds the list before building the instance.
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

public final class CartelesCofradiasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ListView listAllProducts;

  private CartelesCofradiasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout linear, @NonNull ListView listAllProducts) {
    this.rootView = rootView;
    this.linear = linear;
    this.listAllProducts = listAllProducts;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartelesCofradiasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartelesCofradiasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching during inflation would make the
    // inflater return the parent, not this root.
    View root = inflater.inflate(R.layout.carteles_cofradias, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartelesCofradiasBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    CoordinatorLayout linear = (CoordinatorLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException before listAllProducts is searched.
    int id;
    missingId: {
      id = R.id.listAllProducts;
      ListView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      return new CartelesCofradiasBinding((CoordinatorLayout) rootView, linear, listAllProducts);
    }
    // The only id that can reach this line is listAllProducts, so the message ends in
    // package:id/listAllProducts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
