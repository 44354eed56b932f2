package com.pelvovo.elpenitente;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvovo.elpenitente.adapter.VideoCofradesAdapter;
import com.pelvovo.elpenitente.model.VideoCofrade;
import com.pelvovo.elpenitente.utils.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists videos for the selected region; tapping an item opens it on YouTube by its video id.
 */
public class Videos extends AppCompatActivity implements AdapterView.OnItemClickListener {

	private List<VideoCofrade> VideoCofrades;
	private SwipeRefreshLayout refreshLayout;
	ArrayList<HashMap<String, String>> contenido;
	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	ListView lista;
	Toolbar toolbar;
	
	// Nombres de los JSON node
	private static final String TAG_ID = "id";
	private static final String TAG_TITULO = "titulo";
	private static final String TAG_TIPO = "tipo";
	private static final String TAG_FECHA = "fecha";
	private static final String TAG_VIDEO = "url";
	private static final String TAG_COFRADIA = "cofradia";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_RESULTADOS = "videos";
	
	// Resultados JSONArray
	JSONArray resultados = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.noticias);
	
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_video_library_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
		
		contenido = new ArrayList<HashMap<String, String>>();
		lista = (ListView) findViewById(R.id.listAllProducts);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
		
		setupListView();
		// Must run before the size check below, which depends on VideoCofrades being non-null.
		restoreState(savedInstanceState);
	
		// An empty list (fresh start or saved empty) triggers a download; a restored non-empty
		// list is shown without a network call.
		if (VideoCofrades.size() == 0) {							
     		// Cargando lista en el segundo plano al cargar la aplicación	
			new CargarDatos().execute();
		} else {
			// Actualizar Adaptador
			refreshAdapter();
		}

		// Listener para el SwipeRefreshView
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
    		@Override
    		public void onRefresh() {
    			// Carga rezuirida en segunda plano al indicarlo con el swipe
    			new CargarDatos().execute();
    		}
    	});

    	refreshLayout.setColorSchemeResources(R.color.morado);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Guardar la lista
		outState.putParcelableArrayList("VideoCofrades", (ArrayList) VideoCofrades);
	}

	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState == null){
			VideoCofrades = new ArrayList<VideoCofrade>();
        } else{
			VideoCofrades = savedInstanceState.getParcelableArrayList("VideoCofrades");
        }
	}

	private void setupListView() {
		lista = (ListView) findViewById(R.id.listAllProducts);
		lista.setOnItemClickListener(this);
	}

    // Evento de click sobre el listado
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	    // Position indexes VideoCofrades directly, so the adapter must be built from this same
	    // list.
	    VideoCofrade selected = VideoCofrades.get(position);

		// Toast mostrando el video a abrir
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.abriendovideo), Toast.LENGTH_SHORT).show();

        //Abrir un Intent con la llamada al video
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.youtube.com/watch?v="+selected.getUrl()));
        startActivity(intent);		
		
		// animacion entre el paso de actividades
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}

    // Evento de click sobre el boton del menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        switch (item.getItemId()) {
            // Boton ir a la página anterior
            case android.R.id.home:
                finish();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }
	
	private void refreshAdapter() {
		lista.setAdapter(new VideoCofradesAdapter(this, VideoCofrades));
	}	


	// Carga de datos en segundo plano
	class CargarDatos extends AsyncTask<Void, Void, Boolean> {		
		
		private List<VideoCofrade> nuevos;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();			
			pDialog = new ProgressDialog(Videos.this);
			pDialog.setMessage(getResources().getString(R.string.loadnoticias));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
			// The swipe spinner is hidden because the progress dialog now shows loading.
			refreshLayout.setRefreshing(false); 
		}

		protected Boolean doInBackground(Void... params) {
			// Yendo al JSON 
			// en el segundo plano
			try {
                List params2 = new ArrayList<>();
			    // id_provincia 1 selects the Málaga feed; any other value, including the default 0,
			    // selects Sevilla.
			    SharedPreferences silenciar = getSharedPreferences("preferences", Context.MODE_PRIVATE);
		        int idpro = silenciar.getInt("id_provincia", 0);

                String url_datos;
			    if (idpro==1){
                    url_datos = "http://static.hermandades.example/malaga/json/get_all_videos.json";
                } else {
                    url_datos = "http://static.hermandades.example/sevilla/json/get_all_videos.json";
                }

                // Creando solicitud HTTP    
                JSONObject json = jParser.makeHttpRequest(url_datos, "GET", params2);
				
				// Comprobando el Tag SUCCESS				 
				int success = json.getInt(TAG_SUCCESS);
				
				// When success is not 1 the old list is kept and the task still reports true, so
				// the adapter is just rebuilt.
				if (success == 1) {					
					// A separate list is filled off the main thread and swapped in by onPostExecute.
					List<VideoCofrade> cargados = new ArrayList<VideoCofrade>();
					
					// Array JSON de videos bajo la clave "videos"
					resultados = json.getJSONArray(TAG_RESULTADOS);
					Log.i("HOLA", String.valueOf(resultados));

                    // Desde el primer elemento hasta el último
					for (int i = 0; i < resultados.length(); i++) {
						// objeto JSON de cada video
						JSONObject c = resultados.getJSONObject(i);
                        VideoCofrade video = from(c);
                        // A parse failure midway discards the partial list and returns false,
                        // showing the retry dialog.
                        cargados.add(video);
					}
					nuevos = cargados;
				}
            } catch (Exception e) {
			    return false;
			}
			return true;
		}

        /**
         * Every field is required; a missing key throws JSONException and aborts the whole load.
         */
        private VideoCofrade from(JSONObject c) throws JSONException {
            // Guardar JSON de cada elemento en variables
            String id = c.getString(TAG_ID);
            String titulo = c.getString(TAG_TITULO);
            String tipo = c.getString(TAG_TIPO);
            String fecha = c.getString(TAG_FECHA);
            String url = c.getString(TAG_VIDEO);
            String cofradia = c.getString(TAG_COFRADIA);
            return new VideoCofrade(id, titulo, tipo, fecha, url, cofradia);
        }

        // Transcurrida la primera FASE
		protected void onPostExecute(Boolean result) {
			if (isDestroyed()) return;
			// Dismissed in both outcomes so the non-cancellable dialog never stays on screen.
			pDialog.dismiss();

			if (result){
				if (nuevos != null) {
					VideoCofrades = nuevos;
				}
				refreshAdapter();
            } else{
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Videos.this, R.style.AppCompatAlertDialogStyle);
                alertDialog.setTitle(getResources().getString(R.string.app_name));
                alertDialog.setMessage(getResources().getString(R.string.respuestaerror));
                alertDialog.setCancelable(true);

                alertDialog.setPositiveButton(getResources().getString(R.string.si),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // Retry starts a fresh task, since an AsyncTask instance can run only
                        // once.
                        new CargarDatos().execute();
                    }
                });
                alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // Declining opens the main screen without finishing this one, so it stays
                        // on the back stack.
                        startActivity(new Intent(Videos.this, Principal.class));
                    }
                });
                alertDialog.show();
			}
		}
	}
}
