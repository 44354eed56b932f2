/*
 * Gives typed access to the views of the adapter layout, whose root is a CardView holding two
 * TextViews and an ImageView. inflate builds the view tree and passes its root to bind. bind
 * checks that every required child exists and only then calls the private constructor, so a
 * returned instance has every field set. Callers that inflated the layout themselves can call bind
 * directly.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class AdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView imgCabecera;

  @NonNull
  public final TextView titleTextView;

  private AdapterBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView contentTextView, @NonNull ImageView imgCabecera,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentTextView = contentTextView;
    this.imgCabecera = imgCabecera;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build the root's layout parameters. Attaching is done
    // by hand below, because inflating with attach set to true would return the parent rather than
    // the card, and bind would then get the wrong view.
    View root = inflater.inflate(R.layout.adapter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found.
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.imgCabecera;
      ImageView imgCabecera = ViewBindings.findChildViewById(rootView, id);
      if (imgCabecera == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdapterBinding((CardView) rootView, cardView, contentTextView, imgCabecera,
          titleTextView);
    }
    // getResourceName gives a name of the form package:id/contentTextView, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
