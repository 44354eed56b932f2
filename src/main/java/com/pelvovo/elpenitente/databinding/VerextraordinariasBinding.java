/*
 * Binds the verextraordinarias layout's app bar, bottom navigation, texts, header image and data
 * container to final typed fields. Both inflate methods inflate the layout and send the root to
 * bind; a caller with an inflated root can call bind directly. bind looks up each id in order,
 * casts the root for linear, and wraps the toolbar in a nested binding. A failed lookup ends the
 * walk at once and raises a NullPointerException with the resource name of that id.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.R;

public final class VerextraordinariasBinding implements ViewBinding {
  /**
   * Root of the layout; bind also stores this same view in linear.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView cofradia;

  @NonNull
  public final TextView descripcion;

  /**
   * A PhotoView from the photoview library rather than a plain ImageView, so its type follows that
   * class.
   */
  @NonNull
  public final PhotoView imgCabecera;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final LinearLayout llDatosContent;

  @NonNull
  public final TextView susp;

  /**
   * Nested binding for the included toolbar, giving access to its inner views rather than to the
   * toolbar view alone.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private VerextraordinariasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomNavigationView bottomNavigation,
      @NonNull TextView cofradia, @NonNull TextView descripcion, @NonNull PhotoView imgCabecera,
      @NonNull CoordinatorLayout linear, @NonNull LinearLayout llDatosContent,
      @NonNull TextView susp, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigation = bottomNavigation;
    this.cofradia = cofradia;
    this.descripcion = descripcion;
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
  public static VerextraordinariasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerextraordinariasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so the parent only supplies layout params and addView
    // below attaches the root. If it is true, parent must not be null.
    View root = inflater.inflate(R.layout.verextraordinarias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerextraordinariasBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // id is set before each lookup, so a break leaves it on the failing view. For example, a
    // missing cofradia view stops the walk after app_bar_layout and bottom_navigation were found,
    // and the message names cofradia.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cofradia;
      TextView cofradia = ViewBindings.findChildViewById(rootView, id);
      if (cofradia == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.imgCabecera;
      PhotoView imgCabecera = ViewBindings.findChildViewById(rootView, id);
      if (imgCabecera == null) {
        break missingId;
      }

      // Five lookups have succeeded by this point; the cast then throws ClassCastException if the
      // root is not a CoordinatorLayout.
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
      // The toolbar is checked for null first, then given to ToolBarBinding.bind, which builds the
      // binding for its contents.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new VerextraordinariasBinding((CoordinatorLayout) rootView, appBarLayout,
          bottomNavigation, cofradia, descripcion, imgCabecera, linear, llDatosContent, susp,
          binding_toolBar);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
