/*
 * Shows the detail screen for one band, picked by the "id" extra. A background task loads the
 * band's JSON record either from the server or from a JSON copy kept in shared preferences,
 * depending on a per-province flag. Its post-execute step then fills the header images, text
 * fields and coloured data rows, and records a visit. A floating button streams the band's march
 * through one shared MediaPlayer: a second background task prepares it on the first tap, and the
 * playPause and intialStage flags decide whether later taps start, pause or resume. Menu items
 * open the social, web or mail links stored when the record loaded, and leaving the screen
 * releases the player.
 */
package com.pelvovo.elpenitente.ver;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerBanda extends AppCompatActivity {
    /**
     * Key of the array read from the server response; the cached path reads the literal "bandas"
     * instead.
     */
    private static final String TAG_RESULTADOS = "bandas";
    /**
     * Holds the server array only until its first element is copied into c.
     */
    JSONArray resultados = null;
    /**
     * The selected band record, written by the background task and read in onPostExecute; it stays
     * null when no cached entry matches the id, which leads to the retry dialog.
     */
    JSONObject c;

    /**
     * True means the record comes from the JSON stored in preferences, and the header images are
     * hidden instead of downloaded.
     */
    Boolean data;

    /**
     * Base of the per-band JSON file; the band id plus ".json" is appended to it.
     */
    private static String url_datos = "https://servidor.example/json/bandas/";

    // Nodo Datos JSON
    private static final String TAG_BANDAS = "bandas";

    private static final String TAG_NOMBRE = "nombre";
    private static final String TAG_DESCRIPCION = "descripcion";
    /**
     * The JSON uses short keys: "fun" holds the foundation text and "com" the number of members.
     */
    private static final String TAG_FUNDACION = "fun";
    private static final String TAG_COMPONENTES = "com";
    private static final String TAG_DIRECTOR = "director";
    private static final String TAG_MARCHA = "marcha";
    private static final String TAG_TWITTER = "twitter";
    private static final String TAG_FACEBOOK = "facebook";
    private static final String TAG_INSTAGRAM = "instagram";
    private static final String TAG_WEB = "web";
    private static final String TAG_CORREO = "correo";
    private static final String TAG_SEDE = "sede";

    // Mensaje progreso
    private ProgressDialog pDialog;
    SharedPreferences settings;
    ImageView imgEscudo;
    PhotoView imgCabecera;
    TextView Completo, Descripcion, Fundacion, Componentes, Director, Suspendido;

    CoordinatorLayout linear;

    /**
     * Filled in onPostExecute; the menu handlers treat the value "0" as "no link available".
     */
    String facebook, instagram, twitter, web, correo, marcha;

    // Parametros JSON
    String identificador, url;

    Toolbar toolbar;

    Bundle bundle;

    private ViewGroup mDatosContent;

    private MediaPlayer mediaPlayer;

    /**
     * The player a Player task is still preparing; onPause leaves it for that task to release.
     */
    private MediaPlayer enPreparacion;


    FloatingActionButton fab;

    /**
     * playPause is true while the button shows the stop icon; intialStage stays true until a
     * Player run has prepared the stream, and the completion listener sets it back so the next tap
     * loads the file again.
     */
    private boolean playPause;
    private boolean intialStage = true;

    /**
     * Province id from preferences, default 1; the value 1 selects the "_mlg" preference keys and
     * any other value the "_sev" keys.
     */
    int idpro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verbanda);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The activity expects extras carrying the band name, used as the title, and its "id".
        bundle = getIntent().getExtras();
        setTitle(bundle.getString(TAG_NOMBRE));

        identificador = bundle.getString("id");

        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        idpro = settings.getInt("id_provincia", 1);
        url = settings.getString("url", "");

        linear = findViewById(R.id.linear);
        Suspendido = findViewById(R.id.susp);
        imgCabecera = findViewById(R.id.imgCabecera);
        imgEscudo = findViewById(R.id.imgEscudo);
        Completo = findViewById(R.id.completo);
        Descripcion = findViewById(R.id.descripcion);
        Fundacion = findViewById(R.id.fundacion);
        Componentes = findViewById(R.id.componentes);
        Director = findViewById(R.id.director);

        mDatosContent = findViewById(R.id.ll_datos_content);

        // One player serves the whole activity; the click listener and Player both use this player,
        // and onPause releases it, or leaves it to Player while it is still being prepared.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        if(idpro == 1) {
            data = settings.getBoolean("data_bandas_mlg", false);
        } else {
            data = settings.getBoolean("data_bandas_sev", false);
        }

        fab = findViewById(R.id.fab);

        // Example: the first tap finds playPause false and intialStage true, shows the stop icon
        // and starts Player; the second tap pauses and clears playPause; the third finds
        // intialStage false and only calls start, resuming without loading again.
        fab.setOnClickListener(view -> {
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            if (!playPause) {
                fab.setImageResource(R.drawable.ic_stop_white_24dp);

                if (intialStage) {
                    // The stream address is built from the preference path segment and the band
                    // id, so each band has one march file.
                    String urlStream = "https://servidor.example/" + url + "/marchas/" + identificador + ".mp3";
                    new Player().execute(urlStream);
                } else {

                    if (!mediaPlayer.isPlaying())
                        mediaPlayer.start();

                    Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infopausar), Snackbar.LENGTH_LONG).show();
                }
                playPause = true;
            } else {

                fab.setImageResource(R.drawable.ic_play_arrow_white_24dp);

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                playPause = false;
            }
        });

        // The load starts last, so every view, the flags and the player exist before onPostExecute
        // uses them.
        new CargarDatos().execute();

    }

    /**
     * Downloads header and crest images named by the band id; in cached mode it hides both views
     * instead.
     */
    private void CargarCabecera() {
        if(!data) {
            Picasso.get()
                    .load("https://servidor.example/" + url + "/webp/cabeceras/bandas/" + identificador + ".webp")
                    .into(imgCabecera);

            Picasso.get()
                    .load("https://servidor.example/" + url + "/webp/escudos/bandas/" + identificador + ".webp")
                    .into(imgEscudo);

        } else {
            imgCabecera.setVisibility(View.GONE);
            imgEscudo.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the band record off the main thread, then builds the screen from it or offers a retry.
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(VerBanda.this);
            pDialog.setMessage(getResources().getString(R.string.loadbanda));
            pDialog.setIndeterminate(false);
            // The user may dismiss the dialog; the task still runs and onPostExecute still fills
            // the screen.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            JSONParser jsonParser = new JSONParser();

            try {
                if(!data) {
                    ArrayList resultado = new ArrayList<>();

                    // GET request with an empty parameter list; the response must contain the
                    // "bandas" array.
                    JSONObject json = jsonParser.makeHttpRequest(
                            url_datos + identificador + ".json" , "GET", resultado);
                    resultados = json.getJSONArray(TAG_RESULTADOS);
                    // Only the first element of the array is used as the band record.
                    c = resultados.getJSONObject(0);

                } else {
                    // Datos guardados en las preferencias
                    String jsonString;

                    if(idpro == 1) {
                        // The default "0" is not a JSON object, so the parse below throws, c stays
                        // null and the retry dialog appears.
                        jsonString = settings.getString("json_bandas_mlg", "0");
                    } else {
                        jsonString = settings.getString("json_bandas_sev", "0");
                    }

                    JSONArray filtered = new JSONObject(jsonString).getJSONArray("bandas");

                    // Linear scan by id with no break, so when ids repeat the last match wins.
                    for (int i = 0; i < filtered.length(); i++) {
                        JSONObject object = filtered.getJSONObject(i);

                        if (object.getString("id").equals(identificador))
                            c = object;
                    }
                }

            } catch (Exception e) {
                return false;
            }

            return true;
        }

        /**
         * Fills the views from c; any missing key throws JSONException and leads to the same retry
         * dialog as a missing record.
         */
        protected void onPostExecute(Boolean result) {
            if (isDestroyed()) return;
            // dismiss the dialog once got all details

            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();

            try {
                // Images are requested before the null check, so they load even when the record is
                // missing.
                CargarCabecera();

                // Sin datos cargados se ofrece reintentar
                if (c == null)
                    throw new JSONException("sin datos");

                String nombre = c.getString(TAG_NOMBRE);
                String descripcion = c.getString(TAG_DESCRIPCION);
                String fundacion = c.getString(TAG_FUNDACION);
                String componentes = c.getString(TAG_COMPONENTES);
                String director = c.getString(TAG_DIRECTOR);

                marcha = c.getString(TAG_MARCHA);

                twitter = c.getString(TAG_TWITTER);
                facebook = c.getString(TAG_FACEBOOK);
                instagram = c.getString(TAG_INSTAGRAM);
                web = c.getString(TAG_WEB);
                correo = c.getString(TAG_CORREO);

                // Rows are appended to mDatosContent in this order: march, headquarters,
                // processions.
                String sede = c.getString(TAG_SEDE);
                String procesiones = c.getString(TAG_BANDAS);
                String alerta = c.getString("alerta");

                addDataRow(R.color.amarillo, R.drawable.destacada_24dp, R.string.asisuena,
                        marcha);

                addDataRow(R.color.verde3, R.drawable.sede_24dp, R.string.sede,
                        sede);

                addDataRow(R.color.verde3, R.drawable.bandas_24dp, R.string.procesiones,
                        procesiones);

                Completo.setText(nombre);
                Descripcion.setText(descripcion);
                Fundacion.setText(fundacion);
                Componentes.setText(componentes);
                Director.setText(director);

                // An empty "alerta" means no notice; any other text is shown in the normally
                // hidden Suspendido view.

                if(!alerta.isEmpty()){
                    Suspendido.setText(alerta);
                    Suspendido.setVisibility(View.VISIBLE);
                }

                // The content container becomes visible only after every field has been read
                // without error.
                linear.setVisibility(View.VISIBLE);

                RegistrarVisita();

            } catch (JSONException execption) {
                new AlertDialog.Builder(VerBanda.this, R.style.AppCompatAlertDialogStyle)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(getResources().getString(R.string.respuestaerror))
                        .setCancelable(true)
                        .setPositiveButton(getResources().getString(R.string.si), (dialog, which) -> {
                            // An AsyncTask instance runs only once, so a retry needs a new task.
                            new CargarDatos().execute();
                        })
                        .setNegativeButton(getResources().getString(R.string.no),  (dialog, which) -> {
                            // Declining the retry opens the Principal screen.
                            startActivity(new Intent(VerBanda.this, Principal.class));
                        })
                        .show();
            }
        }
    }

    /**
     * Prepares the march stream in the background, then starts playback on the main thread.
     */
    class Player extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog progress = new ProgressDialog(VerBanda.this);
        private final MediaPlayer player = mediaPlayer;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            enPreparacion = player;
            progress.setMessage(getResources().getString(R.string.loadmarcha));
            progress.show();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            Boolean prepared;
            try {
                // setDataSource needs the player to be in its idle state; the completion listener
                // resets it there, so a later first tap can set the source again.
                player.setDataSource(strings[0]);

                // When the march ends, the flags and icon return to their initial state and the
                // player is stopped and reset.
                player.setOnCompletionListener(mediaPlayer -> {
                    intialStage = true;
                    playPause = false;
                    fab.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                    VerBanda.this.mediaPlayer.stop();
                    VerBanda.this.mediaPlayer.reset();
                });

                // prepare blocks while the stream buffers, which is why this runs in
                // doInBackground.
                player.prepare();

                // The flag is passed to onPostExecute as aBoolean.
                prepared = true;
            } catch (IllegalArgumentException e) {
                Log.d("IllegarArgument", Objects.requireNonNull(e.getMessage()));
                prepared = false;
                e.printStackTrace();
            } catch (SecurityException | IOException | IllegalStateException e) {
                prepared = false;
                e.printStackTrace();
            }

            return prepared;
        }

        public Player() {
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            if (progress.isShowing()) {
                progress.cancel();
            }
            if (enPreparacion == player) enPreparacion = null;
            if (player != mediaPlayer) {
                player.release();
                return;
            }
            if (!aBoolean) {
                // Only a player no task has started is reset; one another Player started keeps
                // playing.
                if (intialStage) {
                    player.reset();
                    playPause = false;
                    fab.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                }
                return;
            }
            player.start();
            Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infopausar), Snackbar.LENGTH_LONG).show();
            // From now on, taps resume through start without preparing again, until completion
            // resets the flag.
            intialStage = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The player is released (or, while still being prepared, left for Player to release) and
        // the field set to null; the next tap creates a new one and loads the march again.
        if(mediaPlayer != null){
            if (mediaPlayer != enPreparacion) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        intialStage = true;
        playPause = false;
        fab.setImageResource(R.drawable.ic_play_arrow_white_24dp);
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Appends one coloured title/icon/value row to the data container; the ids are colour,
     * drawable and string resources.
     */
    private void addDataRow(int color_title, int icon, int title, String value){
        ColoredDataRow vdataRow = new ColoredDataRow(this);
        vdataRow.setTitleColor(color_title);
        vdataRow.setTitle(title);
        vdataRow.setTitleIcon(icon);
        vdataRow.setContent(value);
        mDatosContent.addView(vdataRow);
    }


    /**
     * Sends a GET request to the visit counter with null listeners, so the response and any error
     * are ignored; the app's one request queue sends it.
     */
    public void RegistrarVisita(){
        String postUrl = "https://servidor.example/post/vistas.php?tipo=banda&hola=" + identificador;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, postUrl, null,
                null, null);

        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "post_visita");
    }

    /**
     * Shows a snackbar that explains the foundation field.
     */
    public void infofundacion(View v) {
        Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infofundacion), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows a snackbar that explains the members field.
     */
    public void infocomponentes(View v) {
            Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.infocomponentes), Snackbar.LENGTH_LONG).show();
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu holds the home, social, web and mail actions handled below.
        inflater.inflate(R.menu.corporacion, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // After finish the remaining checks still run and the call falls through to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }

        // The stored value is a handle appended to the site address; "0" shows the "not available"
        // snackbar instead.
        if (id == R.id.action_twitter) {

            if(twitter != null && !twitter.equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.abriendotwitter), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/" + twitter));
                startActivity(intent);
            } else {
                Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_LONG).show();
            }
            return true;
        }

        // The Facebook value is a page name appended to the site address; "0" shows the "not
        // available" snackbar instead.
        if (id == R.id.action_faceook) {
            if(facebook != null && !facebook.equals("0")){
                Toast.makeText(this, getResources().getString(R.string.abriendofacebook), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/" + facebook));
                startActivity(intent);
            } else {
                Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_LONG).show();
            }
            return true;
        }

        // The Instagram value is an account name appended to the site address; "0" shows the "not
        // available" snackbar instead.
        if (id == R.id.action_instagram) {
            if(instagram != null && !instagram.equals("0")){
                Toast.makeText(this, getResources().getString(R.string.abriendoinstagram), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + instagram));
                startActivity(intent);
            } else {
                Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_LONG).show();
            }
            return true;
        }

        if (id == R.id.action_sitio) {

            if(web != null && !web.equals("0")){
                Toast.makeText(this, getResources().getString(R.string.abriendoweb), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + web));
                startActivity(intent);
            } else {
                Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_LONG).show();
            }
            return true;
        }

        if (id == R.id.action_correo) {

            if(correo != null && !correo.equals("0")){
                Toast.makeText(this, getResources().getString(R.string.abriendocorreo), Toast.LENGTH_LONG).show();
                // Opens a mail composer with the band's address as the only recipient and empty
                // subject, copy and body fields.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setData(Uri.parse("mailto:"));
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{correo});
                intent.putExtra(Intent.EXTRA_CC, "");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(intent);
            } else {
                Snackbar.make(findViewById(R.id.ll_datos_content), getResources().getString(R.string.infonodis), Snackbar.LENGTH_LONG).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
