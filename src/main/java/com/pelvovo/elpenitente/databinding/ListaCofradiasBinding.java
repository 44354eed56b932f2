/*
 * Gives typed access to the lista_cofradias views: an ad image and its container, two buttons, a
 * RecyclerView list and a nested toolbar binding. inflate builds the tree and delegates to bind.
 * bind checks seven child ids in a fixed order, stops at the first one that is absent and reports
 * it; otherwise it builds the binding. The root CoordinatorLayout is kept as rootView and again as
 * linearuno, while linear is a different CoordinatorLayout found beneath it.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class ListaCofradiasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ads;

  @NonNull
  public final LinearLayout ads2;

  @NonNull
  public final Button btnPlanning;

  @NonNull
  public final Button btnUbicacionPrevista;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final CoordinatorLayout linearuno;

  /**
   * Here this field is a RecyclerView, unlike the ListView bound under the same id in lista,
   * lista_bandas and lista_crucetas, so code shared between these screens must not assume one list
   * type.
   */
  @NonNull
  public final RecyclerView listAllProducts;

  @NonNull
  public final ToolBarBinding toolBar;

  private ListaCofradiasBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ads,
      @NonNull LinearLayout ads2, @NonNull Button btnPlanning,
      @NonNull Button btnUbicacionPrevista, @NonNull CoordinatorLayout linear,
      @NonNull CoordinatorLayout linearuno, @NonNull RecyclerView listAllProducts,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.ads = ads;
    this.ads2 = ads2;
    this.btnPlanning = btnPlanning;
    this.btnUbicacionPrevista = btnUbicacionPrevista;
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
  public static ListaCofradiasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaCofradiasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but not attached. The addView
    // below is the only attach and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.lista_cofradias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaCofradiasBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ads;
      ImageView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.ads2;
      LinearLayout ads2 = ViewBindings.findChildViewById(rootView, id);
      if (ads2 == null) {
        break missingId;
      }

      id = R.id.btnPlanning;
      Button btnPlanning = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanning == null) {
        break missingId;
      }

      id = R.id.btnUbicacionPrevista;
      Button btnUbicacionPrevista = ViewBindings.findChildViewById(rootView, id);
      if (btnUbicacionPrevista == null) {
        break missingId;
      }

      id = R.id.linear;
      CoordinatorLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // linearuno is the root itself. The cast assumes the layout's root is a CoordinatorLayout
      // and throws ClassCastException otherwise, before listAllProducts or tool_bar are checked.
      CoordinatorLayout linearuno = (CoordinatorLayout) rootView;

      id = R.id.listAllProducts;
      RecyclerView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar's own children are resolved by ToolBarBinding.bind, not here, so this method
      // checks only that the tool_bar view itself exists.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new ListaCofradiasBinding((CoordinatorLayout) rootView, ads, ads2, btnPlanning,
          btnUbicacionPrevista, linear, linearuno, listAllProducts, binding_toolBar);
    }
    // id holds the lookup that was last set before the break. If ads, ads2 and btnPlanning exist
    // but btnUbicacionPrevista does not, the message names btnUbicacionPrevista, and linear,
    // listAllProducts and tool_bar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
