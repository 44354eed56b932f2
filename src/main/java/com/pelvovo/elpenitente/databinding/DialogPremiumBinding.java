/*
 * Holds the three views of the dialog_premium layout, an image, a text view and a button, inside a
 * ScrollView root. The inflate overloads inflate the layout and delegate to bind. bind finds each
 * view by id and constructs the holder only when all three exist; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.pelvovo.elpenitente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvovo.elpenitente.R;

public final class DialogPremiumBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final Button valorarBoton;

    private DialogPremiumBinding(@NonNull ScrollView rootView,
            @NonNull ImageView img,
            @NonNull TextView infoText,
            @NonNull Button valorarBoton) {
        this.rootView = rootView;
        this.img = img;
        this.infoText = infoText;
        this.valorarBoton = valorarBoton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off makes the call return the ScrollView root, which bind
        // requires; attaching, when asked for, is done afterwards on the given parent, which must
        // then be non-null.
        View view = inflater.inflate(R.layout.dialog_premium, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogPremiumBinding bind(@NonNull View view) {
        int id;
        // Checks run img, info_text, valorar_boton, and id always matches the lookup in progress,
        // so a break reports exactly the view that was not found.
        missingId: {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(view, id);
            if (img != null) {
                id = R.id.info_text;
                TextView infoText = ViewBindings.findChildViewById(view, id);
                if (infoText != null) {
                    id = R.id.valorar_boton;
                    Button valorarBoton = ViewBindings.findChildViewById(view, id);
                    if (valorarBoton != null) {
                        // A root that is not a ScrollView fails this cast with ClassCastException
                        // even after all three lookups succeed.
                        return new DialogPremiumBinding((ScrollView) view, img, infoText, valorarBoton);
                    }
                }
            }
            break missingId;
        }
        // For example, a layout missing only valorar_boton produces a message ending in that id's
        // full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
