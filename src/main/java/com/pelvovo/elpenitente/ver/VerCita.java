/*
 * Shows one event fetched by the id passed in the launching Intent. onCreate binds the views and
 * starts CargarDatos. That task builds the query URL on the UI thread, downloads JSON in the
 * background, then fills the title, description, date lines, schedule and header image. Its parsed
 * start and end times, title, description and link are kept in fields so the two click handlers
 * can later open the link or pre-fill a calendar event. If the JSON cannot be read, a dialog
 * offers a retry or a return to Principal.
 */
package com.pelvovo.elpenitente.ver;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerCita extends AppCompatActivity{

    /**
     * Base endpoint; onPreExecute appends "?id=" and the event id to it to form the request URL.
     */
    private static String url_datos = "https://events-app.example/json/get_cita.php";
    /**
     * Key of the array in the response; only its first element is read.
     */
    private static final String TAG_RESULTADOS = "cita";
    private static final String TAG_TITULO = "titulo";
    private static final String TAG_DESCRIPCION = "descripcion";
    private static final String TAG_TIPO = "tipo";
    private static final String TAG_FECHA = "fecha";
    private static final String TAG_FECHAFIN = "fechafin";
    private static final String TAG_IMG = "img";
    private static final String TAG_HORARIO = "horario";

    Button masinfo;
    /**
     * identificador and total are written in onPreExecute and read in doInBackground. The
     * remaining strings hold the first result's values for the click handlers.
     */
    String identificador,total,titulo,descripcion,tipo,fecha,fechafin,horario,link;
    TextView Titulo,Descripcion,Tipo,Fecha;
    CoordinatorLayout linear;
    /**
     * Parsed start and end of the event, set in onPostExecute and needed by
     * OnclickVoyaGuardarCita.
     */
    Date time1,time2;
    JSONArray resultados = null;
    private ProgressDialog pDialog;
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vercita);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_event_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        linear = findViewById(R.id.linear);

        Titulo = (TextView) findViewById(R.id.titulo);
        Descripcion = (TextView) findViewById(R.id.descripcion);
        Tipo = (TextView) findViewById(R.id.tipo);
        Fecha = (TextView) findViewById(R.id.fecha);
        masinfo = findViewById(R.id.masinfo);

        // The task's callbacks write into the views found above, and read the "id" extra from this
        // activity's Intent.
        new CargarDatos().execute();

        AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Title-cases every word: "MARZO" or "marzo" both become "Marzo", with group 1 upper-cased and
     * group 2 lower-cased. Only ASCII letters count as word letters, so any other character ends a
     * word. Text between matches is copied unchanged by appendReplacement and appendTail.
     */
    private String capitalize(final String line) {
        StringBuffer result = new StringBuffer();
        String word = "([a-z])([a-z]*)";
        Pattern wordPattern = Pattern.compile(word, Pattern.CASE_INSENSITIVE);
        Matcher wordMatcher = wordPattern.matcher(line);
        while (wordMatcher.find()) {
            wordMatcher.appendReplacement(result, Objects.requireNonNull(wordMatcher.group(1)).toUpperCase() + Objects.requireNonNull(wordMatcher.group(2)).toLowerCase());
        } return wordMatcher.appendTail(result).toString();
    }

    // Returns null for anything that is not a Spanish weekday name
    @SuppressWarnings("SpellCheckingInspection")
    private String capitalize2(final String day) {
        String capitalized;
        switch (day) {
            case "lunes":
                capitalized = "Lunes";
                break;
            case "martes":
                capitalized = "Martes";
                break;
            case "miércoles":
                capitalized = "Miércoles";
                break;
            case "jueves":
                capitalized = "Jueves";
                break;
            case "viernes":
                capitalized = "Viernes";
                break;
            case "sábado":
                capitalized = "Sábado";
                break;
            case "domingo":
                capitalized = "Domingo";
                break;
            default:
                capitalized = null;
                break;
        }
        return capitalized;
    }

    /**
     * Opens the event's link from the JSON. The "masinfo" button is hidden when that link is
     * empty.
     */
    public void OnclickVoyaAgenda(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Needs time1 and time2, which exist only after onPostExecute has parsed both dates.
     */
    public void OnclickVoyaGuardarCita(View view){
        GregorianCalendar date1 = new GregorianCalendar();
        date1.setTime(time1);

        GregorianCalendar date2 = new GregorianCalendar();
        date2.setTime(time2);

        SharedPreferences preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // The saved province id picks the location text: 1, also the default, uses the malaga
        // string, 2 uses sevilla, and any other value adds no location.
        int id = preferences.getInt("id_provincia", 1);

        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, titulo);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, descripcion);
        if (id==1){
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, getResources().getString(R.string.malaga));
        }else if (id==2){
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, getResources().getString(R.string.sevilla));
        }
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date1.getTimeInMillis());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, date2.getTimeInMillis());
        // With no app able to handle the event-edit Intent, startActivity throws, and a toast
        // shows instead of crashing.
        try {
            startActivity(intent);
        } catch (Exception exception){
            Toast.makeText(this,getResources().getString(R.string.errorcompartir),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to whatever launched it.
        if (item.getItemId() == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the event JSON off the UI thread and binds it to the views in onPostExecute. A retry
     * from the error dialog runs a fresh instance.
     */
    class CargarDatos extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is stored in the shared pDialog field on each run. It can be cancelled
            // by the user.
            pDialog = new ProgressDialog(VerCita.this);
            pDialog.setMessage(getResources().getString(R.string.loadagenda));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

            Bundle extras = getIntent().getExtras();
            identificador = extras.getString("id");

            // The id travels only in the query string, so doInBackground sends an empty parameter
            // list.
            total = url_datos + "?id=" + identificador;

            Log.d("TOTAL", total);
        }

        /**
         * Runs on a worker thread and only makes the GET request. All parsing and view updates
         * wait for onPostExecute.
         */
        protected JSONObject doInBackground(String... args) {
            JSONParser jParser = new JSONParser();

            // Getting JSON from URL
            ArrayList params = new ArrayList<>();
            return jParser.makeHttpRequest(total, "GET", params);
        }

        protected void onPostExecute(JSONObject json) {
            if (isDestroyed()) return;
            // Dismiss the progress dialog
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            try {
                // Only the first object of the "cita" array is used. A missing key lands in the
                // JSONException branch.
                resultados = json.getJSONArray(TAG_RESULTADOS);

                JSONObject object = resultados.getJSONObject(0);
                titulo = object.getString(TAG_TITULO);
                descripcion = object.getString(TAG_DESCRIPCION);
                tipo = object.getString(TAG_TIPO);
                fecha = object.getString(TAG_FECHA);
                fechafin= object.getString(TAG_FECHAFIN);
                horario= object.getString(TAG_HORARIO);
                link= object.getString("link");

                Titulo.setText(titulo);
                Descripcion.setText(descripcion);

                // YYYY-MM-DD HH:mm:ss
                time1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fecha);
                // The weekday and month formatters use Spanish. The weekday goes through
                // capitalize2, which maps only lowercase Spanish names. The month goes through
                // capitalize, e.g. "abril" becomes "Abril".
                DateFormat inputday = new SimpleDateFormat("EEEE", new Locale("es")); //Day
                DateFormat inputdate = new SimpleDateFormat("d"); //DD
                DateFormat inputmonth = new SimpleDateFormat("MMMM", new Locale("es")); //MM
                // Builds text such as "Lunes 3 de Abril" from the start time.
                String inicio = capitalize2(inputday.format(time1)) + " " + inputdate.format(time1) + " de " + capitalize(inputmonth.format(time1));

                time2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fechafin);
                String fin = capitalize2(inputday.format(Objects.requireNonNull(time2))) + " " + inputdate.format(time2) + " de " + capitalize(inputmonth.format(time2));

                SpannableStringBuilder cs1 = new SpannableStringBuilder();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold on the label only, so text appended
                // after it stays normal.
                cs1.append("Fecha Inicio:",new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs1.append(" ");
                cs1.append(inicio);
                cs1.append("\n");

                cs1.append("Fecha Fin:",new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs1.append(" ");
                cs1.append(fin);
                cs1.append("\n");

                // No space is appended between this label and tipo, unlike the two date labels.
                cs1.append(getResources().getString(R.string.categoria)+":",new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs1.append(tipo);

                Tipo.setText(cs1);

                SpannableStringBuilder cs2 = new SpannableStringBuilder();
                // The whole schedule string from the JSON is shown in bold.
                cs2.append(horario, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Fecha.setText(cs2);

                if(link.equals("")){
                    masinfo.setVisibility(View.GONE);
                }

                ImageView cabecera = findViewById(R.id.cabecera);
                // The header image is the file name from the JSON appended to a fixed upload path,
                // loaded asynchronously by Picasso.
                String direccion = "https://events-app.example/images/upload/test/"+ object.getString(TAG_IMG);
                Picasso.get().load(direccion).into(cabecera);

                // The content container is made visible only when every step above succeeds.
                linear.setVisibility(View.VISIBLE);

            } catch (JSONException e) {
                // On unreadable JSON, the yes button starts a new CargarDatos. The no button opens
                // Principal on top of this activity without finishing it.
                AlertDialog.Builder dialogo = new AlertDialog.Builder(VerCita.this, R.style.AppCompatAlertDialogStyle);
                dialogo.setTitle(getResources().getString(R.string.app_name));
                dialogo.setMessage(getResources().getString(R.string.respuestaerror));
                dialogo.setCancelable(true);
                dialogo.setPositiveButton(getResources().getString(R.string.si), (dialogo1, id) -> new CargarDatos().execute());
                dialogo.setNegativeButton(getResources().getString(R.string.no), (dialogo1, id) -> startActivity(new Intent(VerCita.this, Principal.class)));
                dialogo.show();
            } catch (ParseException parseException) {
                // A date that cannot be parsed prints the stack trace and shows an error toast. The
                // steps after the parse call are skipped, including making the container visible.
                parseException.printStackTrace();
                Toast.makeText(VerCita.this, getResources().getString(R.string.respuestaerror), Toast.LENGTH_LONG).show();
            }
        }
    }
}
