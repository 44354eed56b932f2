/*
 * Builds the annex tab in the same way as the multimedia tab: it reads the shared "preferences"
 * file for the province, then loads the province's personalization image and sponsor banner with
 * Picasso. It also shows a drawable for the current province. A long press on the personalization
 * image stores the other province and calls Principal.refreshFragments(), so the view is rebuilt.
 * Six cards open their screens with a left slide transition.
 */
package com.pelvovo.elpenitente.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.Carteles;
import com.pelvovo.elpenitente.Curiosidades;
import com.pelvovo.elpenitente.Diccionario;
import com.pelvovo.elpenitente.Evangelio;
import com.pelvovo.elpenitente.Meteorologia;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.Utilidades;
import com.pelvovo.elpenitente.menu.Personalizacion;
import com.squareup.picasso.Picasso;

public class Tab3 extends Fragment {

    String persuno;
    String persdos;
    /**
     * Held in a field and shared by onCreateView and the long press lambdas, which write the
     * switched province through it.
     */
    SharedPreferences settings;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_3, container, false);

        ImageView ciudad = v.findViewById(R.id.ciudad);
        ImageView ads = v.findViewById(R.id.adsanexo);
        ImageView pers = v.findViewById(R.id.persanexo);

        // Uses getContext() rather than getActivity(), but it opens the same "preferences" file as
        // the other tabs.
        settings = getContext().getSharedPreferences("preferences", 0);
        String url = settings.getString("url", "false");
        int provincia = settings.getInt("id_provincia", 1);

        pers.setOnClickListener(view -> {
            Intent inte = new Intent(getActivity(), Personalizacion.class);
            startActivityForResult(inte, 1);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        // Province 1 takes this branch; every other id falls to the else branch.
        if (provincia == 1) {
            persuno = settings.getString("persmalagaanexo", "false");
            // When the stored value is the string "0", the image is not loaded and no long press
            // handler is set, so the province cannot be switched from here.
            if (!persuno.equals("0")) {
                Picasso.get().load("https://elpenitente.app/malaga/webp/pers/" +
                        persuno + ".webp").into(pers);
                // Writes province 2 with its url and subtitle, then rebuilds the tabs through the
                // host, which must be a Principal.
                pers.setOnLongClickListener(view -> {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("subtitle", "Provincia: Sevilla");
                    editor.putString("url", "sevilla");
                    editor.putInt("id_provincia", 2);
                    editor.apply();
                    Toast.makeText(getActivity(), "Mostrando Sevilla", Toast.LENGTH_SHORT).show();
                    Principal principal = (Principal)getActivity();
                    principal.refreshFragments();

                    // Consuming the long press keeps a click event from following it.
                    return true;
                });

            }
            // The province drawable is set whether or not a personalization image is stored.
            ciudad.setImageDrawable(getResources().getDrawable(R.drawable.malaga));
        } else {
            // Reads the province-2 key. A long press here switches the stored province back to 1
            // ("malaga").
            persdos = settings.getString("perssevillaanexo", "false");
            if (!persdos.equals("0")) {
                Picasso.get().load("https://elpenitente.app/sevilla/webp/pers/" +
                        persdos + ".webp").into(pers);
                pers.setOnLongClickListener(view -> {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("subtitle", "Provincia: Málaga");
                    editor.putString("url", "malaga");
                    editor.putInt("id_provincia", 1);
                    editor.apply();
                    Toast.makeText(getActivity(), "Mostrando Málaga", Toast.LENGTH_SHORT).show();
                    Principal principal = (Principal)getActivity();
                    principal.refreshFragments();

                    return true;
                });

            }
            ciudad.setImageDrawable(getResources().getDrawable(R.drawable.sevilla));
        }

        // The banner shows when "ads" is 1 (the default) or "adspremium" is true. Only ads other
        // than 1 together with no premium hides it.
        if (settings.getInt("ads", 1) == 1) {
            Picasso.get().load("https://elpenitente.app/" + url +
                    "/webp/patros/anexo.webp").into(ads);
        } else {
            if (settings.getBoolean("adspremium", false) == true) {
                 Picasso.get().load("https://elpenitente.app/" + url +
                        "/webp/patros/anexo.webp").into(ads);
            } else {
                ads.setVisibility(View.GONE);
            }
        }
        // The click-through id is "anexo_" plus the url segment, for example "anexo_sevilla"; a
        // hidden banner cannot be clicked.
        ads.setOnClickListener(view -> {
            Intent intent1 = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://elpenitente.app/patros?id=anexo_" + url + "&os=android"));
            startActivity(intent1);
        });

        CardView evangelio = v.findViewById(R.id.evangelio);
        CardView diccionario = v.findViewById(R.id.diccionario);
        CardView curiosidades = v.findViewById(R.id.curiosidades);
        CardView carteles = v.findViewById(R.id.carteles);
        CardView meteorologia = v.findViewById(R.id.meteorologia);
        CardView utilidades = v.findViewById(R.id.utilidades);
        // Each card starts its activity and then applies the left slide transition, which must
        // come right after startActivity.
        evangelio.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), Evangelio.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        diccionario.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), Diccionario.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        curiosidades.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), Curiosidades.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        carteles.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), Carteles.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        meteorologia.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), Meteorologia.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        utilidades.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), Utilidades.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });

        return v;
    }
}
