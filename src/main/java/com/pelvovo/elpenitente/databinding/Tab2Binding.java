/*
 * Holds typed references to the ten named children and the RelativeLayout root of the tab_2
 * layout. Either inflate overload inflates the layout and routes the root through bind, the only
 * place instances are created. bind looks the ids up alphabetically, returning a fully populated
 * binding or throwing a NullPointerException that names the first absent id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class Tab2Binding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the supplied view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adsmultimedia;

  @NonNull
  public final CardView fotografias;

  @NonNull
  public final CardView geolocalizacion;

  @NonNull
  public final CardView lacruceta;

  /**
   * Typed as CoordinatorLayout here, unlike the LinearLayout field of the same name in Tab4Binding
   * and Tab5Binding; each binding follows its own layout.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ImageView persmultimedia;

  @NonNull
  public final CardView rastreador;

  /**
   * A TextView; bind throws ClassCastException if the view with this id in tab_2 is of another
   * class.
   */
  @NonNull
  public final TextView reloj;

  @NonNull
  public final CardView television;

  @NonNull
  public final CardView videos;

  private Tab2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView adsmultimedia,
      @NonNull CardView fotografias, @NonNull CardView geolocalizacion, @NonNull CardView lacruceta,
      @NonNull CoordinatorLayout linear, @NonNull ImageView persmultimedia,
      @NonNull CardView rastreador, @NonNull TextView reloj, @NonNull CardView television,
      @NonNull CardView videos) {
    this.rootView = rootView;
    this.adsmultimedia = adsmultimedia;
    this.fotografias = fotografias;
    this.geolocalizacion = geolocalizacion;
    this.lacruceta = lacruceta;
    this.linear = linear;
    this.persmultimedia = persmultimedia;
    this.rastreador = rastreador;
    this.reloj = reloj;
    this.television = television;
    this.videos = videos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tab2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout root itself; with true
    // it would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.tab_2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tab2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.adsmultimedia;
      ImageView adsmultimedia = ViewBindings.findChildViewById(rootView, id);
      if (adsmultimedia == null) {
        break missingId;
      }

      id = R.id.fotografias;
      CardView fotografias = ViewBindings.findChildViewById(rootView, id);
      if (fotografias == null) {
        break missingId;
      }

      id = R.id.geolocalizacion;
      CardView geolocalizacion = ViewBindings.findChildViewById(rootView, id);
      if (geolocalizacion == null) {
        break missingId;
      }

      id = R.id.lacruceta;
      CardView lacruceta = ViewBindings.findChildViewById(rootView, id);
      if (lacruceta == null) {
        break missingId;
      }

      id = R.id.linear;
      CoordinatorLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.persmultimedia;
      ImageView persmultimedia = ViewBindings.findChildViewById(rootView, id);
      if (persmultimedia == null) {
        break missingId;
      }

      id = R.id.rastreador;
      CardView rastreador = ViewBindings.findChildViewById(rootView, id);
      if (rastreador == null) {
        break missingId;
      }

      // If reloj is the first absent view, the seven lookups before it succeed, id holds
      // R.id.reloj and the exception message ends with a name of the form package:id/reloj.
      id = R.id.reloj;
      TextView reloj = ViewBindings.findChildViewById(rootView, id);
      if (reloj == null) {
        break missingId;
      }

      id = R.id.television;
      CardView television = ViewBindings.findChildViewById(rootView, id);
      if (television == null) {
        break missingId;
      }

      id = R.id.videos;
      CardView videos = ViewBindings.findChildViewById(rootView, id);
      if (videos == null) {
        break missingId;
      }

      return new Tab2Binding((RelativeLayout) rootView, adsmultimedia, fotografias, geolocalizacion,
          lacruceta, linear, persmultimedia, rastreador, reloj, television, videos);
    }
    // getResourceName turns the id into readable text; this runs only when a break has left the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
