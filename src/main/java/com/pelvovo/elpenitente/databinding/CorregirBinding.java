/*
 * Gives typed access to the views of the corregir layout: a LinearLayout root with a TextView, two
 * EditTexts, a Button, a Spinner and an included tool bar. inflate creates the tree and hands its
 * root to bind. bind resolves each child in field order and nests the tool bar's own binding
 * before calling the private constructor, so every field of a returned instance is set. If a child
 * is missing, bind throws a NullPointerException naming the first one not found.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class CorregirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contador;

  @NonNull
  public final EditText correo;

  @NonNull
  public final Button enviar;

  @NonNull
  public final EditText post;

  @NonNull
  public final Spinner spinner;

  /**
   * A nested binding rather than a View; its root is the child found under the tool_bar id.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private CorregirBinding(@NonNull LinearLayout rootView, @NonNull TextView contador,
      @NonNull EditText correo, @NonNull Button enviar, @NonNull EditText post,
      @NonNull Spinner spinner, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.contador = contador;
    this.correo = correo;
    this.enviar = enviar;
    this.post = post;
    this.spinner = spinner;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorregirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorregirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. With attach set to true the inflater would
    // return the parent, and bind would search the wrong root.
    View root = inflater.inflate(R.layout.corregir, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorregirBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each null lookup breaks to the throw below, skipping the return, with id set to the failed
    // view's id.
    missingId: {
      id = R.id.contador;
      TextView contador = ViewBindings.findChildViewById(rootView, id);
      if (contador == null) {
        break missingId;
      }

      id = R.id.correo;
      EditText correo = ViewBindings.findChildViewById(rootView, id);
      if (correo == null) {
        break missingId;
      }

      id = R.id.enviar;
      Button enviar = ViewBindings.findChildViewById(rootView, id);
      if (enviar == null) {
        break missingId;
      }

      id = R.id.post;
      EditText post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The layout spells this id tool_bar, so an error for it shows that name, not toolBar.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The tool bar view was already checked for null, so ToolBarBinding.bind always gets a real
      // view.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new CorregirBinding((LinearLayout) rootView, contador, correo, enviar, post, spinner,
          binding_toolBar);
    }
    // If contador and post are both absent, only contador is reported, because lookups stop at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
