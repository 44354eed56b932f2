/*
 * Keeps typed references to the RelativeLayout root of the single_tienda layout and seven
 * children: a CardView, an ImageView and five TextViews. Both inflate methods end in bind, which
 * can also take a view inflated elsewhere. bind finds the children by id in declaration order,
 * cards first and titulo last, and throws on the first one missing, so every returned instance has
 * all fields set.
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

/**
 * The private constructor leaves bind as the only factory; getRoot returns the RelativeLayout root
 * passed to it.
 */
public final class SingleTiendaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView empresa;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView mensaje;

  @NonNull
  public final TextView nuevo;

  @NonNull
  public final TextView tipo;

  @NonNull
  public final TextView titulo;

  private SingleTiendaBinding(@NonNull RelativeLayout rootView, @NonNull CardView cards,
      @NonNull TextView empresa, @NonNull ImageView image, @NonNull TextView mensaje,
      @NonNull TextView nuevo, @NonNull TextView tipo, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.cards = cards;
    this.empresa = empresa;
    this.image = image;
    this.mensaje = mensaje;
    this.nuevo = nuevo;
    this.tipo = tipo;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTiendaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the root is returned standalone with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTiendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false in the inflater; parent only supplies layout params, and addView
    // below attaches by hand, throwing NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.single_tienda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTiendaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.empresa;
      TextView empresa = ViewBindings.findChildViewById(rootView, id);
      if (empresa == null) {
        break missingId;
      }

      id = R.id.image;
      // The unchecked result is cast to ImageView on assignment, so a view with id image of
      // another type throws ClassCastException instead of breaking out.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mensaje;
      TextView mensaje = ViewBindings.findChildViewById(rootView, id);
      if (mensaje == null) {
        break missingId;
      }

      id = R.id.nuevo;
      TextView nuevo = ViewBindings.findChildViewById(rootView, id);
      if (nuevo == null) {
        break missingId;
      }

      id = R.id.tipo;
      TextView tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a RelativeLayout or this cast throws.
      return new SingleTiendaBinding((RelativeLayout) rootView, cards, empresa, image, mensaje,
          nuevo, tipo, titulo);
    }
    // For example, if cards, empresa and image are found but mensaje is not, id is R.id.mensaje
    // and the lookups for nuevo, tipo and titulo are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
