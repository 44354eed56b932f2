/*
 * Wraps the views of the splashscreen layout so callers reach them through typed fields instead of
 * repeated lookups. A caller gets an instance from either inflate overload, which inflates the
 * layout and hands its root to bind, or calls bind directly on a root inflated elsewhere. bind
 * resolves each child id in a fixed order and either builds the binding or throws naming the first
 * id it could not find, so a constructed instance always holds non-null views.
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

public final class SplashscreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appname;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView oficial;

  @NonNull
  public final TextView version;

  /**
   * Holds the same object as rootView, not a child, because bind assigns the root to it.
   */
  @NonNull
  public final LinearLayout welcomeFragment;

  private SplashscreenBinding(@NonNull LinearLayout rootView, @NonNull TextView appname,
      @NonNull FrameLayout imageContainer, @NonNull ImageView img, @NonNull ImageView oficial,
      @NonNull TextView version, @NonNull LinearLayout welcomeFragment) {
    this.rootView = rootView;
    this.appname = appname;
    this.imageContainer = imageContainer;
    this.img = img;
    this.oficial = oficial;
    this.version = version;
    this.welcomeFragment = welcomeFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * view itself when attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appname;
      TextView appname = ViewBindings.findChildViewById(rootView, id);
      if (appname == null) {
        break missingId;
      }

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

      id = R.id.oficial;
      ImageView oficial = ViewBindings.findChildViewById(rootView, id);
      if (oficial == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // No lookup happens here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout welcomeFragment = (LinearLayout) rootView;

      return new SplashscreenBinding((LinearLayout) rootView, appname, imageContainer, img, oficial,
          version, welcomeFragment);
    }
    // For example, if img is absent while appname and image_container were found, id still holds
    // R.id.img and the message ends with a name of the form package:id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
