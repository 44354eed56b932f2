/*
 * Gives typed, final references to the seven named child views of the single_agendas layout, whose
 * root is a LinearLayout. The inflate overloads build the tree and pass its root to bind. bind
 * checks every required view by id in a fixed order, then either returns a complete binding
 * through the private constructor or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("deprecation")
public final class SingleAgendasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView fecha;

  /**
   * Found by id among the root's descendants, so it is a separate LinearLayout from the root;
   * getRoot() does not return this view.
   */
  @NonNull
  public final LinearLayout idOfYourFooterLayout;

  /**
   * Uses the CircleImageView class from the hdodenhof library; if the view under R.id.image has
   * another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final ImageView imageCandado;

  @NonNull
  public final TextView tipo;

  @NonNull
  public final TextView titulo;

  private SingleAgendasBinding(@NonNull LinearLayout rootView, @NonNull CardView cards,
      @NonNull TextView fecha, @NonNull LinearLayout idOfYourFooterLayout,
      @NonNull CircleImageView image, @NonNull ImageView imageCandado, @NonNull TextView tipo,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.cards = cards;
    this.fecha = fecha;
    this.idOfYourFooterLayout = idOfYourFooterLayout;
    this.image = image;
    this.imageCandado = imageCandado;
    this.tipo = tipo;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleAgendasBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: nothing is attached, and the root's layout parameters are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleAgendasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own LinearLayout root.
    // Attachment, when requested, happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.single_agendas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SingleAgendasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the id of the first view that was
    // not found.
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

      id = R.id.idOfYourFooterLayout;
      LinearLayout idOfYourFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOfYourFooterLayout == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_candado;
      ImageView imageCandado = ViewBindings.findChildViewById(rootView, id);
      if (imageCandado == null) {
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

      // The root is cast only here, after all children are found; a root that is not a
      // LinearLayout throws ClassCastException.
      return new SingleAgendasBinding((LinearLayout) rootView, cards, fecha, idOfYourFooterLayout,
          image, imageCandado, tipo, titulo);
    }
    // Turns the stored id into its resource name, such as package:id/image_candado when that view
    // is absent, and reports it in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
