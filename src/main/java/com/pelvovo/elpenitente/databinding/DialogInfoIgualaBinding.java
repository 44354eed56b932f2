/*
 * Gives typed access to the views of the dialog_info_iguala layout: two buttons and three Material
 * text views under a LinearLayoutCompat root. Both inflate overloads end in bind, and bind can
 * also be called on a view that is already inflated. bind looks up each required child by id and
 * builds the holder only when all five are found, so a returned instance never has a null field.
 * Otherwise it throws, naming the first id whose lookup failed.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelvovo.elpenitente.R;

public final class DialogInfoIgualaBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final Button btClose;

    @NonNull
    public final Button btSeeMap;

    @NonNull
    public final MaterialTextView tvLocation;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final MaterialTextView tvShoes;

    private DialogInfoIgualaBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull Button btClose,
            @NonNull Button btSeeMap,
            @NonNull MaterialTextView tvLocation,
            @NonNull MaterialTextView tvName,
            @NonNull MaterialTextView tvShoes) {
        this.rootView = rootView;
        this.btClose = btClose;
        this.btSeeMap = btSeeMap;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        this.tvShoes = tvShoes;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInfoIgualaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInfoIgualaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from it.
        // Attaching is forced off here and done by hand below, so the returned view is the
        // inflated root and not the parent.
        View view = inflater.inflate(R.layout.dialog_info_iguala, parent, false);
        // A non-null parent is required when attachToParent is true; the one-argument overload
        // passes null together with false, so it skips this branch.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogInfoIgualaBinding bind(@NonNull View view) {
        int id;
        // Every failed lookup breaks out of this labeled block to a single error path. The checks
        // run in the order bt_close, bt_seeMap, tv_location, tv_name, tv_shoes, and id keeps the
        // id of the lookup that failed.
        missingId: {
            id = R.id.bt_close;
            Button btClose = ViewBindings.findChildViewById(view, id);
            if (btClose != null) {
                id = R.id.bt_seeMap;
                Button btSeeMap = ViewBindings.findChildViewById(view, id);
                if (btSeeMap != null) {
                    id = R.id.tv_location;
                    MaterialTextView tvLocation = ViewBindings.findChildViewById(view, id);
                    if (tvLocation != null) {
                        id = R.id.tv_name;
                        MaterialTextView tvName = ViewBindings.findChildViewById(view, id);
                        if (tvName != null) {
                            id = R.id.tv_shoes;
                            MaterialTextView tvShoes = ViewBindings.findChildViewById(view, id);
                            if (tvShoes != null) {
                                // The root is cast to LinearLayoutCompat, so a root of another
                                // type fails with ClassCastException even when every child is
                                // present.
                                return new DialogInfoIgualaBinding((LinearLayoutCompat) view, btClose, btSeeMap, tvLocation, tvName, tvShoes);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if both buttons exist but tv_location does not, id is R.id.tv_location and
        // the message ends with its full resource name in package:type/entry form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
