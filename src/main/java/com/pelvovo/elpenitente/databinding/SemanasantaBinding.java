/*
 * Holds typed references to the views of the semanasanta layout so callers need no lookups of
 * their own. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each required child by id, wraps the included tool bar in its own ToolBarBinding, and calls the
 * private constructor only after every lookup has succeeded. All fields are final and set once,
 * and getRoot returns the CoordinatorLayout at the top of the tree, which is the same object
 * exposed as linear.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.R;

@SuppressWarnings("deprecation")
public final class SemanasantaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnVoySs1;

  @NonNull
  public final Button btnVoySs10;

  @NonNull
  public final Button btnVoySs2;

  @NonNull
  public final Button btnVoySs3;

  @NonNull
  public final Button btnVoySs4;

  @NonNull
  public final Button btnVoySs5;

  @NonNull
  public final Button btnVoySs6;

  @NonNull
  public final Button btnVoySs7;

  @NonNull
  public final Button btnVoySs8;

  @NonNull
  public final Button btnVoySs9;

  @NonNull
  public final ImageView cabecera;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Not found by id: bind takes the root view itself for this field, so it is always the same
   * object that getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ImageView oficial;

  /**
   * A nested binding rather than a View. The tool bar's views are reached through this object, and
   * its root is the view bind found under R.id.tool_bar.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private SemanasantaBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnVoySs1,
      @NonNull Button btnVoySs10, @NonNull Button btnVoySs2, @NonNull Button btnVoySs3,
      @NonNull Button btnVoySs4, @NonNull Button btnVoySs5, @NonNull Button btnVoySs6,
      @NonNull Button btnVoySs7, @NonNull Button btnVoySs8, @NonNull Button btnVoySs9,
      @NonNull ImageView cabecera, @NonNull TextView descripcion,
      @NonNull FloatingActionButton fab, @NonNull CoordinatorLayout linear,
      @NonNull ImageView oficial, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.btnVoySs1 = btnVoySs1;
    this.btnVoySs10 = btnVoySs10;
    this.btnVoySs2 = btnVoySs2;
    this.btnVoySs3 = btnVoySs3;
    this.btnVoySs4 = btnVoySs4;
    this.btnVoySs5 = btnVoySs5;
    this.btnVoySs6 = btnVoySs6;
    this.btnVoySs7 = btnVoySs7;
    this.btnVoySs8 = btnVoySs8;
    this.btnVoySs9 = btnVoySs9;
    this.cabecera = cabecera;
    this.descripcion = descripcion;
    this.fab = fab;
    this.linear = linear;
    this.oficial = oficial;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SemanasantaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and nothing is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SemanasantaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, using parent only to build layout parameters, then
    // attaches by hand. This keeps root pointing at the layout's own top view rather than at
    // parent, which bind needs. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.semanasanta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SemanasantaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so breaking out of this labelled block leaves the id of
    // the first missing view for the error below. Lookups run in this order and stop at the first
    // miss, so only one missing view is ever reported.
    missingId: {
      id = R.id.btnVoySs1;
      Button btnVoySs1 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoySs1 == null) {
        break missingId;
      }

      id = R.id.btnVoySs10;
      Button btnVoySs10 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoySs10 == null) {
        break missingId;
      }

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

      id = R.id.btnVoySs6;
      Button btnVoySs6 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoySs6 == null) {
        break missingId;
      }

      id = R.id.btnVoySs7;
      Button btnVoySs7 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoySs7 == null) {
        break missingId;
      }

      id = R.id.btnVoySs8;
      Button btnVoySs8 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoySs8 == null) {
        break missingId;
      }

      id = R.id.btnVoySs9;
      Button btnVoySs9 = ViewBindings.findChildViewById(rootView, id);
      if (btnVoySs9 == null) {
        break missingId;
      }

      id = R.id.cabecera;
      ImageView cabecera = ViewBindings.findChildViewById(rootView, id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Taken from the root itself rather than from a child lookup, so there is no null check; a
      // root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.oficial;
      ImageView oficial = ViewBindings.findChildViewById(rootView, id);
      if (oficial == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The view found under tool_bar becomes the root of its own binding, and that binding
      // object, not the View, is what the constructor stores.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new SemanasantaBinding((CoordinatorLayout) rootView, btnVoySs1, btnVoySs10, btnVoySs2,
          btnVoySs3, btnVoySs4, btnVoySs5, btnVoySs6, btnVoySs7, btnVoySs8, btnVoySs9, cabecera,
          descripcion, fab, linear, oficial, binding_toolBar);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so if fab
    // were absent the message would end in ":id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
