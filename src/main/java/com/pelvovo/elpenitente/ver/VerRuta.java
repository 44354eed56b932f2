/*
 * Shows a route on a map: onCreate turns the "tipo" extra into a path segment, picks a starting
 * camera centre from the stored province id and asks for the map asynchronously. onMapReady
 * continues only when location permission is held; it then enables the location layer, moves the
 * camera, applies the stored map type and starts DownloadKmlFile, which fetches a KML file off the
 * UI thread and draws it on the map. If permission is missing, the request result either offers to
 * ask again or restarts the activity with the same extras, so onMapReady runs again. Menu items
 * switch the map type and store the choice in the shared "preferences" file that onMapReady reads.
 */
package com.pelvovo.elpenitente.ver;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.data.kml.KmlLayer;
import com.pelvovo.elpenitente.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xmlpull.v1.XmlPullParserException;

public class VerRuta extends AppCompatActivity implements OnMapReadyCallback
{
	private static final String[] PERMISSIONS_LOCATION =
			{
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION
			};

	Toolbar toolbar;
	GoogleMap mMap;
	SharedPreferences settings;
	LatLng posicion;
	String id;
	String url;
	int idpro;
	int tipo;
	String tag;
	/**
	 * Never assigned, so it keeps the default 0; it is the request code sent in onMapReady and the
	 * dialog, and matched in onRequestPermissionsResult.
	 */
	int ACCESS;

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verruta);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar () != null)
		{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setIcon(R.drawable.ic_map_white_24dp);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		Bundle extras = getIntent().getExtras();
		id = extras.getString("id");
		tipo = extras.getInt("tipo");
		// Each tipo from 1 to 5 selects the folder name used in the KML URL built by
		// retrieveFileFromUrl.
		if (tipo == 1){
			tag = "visperas";
		}
		if (tipo == 2){
			tag = "cofradias";
		}
		if (tipo == 3){
			tag = "traslados";
		}
		if (tipo == 4){
			tag = "extraordinarias";
		}
		if (tipo == 5){
			tag = "viacrucis";
		}

		settings = getSharedPreferences("preferences", 0);
		url = settings.getString("url","malaga");

		idpro = settings.getInt("id_provincia",1);
		// The province id picks the initial camera target; only ids 1 and 2 set a position here.
		if (idpro == 1){
			posicion = new LatLng(36.721261, -4.4212655);
		}
		if (idpro == 2){
			posicion = new LatLng(37.3883422, -5.993535495);
		}

		Log.i("MAPA","LANZADOR RUTA " + tipo);

		MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
	}

	private void retrieveFileFromUrl()
	{
		// Built from the stored "url" (default "malaga"), the tag chosen in onCreate and the id
		// extra; for example, url "malaga", tipo 2 and id "7" give
		// .../malaga/maps/cofradias/7.kml.
		String urlkmltipo = "https://app-server.example/" + url + "/maps/"+tag+"/" + id + ".kml";
		Log.i("MAPA",urlkmltipo);
		// execute() passes no parameters, because the task reads the URL given to its constructor.
		new DownloadKmlFile(urlkmltipo).execute();
	}

	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		mMap = googleMap;
		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(posicion)
				.zoom(13)
				.tilt(40)
				.build();

		// A request is made only when both permissions are missing; holding either one is enough
		// to enable the location layer.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, ACCESS);
			// Returning here also skips zoom controls, map type and the KML download; they run
			// only after the restart started in onRequestPermissionsResult.
			return;
		}
		else
		{
			mMap.setMyLocationEnabled(true);
			mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		}

		mMap.getUiSettings().setZoomControlsEnabled(true);

		// Stored map_type is the menu index (0..3), not the GoogleMap constant
		int mapType = settings.getInt("map_type", 0);
		// Translates the stored index back to the GoogleMap constant, using the same 0..3 order
		// that onOptionsItemSelected writes.
		if (mapType == 0)
		{
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}
		if (mapType == 1)
		{
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}
		if (mapType == 2)
		{
			mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		}
		if (mapType == 3)
		{
			mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		}

		retrieveFileFromUrl();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == ACCESS)
		{
			if (!verificar(grantResults))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(VerRuta.this, R.style.AppCompatAlertDialogStyle);
				builder.setIcon(R.mipmap.ic_launcher_round_app);
				builder.setTitle(getResources().getString(R.string.app_name));
				builder.setMessage(getResources().getString(R.string.sinpermiso));
				builder.setCancelable(true);
				// "Yes" repeats the request with the same code, so this handler runs again with
				// the new result; "No" closes the activity.
				builder.setPositiveButton(getResources().getString(R.string.si), (dialog, which) -> ActivityCompat.requestPermissions(VerRuta.this, PERMISSIONS_LOCATION, ACCESS));
				builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> finish());
				builder.show();
			}
			else
			{
				// Restarting with the same "id" and "tipo" extras runs onCreate and onMapReady
				// again, this time down the granted path; finish() removes the current instance so
				// the two are not stacked.
				Intent intent = new Intent(VerRuta.this, VerRuta.class);
				intent.putExtra("id",id);
				intent.putExtra("tipo",tipo);
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * True only when at least one result exists and at least one is granted; an empty array, as
	 * delivered when the request is interrupted, counts as denial.
	 */
	public static boolean verificar (int[] grantResults)
	{
		if (grantResults.length < 1)
		{
			return false;
		}
		for (int result : grantResults)
		{
			if (result == PackageManager.PERMISSION_GRANTED)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		// Shadows the route id field inside this method.
		int id = item.getItemId();
		if (id == android.R.id.home)
		{
			// There is no return here, so execution falls through the remaining checks to
			// super.onOptionsItemSelected.
			finish();
		}
		if (id == R.id.action_info)
		{
			// Province 1 gets the inforuta text; every other province gets inforuta2.
			if (idpro == 1){
				Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.inforuta), Snackbar.LENGTH_LONG).show();
			}else{
				Snackbar.make(findViewById(R.id.linear), getResources().getString(R.string.inforuta2), Snackbar.LENGTH_LONG).show();
			}
			return true;
		}
		if (id == R.id.action_normal)
		{
			SharedPreferences.Editor editor = settings.edit();
			// The stored index is what onMapReady reads on the next launch, so the choice persists
			// across visits.
			editor.putInt("map_type", 0);
			editor.apply();
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			return true;
		}
		if (id == R.id.action_satelite)
		{
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("map_type", 1);
			editor.apply();
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			return true;
		}
		if (id == R.id.action_hybrid)
		{
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("map_type", 2);
			editor.apply();
			mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			return true;
		}
		if (id == R.id.action_terreno)
		{
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("map_type", 3);
			editor.apply();
			mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu)
	{
		getMenuInflater().inflate(R.menu.verruta, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Downloads the whole KML body into memory on a background thread; onPostExecute then builds
	 * the layer on the UI thread, where the map may be touched.
	 */
	private class DownloadKmlFile extends AsyncTask<String, Void, byte[]>
	{
		private final String mUrl;

		public DownloadKmlFile (String url)
		{
			mUrl = url;
		}

		protected byte[] doInBackground (String... params)
		{
			try (InputStream is = new URL(mUrl).openStream())
			{
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();

				int bufferSize = 16384;
				int reads;
				byte[] data = new byte[bufferSize];

				// Appends only the count each read returns, since a read may fill less than the
				// buffer; for example, a 40000-byte file may arrive as 16384, 16384 and 7232
				// bytes, and -1 ends the loop.
				while ((reads = is.read(data, 0, bufferSize)) != -1)
				{
					buffer.write(data, 0, reads);
				}
				buffer.flush();
				return buffer.toByteArray();
			}
			catch (IOException e)
			{
				Log.d("ERROR","El Mapa no pudo ser Cargado");
				// A null result reaches onPostExecute, where new ByteArrayInputStream(null) throws
				// NullPointerException; the final catch handles it by showing the sinmapa message.
				return null;
			}
		}

		protected void onPostExecute (byte[] byteArr)
		{
			try
			{
				// The catches run from most to least specific: a KML parse error is only logged,
				// an IOException shows the connection error, and any other failure shows the
				// no-map message.
				KmlLayer kmlLayer = new KmlLayer(mMap, new ByteArrayInputStream(byteArr), getApplicationContext());
				kmlLayer.addLayerToMap();
			}
			catch (XmlPullParserException e)
			{
				Log.d("ERROR","El Mapa no pudo ser Leido");
			}
			catch (IOException e1)
			{
				Toast.makeText(VerRuta.this.getApplicationContext(), VerRuta.this.getResources().getString(R.string.errorconexion2), Toast.LENGTH_LONG).show();
			}
			catch (Exception e2)
			{
				Toast.makeText(VerRuta.this.getApplicationContext(), VerRuta.this.getResources().getString(R.string.sinmapa), Toast.LENGTH_LONG).show();
			}
		}
	}
}
