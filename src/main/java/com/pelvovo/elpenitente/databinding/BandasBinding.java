/*
 * Gives typed access to the views of the bandas layout: a CoordinatorLayout root with four
 * Buttons, an ImageView, a TextView and an included tool bar. inflate builds the tree and passes
 * its root to bind. bind looks up the children in field order, uses the root itself as linear, and
 * wraps the tool bar in its own binding. The private constructor runs only after all of them are
 * found, so every field is set. Otherwise bind throws a NullPointerException naming the first view
 * that is missing.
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

public final class BandasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnVoyBandasAM;

  @NonNull
  public final Button btnVoyBandasBM;

  @NonNull
  public final Button btnVoyBandasCCTT;

  @NonNull
  public final Button btnVoyBandasCM;

  @NonNull
  public final ImageView cabecera;

  @NonNull
  public final TextView descripcion;

  /**
   * Refers to the same view as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final CoordinatorLayout linear;

  @NonNull
  public final ToolBarBinding toolBar;

  private BandasBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnVoyBandasAM,
      @NonNull Button btnVoyBandasBM, @NonNull Button btnVoyBandasCCTT,
      @NonNull Button btnVoyBandasCM, @NonNull ImageView cabecera, @NonNull TextView descripcion,
      @NonNull CoordinatorLayout linear, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.btnVoyBandasAM = btnVoyBandasAM;
    this.btnVoyBandasBM = btnVoyBandasBM;
    this.btnVoyBandasCCTT = btnVoyBandasCCTT;
    this.btnVoyBandasCM = btnVoyBandasCM;
    this.cabecera = cabecera;
    this.descripcion = descripcion;
    this.linear = linear;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BandasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BandasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach here. With attach set to true the inflater would return the parent, which is
    // not the bandas root that bind expects.
    View root = inflater.inflate(R.layout.bandas, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BandasBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, so the throw below runs
    // only for a missing view.
    missingId: {
      // Lookups stop at the first null. If btnVoyBandasAM is found but btnVoyBandasBM is not, the
      // message names btnVoyBandasBM, and the later ids are never checked.
      id = R.id.btnVoyBandasAM;
      Button btnVoyBandasAM = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyBandasAM == null) {
        break missingId;
      }

      id = R.id.btnVoyBandasBM;
      Button btnVoyBandasBM = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyBandasBM == null) {
        break missingId;
      }

      id = R.id.btnVoyBandasCCTT;
      Button btnVoyBandasCCTT = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyBandasCCTT == null) {
        break missingId;
      }

      id = R.id.btnVoyBandasCM;
      Button btnVoyBandasCM = ViewBindings.findChildViewById(rootView, id);
      if (btnVoyBandasCM == null) {
        break missingId;
      }

      id = R.id.cabecera;
      ImageView cabecera = ViewBindings.findChildViewById(rootView, id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      // This is a cast, not a search, so id keeps the id of descripcion. A root of another type
      // throws ClassCastException here instead.
      CoordinatorLayout linear = (CoordinatorLayout) rootView;

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Only reached when the tool_bar view was found, so ToolBarBinding.bind always gets a
      // non-null view.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new BandasBinding((CoordinatorLayout) rootView, btnVoyBandasAM, btnVoyBandasBM,
          btnVoyBandasCCTT, btnVoyBandasCM, cabecera, descripcion, linear, binding_toolBar);
    }
    // getResourceName maps the int id back to a name such as package:id/cabecera for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
