/*
 * Gathers the views of the vercofradia layout into final typed fields, so a screen can fill in its
 * texts, images, card and navigation bar without looking up ids again. The inflate overloads
 * create the view tree and pass its root to bind; bind can also be called on a root inflated
 * elsewhere. bind walks 23 ids in a fixed order, casts the root for linear, and wraps the toolbar
 * view in its own binding. The first id it cannot find stops the walk and is reported by name in a
 * NullPointerException, and no partly built binding is ever returned.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.R;

public final class VercofradiaBinding implements ViewBinding {
  /**
   * Root of the layout; it is the same object later stored in linear, because bind casts rootView
   * for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView casa;

  @NonNull
  public final TextView completo;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final TextView destacado;

  @NonNull
  public final TextView fundacion;

  @NonNull
  public final TextView hermanos;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Typed as PhotoView from the photoview library rather than a plain ImageView, so callers reach
   * that class's methods through this field.
   */
  @NonNull
  public final PhotoView imgCabecera;

  @NonNull
  public final ImageView imgEscudo;

  @NonNull
  public final TextView ingreso;

  /**
   * Not a separate child: bind fills it by casting the root, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final LinearLayout llDatosContent;

  @NonNull
  public final TextView mayor;

  /**
   * A LinearLayout container, unlike the TextView fields around it, so callers use it as a layout
   * and not as text.
   */
  @NonNull
  public final LinearLayout mostraringreso;

  @NonNull
  public final TextView nazarenos;

  @NonNull
  public final TextView novedades;

  @NonNull
  public final TextView sede;

  @NonNull
  public final TextView susp;

  @NonNull
  public final TextView tiempo;

  @NonNull
  public final TextView tiempodepaso;

  /**
   * Holds the toolbar's own binding, not the toolbar view; its fields reach the views inside the
   * included toolbar layout.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final TextView tunicas;

  /**
   * Private, with arguments in the same order bind passes them; adding a view means changing both
   * this list and the call in bind.
   */
  private VercofradiaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull CardView cards,
      @NonNull TextView casa, @NonNull TextView completo, @NonNull TextView descripcion,
      @NonNull TextView destacado, @NonNull TextView fundacion, @NonNull TextView hermanos,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull PhotoView imgCabecera,
      @NonNull ImageView imgEscudo, @NonNull TextView ingreso, @NonNull CoordinatorLayout linear,
      @NonNull LinearLayout llDatosContent, @NonNull TextView mayor,
      @NonNull LinearLayout mostraringreso, @NonNull TextView nazarenos,
      @NonNull TextView novedades, @NonNull TextView sede, @NonNull TextView susp,
      @NonNull TextView tiempo, @NonNull TextView tiempodepaso, @NonNull ToolBarBinding toolBar,
      @NonNull TextView tunicas) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.cards = cards;
    this.casa = casa;
    this.completo = completo;
    this.descripcion = descripcion;
    this.destacado = destacado;
    this.fundacion = fundacion;
    this.hermanos = hermanos;
    this.horizontalScrollView = horizontalScrollView;
    this.imgCabecera = imgCabecera;
    this.imgEscudo = imgEscudo;
    this.ingreso = ingreso;
    this.linear = linear;
    this.llDatosContent = llDatosContent;
    this.mayor = mayor;
    this.mostraringreso = mostraringreso;
    this.nazarenos = nazarenos;
    this.novedades = novedades;
    this.sede = sede;
    this.susp = susp;
    this.tiempo = tiempo;
    this.tiempodepaso = tiempodepaso;
    this.toolBar = toolBar;
    this.tunicas = tunicas;
  }

  /**
   * Returns the same CoordinatorLayout that bind cast and stored, so no lookup happens here.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VercofradiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the root detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VercofradiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that attaching is done by the addView below; parent still supplies
    // the layout params. attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.vercofradia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VercofradiaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // Any break lands after this block with id still holding the id of the view just looked up.
    // The lookups run in the order written, so only the first missing view is reported, even when
    // several are absent.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.casa;
      TextView casa = ViewBindings.findChildViewById(rootView, id);
      if (casa == null) {
        break missingId;
      }

      id = R.id.completo;
      TextView completo = ViewBindings.findChildViewById(rootView, id);
      if (completo == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.destacado;
      TextView destacado = ViewBindings.findChildViewById(rootView, id);
      if (destacado == null) {
        break missingId;
      }

      id = R.id.fundacion;
      TextView fundacion = ViewBindings.findChildViewById(rootView, id);
      if (fundacion == null) {
        break missingId;
      }

      id = R.id.hermanos;
      TextView hermanos = ViewBindings.findChildViewById(rootView, id);
      if (hermanos == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imgCabecera;
      PhotoView imgCabecera = ViewBindings.findChildViewById(rootView, id);
      if (imgCabecera == null) {
        break missingId;
      }

      id = R.id.imgEscudo;
      ImageView imgEscudo = ViewBindings.findChildViewById(rootView, id);
      if (imgEscudo == null) {
        break missingId;
      }

      id = R.id.ingreso;
      TextView ingreso = ViewBindings.findChildViewById(rootView, id);
      if (ingreso == null) {
        break missingId;
      }

      // The cast comes after twelve successful lookups. A root that is not a CoordinatorLayout
      // fails here with ClassCastException, not with the missing-view message.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.ll_datos_content;
      LinearLayout llDatosContent = ViewBindings.findChildViewById(rootView, id);
      if (llDatosContent == null) {
        break missingId;
      }

      id = R.id.mayor;
      TextView mayor = ViewBindings.findChildViewById(rootView, id);
      if (mayor == null) {
        break missingId;
      }

      id = R.id.mostraringreso;
      LinearLayout mostraringreso = ViewBindings.findChildViewById(rootView, id);
      if (mostraringreso == null) {
        break missingId;
      }

      id = R.id.nazarenos;
      TextView nazarenos = ViewBindings.findChildViewById(rootView, id);
      if (nazarenos == null) {
        break missingId;
      }

      id = R.id.novedades;
      TextView novedades = ViewBindings.findChildViewById(rootView, id);
      if (novedades == null) {
        break missingId;
      }

      id = R.id.sede;
      TextView sede = ViewBindings.findChildViewById(rootView, id);
      if (sede == null) {
        break missingId;
      }

      id = R.id.susp;
      TextView susp = ViewBindings.findChildViewById(rootView, id);
      if (susp == null) {
        break missingId;
      }

      id = R.id.tiempo;
      TextView tiempo = ViewBindings.findChildViewById(rootView, id);
      if (tiempo == null) {
        break missingId;
      }

      id = R.id.tiempodepaso;
      TextView tiempodepaso = ViewBindings.findChildViewById(rootView, id);
      if (tiempodepaso == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // ToolBarBinding.bind runs before tunicas is checked, so it has already run even when
      // tunicas turns out to be missing.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // Checked last, after the nested toolbar binding; a missing tunicas view leads to the same
      // exception as every other missing view.
      id = R.id.tunicas;
      TextView tunicas = ViewBindings.findChildViewById(rootView, id);
      if (tunicas == null) {
        break missingId;
      }

      // Each local here was checked for null on its way in, which is what lets every field carry
      // @NonNull.
      return new VercofradiaBinding((CoordinatorLayout) rootView, bottomNavigation, cards, casa,
          completo, descripcion, destacado, fundacion, hermanos, horizontalScrollView, imgCabecera,
          imgEscudo, ingreso, linear, llDatosContent, mayor, mostraringreso, nazarenos, novedades,
          sede, susp, tiempo, tiempodepaso, binding_toolBar, tunicas);
    }
    // getResourceName maps the saved numeric id back to its name, so the message shows the layout
    // id, such as one ending in id/tunicas, instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
