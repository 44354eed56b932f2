/*
 * Keeps typed references to the LinearLayout root of the single_story layout and its one child,
 * thumb. Both inflate methods end in bind, which throws if thumb cannot be found.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SingleStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the CircleImageView library class, so a thumb view of another class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView thumb;

  private SingleStoryBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView thumb) {
    this.rootView = rootView;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below rather than in the inflater; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.single_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.thumb;
      CircleImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      return new SingleStoryBinding((LinearLayout) rootView, thumb);
    }
    // With a single lookup, id can only be R.id.thumb when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
