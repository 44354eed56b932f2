/*
 * Binds the diccionario layout, a CoordinatorLayout root with three text views, an image, a list
 * view and an included toolbar, to typed fields. The inflate overloads inflate the layout and call
 * bind. bind finds each child by id and wraps the toolbar view in a nested ToolBarBinding before
 * building the holder, so the toolbar's own views are reached through toolBar. The field linear is
 * the root itself.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class DiccionarioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView anexo;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ListView listAllProducts;

  @NonNull
  public final TextView palabra;

  @NonNull
  public final TextView texto;

  /**
   * A nested binding for the included toolbar, built in bind from the view found under
   * R.id.tool_bar.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private DiccionarioBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView anexo,
      @NonNull ImageView image, @NonNull CoordinatorLayout linear,
      @NonNull ListView listAllProducts, @NonNull TextView palabra, @NonNull TextView texto,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.anexo = anexo;
    this.image = image;
    this.linear = linear;
    this.listAllProducts = listAllProducts;
    this.palabra = palabra;
    this.texto = texto;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiccionarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiccionarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call does not attach, so it returns the CoordinatorLayout root itself; a given parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.diccionario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiccionarioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anexo;
      TextView anexo = ViewBindings.findChildViewById(rootView, id);
      if (anexo == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast sits after the image lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException only once anexo and image have been found.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.listAllProducts;
      ListView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.palabra;
      TextView palabra = ViewBindings.findChildViewById(rootView, id);
      if (palabra == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = ViewBindings.findChildViewById(rootView, id);
      if (texto == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View; its presence is checked here before it is handed
      // to ToolBarBinding.bind.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // ToolBarBinding.bind does its own lookups inside the toolbar view, and anything it throws
      // leaves this method without reaching the error path below.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new DiccionarioBinding((CoordinatorLayout) rootView, anexo, image, linear,
          listAllProducts, palabra, texto, binding_toolBar);
    }
    // For example, a layout without listAllProducts reports R.id.listAllProducts by its full
    // resource name, and the later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
