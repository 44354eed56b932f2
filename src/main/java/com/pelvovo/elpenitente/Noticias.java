/*
 * Shows a list of news items fetched as JSON from one of two regional feeds, chosen by the
 * "id_provincia" preference, and lets the user open or share an item. onCreate either restores the
 * list from saved state or starts a CargarDatos task. That task loads items in the background, and
 * onPostExecute then copies them into the shared Noticias list and rebuilds the adapter, or offers a retry. Taps,
 * long presses, saved state and the adapter all read that same list, so ListView positions match
 * list positions. A swipe gesture or the retry dialog starts a fresh task.
 */
package com.pelvovo.elpenitente;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvovo.elpenitente.adapter.NoticiasAdapter;
import com.pelvovo.elpenitente.model.Noticia;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.v2.ui.noticias.NoticiaDetailActivity;
import com.pelvovo.elpenitente.v2.ui.premium.PremiumActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and long-click listener for the list; setupListView wires both.
 */
public class Noticias extends AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	ListView lista;
	Toolbar toolbar;
	// Progress Dialog
	private ProgressDialog pDialog;
	private SwipeRefreshLayout refreshLayout;
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();

	ArrayList<HashMap<String, String>> contenido;

	// JSON Node names
	private static final String TAG_RESULTADOS = "noticias";
	private static final String TAG_SUCCESS = "success";

	private static final String TAG_ID = "id";
	private static final String TAG_TITULO = "titulo";
	private static final String TAG_MENSAJE = "mensaje";
	private static final String TAG_TIPO = "tipo";
	private static final String TAG_FECHA = "fecha";
	private static final String TAG_IMG = "img";

	/**
	 * Key of the server value that a successful load copies into the "actudate" preference.
	 */
	private static final String TAG_ACTUDATE = "actudate";

	// Noticias JSONArray
	JSONArray resultados = null;

	/**
	 * Holds the loaded items; the task writes it on the UI thread and the adapter and click handlers
	 * read it. A variable name takes precedence over a type name, so Noticias.size() and similar
	 * calls refer to this field, while Noticias.this still names the activity.
	 */
	private List<Noticia> Noticias;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticias);

		toolbar = findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setIcon(R.drawable.ic_campana);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		contenido = new ArrayList<HashMap<String, String>>();
		lista = findViewById(R.id.listAllProducts);
		refreshLayout = findViewById(R.id.swipeRefresh);
		setupListView();
		// Must run before the size check below, because it is what creates or restores the list.
		restoreState(savedInstanceState);

		// An empty list, whether new or restored, triggers a network load; a restored non-empty
		// list is shown again without one.
		if (Noticias.size() == 0) {
			new CargarDatos().execute();
		} else {
			refreshAdapter();
		}
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new Noticias.CargarDatos().execute();
			}
		});
		refreshLayout.setColorSchemeResources(R.color.morado);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The cast holds because restoreState always leaves an ArrayList here; the items must be
		// Parcelable to go into the bundle.
		outState.putParcelableArrayList("Noticias", (ArrayList<? extends Parcelable>) Noticias);
	}

	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	private void restoreState(Bundle savedInstanceState) {

		if (savedInstanceState == null) {
			Noticias = new ArrayList<Noticia>();

		} else {
			Noticias = savedInstanceState.getParcelableArrayList("Noticias");

		}


	}


	private void setupListView() {
		lista = findViewById(R.id.listAllProducts);
		lista.setOnItemClickListener(this);
		lista.setOnItemLongClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Position i indexes Noticias directly because the adapter is built from the same list.
		// The id string must be numeric, since it is parsed to an int and passed under the "id"
		// key.
		int Id = Integer.parseInt(Noticias.get(i).getId());
		// Starting detail activity
		Intent in = new Intent(getApplicationContext(),NoticiaDetailActivity.class);
		in.putExtra(TAG_ID, Id);
		startActivity(in);
		overridePendingTransition(R.anim.left_in,R.anim.left_out);

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
		Noticia Act = Noticias.get(i);

		// The shared text is the app label plus a viewing URL that carries the item id.
		String texto = "El Penitente: " + "https://app-host.example/ver/noticia?id=" + Act.getId();
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, texto);
		share.setType("text/plain");
		startActivity(Intent.createChooser(share, getResources().getText(R.string.app_name)));

		return true;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.noticias, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		if (id == android.R.id.home) {
			this.finish();
		}
		if (id == R.id.action_notificaciones) {
			startActivity(new Intent(this, Notificaciones.class));
			// Finishing here means Back from the notification settings does not return to this
			// list.
			finish();
		}
		if (id == R.id.action_ads) {
			startActivity(new Intent(this, PremiumActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}

	// AsyncTask
	class CargarDatos extends AsyncTask<Void, Void, Boolean> {
		// Items parsed in the background; copied into Noticias on the UI thread.
		private ArrayList<Noticia> nuevas;

		// antes de cargar las noticias
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so the user waits until onPostExecute or onDestroy
			// dismisses it; the swipe spinner is turned off because the dialog replaces it.
			pDialog = new ProgressDialog(Noticias.this);
			pDialog.setMessage(getResources().getString(R.string.loadnoticias));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
			refreshLayout.setRefreshing(false);
		}

		protected Boolean doInBackground(Void... Nombre) {
			try {

				// Building Parameters
				ArrayList params = new ArrayList<>();

				SharedPreferences prefs = getSharedPreferences("preferences", MODE_PRIVATE);

				JSONObject json;
				String provi;

				// A missing preference defaults to 1, which selects the first regional feed; any
				// other value selects the second.
				if (prefs.getInt("id_provincia", 1) == 1) {
					provi = "https://app-host.example/malaga/json/get_all_noticias.json";
				} else {
					provi = "https://app-host.example/sevilla/json/get_all_noticias.json";
				}

				Log.i("HOLA", provi);

				// getting JSON string from URL
				json = jParser.makeHttpRequest(provi, "POST", params);

				// check your log for json response
				Log.i("HOLA", String.valueOf(json));

				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Only success == 1 changes the list. Any other value leaves it as it was, and the
				// task still reports true, so the old items are shown again.
				if (success == 1) {

					// A fresh list is filled, so a refresh replaces the items instead of
					// appending duplicates.
					nuevas = new ArrayList<Noticia>();

					String actudatee = json.getString(TAG_ACTUDATE);

					// Stores the server's "actudate" value in the shared preferences.
					prefs.edit().putString("actudate", actudatee).apply();

					Log.i("HOLA", actudatee);

					// Getting Array of Noticias
					resultados = json.getJSONArray(TAG_RESULTADOS);

					// looping through All Noticias
					for (int i = 0; i < resultados.length(); i++) {
						JSONObject c = resultados.getJSONObject(i);

						nuevas.add(from(c));

					}


				}
			} catch (Exception e) {

				// Any failure makes the task report false, which leads to the retry dialog. That
				// includes a null response, a missing key or a network error. The shown list is
				// left as it was.
				return false;
			}
			return true;
		}

		/**
		 * All six keys must be present; a missing one throws JSONException, which ends the whole
		 * load through the catch above.
		 */
		private Noticia from(JSONObject object) throws JSONException {

			String id = object.getString(TAG_ID);
			String titulo = object.getString(TAG_TITULO);
			String mensaje = object.getString(TAG_MENSAJE);
			String tipo = object.getString(TAG_TIPO);
			String fecha = object.getString(TAG_FECHA);
			String img = object.getString(TAG_IMG);

			return new Noticia(id, titulo, mensaje, tipo, fecha, img);
		}

		protected void onPostExecute(Boolean result) {
			if (isDestroyed()) return;
			// Runs on the UI thread after the background work; the progress dialog is dismissed
			// before either outcome.
			pDialog.dismiss();

			if (result) {
				if (nuevas != null) {
					Noticias.clear();
					Noticias.addAll(nuevas);
				}
				refreshAdapter();
			} else {

				AlertDialog.Builder builder = new AlertDialog.Builder(Noticias.this,R.style.AppCompatAlertDialogStyle);

				builder.setTitle(getResources().getString(R.string.app_name));

				builder.setMessage(getResources().getString(R.string.respuestaerror));

				builder.setCancelable(true);

				builder.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A new task instance is needed because an AsyncTask can be executed only
						// once.
						new CargarDatos().execute();
					}
				});

				builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Declining opens the Principal screen; this activity is not finished.
						startActivity(new Intent(Noticias.this, Principal.class));
					}
				});

				builder.show();

			}

		}

	}

	private void refreshAdapter() {
		// A fresh adapter is built on every call rather than notifying the old one.
		lista.setAdapter(new NoticiasAdapter(this, Noticias));
	}
}
