/*
 * Gives typed access to the two TextViews, calle and fecha, of the single_itinerario layout under
 * its LinearLayout root. Either inflate overload inflates the layout and calls bind. bind returns
 * a binding when both views exist, or throws an exception that names whichever id was missing
 * first.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class SingleItinerarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calle;

  @NonNull
  public final TextView fecha;

  /**
   * Only bind constructs instances, with both views confirmed non-null.
   */
  private SingleItinerarioBinding(@NonNull LinearLayout rootView, @NonNull TextView calle,
      @NonNull TextView fecha) {
    this.rootView = rootView;
    this.calle = calle;
    this.fecha = fecha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItinerarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItinerarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; addView performs the attachment
    // when asked.
    View root = inflater.inflate(R.layout.single_itinerario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItinerarioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id last searched, so after a break it names the missing view. If calle
    // is absent, fecha is never looked up and calle is reported.
    missingId: {
      id = R.id.calle;
      TextView calle = ViewBindings.findChildViewById(rootView, id);
      if (calle == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new SingleItinerarioBinding((LinearLayout) rootView, calle, fecha);
    }
    // The message carries the resource name, not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
