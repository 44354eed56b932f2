/*
 * Binds the single_curiosidad layout, a LinearLayout root holding three TextViews, to final
 * fields. inflate produces the tree and passes its root to bind, which looks up each TextView by
 * id and builds the binding only when all three exist. If any is missing, it throws a
 * NullPointerException carrying the resource name of the first one not found.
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
public final class SingleCuriosidadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView curiosidad;

  @NonNull
  public final TextView identificador;

  @NonNull
  public final TextView palabra;

  private SingleCuriosidadBinding(@NonNull LinearLayout rootView, @NonNull TextView curiosidad,
      @NonNull TextView identificador, @NonNull TextView palabra) {
    this.rootView = rootView;
    this.curiosidad = curiosidad;
    this.identificador = identificador;
    this.palabra = palabra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCuriosidadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCuriosidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is always the layout's own view. Attaching with addView
    // afterwards means a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.single_curiosidad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SingleCuriosidadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches run in the order curiosidad, identificador, palabra; id is updated before each, and
    // the first null breaks out.
    missingId: {
      id = R.id.curiosidad;
      TextView curiosidad = ViewBindings.findChildViewById(rootView, id);
      if (curiosidad == null) {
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

      // Casts the root only after all three lookups succeed; a non-LinearLayout root throws
      // ClassCastException.
      return new SingleCuriosidadBinding((LinearLayout) rootView, curiosidad, identificador,
          palabra);
    }
    // Uses the id left from the failed search, so a missing palabra view gives a message ending in
    // ":id/palabra".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
