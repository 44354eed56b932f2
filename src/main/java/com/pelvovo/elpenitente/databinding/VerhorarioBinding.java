/*
 * Wraps the verhorario layout: the inflate overloads build its view tree, and bind finds ten views
 * in it plus an included tool bar, then stores them in final fields next to the CoordinatorLayout
 * root. Lookups run one by one in a fixed order. The first missing view ends the search and is
 * reported by its resource name in a NullPointerException. The tool bar is held as a
 * ToolBarBinding made from its root view, not as a plain view.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.R;

/**
 * The constructor is private, so each instance comes from bind, after every lookup has returned a
 * non-null view.
 */
@SuppressWarnings("ALL")
public final class VerhorarioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout ads;

  @NonNull
  public final Button btnVoyAvanzar;

  @NonNull
  public final Button btnVoyAvanzar60;

  @NonNull
  public final Button btnVoyRetoceder;

  @NonNull
  public final Button btnVoyRetoceder60;

  @NonNull
  public final TextView estado;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView hora;

  /**
   * Found by id under the root, so it is a different view from the CoordinatorLayout returned by
   * getRoot.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ListView listAllProducts;

  /**
   * Built in bind by passing the view found under R.id.tool_bar to ToolBarBinding.bind.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private VerhorarioBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout ads,
      @NonNull Button btnVoyAvanzar, @NonNull Button btnVoyAvanzar60,
      @NonNull Button btnVoyRetoceder, @NonNull Button btnVoyRetoceder60, @NonNull TextView estado,
      @NonNull FloatingActionButton fab, @NonNull TextView hora, @NonNull CoordinatorLayout linear,
      @NonNull ListView listAllProducts, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.ads = ads;
    this.btnVoyAvanzar = btnVoyAvanzar;
    this.btnVoyAvanzar60 = btnVoyAvanzar60;
    this.btnVoyRetoceder = btnVoyRetoceder;
    this.btnVoyRetoceder60 = btnVoyRetoceder60;
    this.estado = estado;
    this.fab = fab;
    this.hora = hora;
    this.linear = linear;
    this.listAllProducts = listAllProducts;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerhorarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerhorarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself; attaching, when
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.verhorario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerhorarioBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, so nothing after the first missing view
    // is searched.
    missingId: {
      id = R.id.ads;
      LinearLayout ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.btnVoyAvanzar;
      Button btnVoyAvanzar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyAvanzar == null) {
        break missingId;
      }

      id = R.id.btnVoyAvanzar60;
      Button btnVoyAvanzar60 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyAvanzar60 == null) {
        break missingId;
      }

      id = R.id.btnVoyRetoceder;
      Button btnVoyRetoceder = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyRetoceder == null) {
        break missingId;
      }

      id = R.id.btnVoyRetoceder60;
      Button btnVoyRetoceder60 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyRetoceder60 == null) {
        break missingId;
      }

      id = R.id.estado;
      TextView estado = ViewBindings.findChildViewById(rootView, id);
      if (estado == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.hora;
      TextView hora = ViewBindings.findChildViewById(rootView, id);
      if (hora == null) {
        break missingId;
      }

      id = R.id.linear;
      CoordinatorLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.listAllProducts;
      ListView listAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (listAllProducts == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Held as a plain View because only its id is checked here; ToolBarBinding.bind then
      // resolves the views inside it.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The cast throws a ClassCastException if bind is given a root that is not a
      // CoordinatorLayout.
      return new VerhorarioBinding((CoordinatorLayout) rootView, ads, btnVoyAvanzar,
          btnVoyAvanzar60, btnVoyRetoceder, btnVoyRetoceder60, estado, fab, hora, linear,
          listAllProducts, binding_toolBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
