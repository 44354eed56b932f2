/*
 * Shows one news item, picked by an id taken from a deep-link URL or an int extra, along with a
 * list of related items that open this same screen again. onCreate reads the id and the shared
 * preferences, and may show an interstitial ad first. Every path then starts CargarDatos, which
 * downloads the item's JSON, fills the shared fields and the Otros list, and sets the text views.
 * onPostExecute then loads the header image, binds the list adapter and records a visit, or offers
 * a retry on failure. The bottom navigation shares a link built from the same identificador.
 */
package com.pelvovo.elpenitente.ver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.OtrosAdapter;
import com.pelvovo.elpenitente.model.AppController;
import com.pelvovo.elpenitente.model.Otros;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerNoticia extends AppCompatActivity {
    /**
     * Text of the current item, copied out of the "noticias" array by CargarDatos. fecha holds a
     * "yyyy-MM-dd HH:mm:ss" string that time_passed turns into relative text.
     */
    String mensaje, fecha;

    /**
     * img is a file name added after "/images/upload/". An empty value makes CargarCabecera hide
     * the header view.
     */
    String id, img;
    /**
     * identificador is set in onCreate before any load starts, and every URL here uses it. The
     * other three are set from the downloaded item.
     */
    String identificador, titulo, tipo, vistas;

    ListView lista;
    /**
     * Related items shown in lista. It is created or restored in restoreState and appended to by
     * each CargarDatos run. The list's click handler reads it by position.
     */
    private List<Otros> Otros;

    JSONParser jParser = new JSONParser();

    private static final String TAG_RESULTADOS = "noticias";
    private static final String TAG_ID = "id";
    private static final String TAG_TITULO = "titulo";
    private static final String TAG_MENSAJE = "mensaje";
    private static final String TAG_FECHA = "fecha";
    private static final String TAG_VISTAS = "vistas";
    private static final String TAG_TIPO = "tipo";
    private static final String TAG_IMG = "img";

    /**
     * Both arrays hold the last parsed response, and doInBackground writes them.
     */
    JSONArray resultados = null;
    JSONArray otros = null;

    LinearLayout linear;
    RelativeLayout lineardos;

    PhotoView imagen;
    TextView textfecha, textvistas;
    TextView texttitulo, textmensaje, texttipo;

    private InterstitialAd mInterstitialAd;

    Toolbar toolbar;
    SharedPreferences settings;
    /**
     * Inclusive bounds for the random header image number picked for each provincia.
     */
    int min, max;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vernoticia);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        linear = (LinearLayout) findViewById(R.id.linear);
        lineardos = (RelativeLayout) findViewById(R.id.lineardos);
        texttitulo = (TextView) findViewById(R.id.titulo);
        textmensaje = (TextView) findViewById(R.id.mensaje);
        textfecha = (TextView) findViewById(R.id.fecha);
        textvistas = (TextView) findViewById(R.id.vistas);
        texttipo = (TextView) findViewById(R.id.tipo);
        imagen = (PhotoView) findViewById(R.id.imagen);

        Intent mIntent = getIntent();
        String intentAction = mIntent.getAction();
        String strData = mIntent.getDataString();

        // Deep links carry the id after the first '='. For "…noticia?id=57", indexOf finds the
        // '=' and substring(loc + 1) gives "57". With no '=', indexOf returns -1 and the whole
        // string is used. An in-app launch has no data, so it reads the int
        // extra "id" instead.
        if (Intent.ACTION_VIEW.equals(intentAction) && strData != null) {
            int loc = strData.indexOf("=");
            identificador = strData.substring(loc + 1);
        } else {
            identificador = String.valueOf(getIntent().getExtras().getInt("id"));
        }

        // The list's click handler and the Otros list must both exist before CargarDatos starts
        // adding rows.
        setupListView();
        restoreState(savedInstanceState);
        Log.i("IDENTIFICADOR", identificador);


        // settings is assigned here, before any CargarDatos runs, because doInBackground writes
        // the "noticia_<id>" visited flag through it.
        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        int provincia = settings.getInt("id_provincia", 1);

        int points = settings.getInt("adspoints", 0);
        Log.i("POINTS ACTUALES", String.valueOf(points));

        // Ads apply only when "ads" is 1 (the default) and "team" is false. Otherwise the content
        // loads straight away.
        if (settings.getInt("ads", 1) == 1 && !settings.getBoolean("team", false)) {
            // adspoints works as a countdown. At 0 an ad is requested, and a loaded ad resets it
            // to 3. The next three openings decrement it 3→2→1→0 without an ad, so an ad can show
            // at most on every fourth opening.
            if(points == 0) {
                Log.i("POINTS", "CARGANDO");
                // A random header image is shown while the ad loads. For provincia 1,
                // nextInt(46)+1 gives a number from 1 to 46. For provincia 2, nextInt(61)+51 gives
                // 51 to 111. Any other provincia leaves the view unchanged.
                if(provincia == 1) {
                    min=1;
                    max=46;
                    Random r = new Random();
                    int result = r.nextInt(max-min+1)+min;
                    ImageView imagen = (ImageView) findViewById(R.id.load);
                    Picasso.get().load("https://app-host.example/malaga/webp/cabeceras/cofradias/" + result + ".webp").into(imagen);
                } else if(provincia == 2) {
                    min=51;
                    max=111;
                    Random r = new Random();
                    int result = r.nextInt(max-min+1)+min;
                    ImageView imagen = (ImageView) findViewById(R.id.load);
                    Picasso.get().load("https://app-host.example/sevilla/webp/cabeceras/cofradias/" + result + ".webp").into(imagen);
                }

                // Inicializar Ads
                MobileAds.initialize(this, initializationStatus -> {
                });

                // Carga Interstitial
                AdRequest adRequest = new AdRequest.Builder().build();
                // On this path the content loads only from the full-screen callbacks below, after
                // the ad is dismissed or fails to show.
                InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitialAd;
                                Log.i(AppController.TAG, "onAdLoaded");

                                // The ad is shown as soon as it arrives. The callback set just
                                // after it handles the dismiss and failure events.
                                mInterstitialAd.show(VerNoticia.this);

                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                    @Override
                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                        Log.d(AppController.TAG, "Ad was clicked.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        Log.d(AppController.TAG, "Ad dismissed fullscreen content.");
                                        // The reference is cleared before loading so a later show
                                        // cannot reuse the same ad object.
                                        mInterstitialAd = null;

                                        new CargarDatos().execute();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.e(AppController.TAG, "Ad failed to show fullscreen content.");
                                        // Called when ad fails to show.
                                        mInterstitialAd = null;

                                        new CargarDatos().execute();
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        Log.d(AppController.TAG, "Ad recorded an impression.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        Log.d(AppController.TAG, "Ad showed fullscreen content.");
                                    }
                                });

                                // The countdown is reset only when an ad has loaded, so a failed
                                // load leaves adspoints at 0 and the next opening asks for an ad
                                // again.
                                SharedPreferences.Editor editor2 = settings.edit();
                                editor2.putInt("adspoints", 3);
                                editor2.apply();
                            }
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error
                                Log.d(AppController.TAG, loadAdError.toString());
                                // In this branch the reference just stays null. No other state is
                                // changed.
                                mInterstitialAd = null;
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                new CargarDatos().execute();

                            }
                        });



            } else {
                // Points above zero skip the ad for this opening, and one point is spent. For
                // example, 3 is stored as 2.
                int pointsmenos = points - 1;
                Log.i("POINTS", String.valueOf(pointsmenos));
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("adspoints", pointsmenos);
                editor.apply();

                new CargarDatos().execute();
            }

        } else {
            new CargarDatos().execute();
        }

        BottomNavigationView navView = findViewById(R.id.bottom_navigation);
        // Every branch returns false, so tapping a share action never leaves that item marked as
        // selected.
        navView.setOnItemSelectedListener(
                item -> {
                    int itemId = item.getItemId();
                    if (itemId == R.id.action_compartir) {
                        // Generic share uses a chooser, so any app that accepts text/plain can
                        // receive the link.
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, "Nueva noticia cofrade en El Penitente: https://app-host.example/ver/noticia?id=" + identificador);
                        share.setType("text/plain");
                        startActivity(Intent.createChooser(share, getResources().getText(R.string.app_name)));
                        return false;

                    } else if (itemId == R.id.action_whatsapp) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // Sending to a fixed package throws ActivityNotFoundException when that
                        // package is missing. The catch turns this into a toast.
                        sendIntent.setPackage("com.whatsapp");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Nueva noticia cofrade en Penitente App: https://app-host.example/ver/noticia?id=" + identificador);
                        sendIntent.setType("text/plain");
                        try {
                            startActivity(sendIntent);
                        } catch (Exception mensaje) {
                            Toast.makeText(VerNoticia.this, "No tienes la App de WhatsApp :(", Toast.LENGTH_LONG).show();
                        }
                        return false;

                    } else if (itemId == R.id.action_twitter) {
                        Intent intentU = new Intent(Intent.ACTION_SEND);
                        intentU.putExtra(Intent.EXTRA_TEXT, "Nueva noticia cofrade en #PenitenteApp https://app-host.example/ver/noticia?id=" + identificador);

                        intentU.setType("text/plain");

                        // The text/plain handlers are searched for a package whose name starts
                        // with the given prefix. The first match is targeted by its exact
                        // component and started. If none matches, b stays false and a toast is
                        // shown.
                        final PackageManager pm = getPackageManager();
                        final List<ResolveInfo> matches = pm.queryIntentActivities(intentU, PackageManager.MATCH_DEFAULT_ONLY);
                        boolean b = false;
                        for (final ResolveInfo infof : matches) {
                            if (infof.activityInfo.packageName.startsWith("com.twitter.android")) {
                                b = true;
                                final ComponentName cn = new ComponentName(infof.activityInfo.packageName, infof.activityInfo.name);
                                intentU.setComponent(cn);
                                startActivity(intentU);
                                break;
                            }
                        }
                        if (!b) {
                            Toast.makeText(VerNoticia.this, "No tienes la App de Twitter :(", Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
                    return false;
                }
        );
    }

    /**
     * A saved bundle restores the parcelable list under the key "Otros". Without one, or when it
     * holds no list, an empty list is created for CargarDatos to fill.
     */
    private void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState==null){
            Otros = new ArrayList<Otros>();
        } else {
            Otros = savedInstanceState.getParcelableArrayList("Otros");
        }
        if (Otros == null) {
            Otros = new ArrayList<Otros>();
        }
    }
    private void setupListView() {
        lista = (ListView)findViewById(R.id.listAllProducts);
        // Each row opens a new VerNoticia with the row's id as an int extra, the form onCreate's
        // else branch reads. A non-numeric id makes parseInt throw.
        lista.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            int identificador = Integer.parseInt(Otros.get(position).getId());
            Intent i = new Intent(VerNoticia.this, VerNoticia.class);
            i.putExtra("id", identificador);
            startActivity(i);
            } );
    }

    /**
     * Records one view on the server with a GET carrying tipo=noticia and the id. Both listeners
     * are null, so the result and any error are dropped. It goes through the app's one queue.
     */
    public void RegistrarVisita() {
        String url ="https://app-host.example/post/vistas.php?tipo=noticia&hola=" + identificador;
        // La respuesta se ignora; solo se registra la visita.
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                null, null);
        AppController.getInstance().addToRequestQueue(stringRequest, "post_visita");
    }

    /**
     * Loads one item off the main thread. It returns true only when the whole parse and fill
     * finished without any exception.
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Otros.clear();
        }

        @Override
        protected Boolean doInBackground(Void... No) {
            try {
                ArrayList params = new ArrayList<>();
                String url = "https://app-host.example/json/noticias/" + identificador + ".json";
                // The response must be an object with an "otros" array and a "noticias" array. A
                // missing key, a network failure or a bad date goes to the catch and makes the
                // result false.
                JSONObject json = jParser.makeHttpRequest(url, "POST", params);
                otros = json.getJSONArray("otros");

                // Rows are appended to Otros, which onPreExecute empties before each run.
                for (int i = 0; i < otros.length(); i++) {
                    JSONObject c = otros.getJSONObject(i);
                    com.pelvovo.elpenitente.model.Otros listAllImg = from(c);
                    Otros.add(listAllImg);
                }
                resultados = json.getJSONArray(TAG_RESULTADOS);
                // Only the first element of "noticias" is used. An empty array throws and gives
                // false.
                JSONObject resultadodos = resultados.getJSONObject(0);
                id = resultadodos.getString(TAG_ID);
                titulo = resultadodos.getString(TAG_TITULO);
                mensaje = resultadodos.getString(TAG_MENSAJE);
                fecha = resultadodos.getString(TAG_FECHA);
                img = resultadodos.getString(TAG_IMG);
                tipo = resultadodos.getString(TAG_TIPO);
                vistas = resultadodos.getString(TAG_VISTAS);
                // time_passed throws ParseException on a date that does not match its pattern, and
                // that exception also ends here as false.
                String hace = time_passed(fecha);
                runOnUiThread(() -> {
                // An empty title hides the title view instead of showing a blank line.
                if(titulo.length()== 0){
                    texttitulo.setVisibility(View.GONE);
                } else {
                    texttitulo.setText(titulo);
                }
                textmensaje.setText(mensaje);
                textfecha.setText(hace);
                texttipo.setText(tipo);
                textvistas.setText(vistas);

                // Only these two tipo values replace the screen title. Other types keep the
                // default title.
                if (tipo.equals("Entrevistas") || tipo.equals("Reportajes")){
                    setTitle(tipo);
                }
                });

                String visitado = "noticia_" + identificador.toString();

                // Marks this item as seen under "noticia_<identificador>", for example
                // "noticia_57".
                settings.edit().putBoolean(visitado, true).apply();
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        /**
         * Builds one related entry from its id, titulo and img keys. A missing key throws
         * JSONException, and the whole load fails with it.
         */
        private com.pelvovo.elpenitente.model.Otros from(JSONObject json) throws JSONException {
            com.pelvovo.elpenitente.model.Otros listAllImg = new com.pelvovo.elpenitente.model.Otros(
                    json.getString(TAG_ID),
                    json.getString(TAG_TITULO),
                    json.getString(TAG_IMG)
            );
            return listAllImg;
        }
        @Override
        protected void onPostExecute(final Boolean success) {
            // On success the header, the list and the view count are handled here on the main
            // thread. linear is hidden and lineardos is shown.
            if (success) {
                CargarCabecera();
                refreshAdapter();
                linear.setVisibility(View.GONE);
                lineardos.setVisibility(View.VISIBLE);
                RegistrarVisita();
            } else {
                // On failure linear stays visible and a dialog offers a retry. "si" starts a fresh
                // CargarDatos. "no" opens Principal and closes this screen.
                linear.setVisibility(View.VISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(VerNoticia.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);
                builder.setPositiveButton(getResources().getString(R.string.si),
                        (dialog, id) -> new CargarDatos().execute());
                builder.setNegativeButton(getResources().getString(R.string.no),
                        (dialog, id) -> {
                            startActivity(new Intent(VerNoticia.this, Principal.class));
                            finish();
                        });
                builder.show();

            }
        }
    }
  /**
   * Loads img under the serveruno resource base, or hides the header when img is empty. Tapping
   * the header opens a zoomable copy in a dialog.
   */
  private void CargarCabecera() {
        if(!"".equals(img)) {
            Picasso.get().load(getResources().getString(R.string.serveruno) + "/images/upload/" + img).into(imagen);
            imagen.setOnClickListener(v -> {
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_urlimg, null);

                PhotoView imagenp = (PhotoView) dialogView.findViewById(R.id.imgportada);

                Picasso.get().load("https://app-host.example/images/upload/" + img ).into(imagenp);

                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setView(dialogView);
                // The width is changed after show(), so the dialog's window already exists when
                // its attributes are copied and changed.
                AlertDialog alertDialog = alert.show();

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = alertDialog.getWindow();
                lp.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);

            });
        } else {
            imagen.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into Spanish relative text. The current time is
     * formatted and parsed back with the same pattern, which drops milliseconds. Both instants are
     * then moved forward one calendar day before they are subtracted.
     */
    public String time_passed(String timestring) throws ParseException{
        String ahora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dater = format.parse(ahora);
        Calendar calr = Calendar.getInstance();
        calr.setTime(dater);
        calr.add(Calendar.DATE, 1);

        SimpleDateFormat frm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateCreated = frm.parse(timestring);
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateCreated);
        cal.add(Calendar.DATE, 1);

        Date CurrentDate = calr.getTime();
        Date CreatedAt = cal.getTime();

        long time = CurrentDate.getTime() - CreatedAt.getTime();

        // Months use 2629744 seconds and years 31556926 seconds. Examples: 90 s gives "Hace 1
        // Minuto", 7300 s gives 7300/3600 = 2, so "Hace 2 Horas", and 200000 s gives "Hace 2
        // Días". A timestamp in the future gives a negative value, which falls into the first
        // branch.
        long seconds = time / 1000;
        if(seconds < 20)
            return "Ahora mismo";
        else if((seconds >= 20) & (seconds < 60))
            return "Hace " + seconds + " Segundos";
        else if((seconds >= 60) & (seconds < 120))
            return "Hace " + seconds/60 + " Minuto";
        else if((seconds >= 120) & (seconds < 3600))
            return "Hace " + seconds/60 + " Minutos";
        else if((seconds >= 3600) & (seconds < 7200))
            return "Hace " + seconds/3600 + " Hora";
        else if((seconds >= 7200) & (seconds < 86400))
            return "Hace " + seconds/3600 + " Horas";
        else if((seconds >= 86400) & (seconds < 172800))
            return "Hace " + seconds/86400 + " Día";
        else if((seconds >= 172800) & (seconds < 604800))
            return "Hace " + seconds/86400 + " Días";
        else if((seconds >= 604800) & (seconds < 1209600))
            return "Hace " + seconds/604800 + " Semana";
        else if((seconds >= 1209600) & (seconds < 2629744))
            return "Hace " + seconds/604800 + " Semanas";
        else if((seconds >= 2629744) & (seconds < 5259488))
            return "Hace " + seconds/2629744 + " Mes";
        else if((seconds >= 5259488) & (seconds < 31556926))
            return "Hace " + seconds/2629744 + " Meses";
        else if((seconds >= 31556926) & (seconds < 63113852))
            return "Hace " + seconds/31556926 + " Año";
        else if(seconds >= 63113852)
            return "Hace " + seconds/31556926 + " Años";
        else
            return "Después de Cristo";
    }
    /**
     * Button handler that opens the premium screen.
     */
    public void quitarads(View view){
        Intent premium = new Intent(VerNoticia.this, PremiumActivity.class);
        startActivity(premium);
    }
    /**
     * Replaces this screen with the item whose id is one lower than identificador, which is set
     * for both deep-link and in-app launches.
     */
    public void OnclickVoyaAnterior(View view) {
        int actual;
        try {
            actual = Integer.parseInt(identificador);
        } catch (NumberFormatException e) {
            // A link with no numeric id has no previous item.
            return;
        }
        finish();
        Intent intent = new Intent(getApplicationContext(), VerNoticia.class);
        intent.putExtra("id", actual - 1);
        startActivity(intent);
    }
    /**
     * A new adapter is set each time, so the list shows every row in Otros at that moment.
     */
    private void refreshAdapter() {
        lista.setAdapter(new OtrosAdapter(VerNoticia.this, Otros));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuv = getMenuInflater();
        menuv.inflate(R.menu.compartir, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen. The switch has no break, so the code after it still
        // runs, but the id check below fails for home.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        int id = item.getItemId();
        // Opens an event editor with mensaje as the title, via an intent of type
        // vnd.android.cursor.item/event. If no activity can handle it, a toast shows
        // errorcompartir.
        if (id == R.id.action_guardar) {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra("title", mensaje);
            intent.putExtra("description", getResources().getString(R.string.app_name));
            intent.putExtra("eventLocation", getResources().getString(R.string.malaga));
            try {
                startActivity(intent);
            } catch (Exception mensaje) {
                Toast.makeText(VerNoticia.this, getResources().getString(R.string.errorcompartir), Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
