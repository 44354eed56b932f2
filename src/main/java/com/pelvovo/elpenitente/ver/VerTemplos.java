/*
 * Shows the details of one temple, whose id and name arrive as intent extras. onCreate sets the
 * name as the title, loads a header image from a URL built from the stored "url" and the id, and
 * starts CargarDatos, which requests the temple's JSON in the background. On success the task
 * fills the text views, appends three data rows, reveals the layout and stores the schedule,
 * street, coordinates and video link in fields. The bottom navigation reads those fields to show
 * the schedule, open VerMapa or launch the video. On a parse failure the task offers a retry or a
 * return to Principal; the progress dialog is shared between the task and onDestroy.
 */
package com.pelvovo.elpenitente.ver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.views.ColoredDataRow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerTemplos extends AppCompatActivity
{
	/**
	 * JSON keys read from the first element of the "templos" array.
	 */
	private static final String TAG_NOMBRE = "nombre";
	private static final String TAG_DESCRIPCION = "descripcion";
	private static final String TAG_TITULARES = "titulares";
	private static final String TAG_ANTIGUEDAD = "antiguedad";
	private static final String TAG_ESTILO = "estilo";
	private static final String TAG_CALLE = "calle";
	private static final String TAG_DIRECTOR = "director";
	private static final String TAG_HORARIO = "horario";
	private static final String TAG_LATITUD = "latitud";
	private static final String TAG_LONGITUD = "longitud";
	private static final String TAG_VIDEO = "video";
	private static final String TAG_RESULTADOS = "templos";

	Toolbar toolbar;

	JSONArray resultados = null;
	Bundle bundle;

	CoordinatorLayout linear;
	PhotoView imgCabecera;
	TextView Completo;
	TextView Descripcion;
	TextView Antiguedad;
	TextView Estilo;
	/**
	 * These strings are set in CargarDatos.onPostExecute and read by the bottom navigation
	 * listener; they stay null until a response has been parsed.
	 */
	String horario;
	String calle;
	String latitud;
	String longitud;
	String video;
	String url;
	/**
	 * Created in onPreExecute and dismissed by onPostExecute or onDestroy, whichever runs first.
	 */
	private ProgressDialog pDialog;
	private ViewGroup mDatosContent;
	SharedPreferences settings;

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vertemplos);

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		bundle = getIntent().getExtras();
		setTitle(bundle.getString("nombre"));

		linear = findViewById(R.id.linear);
		imgCabecera = findViewById(R.id.imgCabecera);
		mDatosContent = findViewById(R.id.ll_datos_content);
		Completo = findViewById(R.id.completo);
		Descripcion = findViewById(R.id.descripcion);
		Antiguedad = findViewById(R.id.antiguedad);
		Estilo = findViewById(R.id.estilo);

		settings = getSharedPreferences("preferences", 0);
		url = settings.getString("url","malaga");

		// The data request and the header image load start together; the bottom actions read
		// fields that stay null until CargarDatos finishes, so map and video do nothing before then.
		new CargarDatos().execute();

		CargarCabecera();

		BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
		bottomNavigationView.setOnItemSelectedListener(item -> {
			int id = item.getItemId();
			if (id == R.id.action_horario)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
				builder.setTitle(getResources().getString(R.string.horario));
				builder.setMessage(horario);
				builder.setCancelable(true);
				builder.setPositiveButton(getResources().getString(R.string.cerrar), (dialog, id1) -> dialog.cancel());
				builder.show();
			}
			// The map opens only once coordinates have loaded; they arrive as strings and are
			// parsed to doubles for VerMapa.
			if (id == R.id.action_mapa && latitud != null && longitud != null)
			{
				Bundle extras = getIntent().getExtras();
				Intent intent = new Intent(getApplicationContext(), VerMapa.class);
				intent.putExtra("nombre", extras.getString("nombre"));
				intent.putExtra("calle", calle);
				intent.putExtra("lat", Double.parseDouble(latitud));
				intent.putExtra("lng", Double.parseDouble(longitud));
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.cargandomapa), Toast.LENGTH_LONG).show();
				startActivity(intent);
			}
			if (id == R.id.action_video && video != null)
			{
				// An empty link shows the sinvideo message instead of launching a viewer.
				if (!video.equals(""))
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video)));
				}
				else
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.sinvideo), Toast.LENGTH_LONG).show();
				}
			}
			// Returning false leaves no item marked as selected, so each item acts like a button
			// that can be pressed again.
			return false;
		});
	}

	@Override
	protected void onDestroy ()
	{
		// Dismissed before super.onDestroy so the dialog does not outlive its window while the
		// task is still running.
		if (pDialog != null && pDialog.isShowing())
		{
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	private void CargarCabecera()
	{
		// For example, url "malaga" and id "12" load .../malaga/webp/cabeceras/templos/12.webp,
		// whereas the data request uses a fixed path without the url segment.
		Picasso.get()
				.load("https://app-server.example/"+url+"/webp/cabeceras/templos/" + bundle.getString("id") + ".webp")
				.into(imgCabecera);
	}

	/**
	 * Adds one labelled row to the data container; each call appends, so CargarDatos reads every
	 * field before adding any row.
	 */
	private void addDataRow (int colorres, int res, int title, String content)
	{
		ColoredDataRow coloredDataRow = new ColoredDataRow(this);
		coloredDataRow.setTitleColor(colorres);
		coloredDataRow.setTitle(title);
		coloredDataRow.setTitleIcon(res);
		coloredDataRow.setContent(content);
		mDatosContent.addView(coloredDataRow);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Background Async Task to load the temple data by making an HTTP request
	 */
	class CargarDatos extends AsyncTask<String, String, JSONObject>
	{
		/**
		 * Before starting background thread Show Progress Dialog
		 */
		@Override
		protected void onPreExecute ()
		{
			super.onPreExecute();
			// Cancelable, so Back hides the dialog while the request keeps running.
			pDialog = new ProgressDialog(VerTemplos.this);
			pDialog.setMessage(getResources().getString(R.string.loadtemplo));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * getting the temple from url
		 */
		protected JSONObject doInBackground (String... args)
		{
			// Creating JSON Parser object
			JSONParser jParser = new JSONParser();
			// Building Parameters
			ArrayList params = new ArrayList<>();
			// Getting JSON from URL
			return jParser.makeHttpRequest("https://app-server.example/json/get_templos.php?id="+bundle
					.getString("id"), "GET", params);
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 **/
		protected void onPostExecute (JSONObject json)
		{
			// Once the activity is destroyed, all view updates and dialogs are skipped, since its
			// window is gone.
			if (isDestroyed()) return;
			// dismiss the dialog after getting the temple
			if (pDialog != null && pDialog.isShowing())
			{
				pDialog.dismiss();
			}
			try
			{
				// Only the first element of "templos" is used; an empty array, or the empty object
				// the parser returns for a failed request, throws JSONException and leads to the
				// retry dialog.
				resultados = json.getJSONArray(TAG_RESULTADOS);
				JSONObject c = resultados.getJSONObject(0);
				// Storing each json item in variable
				String nombre = c.getString(TAG_NOMBRE);
				String descripcion = c.getString(TAG_DESCRIPCION);
				String antiguedad = c.getString(TAG_ANTIGUEDAD);
				String estilo = c.getString(TAG_ESTILO);
				// These fields are assigned as keys are read, so if a later key is missing they
				// keep the values already read even though no rows are added.
				horario = c.getString(TAG_HORARIO);
				latitud = c.getString(TAG_LATITUD);
				longitud = c.getString(TAG_LONGITUD);
				video = c.getString(TAG_VIDEO);
				calle = c.getString(TAG_CALLE);
				String director = c.getString(TAG_DIRECTOR);
				String titulares = c.getString(TAG_TITULARES);
				// Rows appear in call order, all with the verde3 title colour.
				addDataRow(R.color.verde3, R.drawable.sede_24dp, R.string.direccion, calle);
				addDataRow(R.color.verde3, R.drawable.otros_24dp, R.string.espiritual, director);
				addDataRow(R.color.verde3, R.drawable.otros_24dp, R.string.titularestemplo, titulares);

				Completo.setText(nombre);
				Descripcion.setText(descripcion);
				Antiguedad.setText(antiguedad);
				Estilo.setText(estilo);
				// The content is revealed only on a successful parse.
				linear.setVisibility(View.VISIBLE);
			}
			catch (JSONException e)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(VerTemplos.this, R.style.AppCompatAlertDialogStyle);
				builder.setTitle(getResources().getString(R.string.app_name));
				builder.setMessage(getResources().getString(R.string.respuestaerror));
				builder.setCancelable(true);
				// A retry starts a fresh task with its own progress dialog; the failed attempt
				// added no rows.
				builder.setPositiveButton(getResources().getString(R.string.si), (dialog, id) -> new CargarDatos().execute());
				// Starts Principal without finishing this activity, which stays on the back stack.
				builder.setNegativeButton(getResources().getString(R.string.no), (dialog, id) -> startActivity(new Intent(VerTemplos.this, Principal.class)));
				builder.show();
			}
		}
	}
}
