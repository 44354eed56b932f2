/*
 * Inflates or binds the fragment_screen1 layout and keeps typed references to its image container,
 * image and two text views. Both inflate overloads end in bind, which checks the four children in
 * a fixed order and throws on the first one absent. The root LinearLayout is exposed both through
 * getRoot and through the welcomeFragment field.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class FragmentScreen1Binding implements ViewBinding {
  /**
   * Same object as welcomeFragment; bind casts the root view once for each, so a root that is not
   * a LinearLayout throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView screenDesc;

  @NonNull
  public final TextView screenHeading;

  @NonNull
  public final LinearLayout welcomeFragment;

  private FragmentScreen1Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageContainer, @NonNull ImageView img,
      @NonNull TextView screenDesc, @NonNull TextView screenHeading,
      @NonNull LinearLayout welcomeFragment) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.img = img;
    this.screenDesc = screenDesc;
    this.screenHeading = screenHeading;
    this.welcomeFragment = welcomeFragment;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreen1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params, with attaching left to addView
    // below; attachToParent true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_screen1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreen1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so on a break id names the first missing view;
    // if img is absent, screen_desc and screen_heading are never looked up.
    missingId: {
      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.screen_desc;
      TextView screenDesc = ViewBindings.findChildViewById(rootView, id);
      if (screenDesc == null) {
        break missingId;
      }

      id = R.id.screen_heading;
      TextView screenHeading = ViewBindings.findChildViewById(rootView, id);
      if (screenHeading == null) {
        break missingId;
      }

      LinearLayout welcomeFragment = (LinearLayout) rootView;

      return new FragmentScreen1Binding((LinearLayout) rootView, imageContainer, img, screenDesc,
          screenHeading, welcomeFragment);
    }
    // Resources.getResourceName gives the package:type/entry form, so the message reads like
    // package:id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
