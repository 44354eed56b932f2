/*
 * Exposes the eleven named children and the RelativeLayout root of the tab_3 layout as public
 * final fields. inflate produces the root and delegates to bind, which reaches the private
 * constructor only after each lookup returns non-null. Lookups run alphabetically by id, so a
 * layout missing several views reports just the earliest one.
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

public final class Tab3Binding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adsanexo;

  @NonNull
  public final CardView carteles;

  /**
   * An ImageView here, whereas Tab1Binding types its ciudad field as TextView; each field follows
   * the view class in its own layout.
   */
  @NonNull
  public final ImageView ciudad;

  @NonNull
  public final CardView curiosidades;

  @NonNull
  public final CardView diccionario;

  @NonNull
  public final CardView evangelio;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final CardView meteorologia;

  @NonNull
  public final ImageView persanexo;

  @NonNull
  public final TextView reloj;

  @NonNull
  public final CardView utilidades;

  /**
   * Receives only views that bind has already checked, so no argument is null.
   */
  private Tab3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView adsanexo,
      @NonNull CardView carteles, @NonNull ImageView ciudad, @NonNull CardView curiosidades,
      @NonNull CardView diccionario, @NonNull CardView evangelio,
      @NonNull CoordinatorLayout linear, @NonNull CardView meteorologia,
      @NonNull ImageView persanexo, @NonNull TextView reloj, @NonNull CardView utilidades) {
    this.rootView = rootView;
    this.adsanexo = adsanexo;
    this.carteles = carteles;
    this.ciudad = ciudad;
    this.curiosidades = curiosidades;
    this.diccionario = diccionario;
    this.evangelio = evangelio;
    this.linear = linear;
    this.meteorologia = meteorologia;
    this.persanexo = persanexo;
    this.reloj = reloj;
    this.utilidades = utilidades;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tab3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tab3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root, which bind needs;
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.tab_3, parent, false);
    // attachToParent true demands a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from tab_3, whether by inflate or elsewhere; it only searches
   * beneath rootView and never inflates.
   */
  @NonNull
  public static Tab3Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.adsanexo;
      ImageView adsanexo = ViewBindings.findChildViewById(rootView, id);
      if (adsanexo == null) {
        break missingId;
      }

      id = R.id.carteles;
      CardView carteles = ViewBindings.findChildViewById(rootView, id);
      if (carteles == null) {
        break missingId;
      }

      // The declared ImageView type is enforced by the assignment, so a differently typed view
      // with this id raises ClassCastException rather than returning null.
      id = R.id.ciudad;
      ImageView ciudad = ViewBindings.findChildViewById(rootView, id);
      if (ciudad == null) {
        break missingId;
      }

      id = R.id.curiosidades;
      CardView curiosidades = ViewBindings.findChildViewById(rootView, id);
      if (curiosidades == null) {
        break missingId;
      }

      id = R.id.diccionario;
      CardView diccionario = ViewBindings.findChildViewById(rootView, id);
      if (diccionario == null) {
        break missingId;
      }

      id = R.id.evangelio;
      CardView evangelio = ViewBindings.findChildViewById(rootView, id);
      if (evangelio == null) {
        break missingId;
      }

      id = R.id.linear;
      CoordinatorLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.meteorologia;
      CardView meteorologia = ViewBindings.findChildViewById(rootView, id);
      if (meteorologia == null) {
        break missingId;
      }

      id = R.id.persanexo;
      ImageView persanexo = ViewBindings.findChildViewById(rootView, id);
      if (persanexo == null) {
        break missingId;
      }

      id = R.id.reloj;
      TextView reloj = ViewBindings.findChildViewById(rootView, id);
      if (reloj == null) {
        break missingId;
      }

      id = R.id.utilidades;
      CardView utilidades = ViewBindings.findChildViewById(rootView, id);
      if (utilidades == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view other than a
      // RelativeLayout.
      return new Tab3Binding((RelativeLayout) rootView, adsanexo, carteles, ciudad, curiosidades,
          diccionario, evangelio, linear, meteorologia, persanexo, reloj, utilidades);
    }
    // Example: if only utilidades is absent, all ten earlier lookups pass, id holds
    // R.id.utilidades and the message names it in package:id/utilidades form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
