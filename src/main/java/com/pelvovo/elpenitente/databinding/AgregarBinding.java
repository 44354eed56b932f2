/*
 * Gives typed access to the views of the agregar layout: a LinearLayout root with five EditTexts,
 * a Spinner, a Button and an included tool bar. inflate creates the tree and hands its root to
 * bind. bind resolves each child in field order and wraps the tool bar in its own binding. Only
 * then does it call the private constructor, so a returned instance never holds a null field. A
 * failed lookup ends in a NullPointerException that names the view.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class AgregarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText descripcion;

  @NonNull
  public final Button enviar;

  @NonNull
  public final EditText fecha;

  @NonNull
  public final EditText horario;

  @NonNull
  public final EditText imagen;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText titulo;

  /**
   * Holds a nested binding rather than a plain View; its root is the view found under tool_bar.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private AgregarBinding(@NonNull LinearLayout rootView, @NonNull EditText descripcion,
      @NonNull Button enviar, @NonNull EditText fecha, @NonNull EditText horario,
      @NonNull EditText imagen, @NonNull Spinner spinner, @NonNull EditText titulo,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.descripcion = descripcion;
    this.enviar = enviar;
    this.fecha = fecha;
    this.horario = horario;
    this.imagen = imagen;
    this.spinner = spinner;
    this.titulo = titulo;
    this.toolBar = toolBar;
  }

  /**
   * Returns the narrower LinearLayout type; the ViewBinding interface allows this through a
   * covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgregarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgregarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attach set to true the inflater would
    // return the parent instead of the agregar root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.agregar, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgregarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below only when a view is missing.
    missingId: {
      id = R.id.descripcion;
      EditText descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.enviar;
      Button enviar = ViewBindings.findChildViewById(rootView, id);
      if (enviar == null) {
        break missingId;
      }

      id = R.id.fecha;
      EditText fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.horario;
      EditText horario = ViewBindings.findChildViewById(rootView, id);
      if (horario == null) {
        break missingId;
      }

      id = R.id.imagen;
      EditText imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.titulo;
      EditText titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // The layout id is tool_bar while the field is toolBar, so an error for this view shows the
      // layout's spelling.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the tool bar view was found, so ToolBarBinding.bind never receives null
      // here.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new AgregarBinding((LinearLayout) rootView, descripcion, enviar, fecha, horario,
          imagen, spinner, titulo, binding_toolBar);
    }
    // getResourceName turns the numeric id into its resource name. A missing fecha therefore
    // produces a message ending in package:id/fecha.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
