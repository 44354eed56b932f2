/*
 * Downloads a province-specific JSON list of curiosities in a background task. Each entry becomes
 * a map of id, title and description, and the list is bound to a ListView. Tapping a row copies
 * its title and text into the header views at the top of the screen. When loading fails, an alert
 * offers a retry with a new task or a jump to Principal. empresaList is filled in doInBackground
 * and read only in onPostExecute, after the task has finished.
 */
package com.pelvovo.elpenitente;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvovo.elpenitente.utils.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Curiosidades extends AppCompatActivity {
    /**
     * Claves del JSON de curiosidades
     * */
    private static final String
            TAG_SUCCESS            = "success",
            TAG_RESULTADOS          = "curiosidades",
            TAG_CURIOSIDAD              = "descripcion",
            TAG_PALABRA              = "curiosidad",
            TAG_ID            = "id";
    /**
     * Response of the latest request, assigned on the background thread.
     */
    JSONObject json;
    private ProgressDialog pDialog;
    JSONParser jParser = new JSONParser();
    /**
     * Adapter rows, each a map keyed by TAG_ID, TAG_PALABRA and TAG_CURIOSIDAD; created in
     * onCreate before the first task starts and cleared before a retry.
     */
    ArrayList<HashMap<String, String>> empresaList;
    JSONArray products = null;
    ListView lista;
    /**
     * palabra and texto are the screen's header views; Curiosidad and Palabra hold the text views
     * of the last tapped row.
     */
    TextView Curiosidad, palabra, texto, Palabra;
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the diccionario layout; the header shows a general introduction until a row is
        // tapped.
        setContentView(R.layout.diccionario);
        // Toolbar
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_chat_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Hashmap para ListView
        empresaList 				= 	new ArrayList<HashMap<String, String>>();

        palabra            =   findViewById(R.id.palabra);
        texto            =   findViewById(R.id.texto);
        lista				=	findViewById(R.id.listAllProducts);

        palabra.setText(getResources().getString(R.string.curiosidades));
        texto.setText(getResources().getString(R.string.curiosidadesdes));
        // Cargando curiosidades en Background Thread
        new CargarDatos().execute();
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Interfaz asincrónica para descargar JSON
     * */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        /**
         * Antes de comenzar en el hilo determinado, mostrar progreso
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Curiosidades.this);
            pDialog.setMessage(getResources().getString(R.string.loadcuriosidades));
            pDialog.setIndeterminate(false);
            // Back can close this dialog, but the task keeps running and onPostExecute still
            // dismisses the dialog and binds the list.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Obtención de los datos en segundo plano
         * */
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
// Parametros
                ArrayList params2 = new ArrayList<>();

                SharedPreferences settings = getSharedPreferences("preferences",
                        0);
                // Defaults to 1; province 1 chooses one file and every other value chooses the
                // other.
                int idProvincia = settings.getInt("id_provincia", 1);

                if (idProvincia == 1){
                    // Obteniendo JSON Objeto
                    json = jParser.makeHttpRequest("https://app-data.example/malaga/json/get_all_curiosidades.json",
                            "GET", params2);
                } else {
                    // Obteniendo JSON Objeto
                    json = jParser.makeHttpRequest("https://app-data.example/sevilla/json/get_all_curiosidades.json",
                            "GET", params2);
                }

                // comprobando el resultado JSON
                int success = json.getInt(TAG_SUCCESS);

                // When success is not 1, no rows are added, yet true is returned, so onPostExecute
                // binds an empty list.
                if (success == 1) {
                    // las curiosidades se encuentran en un JSON Array
                    products = json.getJSONArray(TAG_RESULTADOS);

                    // Recorriendo las curiosidades
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject objeto			= products.getJSONObject(i);

                        // almacenar cada nódulo json en variables
                        String id 			=	objeto.getString(TAG_ID);
                        // TAG_PALABRA reads the "curiosidad" field, which is shown as the title,
                        // and TAG_CURIOSIDAD reads "descripcion"; getString throws on a missing
                        // key, and that aborts the whole load.
                        String curiosidad 			=	objeto.getString(TAG_PALABRA);
                        String descripcion =	objeto.getString(TAG_CURIOSIDAD);

                        // creando nuevo mapa
                        HashMap<String, String> mapa = new HashMap<String, String>();

                        // Añadiendo cada elemento de child nodo al mapa de clave => valor
                        mapa.put(TAG_ID, id);
                        mapa.put(TAG_PALABRA, curiosidad);
                        mapa.put(TAG_CURIOSIDAD, descripcion);

                        // adjuntando mapea en lista
                        empresaList.add(mapa);
                    }
                }

            } catch (Exception e) {
                // Any exception returns false, which leads onPostExecute to the retry alert.
                return false;
            }
            return true;
        }

        /**
         * Al finalizar, mostrar la lista o el error
         **/
		@Override
		protected void onPostExecute(Boolean awesomeResponse) {
			if (isDestroyed()) return;
			pDialog.dismiss();
			if (awesomeResponse) {
				ArrayList<HashMap<String, String>> empresaLista = empresaList;

				// from and to pair up by position: the title goes to R.id.palabra, the id to
				// R.id.identificador, and the description to R.id.curiosidad inside
				// single_curiosidad.
				String[] from 		=	new String[] {TAG_PALABRA, TAG_ID, TAG_CURIOSIDAD};
				int[]	to		=	new int[] {R.id.palabra, R.id.identificador, R.id.curiosidad};

				SimpleAdapter adapter 		=	new SimpleAdapter(
						Curiosidades.this,
						empresaLista,
						R.layout.single_curiosidad,
						from,
						to
						);
				lista.setAdapter(adapter);
				lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The lookups are scoped to the tapped row's view, so they find the row's
						// own text views even though R.id.palabra is also the header's id.
						Curiosidad = (TextView) view.findViewById(R.id.curiosidad);
						Palabra = (TextView) view.findViewById(R.id.palabra);
						palabra.setText(Palabra.getText().toString());
						texto.setText(Curiosidad.getText().toString());
					}
				});

			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(Curiosidades.this, R.style.AppCompatAlertDialogStyle);
				alertDialog.setTitle(getResources().getString(R.string.app_name));
				alertDialog.setMessage(getResources().getString(R.string.respuestaerror));
				alertDialog.setCancelable(true);
				alertDialog.setPositiveButton(getResources().getString(R.string.si),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								// A new task is needed for retry, because an AsyncTask instance
								// executes only once.
								empresaList.clear();
								new CargarDatos().execute();
							}
						});
				alertDialog.setNegativeButton(getResources().getString(R.string.no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								// Starts Principal without calling finish, so this screen stays on
								// the back stack.
								startActivity(new Intent(Curiosidades.this, Principal.class));
							}
						});
				alertDialog.show();
			}
		}

    }
}
