/*
 * Supplies typed references to the four views of the single_horario layout, which are two
 * TextViews, a CardView and an ImageView, under a RelativeLayout root. Either inflate overload
 * inflates the layout and passes its root to bind. bind resolves each view by id and constructs
 * the binding only if none is missing; otherwise it throws an exception that names the first
 * absent id.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class SingleHorarioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView calle;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView cofradia;

  @NonNull
  public final ImageView imgEscudo;

  /**
   * Reachable only through bind, which guarantees that every argument is non-null.
   */
  private SingleHorarioBinding(@NonNull RelativeLayout rootView, @NonNull TextView calle,
      @NonNull CardView cards, @NonNull TextView cofradia, @NonNull ImageView imgEscudo) {
    this.rootView = rootView;
    this.calle = calle;
    this.cards = cards;
    this.cofradia = cofradia;
    this.imgEscudo = imgEscudo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleHorarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleHorarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflater returns the layout root for bind, not parent.
    // Attaching, when requested, is done by addView.
    View root = inflater.inflate(R.layout.single_horario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleHorarioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before every search means a break leaves id pointing at the view that is
    // missing. With calle present and cards absent, the error names cards and calle is discarded.
    missingId: {
      id = R.id.calle;
      TextView calle = ViewBindings.findChildViewById(rootView, id);
      if (calle == null) {
        break missingId;
      }

      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.cofradia;
      TextView cofradia = ViewBindings.findChildViewById(rootView, id);
      if (cofradia == null) {
        break missingId;
      }

      id = R.id.imgEscudo;
      ImageView imgEscudo = ViewBindings.findChildViewById(rootView, id);
      if (imgEscudo == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new SingleHorarioBinding((RelativeLayout) rootView, calle, cards, cofradia, imgEscudo);
    }
    // The resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
