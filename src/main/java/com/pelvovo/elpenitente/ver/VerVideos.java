/*
 * Shows the list of videos for one record, whose id arrives in the launching intent's extras. The
 * videos are fetched as JSON over HTTP on a background task, and a tapped video opens on YouTube.
 * onCreate reads the extras, sets the toolbar title and subtitle, restores any saved list, then
 * starts CargarDatos. The task shows a blocking progress dialog and refills the shared Videos list
 * off the UI thread. Back on the UI thread it either rebinds the adapter or offers to retry.
 * Videos is the one piece of state shared by the task, the adapter, item clicks and saved instance
 * state.
 */
package com.pelvovo.elpenitente.ver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.VideosAdapter;
import com.pelvovo.elpenitente.model.Video;
import com.pelvovo.elpenitente.utils.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerVideos extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * One parser instance, reused by every CargarDatos run, including retries.
     */
    JSONParser jParser = new JSONParser();
    /**
     * Backs the adapter, so ListView positions equal indices in this list; onItemClick depends on
     * that.
     */
    private List<Video> Videos;
    /**
     * Read from the intent extras; identificador is put into the request URL, while nombre and
     * cant are only displayed.
     */
    String identificador, nombre, cant;
    ListView lista;
    private ProgressDialog pDialog;
    Toolbar toolbar;

    /**
     * Keys the server response must contain; from() requires every per-video key to be present.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_RESULTADOS = "videos";
    private static final String TAG_ID = "id";
    private static final String TAG_TITULO = "titulo";
    private static final String TAG_TIPO = "tipo";
    private static final String TAG_FECHA = "fecha";
    private static final String TAG_VIDEO = "video";

    JSONArray resultados = null;
    ArrayList<HashMap<String, String>> contenido;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vercruceta);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_video_library_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent i = getIntent();
        Bundle bundle = i.getExtras();
        // The launching intent must carry extras; with none, bundle is null and this line throws.
        identificador = bundle.getString("id");
        nombre = bundle.getString("nombre");
        cant = bundle.getString("cant");

        setTitle(nombre);
        toolbar.setSubtitle("Vídeos Disponibles: " + cant);

        contenido = new ArrayList<>();
        lista = findViewById(R.id.listAllProducts);
        lista.setOnItemClickListener(this);

        // Must run before the task starts so that Videos is non-null when doInBackground clears
        // and refills it.
        restoreState(savedInstanceState);
        new CargarDatos().execute();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because restoreState always leaves Videos as an ArrayList; the elements
        // are stored as Parcelables under the key "Videos".
        outState.putParcelableArrayList("Videos", (ArrayList<? extends Parcelable>) Videos);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the task's dialog from outliving the activity's window if the
        // activity is destroyed mid-load.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Videos = new ArrayList<>();
        } else {
            Videos = savedInstanceState.getParcelableArrayList("Videos");
        }
    }

    private void refreshAdapter() {
        // A new adapter is built over the current Videos each time, so the list shows whatever the
        // last load left in it.
        VideosAdapter adaptador = new VideosAdapter(this, Videos);
        lista.setAdapter(adaptador);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // position indexes Videos directly, since the adapter was built over this same list.
        final Video video = Videos.get(position);
        Toast.makeText(getApplicationContext(), "Abriendo Vídeo", Toast.LENGTH_SHORT).show();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video.getVideo()));
        startActivity(i);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen instead of navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the videos for identificador. The result is true when the request and parsing threw
     * nothing, even if the server's success flag was not 1. In that case Videos keeps its previous
     * contents.
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(VerVideos.this);
            pDialog.setMessage(getResources().getString(R.string.loadvideos));
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss it before onPostExecute does.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected Boolean doInBackground(Void... args) {
            try {
                List params = new ArrayList<>();
                // The id travels in the query string, so the parameter list stays empty.
                JSONObject json = jParser.makeHttpRequest("https://procesiones.example/json/get_videos.php?id=" + identificador, "GET", params);
                // A null response or a missing "success" key throws here; the catch below turns
                // that into false.
                int success = json.getInt(TAG_SUCCESS);

                if (success == 1) {
                    // Cleared before appending so a retry or repeat run does not duplicate
                    // entries; on a parse failure midway, the list may be left partly filled.
                    Videos.clear();
                    resultados = json.getJSONArray(TAG_RESULTADOS);
                    for (int i = 0; i < resultados.length(); i++) {
                        JSONObject c = resultados.getJSONObject(i);
                        Videos.add(from(c));
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Every field is read with getString, so one missing key in any element throws
         * JSONException and fails the whole load.
         */
        private Video from(JSONObject object) throws JSONException {
            String id = object.getString(TAG_ID);
            String titulo = object.getString(TAG_TITULO);
            String tipo = object.getString(TAG_TIPO);
            String fecha = object.getString(TAG_FECHA);
            String video = object.getString(TAG_VIDEO);
            return new Video(id, titulo, tipo, fecha, video);
        }

        protected void onPostExecute(final Boolean success) {
            // Skips all UI work if the activity was destroyed while the request ran.
            if (isDestroyed()) return;
            if ((pDialog != null) && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (success) {
                refreshAdapter();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(VerVideos.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);
                // Retries with a new task object, because an AsyncTask instance can be executed
                // only once.
                builder.setPositiveButton(getResources().getString(R.string.si), (dialogo, which) -> {
                    CargarDatos tarea = new CargarDatos();
                    tarea.execute();
                });
                builder.setNegativeButton(getResources().getString(R.string.no), (dialogo, which) -> {
                    // Opens Principal without finishing this activity.
                    Intent i = new Intent(VerVideos.this, Principal.class);
                    startActivity(i);
                });
                builder.show();
            }
        }
    }

}
