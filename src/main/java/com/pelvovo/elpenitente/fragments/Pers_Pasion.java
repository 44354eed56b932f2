/*
 * Fetches a list of entries, each an id and a name, from a JSON file whose address depends on the
 * stored province, shows them in a list, and lets the user save the chosen entry's images as the
 * personalisation of the app's main screen. onCreateView reads the province and starts
 * CargarDatos. Its background step fills empresaList, and onPostExecute binds that list to the
 * ListView and installs the click handler. A click stores the entry's id, name and province tag in
 * fields, then picks the image-to-slot mapping either through spinners or as a fixed default,
 * depending on the "ads" preference. guardarcambios writes that mapping to SharedPreferences, so
 * those fields must be set before it runs.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Pers_Pasion extends Fragment {
	// Progress Dialog
	private ProgressDialog pDialog;
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	/**
	 * Rows for the list adapter, one map per entry with the keys "id" and "nombre". The list is
	 * filled on the background thread and read by the adapter only once onPostExecute runs.
	 */
	ArrayList<HashMap<String, String>> empresaList;
	JSONArray products = null;
	public ListView lista;
	String url_datos;
	String cofradia;
	TextView Identificador, Palabra;
	String idc;
	SharedPreferences settings;
	/**
	 * imagenuno, imagendos and imagentres hold the slot chosen for the cover, media and annex
	 * images, matching the spinner positions: 0 none, 1 cover, 2 media, 3 annex. idpro is the
	 * province id, either 1 or any other value.
	 */
	int imagenuno, imagendos, imagentres, idpro;
	/**
	 * Province tag, "malaga" or "sevilla", that forms the middle of the preference keys written by
	 * guardarcambios.
	 */
	String pro;
	/**
	 * Kept as a field so the first dialog button can cancel the dialog that was shown.
	 */
	AlertDialog alert;

	private static final String TAG_NOMBRE = "nombre";
	private static final String TAG_ID = "id";
	private static final String TAG_RESULTADOS = "cofradias";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.pers_pasion, container, false);

		empresaList = new ArrayList<HashMap<String, String>>();

		lista = view.findViewById(R.id.listAllProducts);

		// Preferences are opened in private mode (0), and the same object is later used by the
		// click handler and guardarcambios. idpro defaults to 1 when no province was stored.
		settings = getContext().getSharedPreferences("preferences", 0);
		idpro = settings.getInt("id_provincia", 1);

		// Loading products in Background Thread
		new CargarDatos().execute();

		return view;
	}

	@Override
	public void onDestroy() {
		// Dismisses a progress dialog that is still on screen so it is not left attached to a
		// window after the fragment is gone.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}


	/**
	 * Writes the image-to-slot mapping for the clicked entry to preferences, one key per slot,
	 * named "pers" + pro + slot, whose value is the image folder plus "/" + idc. The three blocks
	 * run in order, so when two images pick the same slot the later one wins. For example, with
	 * pro "malaga", idc "12", imagenuno 2 and imagendos 2, "persmalagamultimedia" ends as
	 * "multimedia/12". A value of 0 writes nothing for that image. The method relies on idc, pro
	 * and settings having been set by the list click.
	 */
	private void guardarcambios() {
		SharedPreferences.Editor editor = settings.edit();

		// For province 1 the cover path is also stored under a separate favourite key, whatever
		// the spinners chose.
		if (idpro == 1){
			editor.putString("cofradia_favmalaga", "portada/" +idc);
		}

		if (imagenuno == 1) {
			editor.putString("pers" + pro + "portada", "portada/" + idc);
		} else if (imagenuno == 2) {
			editor.putString("pers" + pro + "multimedia", "portada/" + idc);
		} else if (imagenuno == 3) {
			editor.putString("pers" + pro + "anexo", "portada/" + idc);
		}

		if (imagendos == 1) {
			editor.putString("pers" + pro + "portada", "multimedia/" + idc);
		} else if (imagendos == 2) {
			editor.putString("pers" + pro + "multimedia", "multimedia/" + idc);
		} else if (imagendos == 3) {
			editor.putString("pers" + pro + "anexo", "multimedia/" + idc);
		}

		if (imagentres == 1) {
			editor.putString("pers" + pro + "portada", "anexo/" + idc);
		} else if (imagentres == 2) {
			editor.putString("pers" + pro + "multimedia", "anexo/" + idc);
		} else if (imagentres == 3) {
			editor.putString("pers" + pro + "anexo", "anexo/" + idc);
		}
		// apply() updates the in-memory preferences at once and writes them to disk in the
		// background.
		editor.apply();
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

			// The JSON address is chosen here, on the UI thread, from idpro, and doInBackground
			// then reads url_datos.
			if (idpro == 1) {
				url_datos = "https://app-host.example/malaga/json/get_all_pers_pasion.json";
			} else {
				url_datos = "https://app-host.example/sevilla/json/get_all_pers_pasion.json";
			}
		}

		/**
		 * getting All products from url
		 * */

		protected Boolean doInBackground(Void... arg0) {

			// Any failure is caught and reported as false, which leads to the retry dialog. This
			// covers the request, a null response, and a missing "cofradias", "id" or "nombre"
			// key. Rows added before the failure stay in empresaList.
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
					HashMap<String, String> map = new HashMap<String, String>();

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
		 * After completing background task Dismiss the progress dialog **
		 * */

		protected void onPostExecute(Boolean result) {
			// If the fragment is no longer attached there is no context to build views or dialogs
			// with, so the result is dropped.
			if (getContext() == null) return;
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			if (result) {
				// SimpleAdapter copies "nombre" into R.id.palabra and "id" into R.id.identificador
				// of each row layout.
				SimpleAdapter adapter = new SimpleAdapter(getContext(),
						empresaList, R.layout.single_personalizacion,
						new String[] { TAG_NOMBRE, TAG_ID }, new int[] {
								R.id.palabra, R.id.identificador });
				// updating listview
				lista.setAdapter(adapter);
				// The id and name are read back from the clicked row's views rather than from
				// empresaList, so they are whatever the adapter bound to that row.
				lista.setOnItemClickListener((parent, view, position, id) -> {

						Identificador = view
								.findViewById(R.id.identificador);
						Palabra = view.findViewById(R.id.palabra);
						idc = Identificador.getText().toString();
						cofradia = Palabra.getText().toString();
						if (idpro == 1){
							pro = "malaga";
						}else{
							pro = "sevilla";
						}

						// An "ads" value of 0 opens the full editor, with three image previews and
						// a spinner for each. Any other value, including the default 1, uses the
						// fixed mapping in the else branch.
						if (settings.getInt("ads", 1) == 0) {


							LayoutInflater inflater = LayoutInflater.from(getContext());
							View view1 = inflater.inflate(R.layout.dialog_perso, null);

							ImageView imgportada = view1.findViewById(R.id.imgportada);
							TextView palabra = view1.findViewById(R.id.nombre);
							palabra.setText(cofradia);
							ImageView imgmulti = view1.findViewById(R.id.imgmulti);
							ImageView imganexo = view1.findViewById(R.id.imganexo);

							// Each preview loads the jpg named after idc from the province's
							// cover, media and annex image folders.
							if (idpro == 1) {
								Picasso.get()
										.load("https://app-host.example/malaga/img/pers/portada/" + idc + ".jpg")
										.into(imgportada);
								Picasso.get()
										.load("https://app-host.example/malaga/img/pers/multimedia/" + idc + ".jpg")
										.into(imgmulti);
								Picasso.get()
										.load("https://app-host.example/malaga/img/pers/anexo/" + idc + ".jpg")
										.into(imganexo);
							} else {
								Picasso.get()
										.load("https://app-host.example/sevilla/img/pers/portada/" + idc + ".jpg")
										.into(imgportada);
								Picasso.get()
										.load("https://app-host.example/sevilla/img/pers/multimedia/" + idc + ".jpg")
										.into(imgmulti);
								Picasso.get()
										.load("https://app-host.example/sevilla/img/pers/anexo/" + idc + ".jpg").into(imganexo);
							}

							Spinner spinneruno = view1.findViewById(R.id.spinnerimagenuno);
							// Spinner positions match the values guardarcambios tests: position 0
							// leaves the image unset, and positions 1 to 3 pick cover, media or
							// annex.
							String[] elementos = {"No Fijar esta Imagen", "Fijar en Portada", "Fijar en Multimedia", "Fijar en Anexo"};
							spinneruno.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, elementos));
							spinneruno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

									imagenuno = position;
								}
								@Override
								public void onNothingSelected(AdapterView<?> parent) {

								}
							});

							Spinner spinnerdos = view1.findViewById(R.id.spinnerimagendos);
							spinnerdos.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, elementos));
							spinnerdos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

									imagendos = position;
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {

								}
							});
							Spinner spinnertres = view1.findViewById(R.id.spinnerimagentres);
							spinnertres.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, elementos));
							spinnertres.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

									imagentres = position;
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {

								}
							});

							Button btnuno = view1.findViewById(R.id.btnuno);
							Button btndos = view1.findViewById(R.id.btndos);

							// The first button saves and closes only the dialog, keeping the user
							// on this screen. The second saves and finishes the hosting activity.
							btnuno.setOnClickListener(v -> {
								guardarcambios();
								Toast toast = Toast.makeText(getContext(),
										getResources().getString(R.string.cofradiafav) + " " + cofradia,
										Toast.LENGTH_LONG);
								toast.show();
								alert.cancel();

							});

							btndos.setOnClickListener(v -> {
								guardarcambios();
								Toast toast = Toast.makeText(getContext(),
										getResources().getString(R.string.cofradiafav) + " " + cofradia,
										Toast.LENGTH_LONG);
								toast.show();
								getActivity().finish();

							});


							AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
							builder.setView(view1);
							alert = builder.create();
							alert.show();

						}else {
							// Fixed mapping sends each image to its own slot, so guardarcambios
							// writes all three keys; for province 2, for example,
							// "perssevillaportada" becomes "portada/" + idc.
							imagenuno = 1;
							imagendos = 2;
							imagentres = 3;
							AlertDialog.Builder builder = new AlertDialog.Builder(
									getContext(), R.style.AppCompatAlertDialogStyle);
							builder.setIcon(R.mipmap.ic_launcher_round_app);
							builder.setTitle("¿Estás Seguro?");
							SpannableStringBuilder sb = new SpannableStringBuilder();
							sb.append("Vamos a guardar ");
							sb.append(Palabra.getText().toString(), new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							sb.append(" como tu Corporación Favorita.\n\n");
							sb.append("Personalizaremos la pantalla principal de la aplicación con sus imágenes.\n\n");
							sb.append("Podrás cambiar la personalización todas las veces que necesites.");

							builder.setMessage(sb);
							builder.setCancelable(true);
							builder.setPositiveButton(
									getResources().getString(R.string.aceptar),
									(dialog, which) -> {

										Toast toast = Toast.makeText(getActivity(),
												"Personalizado con: " + cofradia + ". Personaliza aún más con Premium.",
												Toast.LENGTH_LONG);
										toast.show();

										guardarcambios();

										// The mapping is already saved at this point. When
										// "notificaciones" is false or absent, Principal is
										// started before this activity finishes; otherwise the
										// activity just finishes.
										if (!settings.getBoolean("notificaciones", false)) {
											startActivity(new Intent(getContext(),
													Principal.class));

											getActivity().finish();
										} else {
											getActivity().finish();
										}

									});

							builder.setNegativeButton(getResources()
											.getString(R.string.cancelar),
									(dialog, which) -> dialog.dismiss());
							builder.show();
						}
				});
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getContext(), R.style.AppCompatAlertDialogStyle);
				builder.setTitle(getResources().getString(R.string.app_name));
				builder.setMessage(getResources().getString(
						R.string.respuestaerror));
				builder.setCancelable(true);
				builder.setPositiveButton(
						getResources().getString(R.string.si),
						(dialog, which) -> {
							// The list is emptied before retrying because the new task appends to
							// the same empresaList, and a partial earlier load may have left rows
							// in it.
							empresaList.clear();
							new CargarDatos().execute();
						});
				// Declining starts Principal; the current activity is not finished here.
				builder.setNegativeButton(
						getResources().getString(R.string.no),
						(dialogInterface, i) -> startActivity(new Intent(
								getContext(), Principal.class)));
				builder.show();
			}
		}
	}
}
