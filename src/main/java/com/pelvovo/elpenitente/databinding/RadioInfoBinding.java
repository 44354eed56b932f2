/*
 * Gives typed access to the views of the radio_info layout: three buttons, a title, a description
 * and an image under a CoordinatorLayout root. The inflate methods produce the tree and call bind.
 * bind looks up each child by id and stops at the first one that is absent, turning it into a
 * NullPointerException with the id's resource name. When every lookup succeeds, the views go to
 * the private constructor and stay fixed in final fields.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class RadioInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnAPiedeTrono;

  @NonNull
  public final Button btnMundoCofrade;

  @NonNull
  public final Button btnVoyDirecto;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final ImageView imginfo;

  /**
   * The same object as rootView; it comes from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final TextView titulo;

  private RadioInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnAPiedeTrono,
      @NonNull Button btnMundoCofrade, @NonNull Button btnVoyDirecto, @NonNull TextView descripcion,
      @NonNull ImageView imginfo, @NonNull CoordinatorLayout linear, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnAPiedeTrono = btnAPiedeTrono;
    this.btnMundoCofrade = btnMundoCofrade;
    this.btnVoyDirecto = btnVoyDirecto;
    this.descripcion = descripcion;
    this.imginfo = imginfo;
    this.linear = linear;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so parent only shapes the layout parameters, then calls addView
   * itself when attachToParent is true; a true flag therefore needs a non-null parent.
   */
  @NonNull
  public static RadioInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioInfoBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each lookup means a break leaves the id of the first missing view; for
    // example, a layout without imginfo reports imginfo even if titulo is missing too.
    missingId: {
      id = R.id.btnAPiedeTrono;
      Button btnAPiedeTrono = ViewBindings.findChildViewById(rootView, id);
      if (btnAPiedeTrono == null) {
        break missingId;
      }

      id = R.id.btnMundoCofrade;
      Button btnMundoCofrade = ViewBindings.findChildViewById(rootView, id);
      if (btnMundoCofrade == null) {
        break missingId;
      }

      id = R.id.btnVoyDirecto;
      Button btnVoyDirecto = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyDirecto == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.imginfo;
      ImageView imginfo = ViewBindings.findChildViewById(rootView, id);
      if (imginfo == null) {
        break missingId;
      }

      // No id is assigned because nothing is looked up; a root that is not a CoordinatorLayout
      // fails here with ClassCastException.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      return new RadioInfoBinding((CoordinatorLayout) rootView, btnAPiedeTrono, btnMundoCofrade,
          btnVoyDirecto, descripcion, imginfo, linear, titulo);
    }
    // Only reached by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
