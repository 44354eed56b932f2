/*
 * Binds the vervispera layout, the largest of these holders, to typed fields: a card, several text
 * views, a header PhotoView, a crest ImageView, a floating action button, a content container and
 * an included toolbar. The inflate overloads build the tree and delegate to bind. bind finds the
 * children in declaration order, then wraps the toolbar view in a ToolBarBinding. Only with all of
 * them present does bind call the private constructor, so the public fields are safe to
 * dereference once a binding exists. Any absent child stops the search and throws with that
 * child's resource name.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.R;

public final class VervisperaBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; bind also stores it in linear, so both fields point to
   * one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView casa;

  @NonNull
  public final TextView completo;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView fundacion;

  @NonNull
  public final PhotoView imgCabecera;

  @NonNull
  public final ImageView imgEscudo;

  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final LinearLayout llDatosContent;

  @NonNull
  public final TextView mayor;

  @NonNull
  public final TextView sede;

  @NonNull
  public final TextView susp;

  /**
   * Binding for the included toolbar, exposing that layout's own views instead of a plain View.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Private so that instances only come from bind, which guarantees that every argument was found
   * before construction.
   */
  private VervisperaBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView cards,
      @NonNull TextView casa, @NonNull TextView completo, @NonNull TextView descripcion,
      @NonNull FloatingActionButton fab, @NonNull TextView fundacion,
      @NonNull PhotoView imgCabecera, @NonNull ImageView imgEscudo,
      @NonNull CoordinatorLayout linear, @NonNull LinearLayout llDatosContent,
      @NonNull TextView mayor, @NonNull TextView sede, @NonNull TextView susp,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.cards = cards;
    this.casa = casa;
    this.completo = completo;
    this.descripcion = descripcion;
    this.fab = fab;
    this.fundacion = fundacion;
    this.imgCabecera = imgCabecera;
    this.imgEscudo = imgEscudo;
    this.linear = linear;
    this.llDatosContent = llDatosContent;
    this.mayor = mayor;
    this.sede = sede;
    this.susp = susp;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VervisperaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VervisperaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate's return value the layout root. With true it would return the parent, so
    // the cast in bind would act on the wrong view.
    View root = inflater.inflate(R.layout.vervispera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VervisperaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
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

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fundacion;
      TextView fundacion = ViewBindings.findChildViewById(rootView, id);
      if (fundacion == null) {
        break missingId;
      }

      id = R.id.imgCabecera;
      PhotoView imgCabecera = ViewBindings.findChildViewById(rootView, id);
      if (imgCabecera == null) {
        break missingId;
      }

      // Looked up as a plain ImageView, unlike the zoomable PhotoView header just above it.
      id = R.id.imgEscudo;
      ImageView imgEscudo = ViewBindings.findChildViewById(rootView, id);
      if (imgEscudo == null) {
        break missingId;
      }

      // Takes the root directly, because the layout's top element is the view this field names.
      // The cast throws ClassCastException if the root is of another type.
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

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Wraps the found toolbar view so that the field exposes the included layout's children.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new VervisperaBinding((CoordinatorLayout) rootView, cards, casa, completo, descripcion,
          fab, fundacion, imgCabecera, imgEscudo, linear, llDatosContent, mayor, sede, susp,
          binding_toolBar);
    }
    // Because the checks stop at the first null, id is the first missing view in field order. For
    // example, with both mayor and sede absent, only mayor is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
