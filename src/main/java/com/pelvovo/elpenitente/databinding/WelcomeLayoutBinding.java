/*
 * Holds the views of the welcome_layout screen, a RelativeLayout with a ViewPager, a row of
 * indicator circles and navigation buttons. The inflate overloads create the tree and pass it to
 * bind. bind finds all six children before it calls the private constructor, so a returned binding
 * has none unset. A missing id ends bind with an exception that names the resource.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelvovo.elpenitente.R;

public final class WelcomeLayoutBinding implements ViewBinding {
  /**
   * Unlike the other bindings, the root here is a RelativeLayout, and no field aliases it. Every
   * other field comes from a lookup under this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final LinearLayout circles;

  @NonNull
  public final Button done;

  /**
   * The paging view; circles and the buttons sit alongside it in the same root.
   */
  @NonNull
  public final ViewPager pager;

  private WelcomeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnNext,
      @NonNull Button btnSkip, @NonNull RelativeLayout buttonLayout,
      @NonNull LinearLayout circles, @NonNull Button done, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.buttonLayout = buttonLayout;
    this.circles = circles;
    this.done = done;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated without a container's layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view manually keeps root the RelativeLayout itself,
    // which bind must cast.
    View root = inflater.inflate(R.layout.welcome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // A RelativeLayout child separate from the root, found by its own id. It is checked after
      // both buttons, so a missing container is reported only if btn_next and btn_skip were found.
      id = R.id.button_layout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.circles;
      LinearLayout circles = ViewBindings.findChildViewById(rootView, id);
      if (circles == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here. A layout whose top element is of another type
      // would fail with ClassCastException rather than the missing-view error.
      return new WelcomeLayoutBinding((RelativeLayout) rootView, btnNext, btnSkip, buttonLayout,
          circles, done, pager);
    }
    // id still holds the lookup that failed, for example done if pager and the earlier views exist
    // but done does not. getResourceName expands it to package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
