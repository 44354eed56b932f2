/*
 * Binds the seventeen named children of the tab_1 layout plus its RelativeLayout root into public
 * final fields for typed access. The inflate overloads produce the root view and pass it to bind,
 * and bind can also be called on a root inflated elsewhere. bind checks the ids alphabetically and
 * stops at the first one whose view is absent, so when several are missing only the earliest in
 * that order is reported. A successful bind guarantees every field is non-null.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.R;

public final class Tab1Binding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot; bind casts the supplied view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adsportada;

  @NonNull
  public final CardView bandas;

  /**
   * Typed as TextView here; the lookup assigns into this type, so a layout declaring a different
   * view class for ciudad causes a ClassCastException in bind.
   */
  @NonNull
  public final TextView ciudad;

  @NonNull
  public final CardView cuaresma;

  @NonNull
  public final CardView especialBanner;

  @NonNull
  public final CardView extraordinarias;

  /**
   * From the Material components library; this lookup requires the fab id to resolve to a
   * FloatingActionButton or a subclass.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CardView igualas;

  @NonNull
  public final ImageView imgviacrucis;

  /**
   * Typed as CoordinatorLayout; bind requires the view with id linear to be one.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ImageView oficial;

  @NonNull
  public final ImageView persportada;

  @NonNull
  public final LinearLayout premium;

  @NonNull
  public final TextView premiumtxt;

  @NonNull
  public final CardView semanasanta;

  @NonNull
  public final CardView templos;

  @NonNull
  public final CardView traslados;

  /**
   * Private so instances come only from bind, after every view has been checked for null.
   */
  private Tab1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView adsportada,
      @NonNull CardView bandas, @NonNull TextView ciudad, @NonNull CardView cuaresma,
      @NonNull CardView especialBanner, @NonNull CardView extraordinarias,
      @NonNull FloatingActionButton fab, @NonNull CardView igualas, @NonNull ImageView imgviacrucis,
      @NonNull CoordinatorLayout linear, @NonNull ImageView oficial,
      @NonNull ImageView persportada, @NonNull LinearLayout premium, @NonNull TextView premiumtxt,
      @NonNull CardView semanasanta, @NonNull CardView templos, @NonNull CardView traslados) {
    this.rootView = rootView;
    this.adsportada = adsportada;
    this.bandas = bandas;
    this.ciudad = ciudad;
    this.cuaresma = cuaresma;
    this.especialBanner = especialBanner;
    this.extraordinarias = extraordinarias;
    this.fab = fab;
    this.igualas = igualas;
    this.imgviacrucis = imgviacrucis;
    this.linear = linear;
    this.oficial = oficial;
    this.persportada = persportada;
    this.premium = premium;
    this.premiumtxt = premiumtxt;
    this.semanasanta = semanasanta;
    this.templos = templos;
    this.traslados = traslados;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with a null parent, so the root is not attached and gets no layout
   * parameters from a container.
   */
  @NonNull
  public static Tab1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tab1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater never attaches; with true it would return the parent,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.tab_1, parent, false);
    // With attachToParent true, parent must be non-null or addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tab1Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.adsportada;
      ImageView adsportada = ViewBindings.findChildViewById(rootView, id);
      if (adsportada == null) {
        break missingId;
      }

      id = R.id.bandas;
      CardView bandas = ViewBindings.findChildViewById(rootView, id);
      if (bandas == null) {
        break missingId;
      }

      id = R.id.ciudad;
      TextView ciudad = ViewBindings.findChildViewById(rootView, id);
      if (ciudad == null) {
        break missingId;
      }

      id = R.id.cuaresma;
      CardView cuaresma = ViewBindings.findChildViewById(rootView, id);
      if (cuaresma == null) {
        break missingId;
      }

      id = R.id.especialBanner;
      CardView especialBanner = ViewBindings.findChildViewById(rootView, id);
      if (especialBanner == null) {
        break missingId;
      }

      id = R.id.extraordinarias;
      CardView extraordinarias = ViewBindings.findChildViewById(rootView, id);
      if (extraordinarias == null) {
        break missingId;
      }

      // If fab is the first absent view, the six earlier lookups succeed, id stays R.id.fab and
      // the thrown message names that id.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.igualas;
      CardView igualas = ViewBindings.findChildViewById(rootView, id);
      if (igualas == null) {
        break missingId;
      }

      id = R.id.imgviacrucis;
      ImageView imgviacrucis = ViewBindings.findChildViewById(rootView, id);
      if (imgviacrucis == null) {
        break missingId;
      }

      id = R.id.linear;
      CoordinatorLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.oficial;
      ImageView oficial = ViewBindings.findChildViewById(rootView, id);
      if (oficial == null) {
        break missingId;
      }

      id = R.id.persportada;
      ImageView persportada = ViewBindings.findChildViewById(rootView, id);
      if (persportada == null) {
        break missingId;
      }

      id = R.id.premium;
      LinearLayout premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.premiumtxt;
      TextView premiumtxt = ViewBindings.findChildViewById(rootView, id);
      if (premiumtxt == null) {
        break missingId;
      }

      id = R.id.semanasanta;
      CardView semanasanta = ViewBindings.findChildViewById(rootView, id);
      if (semanasanta == null) {
        break missingId;
      }

      id = R.id.templos;
      CardView templos = ViewBindings.findChildViewById(rootView, id);
      if (templos == null) {
        break missingId;
      }

      id = R.id.traslados;
      CardView traslados = ViewBindings.findChildViewById(rootView, id);
      if (traslados == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view whose class is not
      // RelativeLayout.
      return new Tab1Binding((RelativeLayout) rootView, adsportada, bandas, ciudad, cuaresma,
          especialBanner, extraordinarias, fab, igualas, imgviacrucis, linear, oficial, persportada,
          premium, premiumtxt, semanasanta, templos, traslados);
    }
    // Converts the numeric id to its resource name, of the form package:id/entry, so the message
    // is readable; it runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
