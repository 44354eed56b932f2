/*
 * Holds typed references to the views of the utilidades layout: four buttons, an inner
 * LinearLayout, a ScrollView and the shared toolbar. inflate creates the root and passes it to
 * bind, which resolves every child by id in order. bind stops at the first child that is absent
 * and throws with its resource name; otherwise it builds the holder. Here linear is a child found
 * by id, separate from the root, which must itself be a LinearLayout.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class UtilidadesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVoySs2;

  @NonNull
  public final Button btnVoySs3;

  @NonNull
  public final Button btnVoySs4;

  @NonNull
  public final Button btnVoySs5;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToolBarBinding toolBar;

  private UtilidadesBinding(@NonNull LinearLayout rootView, @NonNull Button btnVoySs2,
      @NonNull Button btnVoySs3, @NonNull Button btnVoySs4, @NonNull Button btnVoySs5,
      @NonNull LinearLayout linear, @NonNull ScrollView scrollView,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.btnVoySs2 = btnVoySs2;
    this.btnVoySs3 = btnVoySs3;
    this.btnVoySs4 = btnVoySs4;
    this.btnVoySs5 = btnVoySs5;
    this.linear = linear;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UtilidadesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UtilidadesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToParent true requires it to be
    // non-null, since addView is called on it afterwards.
    View root = inflater.inflate(R.layout.utilidades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UtilidadesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is reassigned before each one, so after a break it names
    // the view that was not found; e.g. R.id.scrollView if only that child is missing.
    missingId: {
      id = R.id.btnVoySs2;
      Button btnVoySs2 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoySs2 == null) {
        break missingId;
      }

      id = R.id.btnVoySs3;
      Button btnVoySs3 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoySs3 == null) {
        break missingId;
      }

      id = R.id.btnVoySs4;
      Button btnVoySs4 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoySs4 == null) {
        break missingId;
      }

      id = R.id.btnVoySs5;
      Button btnVoySs5 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoySs5 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Wraps the found toolbar view; this throws if that view is not a Toolbar.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new UtilidadesBinding((LinearLayout) rootView, btnVoySs2, btnVoySs3, btnVoySs4,
          btnVoySs5, linear, scrollView, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
