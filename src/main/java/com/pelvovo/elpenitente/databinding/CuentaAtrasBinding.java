/*
 * Binds the cuenta_atras layout, whose RelativeLayout root holds a single required text view;
 * inflate builds the tree and bind checks for that text view before building the instance.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class CuentaAtrasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appwidgetText;

  @NonNull
  public final RelativeLayout click;

  private CuentaAtrasBinding(@NonNull RelativeLayout rootView, @NonNull TextView appwidgetText,
      @NonNull RelativeLayout click) {
    this.rootView = rootView;
    this.appwidgetText = appwidgetText;
    this.click = click;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CuentaAtrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CuentaAtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachment is requested, addView does it,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.cuenta_atras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CuentaAtrasBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If appwidget_text is absent, the block is left with id still holding that id, and the
    // message below names it.
    missingId: {
      id = R.id.appwidget_text;
      TextView appwidgetText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetText == null) {
        break missingId;
      }

      // click is the root itself, the same object that getRoot() returns. The cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout click = (RelativeLayout) rootView;

      return new CuentaAtrasBinding((RelativeLayout) rootView, appwidgetText, click);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
