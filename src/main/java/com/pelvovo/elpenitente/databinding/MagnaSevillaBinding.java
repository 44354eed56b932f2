/*
 * Holds typed references to the views of the magna_sevilla layout: its LinearLayout root, the ads
 * image, the rv_magna RecyclerView and the included toolbar wrapped in its own ToolBarBinding.
 * Both inflate methods end in bind, which looks each required view up by id and builds the binding
 * only when all three are found, otherwise throwing with the missing view's resource name.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

/**
 * Typed references for the magna_sevilla layout; the root is a LinearLayout.
 */
public final class MagnaSevillaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ads;

  @NonNull
  public final RecyclerView rvMagna;

  @NonNull
  public final ToolBarBinding toolBar;

  private MagnaSevillaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ads,
      @NonNull RecyclerView rvMagna, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.ads = ads;
    this.rvMagna = rvMagna;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagnaSevillaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagnaSevillaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so the root still gets layout params
    // generated from parent when one is given.
    View root = inflater.inflate(R.layout.magna_sevilla, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagnaSevillaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching; breaking out of the labelled block leaves id
    // naming the first view not found.
    missingId: {
      id = R.id.ads;
      ImageView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.rv_magna;
      RecyclerView rvMagna = ViewBindings.findChildViewById(rootView, id);
      if (rvMagna == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The included toolbar gets its own binding, which runs its own lookups.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The cast holds only while the layout's root is a LinearLayout.
      return new MagnaSevillaBinding((LinearLayout) rootView, ads, rvMagna, binding_toolBar);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/rv_magna, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
