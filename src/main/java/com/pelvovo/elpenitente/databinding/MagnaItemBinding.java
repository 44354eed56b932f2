/*
 * Binds one magna_item row into typed fields: an image and five text views for name, church, exit,
 * entry and maestranza. inflate builds the row, optionally under a parent, and calls bind. bind
 * looks up the six ids in order and throws a NullPointerException naming the first missing one.
 * There is no nested toolbar binding, and the root LinearLayout is cast only after all lookups
 * succeed.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.pelvovo.elpenitente.R;

public final class MagnaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivMagna;

  @NonNull
  public final TextView tvEntrada;

  /**
   * Unlike the other text fields, this one is typed MaterialTextView, so the element under
   * tv_iglesia must be a MaterialTextView or a subclass. A plain TextView there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvIglesia;

  @NonNull
  public final TextView tvMaestranza;

  @NonNull
  public final TextView tvNombre;

  @NonNull
  public final TextView tvSalida;

  private MagnaItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivMagna,
      @NonNull TextView tvEntrada, @NonNull MaterialTextView tvIglesia,
      @NonNull TextView tvMaestranza, @NonNull TextView tvNombre, @NonNull TextView tvSalida) {
    this.rootView = rootView;
    this.ivMagna = ivMagna;
    this.tvEntrada = tvEntrada;
    this.tvIglesia = tvIglesia;
    this.tvMaestranza = tvMaestranza;
    this.tvNombre = tvNombre;
    this.tvSalida = tvSalida;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagnaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagnaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the row the parent's layout params without
    // adding it. A list adapter can then pass its container and let the container do the
    // attaching, while a true flag attaches it here and needs a non-null parent.
    View root = inflater.inflate(R.layout.magna_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagnaItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_magna;
      // The ids follow the resource names with underscores, such as iv_magna, while the fields use
      // camel case, such as ivMagna.
      ShapeableImageView ivMagna = ViewBindings.findChildViewById(rootView, id);
      if (ivMagna == null) {
        break missingId;
      }

      id = R.id.tv_entrada;
      TextView tvEntrada = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrada == null) {
        break missingId;
      }

      id = R.id.tv_iglesia;
      MaterialTextView tvIglesia = ViewBindings.findChildViewById(rootView, id);
      if (tvIglesia == null) {
        break missingId;
      }

      id = R.id.tv_maestranza;
      TextView tvMaestranza = ViewBindings.findChildViewById(rootView, id);
      if (tvMaestranza == null) {
        break missingId;
      }

      id = R.id.tv_nombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      id = R.id.tv_salida;
      TextView tvSalida = ViewBindings.findChildViewById(rootView, id);
      if (tvSalida == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once all six children are found, so a root of another
      // type throws ClassCastException here rather than the missing-view error.
      return new MagnaItemBinding((LinearLayout) rootView, ivMagna, tvEntrada, tvIglesia,
          tvMaestranza, tvNombre, tvSalida);
    }
    // id is the lookup set just before the break. If iv_magna, tv_entrada and tv_iglesia are found
    // but tv_maestranza is not, the message names tv_maestranza and the last two ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
