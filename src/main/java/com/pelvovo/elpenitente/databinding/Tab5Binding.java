/*
 * Holds typed references to the list, the load image, the premium and premiumtxt views, the
 * swipe-to-refresh container and the RelativeLayout root of the tab_5 layout. The inflate
 * overloads inflate without attaching and route the root through bind, which checks the six ids
 * alphabetically and constructs the binding only when all are present.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class Tab5Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linear;

  /**
   * Typed ListView; a view with this id of another class causes ClassCastException in bind.
   */
  @NonNull
  public final ListView listAllProducts;

  @NonNull
  public final ImageView load;

  @NonNull
  public final LinearLayout premium;

  @NonNull
  public final TextView premiumtxt;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private Tab5Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linear,
      @NonNull ListView listAllProducts, @NonNull ImageView load, @NonNull LinearLayout premium,
      @NonNull TextView premiumtxt, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.linear = linear;
    this.listAllProducts = listAllProducts;
    this.load = load;
    this.premium = premium;
    this.premiumtxt = premiumtxt;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tab5Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tab5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater returns the layout root that bind expects; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.tab_5, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tab5Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.listAllProducts;
      ListView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.load;
      ImageView load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      // If premium is the first absent view, linear, listAllProducts and load were found, id holds
      // R.id.premium and the message names it.
      id = R.id.premium;
      LinearLayout premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.premiumtxt;
      TextView premiumtxt = ViewBindings.findChildViewById(rootView, id);
      if (premiumtxt == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new Tab5Binding((RelativeLayout) rootView, linear, listAllProducts, load, premium,
          premiumtxt, swipeRefresh);
    }
    // Turns the id into its package:id/entry name for the message; reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
