/*
 * Glossary of Holy Week words for the province, read from get_all_diccionario.json (success,
 * diccionario[] of id, palabra, definicion) on the host Curiosidades uses. Tapping a word shows it
 * with its definition in the header.
 */
package com.pelvovo.elpenitente;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pelvovo.elpenitente.databinding.DiccionarioBinding;
import com.pelvovo.elpenitente.utils.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Diccionario extends AppCompatActivity {

    /**
     * JSON keys read from each response; TAG_ID, TAG_PALABRA and TAG_DEFINICION are also the map
     * keys the list rows are bound by.
     */
    private static final String
            TAG_SUCCESS = "success",
            TAG_RESULTADOS = "diccionario",
            TAG_PALABRA = "palabra",
            TAG_DEFINICION = "definicion",
            TAG_ID = "id";

    DiccionarioBinding binding;
    JSONParser jParser = new JSONParser();
    /**
     * One map per word, filled on the background thread and then read by both the adapter and the
     * click listener, which look rows up by the same position.
     */
    ArrayList<HashMap<String, String>> palabras = new ArrayList<>();
    /**
     * Created in onPreExecute and dismissed in onPostExecute or, if the screen goes first, in
     * onDestroy.
     */
    private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DiccionarioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Header text shown until a word is tapped, when the click listener replaces both lines.
        binding.palabra.setText("Diccionario Cofrade");
        binding.texto.setText("Los términos propios de la Semana Santa. Pulsa una palabra para ver su significado.");
        new CargarDatos().execute();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a loading dialog that is still showing from outliving its
        // activity's window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Diccionario.this);
            pDialog.setMessage("Cargando el diccionario...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Province 1, also the default when nothing is stored, reads the malaga folder;
                // any other id reads sevilla.
                int idProvincia = getSharedPreferences("preferences", 0).getInt("id_provincia", 1);
                String pro = idProvincia == 1 ? "malaga" : "sevilla";
                JSONObject json = jParser.makeHttpRequest("https://app-data.example/" + pro
                        + "/json/get_all_diccionario.json", "GET", new ArrayList<>());

                // Emptied first so that a retry from the error dialog does not append the words a
                // second time.
                palabras.clear();
                // When success is not 1 the list stays empty and the task still reports true, so
                // an empty list is shown rather than the error dialog.
                if (json.getInt(TAG_SUCCESS) == 1) {
                    JSONArray resultados = json.getJSONArray(TAG_RESULTADOS);
                    for (int i = 0; i < resultados.length(); i++) {
                        JSONObject objeto = resultados.getJSONObject(i);
                        HashMap<String, String> mapa = new HashMap<>();
                        mapa.put(TAG_ID, objeto.getString(TAG_ID));
                        mapa.put(TAG_PALABRA, objeto.getString(TAG_PALABRA));
                        mapa.put(TAG_DEFINICION, objeto.getString(TAG_DEFINICION));
                        palabras.add(mapa);
                    }
                }
            } catch (Exception e) {
                // Any failure, whether in the request or a missing key in the JSON, ends in false
                // and the retry dialog.
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean correcto) {
            // The task can finish after the activity is gone; then nothing on screen is touched.
            if (isDestroyed()) return;
            pDialog.dismiss();
            if (correcto) {
                // Each row's palabra, id and definicion values fill the views palabra,
                // identificador and definicion of single_diccionario, matched by array position.
                binding.listAllProducts.setAdapter(new SimpleAdapter(Diccionario.this, palabras,
                        R.layout.single_diccionario,
                        new String[]{TAG_PALABRA, TAG_ID, TAG_DEFINICION},
                        new int[]{R.id.palabra, R.id.identificador, R.id.definicion}));
                binding.listAllProducts.setOnItemClickListener((parent, view, position, id) -> {
                    // position can index palabras directly because the adapter was built over that
                    // same list.
                    binding.palabra.setText(palabras.get(position).get(TAG_PALABRA));
                    binding.texto.setText(palabras.get(position).get(TAG_DEFINICION));
                });
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Diccionario.this, R.style.AppCompatAlertDialogStyle);
                alertDialog.setTitle(getResources().getString(R.string.app_name));
                alertDialog.setMessage(getResources().getString(R.string.respuestaerror));
                alertDialog.setCancelable(true);
                // Yes starts a fresh CargarDatos, since an AsyncTask instance can be executed only
                // once.
                alertDialog.setPositiveButton(getResources().getString(R.string.si),
                        (dialog, which) -> new CargarDatos().execute());
                // No opens Principal on top; this screen is not finished.
                alertDialog.setNegativeButton(getResources().getString(R.string.no),
                        (dialog, which) -> startActivity(new Intent(Diccionario.this, Principal.class)));
                alertDialog.show();
            }
        }
    }
}
