/*
 * Binds the dialog_titular layout, a LinearLayout root holding a zoomable PhotoView and a text
 * view, to typed fields. Each inflate overload inflates the layout and hands the root to bind.
 * bind requires both children by id and builds the holder only when both are found, throwing with
 * the missing id's resource name otherwise. The linearLayout1 field is the root itself.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvovo.elpenitente.R;

public final class DialogTitularBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PhotoView img;

    /**
     * Same reference as rootView; it is taken by casting the root, not by looking up an id.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final TextView nombre;

    private DialogTitularBinding(@NonNull LinearLayout rootView, @NonNull PhotoView img,
            @NonNull LinearLayout linearLayout1, @NonNull TextView nombre) {
        this.rootView = rootView;
        this.img = img;
        this.linearLayout1 = linearLayout1;
        this.nombre = nombre;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTitularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTitularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach so that it returns the inflated root; the parent, if
        // any, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_titular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTitularBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img;
            PhotoView img = ViewBindings.findChildViewById(rootView, id);
            if (img != null) {
                // id is moved to nombre before the cast, which needs no id. A root that is not a
                // LinearLayout throws ClassCastException here, before nombre is looked up.
                id = R.id.nombre;
                LinearLayout linearLayout1 = (LinearLayout) rootView;

                TextView nombre = ViewBindings.findChildViewById(rootView, id);
                if (nombre != null) {
                    return new DialogTitularBinding((LinearLayout) rootView, img, linearLayout1, nombre);
                }
            }
            break missingId;
        }
        // When img is missing the message names R.id.img; when only nombre is missing it names
        // R.id.nombre.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
