/*
 * Lists posters for a selectable year, the current one by default, from a JSON feed chosen by
 * province and year. onCreateView builds the first feed address and the year labels, makes each
 * item open VerCartel, then restores or downloads the list. The options menu opens a single-choice
 * dialog. The picked index is turned back into a year, rewrites url_datos and starts a new
 * CargarDatos. Each task parses into its own list on the background thread and swaps it into
 * Carteles only in onPostExecute, so the adapter and the click handler keep the old list until the
 * new one is ready. url_datos and fecha carry the year choice between the dialog and the task.
 */
package com.pelvovo.elpenitente.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.CartelesAdapter;
import com.pelvovo.elpenitente.model.Cartel;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.ver.VerCartel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Carteles_Cofradias extends Fragment {

    ArrayList<HashMap<String, String>> contenido;
    String pro;
    SharedPreferences settings;
    private ProgressDialog pDialog;

    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();

    private List<Cartel> Carteles;
    ArrayList<HashMap<String, String>> empresaList;

    ListView lista;

    // url to get the list of posters
    String url_datos;

    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_RESULTADOS = "carteles";
    private static final String TAG_ID = "id";
    private static final String TAG_IDCOFRADIA = "idcofradia";
    private static final String TAG_CORTO = "corto";

    // posters JSONArray
    JSONArray resultados = null;

    /**
     * Dialog labels: index 0 holds the current year and each later index holds one year earlier.
     */
    CharSequence[] cs;
    String yearactual;
    int contadorYears;
    /**
     * Index of the year last picked in the dialog, used as its checked item; the default 0 matches
     * the current year used for the first download.
     */
    int fecha;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.carteles_cofradias, container, false);

        // Needed so that onCreateOptionsMenu is called and the year picker appears.
        setHasOptionsMenu(true);

        // Hashmap for ListView
        empresaList = new ArrayList<>();

        lista = rootView.findViewById(R.id.listAllProducts);

        settings = getContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);// Abrimos las preferencias
        pro = settings.getString("url", "malaga"); // Recogemos url asociada a la provincia del usuario

        contenido = new ArrayList<>();

        lista = rootView.findViewById(R.id.listAllProducts);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Cartel c = Carteles.get(position);

                Intent i = new Intent(getActivity(), VerCartel.class);
                // por cada elemento enviamos su id
                i.putExtra("id", c.getId());
                startActivity(i);

            }
        });

        // The year comes from the device clock in the default time zone.
        yearactual = new SimpleDateFormat("yyyy").format(new Date());

        // The first load always targets the current year; later only the year dialog changes this
        // address, and it is reset here each time the view is created.
        url_datos = "https://cartel-feed.example/" + pro + "/json/get_" + yearactual + "_carteles.json";

        // Example: a year 10 above 2015 gives contadorYears 10, and the loop below writes 10
        // labels, from that year at index 0 down to 2016 at index 9, which fills cs exactly. A
        // year of 2015 gives an empty array.
        contadorYears = Integer.parseInt(yearactual) - 2015;
        cs = new String[contadorYears];
        String label = "Año ";

        // One entry per year, from the current one down to 2016
        int cont = 0;
        // Counts down so that the label order matches the index-to-year mapping used in
        // onOptionsItemSelected.
        for (int i = Integer.parseInt(yearactual); i > 2015; i--) {
            String c = label + i;
            cs[cont] = c;
            cont++;
        }

        restoreState(savedInstanceState);

        // Same restore-or-fetch rule: a non-empty saved list is shown again without a download.
        if (Carteles.isEmpty()) {
            new CargarDatos().execute();
        } else {
            refreshAdapter();
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelableArrayList("Carteles", (ArrayList<? extends Parcelable>) Carteles);
    }

    @Override
    public void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            Carteles = new ArrayList<>();
        else
            Carteles = savedInstanceState.getParcelableArrayList("Carteles");
    }

    private void refreshAdapter() {
        lista.setAdapter(new CartelesAdapter(getActivity(), Carteles));
    }

    @Override
    public void onCreateOptionsMenu(Menu refresh, MenuInflater inflater) {

        // The inflated menu supplies the item with id R.id.action, which opens the year picker.
        inflater.inflate(R.menu.carteles, refresh);
        super.onCreateOptionsMenu(refresh, inflater);

    }

    /**
     * Returns true only for the year item; any other item is reported as unhandled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                builder.setIcon(R.mipmap.ic_launcher_round_app);
                builder.setTitle(getResources().getString(R.string.seleccionarano));
                builder.setSingleChoiceItems(cs, fecha, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Walks the years in the same order as cs, so step i gives the current
                        // year minus i. For example, picking index 2 loads the year two before the
                        // current one, and fecha keeps 2 so the dialog reopens with it checked.
                        int cont = 0;
                        for (int x = Integer.parseInt(yearactual); x > 2015; x--) {
                            if (i == cont) {
                                url_datos = "https://cartel-feed.example/" + pro + "/json/get_" + x + "_carteles.json";
                                Toast.makeText(getActivity(), "Carteles del " + x, Toast.LENGTH_SHORT).show();
                                fecha = cont;
                                break;
                            }
                            cont++;
                        }
                        Log.i("RESULTADO", url_datos);

                        // Picking a year loads it at once and closes the dialog; the positive
                        // button only closes it.
                        new CargarDatos().execute();
                        dialogInterface.cancel();
                    }
                });
                builder.setCancelable(true);
                builder.setPositiveButton(getResources().getString(R.string.cerrar), (dialogInterface, i) -> dialogInterface.cancel());
                builder.show();
                return true;
        }
        return false;
    }

    /**
     * Background Async Task to load all posters by making HTTP Request
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        /**
         * Set only on the background thread when success is 1; it stays null otherwise, and
         * onPostExecute then keeps the current list.
         */
        private ArrayList<Cartel> cargados;

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getResources().getString(R.string.loadcarteles));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * getting all posters from url
         */
        protected Boolean doInBackground(Void... p) {

            // Building Parameters
            ArrayList params = new ArrayList<>();

            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_datos, "GET", params);

            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                if (success == 1) {

                    // Building into a new list leaves Carteles untouched while parsing, so a
                    // failure partway through keeps the previous posters on screen.
                    ArrayList<Cartel> nuevos = new ArrayList<>();
                    // posters found
                    // Getting Array of posters
                    resultados = json.getJSONArray(TAG_RESULTADOS);

                    // looping through all posters
                    for (int i = 0; i < resultados.length(); i++) {
                        JSONObject c = resultados.getJSONObject(i);
                        nuevos.add(from(c));
                    }
                    cargados = nuevos;
                }
            } catch (Exception e) {
                // Any exception, including getInt on a null json object or a missing key, reports
                // failure.
                return false;
            }

            return true;
        }

        private Cartel from(JSONObject jsonObject) throws JSONException {
            // Storing each json item in variable
            String id = jsonObject.getString(TAG_ID);
            String cofradia = jsonObject.getString(TAG_IDCOFRADIA);
            String corto = jsonObject.getString(TAG_CORTO);
            // creating new Cartel
            return new Cartel(id, cofradia, corto);
        }

        /**
         * After completing background task Dismiss the progress dialog
         * *
         */
        @Override
        protected void onPostExecute(Boolean isSuccessful) {
            // If the fragment was detached while loading, nothing is touched, since the resources
            // and the activity are no longer reachable.
            if (getContext() == null) return;

            pDialog.dismiss();

            if (isSuccessful) {
                // A success flag other than 1 leaves cargados null, so the previous list is shown
                // again.
                if (cargados != null) {
                    Carteles = cargados;
                }
                refreshAdapter();
            } else {
                AlertDialog.Builder alerta = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                alerta.setTitle(getResources().getString(R.string.app_name));
                alerta.setMessage(getResources().getString(R.string.respuestaerror));
                alerta.setCancelable(true);
                // Retry reuses url_datos, so it reloads the year last picked; No finishes the host
                // activity.
                alerta.setPositiveButton(getResources().getString(R.string.si),
                        (dialoginterface, i) -> new CargarDatos().execute()).setNegativeButton(getResources().getString(R.string.no),
                        (dialoginterface, i) -> requireActivity().finish());
                alerta.show();
            }

        }

    }
}
