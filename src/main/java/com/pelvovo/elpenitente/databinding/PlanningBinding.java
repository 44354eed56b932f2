/*
 * Wraps the views of the planning layout in one object, so callers reach each view through a typed
 * field instead of repeated lookups. The inflate methods build the view tree and hand its root to
 * bind. bind finds every required child by id, wraps the tool bar view in its own ToolBarBinding,
 * and passes them all to the private constructor. bind either returns with every field set or
 * throws, so a PlanningBinding never holds a missing view.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.R;

public final class PlanningBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. This is the LinearLayout the layout inflates to, which is a
   * different view from the CoordinatorLayout found beneath it as linear.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contenedor;

  @NonNull
  public final TextView estado;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView icono;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ListView listAllProducts;

  @NonNull
  public final LinearLayout resultados;

  @NonNull
  public final TextView texto;

  /**
   * Holds a nested binding built from the tool_bar view rather than the view itself, so the tool
   * bar's inner views are reached through this object.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private PlanningBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contenedor,
      @NonNull TextView estado, @NonNull FloatingActionButton fab, @NonNull ImageView icono,
      @NonNull CoordinatorLayout linear, @NonNull ListView listAllProducts,
      @NonNull LinearLayout resultados, @NonNull TextView texto, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.contenedor = contenedor;
    this.estado = estado;
    this.fab = fab;
    this.icono = icono;
    this.linear = linear;
    this.listAllProducts = listAllProducts;
    this.resultados = resultados;
    this.texto = texto;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout parameters; the root is
   * then added by hand when attachToParent is true, which means a true flag needs a non-null
   * parent.
   */
  @NonNull
  public static PlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.planning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view in
    // this fixed order that was not found. For example, a layout lacking estado breaks with id
    // equal to R.id.estado even if later views are also absent.
    missingId: {
      id = R.id.contenedor;
      RelativeLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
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

      id = R.id.icono;
      ImageView icono = ViewBindings.findChildViewById(rootView, id);
      if (icono == null) {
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

      id = R.id.resultados;
      LinearLayout resultados = ViewBindings.findChildViewById(rootView, id);
      if (resultados == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = ViewBindings.findChildViewById(rootView, id);
      if (texto == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The cast throws ClassCastException when the view passed to bind is not a LinearLayout.
      return new PlanningBinding((LinearLayout) rootView, contenedor, estado, fab, icono, linear,
          listAllProducts, resultados, texto, binding_toolBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, such as one ending in id/estado, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
