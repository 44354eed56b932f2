/*
 * Shows the Holy Week screen for the province stored in preferences and lets the user open per-day
 * cofradía lists, the geolocation list, or download a JSON of cofradías for later use. onCreate
 * reads the shared preferences into settings and idpro, which then decide the description text,
 * the extra buttons, and which pair of keys (suffix _mlg for province 1, _sev otherwise) the sync
 * code reads and writes. onCreateOptionsMenu stores the toolbar menu in menu, and sincronizar and
 * DescargarDatos later change its first item's icon, so they rely on that call having happened
 * first. DescargarDatos fetches the JSON off the main thread and records a flag, the raw text and
 * a timestamp.
 */
package com.pelvovo.elpenitente;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.v2.ui.cofradias.CofradiasListActivity;
import com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoListActivity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class SemanaSanta extends AppCompatActivity {

    /**
     * Progress dialog created in DescargarDatos.onPreExecute and dismissed in onPostExecute or
     * onDestroy; kept in a field so both steps reach the same instance.
     */
    ProgressDialog pDialog;
    Toolbar toolbar;
    SharedPreferences settings;
    String url;
    Button btnVoySs1, btnVoySs2, btnVoySs3, btnVoySs4, btnVoySs5, btnVoySs6, btnVoySs7;
    /**
     * Options menu saved by onCreateOptionsMenu; it is null until then, so sincronizar and
     * DescargarDatos must not run before the menu exists.
     */
    private Menu menu;
    /**
     * Province id read in onCreate, defaulting to 1; value 1 selects the _mlg keys and every other
     * value selects the _sev keys.
     */
    int idpro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.semanasanta);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnVoySs1 = findViewById(R.id.btnVoySs1);
        btnVoySs2 = findViewById(R.id.btnVoySs2);
        btnVoySs3 = findViewById(R.id.btnVoySs3);
        btnVoySs4 = findViewById(R.id.btnVoySs4);
        btnVoySs5 = findViewById(R.id.btnVoySs5);
        btnVoySs6 = findViewById(R.id.btnVoySs6);
        btnVoySs7 = findViewById(R.id.btnVoySs7);
        // This one settings object serves the snackbar flag, the province, the header path segment
        // and all sync keys used below.
        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        url = settings.getString("url", "");

        ImageView cabecera = findViewById(R.id.cabecera);
        // The header path is built from the stored url preference, and Picasso loads the image
        // into the view asynchronously.
        Picasso.get().load("https://cofrades.example/" + url + "/webp/semanasanta.webp").into(cabecera);

        TextView descripcion = findViewById(R.id.descripcion);

        Button btnVoySs8 = findViewById(R.id.btnVoySs8);
        Button btnVoySs9 = findViewById(R.id.btnVoySs9);

        // Only ids 1 and 2 change the layout: 1 shows the oficial image, 2 reveals the buttons for
        // dias 8 and 9; any other id keeps the layout defaults and the description text is left
        // unset.
        idpro = settings.getInt("id_provincia", 1);
        if (idpro == 1) {
            descripcion.setText("La Semana de Pasión mantiene a todos los cofrades en vela desde el Domingo de Ramos hasta el Domingo de Resurrección.\r\n\r\nUnas 42 Cofradías y Hermandades realizan por la calles de nuestra ciudad su estación de penitencia.");
            ImageView oficial = findViewById(R.id.oficial);
            Picasso.get().load("https://cofrades.example/malaga/webp/oficial2.webp").into(oficial);
            oficial.setVisibility(View.VISIBLE);
        } else if (idpro == 2) {
            descripcion.setText("La Semana de Pasión mantiene a todos los cofrades en vela desde el Domingo de Ramos hasta el Domingo de Resurrección.\r\n\r\nUnas 60 Cofradías y Hermandades realizan por la calles de nuestra ciudad su estación de penitencia.");
            btnVoySs8.setVisibility(View.VISIBLE);
            btnVoySs9.setVisibility(View.VISIBLE);
        }

        // The flag defaults to true, so the hint appears on every visit until the user taps
        // Cerrar, which writes false; the indefinite length keeps it on screen until then.
        if (settings.getBoolean("nuevobtn_geo", true)) {
            Snackbar.make(findViewById(R.id.linear), "Ahora también puedes acceder a la Geolocalización desde aquí.", Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(getResources().getColor(R.color.azul))
                    .setAction("Cerrar", view -> {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean("nuevobtn_geo", false);
                        editor.apply();
                    }).show();
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        // Opens the geolocation list with an id extra of 0.
        fab.setOnClickListener(view -> {
            Intent i = new Intent(this, GeoListActivity.class);
            i.putExtra("id", 0);
            startActivity(i);
        });
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Each day handler passes the day number as a String extra ("1" to "9") plus the localized day
     * name to CofradiasListActivity; overridePendingTransition is called right after startActivity
     * so the slide animation applies to that transition.
     */
    public void OnclickVoyaSs1(View view) {
        Intent i = new Intent(getApplicationContext(), CofradiasListActivity.class);
        i.putExtra("dia", "1");
        i.putExtra("nombre", getString(R.string.domingoderamos));
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaSs2(View view) {
        Intent i = new Intent(getApplicationContext(), CofradiasListActivity.class);
        i.putExtra("dia", "2");
        i.putExtra("nombre", getString(R.string.lunessanto));
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaSs3(View view) {
        Intent i = new Intent(getApplicationContext(), CofradiasListActivity.class);
        i.putExtra("dia", "3");
        i.putExtra("nombre", getString(R.string.martessanto));
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaSs4(View view) {
        Intent i = new Intent(getApplicationContext(), CofradiasListActivity.class);
        i.putExtra("dia", "4");
        i.putExtra("nombre", getString(R.string.miercolessanto));
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaSs5(View view) {
        Intent i = new Intent(getApplicationContext(), CofradiasListActivity.class);
        i.putExtra("dia", "5");
        i.putExtra("nombre", getString(R.string.juevessanto));
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaSs6(View view) {
        Intent i = new Intent(getApplicationContext(), CofradiasListActivity.class);
        i.putExtra("dia", "6");
        i.putExtra("nombre", getString(R.string.viernessanto));
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaSs7(View view) {
        Intent i = new Intent(getApplicationContext(), CofradiasListActivity.class);
        i.putExtra("dia", "7");
        i.putExtra("nombre", getString(R.string.domingoderesurreccion));
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Days 8 and 9 are reachable only when their buttons are visible, which onCreate arranges only
     * for province 2.
     */
    public void OnclickVoyaSs8(View view) {
        Intent i = new Intent(getApplicationContext(), CofradiasListActivity.class);
        i.putExtra("dia", "8");
        i.putExtra("nombre", getString(R.string.madruga));
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaSs9(View view) {
        Intent i = new Intent(getApplicationContext(), CofradiasListActivity.class);
        i.putExtra("dia", "9");
        i.putExtra("nombre", getString(R.string.sabadosanto));
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaSs10(View view) {

    }

    /**
     * Branches on whether data for the current province is stored. With no data it asks for
     * confirmation and starts a new DescargarDatos; with data it shows the stored timestamp and,
     * on confirmation, clears only the flag, leaving the saved JSON and date in preferences. Both
     * branches touch menu.getItem(0), so menu must already be set.
     */
    public void sincronizar() {

        boolean sincro;
        String fecha;

        if (idpro == 1) {
            sincro = settings.getBoolean("data_semanasanta_mlg", false);
            // The default "0" is what the message shows when no download has ever stored a date
            // for this province.
            fecha = settings.getString("fecha_semanasanta_mlg", "0");
        } else {
            sincro = settings.getBoolean("data_semanasanta_sev", false);
            fecha = settings.getString("fecha_semanasanta_sev", "0");

        }


        if (!sincro) {
            // The cloud_done icon marks the state with no stored data and cloud_download the state
            // with data, the same mapping used in onCreateOptionsMenu and onPostExecute.
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_done_white_36dp));

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.action_desincronizar));
            builder.setIcon(R.mipmap.ic_launcher_round_app);
            builder.setMessage(getResources().getString(R.string.subdesincronizar));

            // A new task instance is created on each confirmation because an AsyncTask can execute
            // only once.
            builder.setPositiveButton(getResources().getString(R.string.si), (dialog, which) -> new DescargarDatos().execute());
            builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss());
            builder.show();

        } else {

            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_download_white_36dp));

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.action_sincronizar));
            builder.setIcon(R.mipmap.ic_launcher_round_app);
            builder.setMessage(getResources().getString(R.string.subsincronizar) + fecha);

            builder.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the flag is reset here; apply updates the in-memory preferences at once
                    // and writes to disk later.
                    SharedPreferences.Editor editor = settings.edit();
                    if (idpro == 1)
                        editor.putBoolean("data_semanasanta_mlg", false);
                    else
                        editor.putBoolean("data_semanasanta_sev", false);

                    editor.apply();

                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_done_white_36dp));
                    Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infosincronizaron), Snackbar.LENGTH_LONG).show();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Saves the menu for later icon updates and picks the first item's icon from the stored
        // flag, so the icon reflects a download made in an earlier session.
        getMenuInflater().inflate(R.menu.sincronizar, menu);
        this.menu = menu;

        boolean sincro;

        if (idpro == 1)
            sincro = settings.getBoolean("data_semanasanta_mlg", false);
        else
            sincro = settings.getBoolean("data_semanasanta_sev", false);


        if (!sincro)
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_done_white_36dp));
        else
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_download_white_36dp));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Home finishes the activity but does not return, so control still falls through to the
        // super call at the end.
        if (id == android.R.id.home) {
            finish();
        }

        // This one menu item leads to both the download flow and the clear flow, chosen inside
        // sincronizar.
        if (id == R.id.action_desincronizar) {
            sincronizar();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Inner non-static task, so it reads idpro, settings, menu and pDialog of the enclosing
     * activity; each run needs a new instance.
     */
    class DescargarDatos extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(SemanaSanta.this);
            pDialog.setMessage(getResources().getString(R.string.loadsincronizando));
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss the dialog until onPostExecute or
            // onDestroy closes it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            try {
                // Empty parameter list; the GET request carries no query data.
                ArrayList params = new ArrayList<>();
                JSONParser jParser = new JSONParser();
                JSONObject json;

                if (idpro == 1)
                    json = jParser.makeHttpRequest("https://cofrades.example/malaga/json/save_cofradias.json", "GET", params);
                else
                    json = jParser.makeHttpRequest("https://cofrades.example/sevilla/json/save_cofradias.json", "GET", params);

                // A null result or a missing success field throws here and is caught below, making
                // the task report false.
                int success = json.getInt("success");

                if (success == 1) {
                    // The pattern gives an unpadded month and a 24-hour clock, so month 3 is
                    // written as 3 and hour 14 as 14.
                    SimpleDateFormat formateador = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
                    SharedPreferences.Editor editor = settings.edit();
                    if (idpro == 1) {
                        editor.putBoolean("data_semanasanta_mlg", true);
                        // Stores the whole response as text next to the flag and timestamp under
                        // the province's keys; the flag is what onCreateOptionsMenu and
                        // sincronizar read back.
                        editor.putString("json_semanasanta_mlg", json.toString());
                        editor.putString("fecha_semanasanta_mlg", formateador.format(new Date()));
                    } else {
                        editor.putBoolean("data_semanasanta_sev", true);
                        editor.putString("json_semanasanta_sev", json.toString());
                        editor.putString("fecha_semanasanta_sev", formateador.format(new Date()));
                    }
                    editor.apply();
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (isDestroyed()) return;
            // Runs on the main thread, so it can close the dialog and update the menu and views
            // directly.
            pDialog.dismiss();


            // On true the icon switches to the stored-data state and a snackbar confirms the
            // download.
            if (success) {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_download_white_36dp));
                Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infosincronizaroff), Snackbar.LENGTH_LONG).show();
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(SemanaSanta.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);
                // Retry starts a new task instance, since the finished one cannot run again.
                builder.setPositiveButton(getResources().getString(R.string.si), (dialog, which) -> new DescargarDatos().execute());
                builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss());
                builder.show();
            }

        }

    }
}
