/*
 * Manages which push notification topics the device receives and keeps a server record of those
 * choices. onCreate checks Play services, subscribes to a fixed topic, fetches the messaging token
 * and may request the notification permission. It then wires four toggle buttons and calls
 * Consultar to load the saved choices from the server. Each toggle subscribes or unsubscribes its
 * topic and, once the ready flag is set, posts the change through BOTON. That flag stops the
 * server's own state, which Consultar applies through setChecked, from being posted back. Every
 * request sends the token under the "hola" parameter.
 */
package com.pelvovo.elpenitente;

import android.Manifest.permission;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelvovo.elpenitente.model.AppConfig;
import com.pelvovo.elpenitente.model.AppController;
import com.pelvovo.elpenitente.v2.utils.AppRater;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Notificaciones extends AppCompatActivity {
	private ToggleButton mySwitchMLG;
	private ToggleButton mySwitchSEV;
	private ToggleButton mySwitchFOTO;
	private ToggleButton mySwitchFOTOSEV;
	/**
	 * Request code passed to the Play services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	TextView	estadotxt;
	/**
	 * Starts as the stored "regid" value, or "0", and is replaced when the token task completes;
	 * every request reads this field.
	 */
	String 		token;
	Context 	context;

	SharedPreferences settings;
	/**
	 * False until Consultar has applied the server's state. While it is false, toggle changes
	 * update the topics and button looks but are not posted to the server.
	 */
	private boolean ready = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notificaciones);

		Toolbar toolbar = findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setTitle(R.string.ajuste_notificaciones);
			getSupportActionBar().setIcon(R.drawable.ic_campana);
		}

		estadotxt = findViewById(R.id.estado);
		context = getApplication();

		settings = getSharedPreferences("preferences", MODE_PRIVATE);

		token = settings.getString("regid", "0");

		// If Play services are missing, no topic is subscribed and no token is fetched. The rest
		// of onCreate still runs unless checkPlayServices has finished the activity.
		if (checkPlayServices()) {
			// The "fotos3" topic is subscribed on every visit and has no toggle.
			FirebaseMessaging.getInstance().subscribeToTopic("fotos3");

			FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
				@Override
				public void onComplete(@NonNull Task<String> task) {
					// On failure the previous token value is kept.
					if (!task.isSuccessful()) {
						return;
					}
					// Get new FCM registration token
					token = task.getResult();
				}
			});

		}

		boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();

		// The runtime permission exists only from Android 13, so earlier versions get no prompt.
		// Even there, a prompt appears only when notifications are off and the permission has not
		// been granted.
		if (!notificationsEnabled) {
			if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, permission.POST_NOTIFICATIONS) != 0) {
				ActivityCompat.requestPermissions(this, new String[]{permission.POST_NOTIFICATIONS}, 101);
			}
		}

		mySwitchMLG = findViewById(R.id.mySwitchMLG);
		// Fires both for user taps and for setChecked from Consultar. The topic change always
		// happens, but the server post happens only when ready is true.
		mySwitchMLG.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				FirebaseMessaging.getInstance().subscribeToTopic("mlg");
				if(ready)
				BOTON("mlg", "1");
				// setTextOn sets the label used while checked, and the green background marks the
				// on state.
				mySwitchMLG.setTextOn("ACTIVADO");
				mySwitchMLG.setBackgroundDrawable(getResources().getDrawable(R.drawable.boton_verde));
			} else {
				FirebaseMessaging.getInstance().unsubscribeFromTopic("mlg");
				if(ready)
				BOTON("mlg", "0");
				mySwitchMLG.setTextOff("DESACTIVADO");
				mySwitchMLG.setBackgroundDrawable(getResources().getDrawable(R.drawable.boton_marron));
			}
		});


		mySwitchSEV = findViewById(R.id.mySwitchSEV);
		// Cleared before the listener is attached, so this call triggers no callback or topic
		// change.
		mySwitchSEV.setChecked(false);
		mySwitchSEV.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				FirebaseMessaging.getInstance().subscribeToTopic("sev");
				if(ready)
				BOTON("sev", "1");
				mySwitchSEV.setTextOn("ACTIVADO");
				mySwitchSEV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boton_verde));
			} else {
				FirebaseMessaging.getInstance().unsubscribeFromTopic("sev");
				if(ready)
				BOTON("sev", "0");
				mySwitchSEV.setTextOff("DESACTIVADO");
				mySwitchSEV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boton_marron));
			}
		});

		mySwitchFOTO = findViewById(R.id.mySwitchFOTO);
		mySwitchFOTO.setChecked(false);
		mySwitchFOTO.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				FirebaseMessaging.getInstance().subscribeToTopic("fotos");
				if(ready)
				BOTON("fotos", "1");
				mySwitchFOTO.setTextOn("ACTIVADO");
				mySwitchFOTO.setBackgroundDrawable(getResources().getDrawable(R.drawable.boton_verde));
			} else {
				FirebaseMessaging.getInstance().unsubscribeFromTopic("fotos");
				if(ready)
				BOTON("fotos", "0");
				mySwitchFOTO.setTextOff("DESACTIVADO");
				mySwitchFOTO.setBackgroundDrawable(getResources().getDrawable(R.drawable.boton_marron));
			}
		});

		mySwitchFOTOSEV = findViewById(R.id.mySwitchFOTOSEV);
		mySwitchFOTOSEV.setChecked(false);
		mySwitchFOTOSEV.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				FirebaseMessaging.getInstance().subscribeToTopic("fotos2");
				if (ready)
					BOTON("fotos2", "1");
				mySwitchFOTOSEV.setTextOn("ACTIVADO");
				mySwitchFOTOSEV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boton_verde));
			} else {
				FirebaseMessaging.getInstance().unsubscribeFromTopic("fotos2");
				if (ready)
					BOTON("fotos2", "0");
				mySwitchFOTOSEV.setTextOff("DESACTIVADO");
				mySwitchFOTOSEV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boton_marron));
			}
		});

		// Called after all listeners are attached, so the server's state, applied through
		// setChecked, also sets the topic subscriptions.
		Consultar();
	}

	private void Consultar() {

		// Volley delivers both callbacks on the main thread, so the toggles can be changed here
		// directly.
		StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_NOTIFICACIONES, response -> {
			try {
				JSONObject jObj = new JSONObject(response);

				Log.i("JSON", String.valueOf(jObj));

				// Check for error node in json
				boolean error = jObj.getBoolean("error");
				if (!error) {

					int malaga = jObj.getInt("malaga");
					int sevilla = jObj.getInt("sevilla");
					int fotos = jObj.getInt("fotos");
					int fotos2 = jObj.getInt("fotos2");
					int team = jObj.getInt("team");

					// Only a value of 1 checks a toggle; other values leave it as it is, so
					// nothing here ever unchecks a toggle.
					if (malaga == 1) {
						mySwitchMLG.setChecked(true);
					}
					if (sevilla == 1) {
						mySwitchSEV.setChecked(true);
					}
					if (fotos == 1) {
						mySwitchFOTO.setChecked(true);
					}

					if (fotos2 == 1) {
						mySwitchFOTOSEV.setChecked(true);
					}

					SharedPreferences.Editor editor = settings.edit();
					// The "team" flag is saved to the preferences either way; a short toast
					// appears only for members.
					if (team == 1) {
						Toast.makeText(Notificaciones.this, "Miembro del Penitente", Toast.LENGTH_SHORT).show();
						editor.putBoolean("team", true);
					} else {
						editor.putBoolean("team", false);
					}
					editor.apply();

					// Set only after the toggles are updated, so those setChecked calls did not
					// post back to the server.
					ready = true;

				} else {
					String errorMsg = jObj.getString("error_msg");
					Toast.makeText(Notificaciones.this, errorMsg, Toast.LENGTH_SHORT).show();

					// An error reply still enables posting, even though the toggles were not set
					// from the server.
					ready = true;
				}
			} catch (JSONException e) {
				// JSON error
				e.printStackTrace();
				// A malformed reply leaves ready false, so later toggle changes on this screen are
				// not posted.
				Toast.makeText(Notificaciones.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}, error -> {

			// Errors without a message produce no toast.
			if (error.getLocalizedMessage() != null) {
				Toast.makeText(Notificaciones.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				// Posting parameters to url
				Map<String, String> params = new HashMap<String, String>();
				// Volley calls getParams when it builds the request body, so this sends whatever
				// token the field holds at that moment. If the token task has not finished, that
				// is the stored value or "0".
				params.put("hola", token);
				return params;
			}

		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(strReq, "req_login");
	}


	/**
	 * Posts one toggle change: the topic name, "1" or "0", the token, the device name and the
	 * platform. A success reply shows nothing, while an error reply or a failed request is shown
	 * as a toast.
	 */
	private void BOTON(String tipo, String value) {
		// Tag used to cancel the request
		String tag_string_req = "req_login";

		StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_BOTON, response -> {
			try {
				JSONObject jObj = new JSONObject(response);
				Log.i("JSON", String.valueOf(jObj));
				boolean error = jObj.getBoolean("error");

				// Check for error node in json
				if (!error) {
					Integer.parseInt(value);
				} else {
					String errorMsg = jObj.getString("error_msg");
					Toast.makeText(Notificaciones.this, errorMsg, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// JSON error
				e.printStackTrace();
				Toast.makeText(Notificaciones.this, "Error2: " + e.getMessage(), Toast.LENGTH_SHORT).show();
			}

		}, error -> Toast.makeText(Notificaciones.this, error.getMessage(), Toast.LENGTH_SHORT).show()) {

			@Override
			protected Map<String, String> getParams() {
				// Posting parameters to url
				Map<String, String> params = new HashMap<String, String>();
				params.put("tipo", tipo);
				params.put("value", value);
				params.put("hola", token);
				params.put("model", getDeviceName());
				params.put("so", "android");
				return params;
			}

		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
	}

	public void OnclickHelp(View v) {
		AppRater.Companion.showHelpDialog(this);
	}
	/**
	 * Posts the token to the test endpoint. The server's "error_msg" text is shown in a dialog
	 * whether or not the error flag is set.
	 */
	public void OnclickTest(View v) {

		// Tag used to cancel the request
		String tag_string_req = "req_login";

		StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_TEST, response -> {
			try {
				JSONObject jObj = new JSONObject(response);

				Log.i("JSON", String.valueOf(jObj));

				// Check for error node in json
				boolean error = jObj.getBoolean("error");
				if (!error) {

					String errorMsg2 = jObj.getString("error_msg");

					Alert(errorMsg2);

				} else {

					String errorMsg3 = jObj.getString("error_msg");
					Alert(errorMsg3);
				}
			} catch (JSONException e) {
				// JSON error
				e.printStackTrace();
				Toast.makeText(Notificaciones.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}, error -> {

			if (error.getLocalizedMessage() != null) {

				Toast.makeText(Notificaciones.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				// Posting parameters to url
				Map<String, String> params = new HashMap<String, String>();
				params.put("hola", token);
				return params;
			}

		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
	}

	/**
	 * Shows a cancelable dialog with the given text and a single close button.
	 */
	private void Alert(String mensaje) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("Resultado de la Prueba");

			builder.setIcon(R.drawable.ic_campana_morada);

			builder.setMessage(mensaje);

			builder.setCancelable(true);

			builder.setNegativeButton(getResources().getString(R.string.cerrar), (dialog, which) -> {
				dialog.dismiss();
			});

			builder.show();
	}

	/**
	 * Returns true only when Play services are available. A resolvable problem shows the Play
	 * services error dialog; otherwise a toast is shown and the activity is finished. In both
	 * cases false is returned.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {

				Toast.makeText(getApplicationContext(), getResources().getString(R.string.playservices), Toast.LENGTH_LONG).show();

				finish();
			}
			return false;
		}
		return true;
	}


	/**
	 * Example: manufacturer "abc" with model "abc X1" gives "Abc X1", while the same manufacturer
	 * with model "Z2" gives "Abc Z2".
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		}
		return capitalize(manufacturer) + " " + model;
	}

	/**
	 * Null or empty input gives an empty string. Only the first character is upper-cased, and a
	 * string that already starts in upper case is returned unchanged.
	 */
	private String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		return (Character.isUpperCase(first)) ? s : Character.toUpperCase(first) + s.substring(1);
	}


	/**
	 * Up/home finishes the activity and consumes the event; other items go to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
