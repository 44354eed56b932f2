/*
 * Builds the bands screen: it shows a header image and an intro text for the province saved in
 * preferences, and opens a band list filtered by one of four band types. It also offers a download
 * of that province's bands JSON, or a reset of its downloaded flag. The toolbar menu, the
 * sincronizar dialogs and the DescargarDatos task share the settings object, idpro and the stored
 * menu. sincronizar and the task update menu item 0, so onCreateOptionsMenu must have run first.
 * Malaga keys are used when idpro is 1; every other id uses the Sevilla keys.
 */
package com.pelvovo.elpenitente;

import android.app.ProgressDialog;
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

import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.listas.BandasLista;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class Bandas extends AppCompatActivity {

    Button btnVoyBM;
    Button btnVoyCCTT;
    Button btnVoyAM;
    Button btnVoyCM;
    /**
     * Mode 0 is MODE_PRIVATE. It holds the province choice plus the per-province data flag, JSON
     * and timestamp written by the task.
     */
    SharedPreferences settings;
    Toolbar toolbar;
    ProgressDialog pDialog;
    /**
     * Null until onCreateOptionsMenu runs. Every icon change on getItem(0) depends on it.
     */
    private Menu menu;
    /**
     * Set once in onCreate. The background task also reads it to choose the URL and the preference
     * keys.
     */
    int idpro;
    /**
     * The running download, if any. It is cancelled in onDestroy.
     */
    private DescargarDatos descargarDatos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bandas);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null ) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        btnVoyBM = findViewById(R.id.btnVoyBandasBM);
        btnVoyCCTT = findViewById(R.id.btnVoyBandasCCTT);
        btnVoyAM = findViewById(R.id.btnVoyBandasAM);
        btnVoyCM = findViewById(R.id.btnVoyBandasCM);

        settings = getSharedPreferences("preferences", 0);
        String provincia = settings.getString("url","");
        ImageView cabecera = findViewById(R.id.cabecera);
        // The stored "url" preference is used directly as a path segment, for example "malaga"
        // gives a URL ending in /malaga/webp/bandas.webp. An empty value leaves a double slash.
        String IMG = "https://app-host.example/" + provincia + "/webp/bandas.webp";
        Picasso.get().load(IMG).into(cabecera);

        final TextView patrocinio = findViewById(R.id.descripcion);
        // Defaults to 1, so a missing preference behaves as Malaga everywhere in this class.
        idpro = settings.getInt("id_provincia",1);
        // Only ids 1 and 2 get a text. Any other id keeps whatever the layout puts in
        // R.id.descripcion.
        if (idpro == 1) {
            patrocinio.setText("En la provincia de Málaga también gozamos grandes formaciones musicales que acompañan y ponen sus sones a nuestras procesiones.\r\n\r\n" +
                    "En este apartado te las clasificamos según el tipo de formación.");
        } else if(idpro == 2) {
            patrocinio.setText("En la provincia de Sevilla tenemos grandes formaciones musicales que acompañan y ponen sus sones a nuestras procesiones.\r\n\r\n" +
                    "En este apartado te las clasificamos según el tipo de formación.");
        }
    }

    public void OnclickVoyaBandasBM(View v) {
        Intent mainIntent = new Intent(getApplicationContext(), BandasLista.class);
        // Each handler differs only in the tipo string, "1" to "4", and the title resource passed
        // to BandasLista. BandasLista receives tipo as a String, not an int.
        mainIntent.putExtra("tipo", "1");
        mainIntent.putExtra("nombre", getString(R.string.bm));
        startActivity(mainIntent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaBandasCCTT(View v) {
        Intent mainIntent = new Intent(getApplicationContext(), BandasLista.class);
        mainIntent.putExtra("tipo", "2");
        mainIntent.putExtra("nombre", getString(R.string.cctt));
        startActivity(mainIntent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaBandasAM(View v) {
        Intent mainIntent = new Intent(getApplicationContext(), BandasLista.class);
        mainIntent.putExtra("tipo", "3");
        mainIntent.putExtra("nombre", getString(R.string.am));
        startActivity(mainIntent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaBandasCM(View v) {
        Intent mainIntent = new Intent(getApplicationContext(), BandasLista.class);
        mainIntent.putExtra("tipo", "4");
        mainIntent.putExtra("nombre", getString(R.string.cm));
        startActivity(mainIntent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Acts as a toggle on the province's data flag. With no data it offers a download; with data
     * it shows the last download time and offers to clear the flag.
     */
    public void sincronizar() {
        Boolean loadbandas = false;

        // This is a plain else, unlike onCreate, so ids other than 1 read the Sevilla flag.
        if (idpro == 1) {
            //Malaga
            loadbandas = settings.getBoolean("data_bandas_mlg",false);
        } else {
            //Sevilla
            loadbandas = settings.getBoolean("data_bandas_sev",false);
        }

        if(loadbandas == false){
            // The cloud_done icon marks the state with no data, and cloud_download marks the state
            // with data. onCreateOptionsMenu and onPostExecute follow the same mapping.
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_done_white_36dp));
            final AlertDialog.Builder builder = new AlertDialog.Builder(Bandas.this,R.style.AppCompatAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.action_desincronizar));
            builder.setIcon(R.mipmap.ic_launcher_round_app);
            builder.setMessage(getResources().getString(R.string.subdesincronizar));
            builder.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    descargarDatos = new DescargarDatos();
                    descargarDatos.execute();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else{
            // If no timestamp was ever stored, FECHA falls back to "0" and is added to the message
            // as is.
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_download_white_36dp));
            String FECHA;
            if (idpro == 1) {
                FECHA = settings.getString("fecha_bandas_mlg","0");
            } else {
                FECHA = settings.getString("fecha_bandas_sev","0");
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder(Bandas.this,R.style.AppCompatAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.action_sincronizar));
            builder.setIcon(R.mipmap.ic_launcher_round_app);
            builder.setMessage(getResources().getString(R.string.subsincronizar) + FECHA);
            builder.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Only the boolean flag is reset. The stored JSON and timestamp stay in
                    // preferences until the next successful download overwrites them.
                    SharedPreferences.Editor editor = settings.edit();
                    if (idpro == 1) {
                        editor.putBoolean("data_bandas_mlg", false);
                    } else {
                        editor.putBoolean("data_bandas_sev", false);
                    }
                    // apply() writes asynchronously. The icon and snackbar update right away
                    // without waiting for the disk write.
                    editor.apply();
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_done_white_36dp));
                    int duracion = Snackbar.LENGTH_LONG;
                    Snackbar mensaje = Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infosincronizaron), duracion);
                    mensaje.show();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Downloads the province's bands JSON off the UI thread. The progress dialog and the menu icon
     * are only touched in onPreExecute and onPostExecute, which run on the UI thread.
     */
    class DescargarDatos extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Bandas.this);
            pDialog.setMessage(getResources().getString(R.string.loadsincronizando));
            pDialog.setIndeterminate(false);
            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // or onDestroy dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * The result is true only when the success value is 1 and the data was stored. An
         * exception or any other success value stores nothing and returns false.
         */
        protected Boolean doInBackground(Void... params) {
            try {
                JSONParser jsonParser = new JSONParser();
                // Empty parameter list, so the GET request is just the fixed URL.
                ArrayList params2 = new ArrayList<>();
                String URL;
                if (idpro == 1) {
                    URL = "https://app-host.example/malaga/json/save_bandas.json";
                } else {
                    URL = "https://app-host.example/sevilla/json/save_bandas.json";
                }
                JSONObject json = jsonParser.makeHttpRequest(URL, "GET", params2);
                // getInt throws if the key is missing or not numeric. The catch below turns that
                // into false, just like a failed request.
                if (json.getInt("success") == 1) {
                    // M gives an unpadded month, and HH is the 24-hour clock.
                    // This string is shown back to the user in sincronizar.
                    SimpleDateFormat df = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
                    SharedPreferences.Editor editor = settings.edit();
                    if (idpro == 1) {
                        editor.putBoolean("data_bandas_mlg",true);
                        editor.putString("json_bandas_mlg", json.toString());
                        editor.putString("fecha_bandas_mlg",df.format((Date) new Date()));
                    } else {
                        editor.putBoolean("data_bandas_sev",true);
                        editor.putString("json_bandas_sev", json.toString());
                        editor.putString("fecha_bandas_sev",df.format((Date) new Date()));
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
        protected void onPostExecute(Boolean result) {
            // pDialog is the field set in onPreExecute, so it is only valid after that step has
            // run.
            pDialog.dismiss();
            if (result) {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_download_white_36dp));
                int duracion = Snackbar.LENGTH_LONG;
                Snackbar mensaje = Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infosincronizaroff), duracion);
                mensaje.show();
            } else {
                // On failure the user can retry. The yes button starts a fresh DescargarDatos,
                // because an AsyncTask instance can only be executed once.
                final AlertDialog.Builder builder = new AlertDialog.Builder(Bandas.this,R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);
                builder.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        descargarDatos = new DescargarDatos();
                        descargarDatos.execute();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (descargarDatos != null) {
            descargarDatos.cancel(true);
        }
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    //Opciones de menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu is assumed to have the sync item at index 0.
        getMenuInflater().inflate(R.menu.sincronizar, menu);
        // Keeps the reference so that sincronizar and DescargarDatos can change the icon later.
        this.menu = menu;
        Boolean loadbandas = false;
        if (idpro == 1) {
            loadbandas = settings.getBoolean("data_bandas_mlg", false);
        } else {
            loadbandas = settings.getBoolean("data_bandas_sev", false);
        }
        // Sets the starting icon from the stored flag, using the same mapping as in sincronizar.
        if (loadbandas == false) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_done_white_36dp));
        } else {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_cloud_download_white_36dp));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow, turned on in onCreate, just closes this activity.
        if (id == android.R.id.home) {
            finish();
            return true;

        } else if (id == R.id.action_desincronizar) {
            // The item named action_desincronizar is the only entry point to sincronizar, so the
            // menu is always set by the time it runs.
            sincronizar();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
