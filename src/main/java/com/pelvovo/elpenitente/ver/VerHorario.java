/*
 * Shows the processions passing at a chosen time on one procession day, fetched from a
 * per-province JSON feed, and lets the user step that time, open an entry on a map or save it to a
 * planning database. onCreate turns the "dia" extra into a calendar date and a start time, then
 * either restores the list from saved state or starts a CargarDatos load. Each step handler moves
 * horaactual2 and horaactual, then starts a new CargarDatos. The first load downloads the feed and
 * caches it in preferences under "JSONHORARIOS". Later loads in the same instance filter that
 * cached copy. horarios is the single list shared with the adapter and is refilled in place.
 */
package com.pelvovo.elpenitente.ver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.HorarioAdapter;
import com.pelvovo.elpenitente.model.Horario;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.utils.SQLControlador;
import com.pelvovo.elpenitente.v2.utils.Functions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerHorario extends AppCompatActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    /**
     * Campos JSON
     * */
    private static final String TAG_RESULTADOS="horas";
    /**
     * Keys read from each entry of the "horas" array; the time key "fecha" is read by its literal
     * name instead.
     */
    private static final String TAG_COFRADIA="cofradia";
    private static final String TAG_COLOR="color";
    private static final String TAG_CALLE="calle";
    private static final String TAG_LONGITUD="lon";
    private static final String TAG_LATITUD="lat";
    private static final String TAG_IDC="idc";
    private static final String TAG_RECOMENDADO="rec";
    ArrayList<HashMap<String, String>> contenido;
    ListView lista;
    String url_datos;
    String diadeprocesion;
    int dia;
    String url;
    TextView Hora;
    CoordinatorLayout linear;
    /**
     * Province id from preferences (default 1), written as the first value of every saved planning
     * row.
     */
    int idpro;
    JSONParser jParser = new JSONParser();
    /**
     * Absolute instant of the selected time, moved by the step handlers; it keeps its
     * construction-time "now" if the parse in onCreate fails.
     */
    Date horaactual2 = new Date();
    /**
     * Holds "HH:mm" until the first step, then "yyyy-MM-dd HH:mm"; CargarDatos and the map button
     * both branch on whether its length is 5.
     */
    String horaactual = "18:00";

    SharedPreferences settings;
    Toolbar toolbar;
    /**
     * True until the first download in this instance completes; after that, loads read the cached
     * JSON instead of the network.
     */
    Boolean data = true;
    /**
     * The same list object is given to the adapter, so it must be cleared and refilled rather than
     * reassigned.
     */
    private List<Horario> horarios;
    private HorarioAdapter mAdapter;
    private ListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verhorario);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_schedule_24dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        settings = getSharedPreferences("preferences", MODE_PRIVATE);
        idpro = settings.getInt("id_provincia",1);
        url = settings.getString("url", "malaga");
        linear = findViewById(R.id.linear);
        contenido = new ArrayList<HashMap<String, String>>();
        Hora = findViewById(R.id.hora);

        // A missing or non-numeric "dia" extra makes this throw, so callers must pass the day as a
        // decimal string.
        dia = Integer.parseInt(getIntent().getExtras().getString("dia"));
        // Days 1–6 take list index dia−1, day 9 takes index 6, day 7 takes index 7 and starts at
        // 10:00, and day 8 reuses index 5 starting at 00:00. Any other value leaves diadeprocesion
        // null.
        if (dia == 1){
            diadeprocesion = Functions.calcularSemanaSanta2(getActualYear()).get(0);
        }
        else if (dia == 2){
            diadeprocesion = Functions.calcularSemanaSanta2(getActualYear()).get(1);
        }
        else if (dia == 3){
            diadeprocesion = Functions.calcularSemanaSanta2(getActualYear()).get(2);
        }
        else if (dia == 4){
            diadeprocesion = Functions.calcularSemanaSanta2(getActualYear()).get(3);
        }
        else if (dia == 5){
            diadeprocesion = Functions.calcularSemanaSanta2(getActualYear()).get(4);
        }
        else if (dia == 6){
            diadeprocesion = Functions.calcularSemanaSanta2(getActualYear()).get(5);
        }
        else if (dia == 7){
            diadeprocesion = Functions.calcularSemanaSanta2(getActualYear()).get(7);
            // The field and the label are set together so the displayed time matches the one used
            // for filtering.
            horaactual = "10:00";
            Hora.setText("10:00");
        }
        else if (dia == 8){
            // Same index as dia 6 but starting at midnight.
            diadeprocesion = Functions.calcularSemanaSanta2(getActualYear()).get(5);
            horaactual = "00:00";
            Hora.setText("00:00");
        }
        else if (dia == 9){
            diadeprocesion = Functions.calcularSemanaSanta2(getActualYear()).get(6);
        }
        // With diadeprocesion null, the text "null 18:00" fails to parse and the exception is
        // swallowed, so stepping then starts from the current time.
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            horaactual2 = sdformat.parse(diadeprocesion+" "+horaactual);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Must run before the adapter is built, because the adapter receives this exact list
        // reference.
        restoreState(savedInstanceState);
        mAdapter = new HorarioAdapter(this, horarios);
        mListView = findViewById(R.id.listAllProducts);
        mListView.setAdapter(mAdapter);
        setupListView();
        // Only an empty list triggers a load; a recreated screen that saved entries shows them
        // without a request.
        if(horarios.size()==0){
            new CargarDatos().execute();
        }else{
            refreshAdapter();
        }
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> {
                Intent n = new Intent(VerHorario.this, VerPuntos.class);
                // Passes the cached feed, or "0" if no load has completed yet.
                n.putExtra("json",settings.getString("JSONHORARIOS","0"));
                n.putExtra("diadeprocesion",diadeprocesion);
                // Sends only HH:mm either way. For example, "yyyy-MM-dd 18:15" gives
                // substring(11,16) = "18:15".
                if(horaactual.length()!=5)
                n.putExtra("horaactual",horaactual.substring(11,16));
                else
                n.putExtra("horaactual",horaactual);
                startActivity(n);
        });
    }

    /**
     * Always leaves horarios holding an ArrayList, which the cast in onSaveInstanceState relies
     * on.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            horarios = savedInstanceState.getParcelableArrayList("Horarios");
        else
            horarios = new ArrayList<>();
    }

    /**
     * Looks up the same view as mListView and makes this activity its tap and long-press listener.
     */
    private void setupListView() {
        lista = findViewById(R.id.listAllProducts);
        lista.setOnItemClickListener(this);
        lista.setOnItemLongClickListener(this);
    }

    private int getActualYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes horarios directly, which works because the adapter shows that list
        // in order.
        Horario horario = horarios.get(position);
        Intent i = new Intent(getApplicationContext(), VerMapa.class);
        i.putExtra("nombre", horario.getCofradia());
        i.putExtra("calle", horario.getCalle());
        i.putExtra("lat", horario.getLatitude());
        i.putExtra("lng", horario.getLongitude());
        startActivity(i);
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, int position, long id) {

            final Horario horario = horarios.get(position);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VerHorario.this, R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setTitle(getResources().getString(R.string.action_guardarpla));
            alertDialogBuilder.setIcon(R.drawable.ic_event_available_verde_24dp);
            alertDialogBuilder.setMessage(getResources().getString(R.string.subguardarpla));
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.si),
                    (arg0, arg1) -> {
                        // Re-reads the raw "dia" string so the saved row keeps the value exactly
                        // as it was passed in.
                        Bundle extras = getIntent().getExtras();
                SQLControlador dh = new SQLControlador(VerHorario.this);
                        dh.abrirBaseDeDatos();
                        String lati = String.valueOf(horario.getLatitude());
                        String otra = String.valueOf(horario.getLongitude());
                        String primera = String.valueOf(idpro);
                        String segunda = extras.getString("dia");
                        String terce = String.valueOf(horario.getIdc());
                        // horaactual is stored as it is, so the saved time is "HH:mm" if no step
                        // was taken and the full date-time otherwise.
                        dh.insertarPlaning(primera, segunda, terce, horario.getCofradia(), horaactual, horario.getCalle(),lati, otra);
                        Toast.makeText(getApplicationContext(), "Guardado Correctamente", Toast.LENGTH_SHORT).show();
                    });
            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no),
                    (dialog, id12) -> dialog.dismiss());
            alertDialogBuilder.show();
        // Returning true consumes the long press, so onItemClick does not also open the map.
        return true;
    }

    private void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The unchecked cast holds because restoreState only ever assigns an ArrayList.
        outState.putParcelableArrayList("Horarios", (ArrayList<? extends Parcelable>) horarios);
    }


    /**
     * Adds 15 × 60 × 1000 = 900,000 ms. Formatting switches horaactual to the full date-time form,
     * and substring(11,16) keeps only HH:mm for the label.
     */
    public void OnclickVoyaAvanzar(View v) {
        //adelantamos 15 min
        long actual_time_in_millis =horaactual2.getTime();
        actual_time_in_millis += 15 * 60  * 1000;
        horaactual2=new Date(actual_time_in_millis);
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        horaactual = sdformat.format(horaactual2);
        String dateobj1= horaactual;
        Hora.setText(dateobj1.substring(11,16));

        //ejecuta el proceso
        new CargarDatos().execute();
    }

    public void OnclickVoyaAvanzar60(View v) {
        //adelantamos 60 min
        long actual_time_in_millis =horaactual2.getTime();
        // One hour is 3,600,000 ms. Crossing midnight also advances the date, so the next load
        // matches against the following day.
        actual_time_in_millis += 60 * 60  * 1000;
        horaactual2=new Date(actual_time_in_millis);
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        horaactual = sdformat.format(horaactual2);
        String dateobj1= horaactual;
        Hora.setText(dateobj1.substring(11,16));


        //ejecuta el proceso
        new CargarDatos().execute();
    }


    public void OnclickVoyaRetroceder (View v) {
        //reducimos 15 min
        long actual_time_in_millis =horaactual2.getTime();
        // Stepping back from 00:00 yields 23:45 on the previous date, and that date becomes part
        // of the comparison key.
        actual_time_in_millis -= 15 * 60  * 1000;
        horaactual2=new Date(actual_time_in_millis);
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        horaactual = sdformat.format(horaactual2);
        String dateobj1= horaactual;
        Hora.setText(dateobj1.substring(11,16));



        new CargarDatos().execute();


    }

    public void OnclickVoyaRetroceder60 (View v) {
        //reducimos 60 min
        long actual_time_in_millis =horaactual2.getTime();
        // Same as the 15-minute step back, but with 3,600,000 ms.
        actual_time_in_millis -= 60 * 60  * 1000;
        horaactual2=new Date(actual_time_in_millis);
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        horaactual = sdformat.format(horaactual2);
        String dateobj1= horaactual;
        Hora.setText(dateobj1.substring(11,16));

        new CargarDatos().execute();

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // este método hace funcionar la flecha para ir hacia atrás
        switch(item.getItemId()){
            case android.R.id.home:
                // Finishes on the up arrow and still passes the item to the superclass.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each instance collects matches into its own nuevos list and hands them to the shared list
     * only in onPostExecute.
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {
        private final List<Horario> nuevos = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The file name ends with get_all_horas_ plus dia; for dia 3 it is
            // get_all_horas_3.json under the province segment taken from "url".
            url_datos = "https://procesiones.example/"+url+"/json/get_all_horas_"+dia+".json";
            Log.i("URL",url_datos);
            // The list is replaced on the UI thread once the background step has finished. Entries
            // from the previous time never mix with the new ones.
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            try {
                ArrayList params = new ArrayList<>();
                if (data) {
                    // A null or unexpected response makes the next JSON call throw, which the
                    // catch turns into a false result.
                    JSONObject json = jParser.makeHttpRequest(url_datos, "GET", params);

                    // Obtencion de todos los datos en el array "horas"
                    JSONArray productos = json.getJSONArray(TAG_RESULTADOS);

                    for (int i = 0; i < productos.length(); i++) {

                        JSONObject obj = productos.getJSONObject(i);
                        // Builds the exact "fecha" text to match. "18:00" gives diadeprocesion + "
                        // 18:00:00", while "yyyy-MM-dd 18:15" gives "yyyy-MM-dd 18:15:00".
                        String Fechac = (horaactual.length() == 5 ? diadeprocesion + " " : "") + horaactual + ":00";
                        Log.i("DIA", "x: " + Fechac);

                        //CARGAMOS TODOS LOS DATOS SI LA HORA ES IGUAL
                        String Fecha = obj.getString("fecha");
                        if (Fecha.equals(Fechac)) {

                            // Fetches the same entry as obj a second time.
                            JSONObject c = productos.getJSONObject(i);

                            // Guardamos los datos del producto en una variable
                            String cofradia = c.getString(TAG_COFRADIA);
                            String color = c.getString(TAG_COLOR);
                            String calle = c.getString(TAG_CALLE);
                            String lon = c.getString(TAG_LONGITUD);
                            String lat = c.getString(TAG_LATITUD);
                            int rec = c.getInt(TAG_RECOMENDADO);
                            int idc = c.getInt(TAG_IDC);

                            nuevos.add(new Horario(cofradia, color, calle, lon, lat, idc, dia, rec));
                        }
                    }

                    // The cache is written, and data cleared, only after every entry is read. An
                    // earlier exception skips both, so the next load downloads again.
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("JSONHORARIOS",json.toString());
                    editor.apply();
                    data = false;

                } else {
                    //CARGAMOS DATOS DEL JSON
                    String json = settings.getString("JSONHORARIOS", "0");
                    JSONObject obj = new JSONObject(json);
                    JSONArray productos = obj.getJSONArray("horas");
                    // No date prefix is added here, because this branch runs only after a step has
                    // already put horaactual in its full date-time form.
                    String CMPR_FECHA = horaactual+":00";
                    String dateobj1= CMPR_FECHA.replace("/","-");
                    Log.i("CONSULTA FECHA:",dateobj1);
                    for (int i = 0; i < productos.length(); i++) {
                        String Fecha = productos.getJSONObject(i).getString("fecha");

                        if (Fecha.equals(dateobj1)) {
                            JSONObject obje = productos.getJSONObject(i);
                            nuevos.add(from(obje));
                        }
                    }

                }

            } catch (Exception ex) {
                // The first bad entry ends the scan, but entries already added to nuevos are kept
                // and still shown.
                return false;
            }

            return true;
        }

        /**
         * Same field mapping as the inline branch; every result is stamped with the current dia.
         */
        private Horario from(JSONObject json) throws JSONException {

            // Guardamos los datos del producto en una variable
            String cofradia = json.getString(TAG_COFRADIA);
            String color = json.getString(TAG_COLOR);
            String calle = json.getString(TAG_CALLE);
            String lon = json.getString(TAG_LONGITUD);
            String lat = json.getString(TAG_LATITUD);
            int rec = json.getInt(TAG_RECOMENDADO);
            int idc = json.getInt(TAG_IDC);

            return new Horario(cofradia, color, calle, lon, lat, idc, dia, rec);
        }

        protected void onPostExecute(final Boolean success) {
            // The list is replaced even on failure, so a failed load shows a partial or empty list
            // together with the dialog.
            horarios.clear();
            horarios.addAll(nuevos);
            refreshAdapter();
            if (!success) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VerHorario.this, R.style.AppCompatAlertDialogStyle);
                alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
                alertDialogBuilder.setMessage(
                        "Estamos trabajando en la actualizaci\u00f3n de este apartado, para no mostrarte informaci\u00f3n del a\u00f1o pasado preferimos desactivarlo temporalmente para evitar posibles confusiones con la informaci\u00f3n." +
                                "\n\n\u00a1Vuelve a consultar este apartado en unos d\u00edas!");
                alertDialogBuilder.setCancelable(true);
                // The close button opens Principal on top of this screen without finishing it.
                alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cerrar),
                        (dialog, id) -> startActivity(new Intent(VerHorario.this, Principal.class)));
                alertDialogBuilder.show();
            }
        }
    }
}
