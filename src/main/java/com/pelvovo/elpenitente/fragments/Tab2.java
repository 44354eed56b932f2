/*
 * Builds the multimedia tab: it inflates the layout, reads the shared "preferences" file, and
 * fills in the personalization image, the sponsor banner and the date text for the current
 * province. The province id selects which personalization key and image path are used. A long
 * press on that image writes the other province into the same preferences and asks the host
 * Principal activity to rebuild its fragments, so this view is rebuilt from the new values. Six
 * cards each launch their own screen with a left slide transition.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.Directo;
import com.pelvovo.elpenitente.Fotografias;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.Rastreador;
import com.pelvovo.elpenitente.listas.CrucetaLista;
import com.pelvovo.elpenitente.listas.VideosLista;
import com.pelvovo.elpenitente.menu.Personalizacion;
import com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoListActivity;
import com.squareup.picasso.Picasso;

public class Tab2 extends Fragment {

    /**
     * Set once at the end of onCreateView from the "texthoy" preference.
     */
    TextView reloj;
    /**
     * Only one of these two fields is filled per onCreateView, depending on the province id.
     */
    String persuno;
    String persdos;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_2, container, false);

        ImageView ads = v.findViewById(R.id.adsmultimedia);
        ImageView pers = v.findViewById(R.id.persmultimedia);
        reloj = v.findViewById(R.id.reloj);

        // Mode 0 is MODE_PRIVATE, and the other tabs open the same "preferences" file, so a
        // province switch written here is what they read when rebuilt.
        SharedPreferences settings = getActivity().getSharedPreferences("preferences", 0);
        // Province path segment that is put into the sponsor image path and its click-through id;
        // if nothing is stored, the literal "false" is used.
        String url = settings.getString("url", "false");
        int provincia = settings.getInt("id_provincia", 1);
        // A short click opens Personalizacion with request code 1, whatever the province.
        pers.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), Personalizacion.class);
            startActivityForResult(i, 1);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        // Any id other than 1 takes the else branch, so that branch covers province 2 and any
        // other stored value.
        if (provincia == 1) {
            persuno = settings.getString("persmalagamultimedia", "false");
            // Only the exact string "0" skips the image and the long press handler, so with "0"
            // the province cannot be switched from this tab.
            if (!persuno.equals("0")) {
                Picasso.get().load("https://elpenitente.app/malaga/webp/pers/" +
                        persuno + ".webp").into(pers);
                // The subtitle, url and id are written together and applied before the refresh, so
                // the rebuilt fragments read the new province, e.g. id 1 becomes 2 and url becomes
                // "sevilla". The cast needs the host activity to be Principal.
                pers.setOnLongClickListener(view -> {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("subtitle", "Provincia: Sevilla");
                    editor.putString("url", "sevilla");
                    editor.putInt("id_provincia", 2);
                    editor.apply();
                    Toast.makeText(getActivity(), "Mostrando Sevilla", Toast.LENGTH_SHORT).show();
                    Principal principal = (Principal)getActivity();
                    principal.refreshFragments();

                    // Returning true consumes the long press, so the normal click handler
                    // does not fire afterwards.
                    return true;
                });

            }

        } else {
            // Mirror of the branch above: reads the province-2 key and, on a long press, switches
            // back to province 1.
            persdos = settings.getString("perssevillamultimedia", "false");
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

        }
        // The banner is shown when "ads" is 1 (also the default) or when "adspremium" is true; for
        // example ads 0 with adspremium false hides it.
        if (settings.getInt("ads", 1) == 1) {
            Picasso.get().load("https://elpenitente.app/" + url +
                    "/webp/patros/multimedia.webp").into(ads);
        } else {
            if (settings.getBoolean("adspremium", false) == true) {
                Picasso.get().load("https://elpenitente.app/" + url +
                        "/webp/patros/multimedia.webp").into(ads);
            } else {
                ads.setVisibility(View.GONE);
            }
        }
        // A GONE view gets no touches, so this fires only when the banner is shown; with url
        // "malaga" the id sent is "multimedia_malaga".
        ads.setOnClickListener(view -> {
            Intent intent1 = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://elpenitente.app/patros?id" +
                            "=multimedia_" + url + "&os=android"));
            startActivity(intent1);
        });

        CardView geolocalizacion = v.findViewById(R.id.geolocalizacion);
        CardView rastreador = v.findViewById(R.id.rastreador);
        CardView television = v.findViewById(R.id.television);
        CardView fotografias = v.findViewById(R.id.fotografias);
        CardView videos = v.findViewById(R.id.videos);
        CardView lacruceta = v.findViewById(R.id.lacruceta);
        // Extra "id" 0 is passed to GeoListActivity, and this card is the only one opened without
        // the slide transition.
        geolocalizacion.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), GeoListActivity.class);
            i.putExtra("id", 0);
            startActivity(i);
        });
        // overridePendingTransition is called right after startActivity so that the slide
        // animation applies to that launch.
        rastreador.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), Rastreador.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        television.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), Directo.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        fotografias.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), Fotografias.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        videos.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), VideosLista.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });
        lacruceta.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), CrucetaLista.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });

        // Shows an empty string when "texthoy" has not been stored.
        reloj.setText(settings.getString("texthoy", ""));

        return v;
    }

}
