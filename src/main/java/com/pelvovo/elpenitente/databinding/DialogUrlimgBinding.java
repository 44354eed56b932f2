/*
 * Binds the dialog_urlimg layout, a LinearLayout root with a PhotoView and a ScrollView, to typed
 * fields. The inflate overloads inflate and then call bind. bind resolves both children by id and
 * only then builds the holder, so every field of a returned instance is non-null. linearLayout1
 * and rootView refer to the same root object.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvovo.elpenitente.R;

public final class DialogUrlimgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView imgportada;

  /**
   * This is the root view itself, obtained by a cast in bind and never by an id lookup.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ScrollView scrollView;

  private DialogUrlimgBinding(@NonNull LinearLayout rootView, @NonNull PhotoView imgportada,
      @NonNull LinearLayout linearLayout1, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.imgportada = imgportada;
    this.linearLayout1 = linearLayout1;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUrlimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUrlimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_urlimg, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUrlimgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is checked right after it is made, and a null breaks to the shared error path
    // with id still naming that lookup.
    missingId: {
      id = R.id.imgportada;
      PhotoView imgportada = ViewBindings.findChildViewById(rootView, id);
      if (imgportada == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a non-LinearLayout root throws
      // ClassCastException only when imgportada was found.
      LinearLayout linearLayout1 = (LinearLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new DialogUrlimgBinding((LinearLayout) rootView, imgportada, linearLayout1, scrollView);
    }
    // For example, a layout without scrollView yields a message with the full resource name of
    // R.id.scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
