/*
 * Binds the redactar layout: three text inputs plus the twitter and correo fields, two counters,
 * two buttons, an image and a tool bar, all under a CoordinatorLayout root. The inflate methods
 * create the tree and call bind. bind finds each view by id in a fixed order, wraps the tool bar
 * view in a ToolBarBinding, and hands everything to the private constructor. If any lookup returns
 * null, bind throws a NullPointerException naming the first missing id and builds nothing.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class RedactarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonSelect;

  @NonNull
  public final TextView contador;

  @NonNull
  public final TextView contadordos;

  @NonNull
  public final EditText correo;

  @NonNull
  public final Button enviar;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView, taken from the root by a cast.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final EditText post;

  @NonNull
  public final EditText titulo;

  /**
   * Holds a binding built from the tool_bar view, not the view itself, so the tool bar's inner
   * views are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final EditText twitter;

  private RedactarBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonSelect,
      @NonNull TextView contador, @NonNull TextView contadordos, @NonNull EditText correo,
      @NonNull Button enviar, @NonNull ImageView imageView, @NonNull CoordinatorLayout linear,
      @NonNull EditText post, @NonNull EditText titulo, @NonNull ToolBarBinding toolBar,
      @NonNull EditText twitter) {
    this.rootView = rootView;
    this.buttonSelect = buttonSelect;
    this.contador = contador;
    this.contadordos = contadordos;
    this.correo = correo;
    this.enviar = enviar;
    this.imageView = imageView;
    this.linear = linear;
    this.post = post;
    this.titulo = titulo;
    this.toolBar = toolBar;
    this.twitter = twitter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedactarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is left off in the inflater so parent only sets layout parameters; the root is
   * added by hand when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static RedactarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redactar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedactarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null the break leaves that view's id
    // for the message; for example, a missing correo is reported even if post is also absent.
    missingId: {
      id = R.id.buttonSelect;
      Button buttonSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelect == null) {
        break missingId;
      }

      id = R.id.contador;
      TextView contador = ViewBindings.findChildViewById(rootView, id);
      if (contador == null) {
        break missingId;
      }

      id = R.id.contadordos;
      TextView contadordos = ViewBindings.findChildViewById(rootView, id);
      if (contadordos == null) {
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup, so id is unchanged; a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.post;
      EditText post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.titulo;
      EditText titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // twitter is looked up after this step, so a layout missing only twitter builds this tool
      // bar binding and then throws without using it.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      id = R.id.twitter;
      EditText twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      return new RedactarBinding((CoordinatorLayout) rootView, buttonSelect, contador, contadordos,
          correo, enviar, imageView, linear, post, titulo, binding_toolBar, twitter);
    }
    // Reached only through a break, with id naming the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
