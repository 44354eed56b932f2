/*
 * Typed view holder for the activity_onbording layout, whose ConstraintLayout root holds five
 * required children: a heading, an indicator container, a logo, a next button and a ViewPager2.
 * inflate creates the view tree and passes it to bind. bind looks each child up by id and returns
 * a binding only when all five are present. Otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.pelvovo.elpenitente.R;

public final class ActivityOnbordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityOnbordingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView heading,
      @NonNull LinearLayout indicator, @NonNull ImageView logo, @NonNull MaterialButton next,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.heading = heading;
    this.indicator = indicator;
    this.logo = logo;
    this.next = next;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnbordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnbordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attachToParent is true it is added by
    // hand, so a null parent then fails.
    View root = inflater.inflate(R.layout.activity_onbording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnbordingBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, for the error message.
    int id;
    // Any break leaves this labeled block and lands on the throw below. Finishing the lookups
    // returns the binding instead.
    missingId: {
      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ActivityOnbordingBinding((ConstraintLayout) rootView, heading, indicator, logo,
          next, viewpager);
    }
    // Converts the numeric id into its full resource name, such as package:id/viewpager, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
