/*
 * Builds a typed holder for the vertraslado layout: the header image, two text views, a floating
 * action button, a content container and an included toolbar. The inflate overloads create the
 * view tree, and bind resolves the children in a fixed order. Only when every child is found does
 * bind run the private constructor, so every field of a returned binding is set.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.R;

public final class VertrasladoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView completo;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final PhotoView imgCabecera;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final LinearLayout llDatosContent;

  @NonNull
  public final TextView susp;

  /**
   * Stores a binding for the included toolbar layout, so its inner views are one more field access
   * away.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private VertrasladoBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView completo,
      @NonNull FloatingActionButton fab, @NonNull PhotoView imgCabecera,
      @NonNull CoordinatorLayout linear, @NonNull LinearLayout llDatosContent,
      @NonNull TextView susp, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.completo = completo;
    this.fab = fab;
    this.imgCabecera = imgCabecera;
    this.linear = linear;
    this.llDatosContent = llDatosContent;
    this.susp = susp;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VertrasladoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VertrasladoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout's root rather than the parent. When
    // attaching is asked for, the view is added just below instead.
    View root = inflater.inflate(R.layout.vertraslado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VertrasladoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.completo;
      TextView completo = ViewBindings.findChildViewById(rootView, id);
      if (completo == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imgCabecera;
      PhotoView imgCabecera = ViewBindings.findChildViewById(rootView, id);
      if (imgCabecera == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it. The cast requires the layout's top element to
      // be a CoordinatorLayout.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.ll_datos_content;
      LinearLayout llDatosContent = ViewBindings.findChildViewById(rootView, id);
      if (llDatosContent == null) {
        break missingId;
      }

      id = R.id.susp;
      TextView susp = ViewBindings.findChildViewById(rootView, id);
      if (susp == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is looked up as a plain View and then wrapped, so the stored field exposes the
      // included layout's own bindings.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new VertrasladoBinding((CoordinatorLayout) rootView, completo, fab, imgCabecera,
          linear, llDatosContent, susp, binding_toolBar);
    }
    // Reaching here means one lookup returned null, and id still holds that view's id. For
    // example, if fab is absent, the message names the fab resource, and the later children are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
