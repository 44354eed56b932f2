/*
 * Gives typed access to the views of the ayuda layout: a CoordinatorLayout root with a
 * BottomNavigationView, two Buttons, three TextViews, a ScrollView and an included tool bar.
 * inflate builds the tree and passes its root to bind. bind looks up each child, casts the root
 * for linear, and wraps the tool bar in its own binding. Only then does it build the instance
 * through the private constructor, so no field is ever null. A lookup that returns null ends in a
 * NullPointerException naming that view.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.R;

public final class AyudaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Button btnVoyContacto;

  @NonNull
  public final Button btnVoyCorregir;

  @NonNull
  public final TextView desarrollo;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final TextView malaga;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sevilla;

  @NonNull
  public final ToolBarBinding toolBar;

  private AyudaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull Button btnVoyContacto,
      @NonNull Button btnVoyCorregir, @NonNull TextView desarrollo,
      @NonNull CoordinatorLayout linear, @NonNull TextView malaga, @NonNull ScrollView scrollView,
      @NonNull TextView sevilla, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnVoyContacto = btnVoyContacto;
    this.btnVoyCorregir = btnVoyCorregir;
    this.desarrollo = desarrollo;
    this.linear = linear;
    this.malaga = malaga;
    this.scrollView = scrollView;
    this.sevilla = sevilla;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AyudaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AyudaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. With attach set to true the inflater would return the parent,
    // and bind would receive the wrong root.
    View root = inflater.inflate(R.layout.ayuda, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AyudaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // A break from this labeled block jumps past the return to the throw below, with id still
    // holding the id of the failed lookup.
    missingId: {
      // Lookups run in field order and stop at the first null. If both bottom_navigation and
      // sevilla are absent, only bottom_navigation is reported.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnVoyContacto;
      Button btnVoyContacto = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyContacto == null) {
        break missingId;
      }

      id = R.id.btnVoyCorregir;
      Button btnVoyCorregir = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyCorregir == null) {
        break missingId;
      }

      id = R.id.desarrollo;
      TextView desarrollo = ViewBindings.findChildViewById(rootView, id);
      if (desarrollo == null) {
        break missingId;
      }

      // This is not a search, so id is not updated. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first four children were already found.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.malaga;
      TextView malaga = ViewBindings.findChildViewById(rootView, id);
      if (malaga == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sevilla;
      TextView sevilla = ViewBindings.findChildViewById(rootView, id);
      if (sevilla == null) {
        break missingId;
      }

      // The layout id is tool_bar, so an error for this view shows that spelling rather than the
      // field name toolBar.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Reached only when the tool bar view exists, so the nested bind never gets null.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new AyudaBinding((CoordinatorLayout) rootView, bottomNavigation, btnVoyContacto,
          btnVoyCorregir, desarrollo, linear, malaga, scrollView, sevilla, binding_toolBar);
    }
    // The resource name, in the form package:id/entry, is appended to the message so the missing
    // view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
