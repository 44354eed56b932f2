/*
 * Shows the Lent screen for the province saved in preferences. It picks the description text and
 * which buttons appear, and each button opens a list screen with an extra that names the day or
 * filter. The toolbar's single menu item controls offline data: its icon mirrors a per-province
 * boolean flag in preferences. Tapping it either downloads the Lent and Via Crucis JSON through
 * DescargarDatos and stores them with a timestamp, or clears the flag. The fields settings, idpro
 * and menu are shared by onCreate, the menu callbacks and the background task. So onCreate must
 * run before onCreateOptionsMenu, and the menu must exist before sincronizar or onPostExecute
 * change its icon.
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
import com.pelvovo.elpenitente.listas.CuaresmaLista;
import com.pelvovo.elpenitente.listas.ViacrucisLista;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class Cuaresma extends AppCompatActivity {

    /**
     * Opened in onCreate and read for the province, the offline flags and the saved dates; the
     * download task and the delete dialog write to it.
     */
    SharedPreferences settings;
    Button btnVoyViacrucis;
    Button btnVoyVisperas;
    /**
     * Kept in a field so that onPreExecute can create and show the dialog and onPostExecute can
     * later dismiss that same dialog.
     */
    ProgressDialog pDialog;
    /**
     * Stored by onCreateOptionsMenu so that sincronizar and the task can later swap the icon of
     * item 0; it is null until the menu has been created.
     */
    private Menu menu;
    Toolbar toolbar;
    /**
     * Province id copied from preferences in onCreate; 1 selects the "_mlg" preference keys and
     * every other value selects the "_sev" keys.
     */
    int idpro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cuaresma);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        settings = getSharedPreferences("preferences", 0);
        btnVoyViacrucis =   findViewById(R.id.btnVoyViacrucis);
        btnVoyVisperas  =   findViewById(R.id.btnVoyVisperas);
        // The stored url value becomes a path segment of the header image address, and Picasso
        // loads that image into cabecera asynchronously.
        String url = settings.getString("url", "");
        ImageView cabecera = (ImageView)findViewById(R.id.cabecera);
        Picasso.get().load("https://app-data.example/" + url + "/webp/visperas.webp").into(cabecera);
        TextView descripcion = (TextView)findViewById(R.id.descripcion);
        // Defaults to 1 when no province has been saved, so the first branch below applies.
        int idProv = settings.getInt("id_provincia", 1);
        idpro = idProv;
        // Only ids 1 and 2 set a description; any other value keeps the layout's own text and
        // button visibility.
        if (idProv == 1) {
            descripcion.setText("Los primeros capirotes aparecen durante los días de cuaresma, se tratan de las Asociaciones, Cofradías y Pro-Hermandades que no pertenecen a la Agrupación de Cofradías y que realizan sus estaciones de penitencia en sus correspondientes barrios.\r\n"+
                    "\r\n"+
                    "Además, durante los días de cuaresma también se realizan diferentes Vía Crucis en distintos puntos de la ciudad.");
        } else if (idProv == 2){
            descripcion.setText("Los primeros capirotes aparecen durante los días de cuaresma, se tratan de las corporaciones oficiales del Viernes de Dolores y Sábado de Pasión que realizan sus estaciones de penitencia en sus barrios.\r\n" +
                    "\r\n" +
                    "Aunque también se realizan diferentes Vía Crucis por la ciudad.");
            // For province 2 the single Vísperas button is replaced by separate Friday and
            // Saturday buttons; all three still open CuaresmaLista, with ids 1 and 2 instead of 0.
            Button viernes = findViewById(R.id.viernes);
            Button sabado = findViewById(R.id.sabado);
            // This is the same view as btnVoyVisperas, looked up again by its id.
            Button visperas = findViewById(R.id.btnVoyVisperas);
            viernes.setVisibility(View.VISIBLE);
            sabado.setVisibility(View.VISIBLE);
            visperas.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Public with a single View parameter, the shape Android requires for a layout onClick
     * handler; sends id 1 and a display title, then sets the slide animation, which must come
     * after startActivity to apply to it.
     */
    public void OnclickVoyaViernes(View view) {
        Intent i = new Intent(this, CuaresmaLista.class);
        i.putExtra("id", 1);
        i.putExtra("nombre", "Viernes de Dolores");
        startActivity(i);
        overridePendingTransition( R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaSabado(View view) {
        Intent i = new Intent(this, CuaresmaLista.class);
        i.putExtra("id", 2);
        i.putExtra("nombre", "Sábado de Pasión");
        startActivity(i);
        overridePendingTransition( R.anim.left_in, R.anim.left_out);
    }

    /**
     * Id 0 selects the Vísperas list; the button for it is only visible when the province is not
     * 2.
     */
    public void OnclickVoyaVisperas(View view) {
        Intent i = new Intent(this, CuaresmaLista.class);
        i.putExtra("id", 0);
        i.putExtra("nombre", "Procesiones de Vísperas");
        startActivity(i);
        overridePendingTransition( R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaViacrucis(View view) {
        Intent i = new Intent(this, ViacrucisLista.class);
        i.putExtra("id", "todo");
        startActivity(i);
        overridePendingTransition( R.anim.left_in, R.anim.left_out);
    }

    public void OnclickVoyaViacrucisHoy(View view) {
        Intent i = new Intent(this, ViacrucisLista.class);
        i.putExtra("id", "hoy");
        startActivity(i);
        overridePendingTransition( R.anim.left_in, R.anim.left_out);
    }

    /**
     * Reads the province's offline flag. When it is false, the user is offered a download; when it
     * is true, the user is offered deletion and shown the saved date. Before the dialog opens, the
     * icon is reset to match the flag, using the same mapping as onCreateOptionsMenu.
     */
    public void sincronizar(){

        boolean data;
        if (idpro == 1){
            data  = settings.getBoolean("data_cuaresma_mlg", false);
        } else {
            data  = settings.getBoolean("data_cuaresma_sev", false);
        }

        // No stored data: a "yes" answer starts DescargarDatos, which sets the flag and switches
        // the icon only when it succeeds.
        if (!data){
            menu.getItem(0).setIcon(getResources().getDrawable(
                    R.drawable.ic_cloud_done_white_36dp));

            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
// Setting Dialog Title
            alertDialog.setTitle(getResources().getString(R.string.action_desincronizar));
// Setting Dialog Message
            alertDialog.setIcon(R.mipmap.ic_launcher_round_app);
            alertDialog.setMessage(getResources().getString(R.string.subdesincronizar));
// Setting Positive "Yes" Button
            alertDialog.setPositiveButton(getResources().getString(R.string.si),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            new DescargarDatos().execute();
                        }
                    });
// Setting Negative "NO" Button
            alertDialog.setNegativeButton(getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
// Showing Alert Message
            alertDialog.show();
        } else {
            menu.getItem(0).setIcon(getResources().getDrawable(
                    R.drawable.ic_cloud_download_white_36dp));
            // "0" is used when no date was saved; the value is appended directly to the
            // confirmation message.
            String fecha;
            if (idpro == 1){
                fecha = settings.getString("fecha_cuaresma_mlg", "0");
            } else {
                fecha = settings.getString("fecha_cuaresma_sev", "0");
            }
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
// Setting Dialog Title
            alertDialog.setTitle(getResources().getString(R.string.action_sincronizar));
// Setting Dialog Message
            alertDialog.setIcon(R.mipmap.ic_launcher_round_app);
            alertDialog.setMessage(getResources().getString(R.string.subsincronizar) + fecha);
// Setting Positive "Yes" Button
            alertDialog.setPositiveButton(getResources().getString(R.string.si),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // This local settings shadows the field but opens the same preferences
                            // file.
                            SharedPreferences settings = getSharedPreferences("preferences", 0);
                            SharedPreferences.Editor editor = settings.edit();
                            // Only the flag is set to false; the JSON strings and the date written
                            // by DescargarDatos are left in preferences.
                            if (idpro == 1){
                                editor.putBoolean("data_cuaresma_mlg", false);
                            } else {
                                editor.putBoolean("data_cuaresma_sev", false);
                            }
                            // apply queues the write, so the icon change and Snackbar below run
                            // without waiting for it.
                            editor.apply();
                            menu.getItem(0).setIcon(getResources().getDrawable(
                                    R.drawable.ic_cloud_done_white_36dp));
                            Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infosincronizaron), Snackbar.LENGTH_LONG).show();
                        }
                    });
// Setting Negative "NO" Button
            alertDialog.setNegativeButton(getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
// Showing Alert Message
            alertDialog.show();

        }
    }

    /**
     * Inflates the one-item menu and keeps a reference to it. The icon starts as cloud_done when
     * the flag is false and cloud_download when it is true. Because it reads idpro, it relies on
     * onCreate having already run.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sincronizar, menu);
        this.menu = menu;
        boolean data;
        if (idpro == 1){
            data  = settings.getBoolean("data_cuaresma_mlg", false);
        } else {
            data  = settings.getBoolean("data_cuaresma_sev", false);
        }
        if (!data){
            menu.getItem(0).setIcon(getResources().getDrawable(
                    R.drawable.ic_cloud_done_white_36dp));
        } else {
            menu.getItem(0).setIcon(getResources().getDrawable(
                    R.drawable.ic_cloud_download_white_36dp));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow finishes the activity but does not return, so the checks below still run
        // and super handles the item.
        if (id == android.R.id.home){
            this.finish();
        }

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_desincronizar) {
            sincronizar();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches both JSON files off the UI thread, stores them on success, and reports back on the
     * UI thread. An AsyncTask instance can execute only once, so every retry creates a new one.
     */
    class DescargarDatos extends AsyncTask<Void, Void, Boolean> {

        /**
         * Antes de comenzar en el hilo determinado, mostrar progreso
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Cuaresma.this);
            pDialog.setMessage(getResources().getString(R.string.loadsincronizando));
            pDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays until onPostExecute or onDestroy dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Descargar los datos de cuaresma y vía crucis en segundo plano
         */
        @Override
        protected Boolean doInBackground(Void... args) {

            try {

                // Empty parameter list; both requests are plain GETs.
                ArrayList params = new ArrayList<>();
                JSONParser jParser = new JSONParser();
                String url_cuaresma, url_viacruz;
                if (idpro == 1){
                    url_cuaresma = "https://app-data.example/malaga/json/save_visperas.json";
                    url_viacruz =  "https://app-data.example/malaga/json/save_viacrucis.json";
                } else {
                    url_cuaresma = "https://app-data.example/sevilla/json/save_visperas.json";
                    url_viacruz =  "https://app-data.example/sevilla/json/save_viacrucis.json";
                }

                // Obteniendo JSON String desde el URL
                JSONObject json = jParser.makeHttpRequest(url_cuaresma, "GET", params);
                // Both requests finish before any result is checked. Any exception here, whether a
                // network error, a null response or a missing "success" key, makes the method
                // return false.
                JSONObject json3 = jParser.makeHttpRequest(url_viacruz, "GET", params);
                int success = json.getInt("success");
                if (success != 1) {
                    return false;
                }

                // When success is not 1, nothing is written to preferences.
                if (success == 1) {
                    // "M" prints the month without padding and "HH" prints a 24-hour clock; for
                    // example, day 5 of month 3 at 14:07:09 prints as 05/3/<year> 14:07:09.
                    SimpleDateFormat sdfHome = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
                    SharedPreferences.Editor editor = settings.edit();
                    // The flag, both JSON strings and the date go into one editor, so a single
                    // apply writes them together.
                    if (idpro == 1){
                        editor.putBoolean("data_cuaresma_mlg", true);
                        editor.putString("json_cuaresma_mlg", json.toString());
                        editor.putString("json_viacrucis_mlg", json3.toString());
                        editor.putString("fecha_cuaresma_mlg", sdfHome.format(new Date()));
                    } else {
                        editor.putBoolean("data_cuaresma_sev", true);
                        editor.putString("json_cuaresma_sev", json.toString());
                        editor.putString("json_viacrucis_sev", json3.toString());
                        editor.putString("fecha_cuaresma_sev", sdfHome.format(new Date()));
                    }
                    editor.apply();
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        /**
         * Al finalizar, actualizar el icono o mostrar el error
         **/
        @Override
        protected void onPostExecute(Boolean respuesta) {
            if (isDestroyed()) return;
            // Dismissed first so that it closes whatever the outcome.
            pDialog.dismiss();
            if (respuesta) {
                // Switches to the same icon that onCreateOptionsMenu shows when the flag is true.
                menu.getItem(0).setIcon(getResources().getDrawable(
                        R.drawable.ic_cloud_download_white_36dp));
                Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infosincronizaroff), Snackbar.LENGTH_LONG).show();
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Cuaresma.this, R.style.AppCompatAlertDialogStyle);
                alertDialog.setTitle(getResources().getString(R.string.app_name));
                alertDialog.setMessage(getResources().getString(R.string.respuestaerror));
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton(getResources().getString(R.string.si),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry builds a fresh task, because the finished instance cannot
                                // execute again.
                                new DescargarDatos().execute();
                            }
                        });
                alertDialog.setNegativeButton(getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }

        }

    }
}
