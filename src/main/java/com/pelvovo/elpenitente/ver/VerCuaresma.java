/*
 * Shows the detail card of one entry, chosen by the id extra and read from the "visperas" JSON
 * array. The entry comes either from the server or from JSON stored in SharedPreferences.
 * CargarDatos keeps a strict order. onPreExecute sets the source flag data from the province id.
 * doInBackground fills the shared field c. onPostExecute loads or hides the header images, fills
 * the text views, appends colored rows and records a visit. itinerario and the social handles are
 * set only there, and the floating button and the menu read them later.
 */
package com.pelvovo.elpenitente.ver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.AppController;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.views.ColoredDataRow;
import com.pelvovo.elpenitente.views.ColoredDataRowTit;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerCuaresma extends AppCompatActivity {

    private ProgressDialog pDialog;
    CoordinatorLayout linear;
    PhotoView imgCabecera;
    Toolbar toolbar;
    ImageView imgEscudo;
    /**
     * The "preferences" store supplies the province id, the image path segment, the stored-data
     * flags and the stored JSON.
     */
    SharedPreferences settings;
    String identificador,web,instagram,twitter,facebook,correo,itinerario;
    /**
     * True means the entry is read from stored JSON and the header images are hidden. onPreExecute
     * sets it, so it is null until the first task starts.
     */
    Boolean data;
    /**
     * Province id, read once in onCreate with default 1. Value 1 selects the _mlg keys and the
     * trono label, 2 selects the paso label, and any other value adds no throne row.
     */
    int idpro;

    /**
     * The request URL is this base plus the id plus ".json"; for example, id 7 gives
     * .../visperas/7.json.
     */
    private static String url_datos = "https://hermandades.example/json/visperas/";

    //JSON
    JSONObject c;

    TextView Suspendido,Fundacion,Casa,Mayor,Hermanos,Sede,Completo,Ingreso,Descripcion;

    // Creenciales JSON Nodes
    private static final String TAG_RESULTADOS = "visperas";
    private static final String TAG_COLOR = "color";
    private static final String TAG_FUNDACION = "fun";
    private static final String TAG_CASA = "salida";
    private static final String TAG_ITINERARIO = "itinerario";
    private static final String TAG_MAYOR = "mayor";
    private static final String TAG_TUNICA = "tunica";
    private static final String TAG_DESTACADA = "destacada";
    private static final String TAG_DESCRIPCION = "descripcion";
    private static final String TAG_TWITTER = "twitter";
    private static final String TAG_FACEBOOK = "facebook";
    private static final String TAG_INSTAGRAM = "instagram";
    private static final String TAG_WEB = "web";
    private static final String TAG_CORREO = "correo";
    private static final String TAG_SEDE = "sede";
    private static final String TAG_BANDAS = "bandas";
    private static final String TAG_TRONOS = "tronos";
    private static final String TAG_DESTACADO = "destacado";
    private static final String TAG_TITULARES = "titulares";
    private static final String TAG_COMPLETO = "completo";

    // Creenciales JSONArray
    JSONArray resultados = null;

    /**
     * Container that the dynamic rows are appended to, in the order addDataRow and addDataRowTit
     * are called.
     */
    private ViewGroup mDatosContent;

    /**
     * Binds all views before starting CargarDatos, because onPostExecute writes to them directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vervispera);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The Intent must carry extras, including nombre and id; without them bundle is null and
        // the next call throws.
        Bundle bundle = getIntent().getExtras();
        String nombre = bundle.getString("nombre");
        setTitle(nombre);

        identificador = bundle.getString("id");

        settings = getSharedPreferences("preferences", 0);
        idpro = settings.getInt("id_provincia", 1);

        linear = findViewById(R.id.linear);
        Suspendido = findViewById(R.id.susp);
        imgCabecera = findViewById(R.id.imgCabecera);
        imgEscudo = findViewById(R.id.imgEscudo);

        mDatosContent = findViewById(R.id.ll_datos_content);
        Completo = findViewById(R.id.completo);
        Descripcion = findViewById(R.id.descripcion);
        Fundacion = findViewById(R.id.fundacion);
        Ingreso = findViewById(R.id.ingreso);
        Hermanos = findViewById(R.id.hermanos);
        Mayor = findViewById(R.id.mayor);
        Sede = findViewById(R.id.sede);
        Casa = findViewById(R.id.casa);


        // Cargar en segundo plano
        new CargarDatos().execute();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        // The dialog shows itinerario as it is when tapped, so before a load completes the message
        // is null.
        fab.setOnClickListener(view ->
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(VerCuaresma.this, R.style.AppCompatAlertDialogStyle);

            builder.setTitle(getResources().getString(R.string.itinerario));

            builder.setMessage(itinerario);

            builder.setCancelable(true);
            builder.setNeutralButton(getResources().getString(R.string.mapa),
                    (dialog, id) ->
                    {
                        // Passes the same id on to VerRuta, together with tipo 1.
                        final Intent mapa = new Intent(getApplicationContext(),
                                VerRuta.class);
                        mapa.putExtra("id",identificador);
                        mapa.putExtra("tipo",1);
                        startActivity(mapa);
                        overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    });

            builder.setNegativeButton(getResources().getString(R.string.cerrar),
                    (dialog, id) ->
                    {
                        // Only closes the dialog; the activity stays.
                        dialog.cancel();
                    });

            builder.show();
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
     * Reads data, so it must run only after onPreExecute has set it; CargarDatos' onPostExecute
     * calls it first.
     */
    private void CargarCabecera(){
        if(!data) {
            String url = settings.getString("url", "malaga");
            //Imagen Desde URL-Webp
            Picasso.get().load("https://hermandades.example/" + url + "/webp/cabeceras/visperas/" + identificador + ".webp").into(imgCabecera);
            //Escudo Desde URL-Webp
            Picasso.get().load("https://hermandades.example/" + url + "/webp/escudos/visperas/" + identificador + ".webp").into(imgEscudo);
        }else{
            // With stored data the images are not fetched, and both views are removed from the
            // layout.
            imgCabecera.setVisibility(View.GONE);
            imgEscudo.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new row on every call and appends it; the error handler removes the rows a failed
     * load appended, so a retry does not duplicate them.
     */
    private void addDataRow(int tituloColor, int icono, int titulo, String contenido) {
        ColoredDataRow dataRow = new ColoredDataRow(this);
        dataRow.setTitleColor(tituloColor);
        dataRow.setTitle(titulo);
        dataRow.setTitleIcon(icono);
        dataRow.setContent(contenido);
        mDatosContent.addView(dataRow);
    }

    /**
     * Like addDataRow, but the two extra values are passed to the row with the id, the literal
     * "visperas" and the "url" preference.
     */
    private void addDataRowTit(int tituloColor, int icono, int titulo, String contuno, String contdos, String contenido) {
        String url = getSharedPreferences("preferences", 0).getString("url", "");
        ColoredDataRowTit dataRow = new ColoredDataRowTit(this);
        dataRow.setTitleColor(tituloColor);
        dataRow.setTitleIcon(icono);
        dataRow.setTitle(titulo);
        dataRow.setTitUno(contuno,identificador,"visperas",url);
        dataRow.setTitDos(contdos,identificador,"visperas",url);
        dataRow.setContent(contenido);
        mDatosContent.addView(dataRow);
    }

    /**
     * Sends one GET to count a view, with no success or error listener, so the response and any
     * failure are ignored. The app's one request queue sends it.
     */
    public void RegistrarVisita(){
        String url = "https://hermandades.example/post/vistas.php?tipo=visperas&hola="+identificador;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,url,null,null,null);

        AppController.getInstance().addToRequestQueue(jsonObjReq, "post_visita");
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.corporacion, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // finish is called but the code does not return, so home continues past the later checks
        // and reaches super.
        if (id == android.R.id.home) {
            finish();
        }
        // Each social action treats a null handle or the string "0" as unavailable and shows a
        // Snackbar. Otherwise it opens the site URL with the handle appended.
        if (id == R.id.action_instagram) {
            if (instagram != null && !instagram.equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.abriendoinstagram), Toast.LENGTH_LONG).show();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + instagram));
                startActivity(i);
            } else {
                Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_SHORT).show();
            }
            return true;
        }
        if (id == R.id.action_twitter) {
            if (twitter != null && !twitter.equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.abriendotwitter), Toast.LENGTH_LONG).show();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/" + twitter));
                startActivity(i);
            } else {
                Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_SHORT).show();
            }
            return true;
        }
        if (id == R.id.action_faceook) {
            if (facebook != null && !facebook.equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.abriendofacebook), Toast.LENGTH_LONG).show();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/" + facebook));
                startActivity(i);
            } else {
                Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_SHORT).show();
            }
            return true;
        }
        if (id == R.id.action_sitio) {
            if (web != null && !web.equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.abriendoweb), Toast.LENGTH_LONG).show();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + web));
                startActivity(i);
            } else {
                Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_SHORT).show();
            }
            return true;
        }
        if (id == R.id.action_correo) {
            if (correo != null && !correo.equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.abriendocorreo), Toast.LENGTH_LONG).show();
                // Composes an e-mail with the stored address as recipient and empty cc, subject
                // and body, leaving the choice of app to the chooser the system shows.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setData(Uri.parse("mailto:"));
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{correo});
                i.putExtra(Intent.EXTRA_CC, "");
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(i);
            } else {
                Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_SHORT).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Background Async Task to Load the vispera data
     * */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Mostrar ProgressBar
            pDialog = new ProgressDialog(VerCuaresma.this);
            pDialog.setMessage(getResources().getString(R.string.loadvispera));
            pDialog.setIndeterminate(false);
            // Cancelable here, so the user can dismiss the dialog while the task keeps running.
            pDialog.setCancelable(true);
            pDialog.show();
            // The stored-data flag is read on the UI thread before doInBackground, so both
            // background branches and CargarCabecera see the same value.
            if (idpro == 1) {
                data = settings.getBoolean("data_cuaresma_mlg", false);
            } else {
                data = settings.getBoolean("data_cuaresma_sev", false);
            }
        }

        /**
         * getting the vispera from url or from the stored JSON
         * */
        protected Boolean doInBackground(Void... args) {
            // A new parser for each run, unlike the field-level parser in the list activity.
            JSONParser jParser = new JSONParser();
            try {
                // Without stored data, the first element of the downloaded "visperas" array is
                // used; an empty array throws and the task returns false.
                if(!data) {
                    // Parametros de consulta
                    ArrayList params = new ArrayList<>();

                    // Peticion por JSON
                    JSONObject json = jParser.makeHttpRequest(url_datos + identificador + ".json", "GET", params);


                    // Obtenemos un array Resultados
                    resultados = json.getJSONArray(TAG_RESULTADOS);
                    c = resultados.getJSONObject(0);
                }else {
                    // The stored JSON for the province is parsed and scanned for a matching id.
                    // The loop does not stop at the first match, so with duplicate ids the last
                    // one wins. If nothing matches, c keeps its earlier value, which is null on a
                    // first load.
                    String json = idpro == 1 ? settings.getString("json_cuaresma_mlg", "0"): settings.getString("json_cuaresma_sev", "0");
                    JSONObject obj = new JSONObject(json);
                    JSONArray resultados = obj.getJSONArray("visperas");
                    for(int i = 0; i<resultados.length();i++){
                        JSONObject jsonObject = resultados.getJSONObject(i);
                        if(jsonObject.getString("id").equals(identificador)){
                            c = resultados.getJSONObject(i);
                        }
                    }
                }
            } catch (Exception e) {
                // onPostExecute ignores this Boolean and decides on whether c is null, so a
                // failure here shows the error dialog only if c was never set.
                return false;
            }


            return true;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(Boolean exito) {
            if (isDestroyed()) return;

            // cerrar el dialogo de progreso despues de obtener los datos
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Mostrar los datos obtenidos por json
            final int filas = mDatosContent.getChildCount();
            try {

                // Runs before the null check, so images are requested even when the load failed.
                CargarCabecera();

                // Sin datos cargados se muestra el dialogo de error
                if (c == null) {
                    // Sends the empty case into the same catch as missing JSON keys, so both show
                    // the retry dialog.
                    throw new JSONException("Sin datos");
                }

                String completo = c.getString(TAG_COMPLETO);

                String descripcion = c.getString(TAG_DESCRIPCION);
                String fundacion = c.getString(TAG_FUNDACION);
                String mayor = c.getString(TAG_MAYOR);
                itinerario = c.getString(TAG_ITINERARIO);
                twitter = c.getString(TAG_TWITTER);
                facebook = c.getString(TAG_FACEBOOK);
                instagram = c.getString(TAG_INSTAGRAM);
                web = c.getString(TAG_WEB);
                correo = c.getString(TAG_CORREO);

                CardView cardView = findViewById(R.id.cards);
                // The color value is stored without the hash; for example "1A2B3C" becomes
                // "#1A2B3C" before parsing.
                cardView.setCardBackgroundColor(Color.parseColor(("#") + c.getString(TAG_COLOR)));

                // Row order on screen follows the order of these calls.
                addDataRow(R.color.azul, R.drawable.destacado_24dp, R.string.destacado, c.getString(TAG_DESTACADO));
                addDataRow(R.color.verde3,R.drawable.tunicas_24dp, R.string.tunicas, c.getString(TAG_TUNICA));
                addDataRowTit(R.color.verde3,R.drawable.otros_24dp, R.string.titulares,
                        c.getString("tituno"),
                        c.getString("titdos"),
                        c.getString(TAG_TITULARES));
                // Same tronos value, labeled by province: trono for 1, paso for 2, and no row for
                // other ids.
                if ((idpro == 1)) {
                    addDataRow(R.color.verde3, R.drawable.otros_24dp, R.string.trono, c.getString(TAG_TRONOS));
                } else if ((idpro == 2)) {
                    addDataRow(R.color.verde3, R.drawable.otros_24dp,R.string.paso, c.getString(TAG_TRONOS));
                }
                addDataRow(R.color.naranja,R.drawable.bandas_24dp, R.string.bandas, c.getString(TAG_BANDAS));
                addDataRow(R.color.naranja,R.drawable.destacada_24dp, R.string.destacada, c.getString(TAG_DESTACADA));

                Completo.setText(completo);
                Descripcion.setText(descripcion);
                Fundacion.setText(fundacion);
                Mayor.setText(mayor);
                Sede.setText(c.getString(TAG_SEDE));
                Casa.setText(c.getString(TAG_CASA));

                // alerta must be present; an empty string keeps the suspension label hidden, any
                // other text shows it.
                String susp = c.getString("alerta");
                if(!susp.isEmpty()){
                    Suspendido.setText(susp);
                    Suspendido.setVisibility(View.VISIBLE);
                }
                // The content layout becomes visible, and the visit is counted, only after every
                // field above has been read without a JSONException.
                linear.setVisibility(View.VISIBLE);
                RegistrarVisita();

            } catch (JSONException e) {
                mDatosContent.removeViews(filas, mDatosContent.getChildCount() - filas);
                AlertDialog.Builder builder = new AlertDialog.Builder(VerCuaresma.this, R.style.AppCompatAlertDialogStyle);

                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);

                builder.setPositiveButton(getResources().getString(R.string.si),
                        (dialog, id) -> new CargarDatos().execute());
                builder.setNegativeButton(getResources().getString(R.string.no),
                        (dialog, id) -> startActivity(new Intent(VerCuaresma.this, Principal.class)));

                builder.show();
            }

        }

    }

}
