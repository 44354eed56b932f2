/*
 * Loads a list of entries, each an id and a name, from a JSON file chosen by the stored province,
 * and shows them in a list. After a confirmation dialog, it saves the chosen entry as the
 * personalisation of the app's main screen. onCreateView reads the province and starts
 * CargarDatos, whose background step fills empresaList. onPostExecute then either binds the list
 * and installs the click handler, or offers a retry when loading failed. Confirming writes one
 * preference per image slot, all pointing at the entry's images in a "visperas" subfolder, and
 * finishes the hosting activity.
 */
package com.pelvovo.elpenitente.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Pers_Visperas extends Fragment {
    // Progress Dialog
    private ProgressDialog pDialog;
    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();
    /**
     * Adapter rows, one map per entry with the keys "id" and "nombre". The list is filled on the
     * background thread and read by the adapter once onPostExecute runs.
     */
    ArrayList<HashMap<String, String >> empresaList;
    JSONArray products = null;
    public ListView lista;
    String url_datos;
    /**
     * Set on each list click to the clicked row's views. The confirm handler reads their text when
     * pressed, so they refer to the row that opened the dialog.
     */
    TextView Identificador, Palabra;
    SharedPreferences settings;
    /**
     * Province id from preferences; 1 selects one data set and any other value selects the other.
     */
    int idpro;

    private static final String TAG_NOMBRE = "nombre";
    private static final String TAG_ID = "id";
    private static final String TAG_RESULTADOS = "cofradias";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.pers_pasion, container, false);

        empresaList = new ArrayList<>();

        lista = view.findViewById(R.id.listAllProducts);

        // Preferences are opened in private mode (0); the province defaults to 1 when none is
        // stored.
        settings = getContext().getSharedPreferences("preferences", 0);
        idpro = settings.getInt("id_provincia", 1);

        // Loading products in Background Thread
        new CargarDatos().execute();

        return view;
    }

    @Override
    public void onDestroy() {
        // Dismisses a progress dialog that is still showing so it does not outlive the fragment's
        // window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Background Async Task to Load all product by making HTTP Request
     * */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getContext());
            pDialog.setMessage(getResources().getString(R.string.loadpersonalizacion));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

            // The address is set on the UI thread before the background step reads url_datos.
            if (idpro == 1) {
                url_datos = "https://app-host.example/malaga/json/get_all_pers_visperas.json";
            }else{
                url_datos = "https://app-host.example/sevilla/json/get_all_pers_visperas.json";
            }
        }

        /**
         * getting All products from url
         * */

        protected Boolean doInBackground(Void... arg0) {

            // Any failure returns false and leads to the retry dialog. This includes a null
            // response and a missing "cofradias", "id" or "nombre" key. Rows added before the
            // failure remain in empresaList.
            try {
                // Building Parameters
                ArrayList params = new ArrayList<>();

                // getting JSON string from URL

                JSONObject json = jParser.makeHttpRequest(url_datos, "GET",
                        params);

                products = json.getJSONArray(TAG_RESULTADOS);
                // looping through All Products
                for (int i = 0; i < products.length(); i++) {
                    JSONObject c = products.getJSONObject(i);

                    // Storing each json item in variable
                    String id = c.getString(TAG_ID);
                    String nombre = c.getString(TAG_NOMBRE);

                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<>();

                    // adding each child node to HashMap key => value
                    map.put(TAG_ID, id);
                    map.put(TAG_NOMBRE, nombre);

                    // adding HashList to ArrayList
                    empresaList.add(map);
                }

            } catch (Exception e) {
                return false;
            }

            return true;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/

        protected void onPostExecute(Boolean result) {
            // A detached fragment has no context for views or dialogs, so the result is dropped.
            if (getContext() == null) return;
            // dismiss the dialog after getting all products
            pDialog.dismiss();
            if (result) {
                // Each row shows "nombre" in R.id.palabra and "id" in R.id.identificador; the
                // click handler reads both back from these views.
                SimpleAdapter adapter = new SimpleAdapter(
                        getContext(), empresaList,
                        R.layout.single_personalizacion, new String[] { TAG_NOMBRE,
                        TAG_ID }, new int[] { R.id.palabra,
                        R.id.identificador });
                // updating listview
                lista.setAdapter(adapter);
                lista.setOnItemClickListener((parent, view, position, id) -> {

                        // getting values from selected ListItem
                        Identificador = view.findViewById(R.id.identificador);
                        Palabra = view.findViewById(R.id.palabra);

                        // The confirmation message puts the entry's name in bold between plain
                        // text parts built with SpannableStringBuilder.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
                        builder.setIcon(R.mipmap.ic_launcher_round_app);
                        builder.setTitle("¿Estás Seguro?");
                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        sb.append("Vamos a guardar ", new StyleSpan(Typeface.NORMAL), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.append(Palabra.getText().toString(), new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.append(" como tu Corporación Favorita.\n\n");
                        sb.append("Personalizaremos la pantalla principal de la aplicación con sus imágenes.\n\n");
                        sb.append("Podrás cambiar la personalización todas las veces que necesites.", new StyleSpan(Typeface.NORMAL), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        builder.setMessage(sb);
                        builder.setCancelable(true);
                        builder.setPositiveButton(getResources().getString(R.string.aceptar),
                                (dialog, which) -> {

                                    // Writes the same id into all three slots, each path being the
                                    // slot folder, then "/visperas/", then the id. For id "7" in
                                    // province 1, "persmalagaanexo" becomes "anexo/visperas/7".
                                    SharedPreferences.Editor editor = settings.edit();
                                    // Province is read again from preferences rather than idpro;
                                    // province 1 writes the "persmalaga" keys, any other value the
                                    // "perssevilla" keys.
                                    if (settings.getInt("id_provincia", 1) == 1) {
                                        editor.putString("persmalagaportada", "portada/visperas/" + Identificador.getText().toString());
                                        editor.putString("persmalagamultimedia", "multimedia/visperas/" + Identificador.getText().toString());
                                        editor.putString("persmalagaanexo", "anexo/visperas/" + Identificador.getText().toString());
                                    }else{
                                        editor.putString("perssevillaportada", "portada/visperas/" + Identificador.getText().toString());
                                        editor.putString("perssevillamultimedia", "multimedia/visperas/" + Identificador.getText().toString());
                                        editor.putString("perssevillaanexo", "anexo/visperas/" + Identificador.getText().toString());
                                    }
                                    // apply() updates the in-memory preferences at once and writes
                                    // them to disk in the background.
                                    editor.apply();

                                    Toast toast = Toast.makeText(getContext(),
                                            getResources().getString(R.string.cofradiafav) + " " + Palabra.getText().toString(),
                                            Toast.LENGTH_LONG);
                                    toast.show();

                                    // The hosting activity is closed right after saving; unlike
                                    // the failure path, no activity is started here.
                                    getActivity().finish();
                                });

                        // Cancelling only closes the dialog and writes nothing.
                        builder.setNegativeButton(getResources()
                                        .getString(R.string.cancelar),
                                (dialog, which) -> dialog.dismiss());
                        builder.show();
                });
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getContext(), R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);
                builder.setPositiveButton(getResources().getString(R.string.si),
                        (dialog, which) -> {
                            // Clearing first avoids duplicate rows, since the new task appends to
                            // the same list and a failed load may have left partial rows.
                            empresaList.clear();
                            new CargarDatos().execute();
                        });
                // Declining starts Principal without finishing the current activity.
                builder.setNegativeButton(getResources().getString(R.string.no),
                        (dialogInterface, i) -> startActivity(new Intent(
                                getContext(), Principal.class)));
                builder.show();
            }
        }
    }
}
