/*
 * Binds the dialog_perso layout to typed fields: a LinearLayout root holding two buttons, three
 * image views, a text view, a scroll view and three spinners. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves each child by id in a fixed order and calls the
 * private constructor only after all lookups succeed, so every public field of a returned instance
 * is non-null. The field linearLayout1 is not a child but the root itself, so it and getRoot
 * return the same object.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class DialogPersoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btndos;

    @NonNull
    public final Button btnuno;

    @NonNull
    public final ImageView imganexo;

    @NonNull
    public final ImageView imgmulti;

    @NonNull
    public final ImageView imgportada;

    /**
     * This is the same object as rootView. bind fills it by casting the root rather than by an id
     * lookup, so it can never be the view reported as missing.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final TextView nombre;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Spinner spinnerimagendos;

    @NonNull
    public final Spinner spinnerimagentres;

    @NonNull
    public final Spinner spinnerimagenuno;

    private DialogPersoBinding(@NonNull LinearLayout rootView,
            @NonNull Button btndos,
            @NonNull Button btnuno,
            @NonNull ImageView imganexo,
            @NonNull ImageView imgmulti,
            @NonNull ImageView imgportada,
            @NonNull LinearLayout linearLayout1,
            @NonNull TextView nombre,
            @NonNull ScrollView scrollView,
            @NonNull Spinner spinnerimagendos,
            @NonNull Spinner spinnerimagentres,
            @NonNull Spinner spinnerimagenuno) {
        this.rootView = rootView;
        this.btndos = btndos;
        this.btnuno = btnuno;
        this.imganexo = imganexo;
        this.imgmulti = imgmulti;
        this.imgportada = imgportada;
        this.linearLayout1 = linearLayout1;
        this.nombre = nombre;
        this.scrollView = scrollView;
        this.spinnerimagendos = spinnerimagendos;
        this.spinnerimagentres = spinnerimagentres;
        this.spinnerimagenuno = spinnerimagenuno;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPersoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPersoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here so the inflater returns the layout root itself; a
        // non-null parent still lends its layout params to that root.
        View view = inflater.inflate(R.layout.dialog_perso, parent, false);
        if (attachToParent) {
            // The caller must supply a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogPersoBinding bind(@NonNull View view) {
        int id;
        // Lookups run btndos, btnuno, imganexo, imgmulti, imgportada, nombre, scrollView, then the
        // spinners dos, tres, uno. The first null breaks out with id still set to that lookup.
        missingId: {
            id = R.id.btndos;
            Button btndos = ViewBindings.findChildViewById(view, id);
            if (btndos != null) {
                id = R.id.btnuno;
                Button btnuno = ViewBindings.findChildViewById(view, id);
                if (btnuno != null) {
                    id = R.id.imganexo;
                    ImageView imganexo = ViewBindings.findChildViewById(view, id);
                    if (imganexo != null) {
                        id = R.id.imgmulti;
                        ImageView imgmulti = ViewBindings.findChildViewById(view, id);
                        if (imgmulti != null) {
                            id = R.id.imgportada;
                            ImageView imgportada = ViewBindings.findChildViewById(view, id);
                            if (imgportada != null) {
                                // The cast sits between the imgportada and nombre lookups. A root
                                // that is not a LinearLayout throws ClassCastException here, after
                                // five successful lookups, instead of the missing-view exception.
                                LinearLayout linearLayout1 = (LinearLayout) view;
                                id = R.id.nombre;
                                TextView nombre = ViewBindings.findChildViewById(view, id);
                                if (nombre != null) {
                                    id = R.id.scrollView;
                                    ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                    if (scrollView != null) {
                                        id = R.id.spinnerimagendos;
                                        Spinner spinnerimagendos = ViewBindings.findChildViewById(view, id);
                                        if (spinnerimagendos != null) {
                                            id = R.id.spinnerimagentres;
                                            Spinner spinnerimagentres = ViewBindings.findChildViewById(view, id);
                                            if (spinnerimagentres != null) {
                                                id = R.id.spinnerimagenuno;
                                                Spinner spinnerimagenuno = ViewBindings.findChildViewById(view, id);
                                                if (spinnerimagenuno != null) {
                                                    // The root is cast again for rootView, and both
                                                    // casts yield the same reference.
                                                    return new DialogPersoBinding((LinearLayout) view, btndos, btnuno, imganexo, imgmulti, imgportada, linearLayout1, nombre, scrollView, spinnerimagendos, spinnerimagentres, spinnerimagenuno);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // If, say, spinnerimagentres is the first lookup to return null, id holds
        // R.id.spinnerimagentres and getResourceName expands it into the full name used in the
        // message. Lookups later in the order are never reached, so only one missing view is
        // reported even when several are absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
