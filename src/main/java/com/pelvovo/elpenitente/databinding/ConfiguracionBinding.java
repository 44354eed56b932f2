/*
 * Gives typed access to the configuracion layout: a CoordinatorLayout root with a FrameLayout and
 * an included tool bar. inflate builds the tree and passes its root to bind. bind finds both
 * children, uses the root as linear, and wraps the tool bar in its own binding. It then builds the
 * instance, so no field is null; a missing child ends in a NullPointerException naming it.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class ConfiguracionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contenido;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ToolBarBinding toolBar;

  private ConfiguracionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contenido, @NonNull CoordinatorLayout linear,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.contenido = contenido;
    this.linear = linear;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfiguracionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfiguracionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. With attach set to true the inflater would return the parent
    // rather than this root.
    View root = inflater.inflate(R.layout.configuracion, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfiguracionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contenido;
      FrameLayout contenido = ViewBindings.findChildViewById(rootView, id);
      if (contenido == null) {
        break missingId;
      }

      // A cast, not a lookup. A root that is not a CoordinatorLayout throws ClassCastException
      // here, after contenido was found.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Reached only after the tool_bar view was found, so the nested bind never receives null.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new ConfiguracionBinding((CoordinatorLayout) rootView, contenido, linear,
          binding_toolBar);
    }
    // getResourceName yields a name such as package:id/tool_bar, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
