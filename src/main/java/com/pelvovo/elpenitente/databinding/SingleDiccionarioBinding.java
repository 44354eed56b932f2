/*
 * Binds the single_diccionario layout, a LinearLayout root holding three TextViews, to final
 * fields. inflate produces the tree and passes its root to bind, which finds the definicion,
 * identificador and palabra views by id. Only when all three are present does it build the
 * binding; otherwise it throws a NullPointerException naming the first missing id.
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

@SuppressWarnings("deprecation")
public final class SingleDiccionarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView definicion;

  @NonNull
  public final TextView identificador;

  @NonNull
  public final TextView palabra;

  private SingleDiccionarioBinding(@NonNull LinearLayout rootView, @NonNull TextView definicion,
      @NonNull TextView identificador, @NonNull TextView palabra) {
    this.rootView = rootView;
    this.definicion = definicion;
    this.identificador = identificador;
    this.palabra = palabra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDiccionarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the root's layout parameters stay
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDiccionarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is a separate addView, so bind always
    // gets the layout's own root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.single_diccionario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SingleDiccionarioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so breaking out carries the first missing id to the error
    // code below the block.
    missingId: {
      id = R.id.definicion;
      TextView definicion = ViewBindings.findChildViewById(rootView, id);
      if (definicion == null) {
        break missingId;
      }

      id = R.id.identificador;
      TextView identificador = ViewBindings.findChildViewById(rootView, id);
      if (identificador == null) {
        break missingId;
      }

      id = R.id.palabra;
      TextView palabra = ViewBindings.findChildViewById(rootView, id);
      if (palabra == null) {
        break missingId;
      }

      // Reached only when all three TextViews were found. The root cast throws ClassCastException
      // if it is not a LinearLayout.
      return new SingleDiccionarioBinding((LinearLayout) rootView, definicion, identificador,
          palabra);
    }
    // If definicion is absent, the search stops at once and the message ends in ":id/definicion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
