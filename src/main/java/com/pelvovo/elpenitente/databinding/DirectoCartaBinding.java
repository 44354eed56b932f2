/*
 * Binds the directo_carta layout, a CoordinatorLayout root holding a single WebView, to typed
 * fields. The inflate overloads inflate the layout and call bind. bind checks the WebView by id
 * and builds the holder only when it is found; otherwise it throws naming that id. The linear
 * field is the root itself.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class DirectoCartaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same reference as rootView, obtained in bind by casting the root.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final WebView webView;

  private DirectoCartaBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout linear,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.linear = linear;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoCartaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoCartaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach off the inflater returns the CoordinatorLayout root that bind needs.
    View root = inflater.inflate(R.layout.directo_carta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoCartaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs first, so a root of the wrong type throws ClassCastException before webView
      // is looked up.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DirectoCartaBinding((CoordinatorLayout) rootView, linear, webView);
    }
    // webView is the only lookup, so the message can only name R.id.webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
