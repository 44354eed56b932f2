/*
 * Holds typed, final references to the views of the single_cofradias layout, one field per
 * required view plus the root. inflate creates the tree and passes its root to bind. bind searches
 * eight ids in a fixed order, takes itemmar from the root itself, and constructs the binding only
 * once nothing is missing. Otherwise it throws a NullPointerException naming the first id not
 * found.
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

@SuppressWarnings("deprecation")
public final class SingleCofradiasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView distancia;

  @NonNull
  public final TextView horario;

  @NonNull
  public final ImageView image;

  /**
   * Not a separate view: bind assigns the root here, so this and getRoot() refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout itemmar;

  @NonNull
  public final TextView nazarenos;

  @NonNull
  public final TextView nombre;

  @NonNull
  public final TextView susp;

  @NonNull
  public final TextView tronos;

  private SingleCofradiasBinding(@NonNull LinearLayout rootView, @NonNull CardView cards,
      @NonNull TextView distancia, @NonNull TextView horario, @NonNull ImageView image,
      @NonNull LinearLayout itemmar, @NonNull TextView nazarenos, @NonNull TextView nombre,
      @NonNull TextView susp, @NonNull TextView tronos) {
    this.rootView = rootView;
    this.cards = cards;
    this.distancia = distancia;
    this.horario = horario;
    this.image = image;
    this.itemmar = itemmar;
    this.nazarenos = nazarenos;
    this.nombre = nombre;
    this.susp = susp;
    this.tronos = tronos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCofradiasBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCofradiasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attaching is done by
    // addView, so bind always receives the layout's own root, and attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.single_cofradias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SingleCofradiasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, and the first null jumps past the return to the
    // error below, so later ids are never searched.
    missingId: {
      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.distancia;
      TextView distancia = ViewBindings.findChildViewById(rootView, id);
      if (distancia == null) {
        break missingId;
      }

      id = R.id.horario;
      TextView horario = ViewBindings.findChildViewById(rootView, id);
      if (horario == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Cast of the root in place of a lookup; it throws ClassCastException if the layout's root
      // is not a LinearLayout.
      LinearLayout itemmar = (LinearLayout) rootView;

      id = R.id.nazarenos;
      TextView nazarenos = ViewBindings.findChildViewById(rootView, id);
      if (nazarenos == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextView nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.susp;
      TextView susp = ViewBindings.findChildViewById(rootView, id);
      if (susp == null) {
        break missingId;
      }

      id = R.id.tronos;
      TextView tronos = ViewBindings.findChildViewById(rootView, id);
      if (tronos == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views, which is what lets every
      // field carry @NonNull.
      return new SingleCofradiasBinding((LinearLayout) rootView, cards, distancia, horario, image,
          itemmar, nazarenos, nombre, susp, tronos);
    }
    // The resource name comes from the last id stored, so a missing tronos view is reported as
    // package:id/tronos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
