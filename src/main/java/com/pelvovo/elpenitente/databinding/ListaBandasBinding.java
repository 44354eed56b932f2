/*
 * Holds typed references to the views of the lista_bandas layout, so callers do not repeat id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child by id, wraps the tool_bar child in its own ToolBarBinding and hands everything to
 * the private constructor. If a lookup fails, it throws a NullPointerException naming that id. The
 * root must be a CoordinatorLayout and is kept twice, as rootView and as linearuno, while linear
 * is a separate CoordinatorLayout found beneath it.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class ListaBandasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ads;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final CoordinatorLayout linearuno;

  @NonNull
  public final ListView listAllProducts;

  @NonNull
  public final ToolBarBinding toolBar;

  private ListaBandasBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ads,
      @NonNull CoordinatorLayout linear, @NonNull CoordinatorLayout linearuno,
      @NonNull ListView listAllProducts, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.ads = ads;
    this.linear = linear;
    this.linearuno = linearuno;
    this.listAllProducts = listAllProducts;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaBandasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaBandasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root. Attaching is done by
    // hand below, so a true flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.lista_bandas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaBandasBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ads;
      ImageView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.linear;
      CoordinatorLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // linearuno is the root itself, not a child lookup, so this cast throws ClassCastException
      // if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout linearuno = (CoordinatorLayout) rootView;

      id = R.id.listAllProducts;
      ListView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new ListaBandasBinding((CoordinatorLayout) rootView, ads, linear, linearuno,
          listAllProducts, binding_toolBar);
    }
    // id still holds the first lookup that came back null. For example, if ads is found but linear
    // is not, the message gives the resource name of R.id.linear, in the package:id/linear form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
