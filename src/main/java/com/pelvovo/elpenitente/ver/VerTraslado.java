/*
 * Shows one transfer record, chosen by the "id" extra, loading it either over HTTP or from a JSON
 * copy kept in SharedPreferences. onCreate reads the extras and preferences, then starts
 * CargarDatos. That task's onPreExecute picks the data source from a per-province flag,
 * doInBackground fills datos, and onPostExecute turns datos into the header image, four coloured
 * rows, the summary text and an optional alert. The floating button reads itinerario, which is set
 * only after a successful load. A failed parse removes the rows added in that attempt and offers a
 * retry with a new CargarDatos.
 */
package com.pelvovo.elpenitente.ver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.views.ColoredDataRow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerTraslado extends AppCompatActivity {
    /**
     * Key of the array in the server reply; the first element of that array is taken as the
     * record.
     */
    private static final String TAG_RESULTADOS = "traslados";
    JSONArray resultados = null;

    String identificador, itinerario, url;
    /**
     * Set in onPreExecute from a preference flag, so it stays null until the first task starts.
     * True means read the stored JSON and hide the header image; false means fetch from the
     * server.
     */
    Boolean datosLocales;
    int idpro;
    SharedPreferences settings;
    Toolbar toolbar;
    private ViewGroup mDatosContent;
    TextView Completo, Suspendido;
    CoordinatorLayout linear;
    PhotoView imgCabecera;
    Bundle bundle;

    private ProgressDialog pDialog;
    JSONObject datos;
    /**
     * Field names read from the record in onPostExecute; a missing one makes getString throw,
     * which leads to the error dialog.
     */
    private static final String TAG_COMPLETO = "corto", TAG_ITINERARIO = "itinerario", TAG_DIA = "dia", TAG_TIPO = "tipo",
            TAG_HORARIO = "horario", TAG_BANDAS = "bandas";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.vertraslado);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // getExtras is used without a null check, so the launching intent must carry "nombre" and
        // "id".
        bundle = getIntent().getExtras();
        String nombre = bundle.getString("nombre");
        this.setTitle(nombre);
        identificador = bundle.getString("id");

        // idpro picks the province: 1 selects the preference keys ending in _mlg, any other value
        // selects those ending in _sev. url is a path segment of the header image address and
        // defaults to malaga.
        settings = this.getSharedPreferences("preferences", 0);
        idpro = settings.getInt("id_provincia", 1);
        url = settings.getString("url", "malaga");

        Suspendido = findViewById(R.id.susp);
        linear = findViewById(R.id.linear);
        imgCabecera = findViewById(R.id.imgCabecera);
        mDatosContent = findViewById(R.id.ll_datos_content);
        Completo = findViewById(R.id.completo);

        // Runs asynchronously, so the button below is wired before any result arrives.
        new CargarDatos().execute();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(VerTraslado.this, R.style.AppCompatAlertDialogStyle);

            builder.setTitle(getResources().getString(R.string.itinerario));
            // itinerario stays null until onPostExecute succeeds, so a tap before that has no
            // itinerary text to show.
            builder.setMessage(itinerario);
            builder.setCancelable(true);

            builder.setNeutralButton(getResources().getString(R.string.mapa), (dialog, which) -> {
                Intent intent = new Intent(getApplicationContext(), VerRuta.class);
                intent.putExtra("id", identificador);
                // VerRuta receives the same id plus route type 3; VerViacrucis passes 5 for its
                // records.
                intent.putExtra("tipo", 3);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            });

            builder.setNegativeButton(getResources().getString(R.string.cerrar), (dialog, id) -> dialog.cancel());

            builder.show();
        });

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a visible progress dialog from outliving the activity window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Reads datosLocales, so it must run after onPreExecute has set it. With local data no image
     * is fetched and the view is hidden.
     */
    private void CargarCabecera() {
        if (!datosLocales) Picasso.get()
                .load("https://semanasanta.example/" + url + "/webp/cabeceras/traslados/" + identificador + ".webp")
                .into(imgCabecera);
        else
            imgCabecera.setVisibility(View.GONE);
    }

    /**
     * Builds one ColoredDataRow from colour, icon and title resources plus the text, and appends
     * it after any rows already in mDatosContent.
     */
    private void addDataRow(int tcolor, int icn, int title, String content) {
        ColoredDataRow fila = new ColoredDataRow(VerTraslado.this);

        fila.setTitleColor(tcolor);
        fila.setTitle(title);
        fila.setTitleIcon(icn);
        fila.setContent(content);

        mDatosContent.addView(fila);
    }

    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(VerTraslado.this);
            pDialog.setMessage(getResources().getString(R.string.loadtraslado));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

            // Read on the UI thread before the background step, so doInBackground and
            // CargarCabecera see the same source choice for this run.
            if (idpro == 1)
                datosLocales = settings.getBoolean("data_traslados_mlg", false);
            else datosLocales = settings.getBoolean("data_traslados_sev", false);
        }

        protected Boolean doInBackground(Void... args) {

            JSONParser jParser = new JSONParser();
            JSONObject json;

            try {

                // On the remote path an empty array or a malformed reply throws, and the catch
                // below handles it.
                if (!datosLocales) {
                    ArrayList params = new ArrayList<>();
                    json = jParser.makeHttpRequest("https://semanasanta.example/json/get_traslado.php?id=" + identificador, "GET", params);
                    resultados = json.getJSONArray(TAG_RESULTADOS);
                    datos = resultados.getJSONObject(0);
                } else {
                    String textores;
                    if (idpro == 1)
                        textores = settings.getString("json_traslados_mlg", "0");
                    else
                        textores = settings.getString("json_traslados_sev", "0");

                    // The default "0" is not a JSON object, so a missing stored copy makes this
                    // constructor throw.
                    json = new JSONObject(textores);
                    JSONArray lista = json.getJSONArray(TAG_RESULTADOS);
                    // Linear scan by string id. If several entries match, the last one wins. If
                    // none matches, datos keeps its previous value, which is null on a first run.
                    for (int i = 0; i < lista.length(); i++) {
                        if (lista.getJSONObject(i).getString("id").equals(identificador))
                            datos = lista.getJSONObject(i);
                    }
                }
            } catch (Exception e) {
                // Any failure, network or parse, leaves datos unchanged; onPostExecute detects the
                // empty case through datos == null.
                return false;
            }
            return true;
        }

        // After completing background task Dismiss the progress dialog
        protected void onPostExecute(Boolean valores) {
            // Skips all view work if the activity was destroyed while the task ran.
            if (isDestroyed()) return;
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();

            // Remembers how many rows existed before this attempt, so the catch block can remove
            // only the rows this attempt added.
            final int filas = mDatosContent.getChildCount();
            try {
                // Called before the null check, so the header is requested even when the record
                // then fails to load.
                CargarCabecera();

                // Sends a missing record down the same JSONException path as a missing field, so
                // both show the retry dialog.
                if (datos == null) throw new JSONException("Sin datos");
                String completo = datos.getString(TAG_COMPLETO);
                itinerario = datos.getString(TAG_ITINERARIO);

                // Each getString can throw; if bandas is missing, for example, three rows have
                // already been added when the exception hits.
                addDataRow(R.color.dorado, R.drawable.dia_24dp, R.string.diadeltraslado, datos.getString(TAG_DIA));
                addDataRow(R.color.verde3, R.drawable.otros_24dp, R.string.tipodetraslado, datos.getString(TAG_TIPO));
                addDataRow(R.color.verde3, R.drawable.horario_24dp, R.string.horario3, datos.getString(TAG_HORARIO));
                addDataRow(R.color.naranja, R.drawable.bandas_24dp, R.string.bandas, datos.getString(TAG_BANDAS));

                Completo.setText(completo);

                //Creamos la variable string Suspendido para almacenar los datos de la alerta para despues imprimirlos en el textview Suspendido
                String suspendido = datos.getString("alerta");

                //comprobamos que el string de suspendido no esta vacio para que solo se muestre cuando hay alerta
                if (!suspendido.isEmpty()) {
                    //Definimos la estructura del texview completo para que ocupe todo el espacio disponible en la pantalla
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // When an alert is present, the summary text gets full width with zero margins
                    // and the alert view is revealed; otherwise both keep their layout defaults.
                    params.setMargins(0, 0, 0, 0);
                    Completo.setLayoutParams(params);
                    //cargamos el textview con los datos de la variable string suspendido y hacemos visible el textview de saspndido
                    Suspendido.setText(suspendido);
                    Suspendido.setVisibility(View.VISIBLE);
                }

                linear.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                // With filas 0 and three rows added before the failure, this becomes
                // removeViews(0, 3), which restores the container to its state before the attempt.
                mDatosContent.removeViews(filas, mDatosContent.getChildCount() - filas);
                AlertDialog.Builder builder = new AlertDialog.Builder(VerTraslado.this, R.style.AppCompatAlertDialogStyle);

                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);

                // Retry starts a fresh task because an AsyncTask instance can be executed only
                // once.
                builder.setPositiveButton(getResources().getString(R.string.si), (dialog, id) -> new CargarDatos().execute());

                // Opens Principal without finishing this activity.
                builder.setNegativeButton(getResources().getString(R.string.no), (dialog, id) -> startActivity(new Intent(VerTraslado.this, Principal.class)));

                builder.show();
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // No break follows, so after finish the item is still passed to the superclass.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }



}
