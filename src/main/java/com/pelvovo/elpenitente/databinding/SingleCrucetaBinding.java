/*
 * Wraps the single_cruceta layout, a LinearLayout root with three TextViews and an ImageView.
 * inflate builds the tree, and bind resolves the four child views by id. It returns the binding
 * only when all four exist and otherwise throws a NullPointerException naming the first missing
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

@SuppressWarnings("deprecation")
public final class SingleCrucetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autor;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView interpretacion;

  @NonNull
  public final TextView titulo;

  private SingleCrucetaBinding(@NonNull LinearLayout rootView, @NonNull TextView autor,
      @NonNull ImageView image, @NonNull TextView interpretacion, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.autor = autor;
    this.image = image;
    this.interpretacion = interpretacion;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCrucetaBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root's layout parameters are left unresolved, and the
    // caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCrucetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root for bind; addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.single_cruceta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SingleCrucetaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current search, so a break carries the failing id out of the block; searches
    // follow the order autor, image, interpretacion, titulo.
    missingId: {
      id = R.id.autor;
      TextView autor = ViewBindings.findChildViewById(rootView, id);
      if (autor == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.interpretacion;
      TextView interpretacion = ViewBindings.findChildViewById(rootView, id);
      if (interpretacion == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // The root cast happens only after the four lookups, and a root of another class throws
      // ClassCastException here.
      return new SingleCrucetaBinding((LinearLayout) rootView, autor, image, interpretacion,
          titulo);
    }
    // For example, a layout without the titulo view yields a message ending in ":id/titulo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
