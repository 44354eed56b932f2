/*
 * Supplies typed references to the three views of the single_otros layout, which are a CardView, a
 * CircleImageView and a TextView, under a RelativeLayout root. Either inflate overload inflates
 * the layout and hands its root to bind. bind looks up cards, image and titulo in that order and
 * returns a binding only when all three are present; otherwise it throws an exception naming the
 * first missing id.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SingleOtrosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cards;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView titulo;

  /**
   * Called only from bind, once all three views are known to be non-null.
   */
  private SingleOtrosBinding(@NonNull RelativeLayout rootView, @NonNull CardView cards,
      @NonNull CircleImageView image, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.cards = cards;
    this.image = image;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleOtrosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleOtrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root; addView attaches it
    // afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.single_otros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleOtrosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so breaking out leaves the id of the absent view. A
    // missing image stops the lookup before titulo is tried, and image is reported.
    missingId: {
      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new SingleOtrosBinding((RelativeLayout) rootView, cards, image, titulo);
    }
    // The missing id's resource name is built into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
