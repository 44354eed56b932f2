/*
 * Binds the eight required views of the single_noticia layout under a RelativeLayout root. These
 * are a CardView, five TextViews, a CircleImageView and a plain ImageView. Both inflate overloads
 * inflate the layout and pass its root to bind. bind resolves each view by id in alphabetical
 * order and builds the binding only if all eight are found. On the first missing id it throws an
 * exception that names that resource.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class SingleNoticiaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView fecha;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final ImageView imgCabecera;

  @NonNull
  public final TextView leido;

  @NonNull
  public final TextView mensaje;

  @NonNull
  public final TextView tipo;

  @NonNull
  public final TextView titulo;

  /**
   * Private; instances come only from bind with every view already checked for null.
   */
  private SingleNoticiaBinding(@NonNull RelativeLayout rootView, @NonNull CardView cards,
      @NonNull TextView fecha, @NonNull CircleImageView image, @NonNull ImageView imgCabecera,
      @NonNull TextView leido, @NonNull TextView mensaje, @NonNull TextView tipo,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.cards = cards;
    this.fecha = fecha;
    this.image = image;
    this.imgCabecera = imgCabecera;
    this.leido = leido;
    this.mensaje = mensaje;
    this.tipo = tipo;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleNoticiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so there are no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleNoticiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false keeps the returned view equal to the layout root that bind casts. When
    // attachToParent is true, the root is then added to parent explicitly.
    View root = inflater.inflate(R.layout.single_noticia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleNoticiaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id in id, so a break leaves the missing view's id there. If
    // leido is absent, for example, id is R.id.leido and the four views found before it are
    // dropped.
    missingId: {
      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.image;
      // The CircleImageView type comes from this declaration; a different view class under
      // R.id.image causes a ClassCastException, not the missing-id exception.
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgCabecera;
      ImageView imgCabecera = ViewBindings.findChildViewById(rootView, id);
      if (imgCabecera == null) {
        break missingId;
      }

      id = R.id.leido;
      TextView leido = ViewBindings.findChildViewById(rootView, id);
      if (leido == null) {
        break missingId;
      }

      id = R.id.mensaje;
      TextView mensaje = ViewBindings.findChildViewById(rootView, id);
      if (mensaje == null) {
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

      // Reached only after all eight lookups succeeded. The root must be a RelativeLayout for the
      // cast to succeed.
      return new SingleNoticiaBinding((RelativeLayout) rootView, cards, fecha, image, imgCabecera,
          leido, mensaje, tipo, titulo);
    }
    // getResourceName makes the failing id readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
