/*
 * Shows one photo, chosen by a numeric "id" extra, along with its title, date and view count, and
 * offers share, previous-photo and download actions. onCreate turns the extra into the string
 * identificador and starts CargarDatos. That task fetches the photo's JSON file in the background,
 * then fills the fields and registers a view on the server through RegistrarVisita. The sharing
 * actions build their links from identificador alone. The tap-to-enlarge dialog and the download
 * button both depend on img, which is set only after a successful load.
 */
package com.pelvovo.elpenitente.ver;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.AppController;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerFoto extends AppCompatActivity {

    Toolbar toolbar;
    PhotoView imagen;
    private ProgressDialog pDialog;
    JSONArray resultados = null;
    SharedPreferences settings;
    /**
     * Each photo's data lives in its own file: this base, then the id, then ".json".
     */
    private static String url_datos = "https://app-server.example/json/fotografias/";
    /**
     * identificador comes from the intent; id, mensaje, fecha, vistas and img are copied from the
     * first JSON record.
     */
    String identificador, id, mensaje, fecha, vistas, img;
    private static final String TAG_RESULTADOS = "fotografias";
    private static final String TAG_ID = "id";
    private static final String TAG_MENSAJE = "titulo";
    private static final String TAG_FECHA = "fecha";
    private static final String TAG_IMG = "img";
    private static final String TAG_VISTAS = "vistas";
    TextView textmensaje, textfecha, texttipo;
    LinearLayout lineardos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verfoto);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_photo_library_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        lineardos = findViewById(R.id.lineardos);
        textmensaje = findViewById(R.id.mensaje);
        textfecha = findViewById(R.id.fecha);
        texttipo = findViewById(R.id.tipo);
        // getInt returns 0 when the key is absent, which would give identificador "0"; getExtras
        // itself must be non-null.
        identificador = String.valueOf(getIntent().getExtras().getInt("id"));
        imagen = findViewById(R.id.photo_view);
        settings = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        new CargarDatos().execute();
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_compartir:
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Lets the system chooser pick any app that accepts plain text.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Nueva Fotografía Cofrade en El Penitente App: " + "https://app-server.example/ver/fotografia?id=" + identificador);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));
                    break;

                case R.id.action_twitter:
                    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                    tweetIntent.putExtra(Intent.EXTRA_TEXT, "Nueva Fotografía Cofrade en El Penitente App https://app-server.example/ver/fotografia?id=" +identificador);
                    tweetIntent.setType("text/plain");
                    PackageManager packManager = getPackageManager();
                    // Lists every activity that accepts a plain-text send. The first one whose
                    // package name starts with the given prefix becomes the explicit target. If
                    // none matches, a toast is shown instead of opening a chooser.
                    List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    boolean resolved = false;
                    for(ResolveInfo resolveInfo: resolvedInfoList){
                        if(resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                            tweetIntent.setClassName(resolveInfo.activityInfo.packageName,resolveInfo.activityInfo.name);
                            resolved = true;
                            break;
                        }
                    }
                    if(resolved){
                        startActivity(tweetIntent);
                    }else {
                        Toast toast = Toast.makeText(this, "No tienes la App de Twitter :(", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    break;

                case R.id.action_whatsapp:
                    Intent waIntent = new Intent();
                    waIntent.setAction(Intent.ACTION_SEND);
                    // setPackage limits the intent to one app. If that app is absent,
                    // startActivity throws, and the catch turns this into a toast.
                    waIntent.setPackage("com.whatsapp");
                    waIntent.putExtra(Intent.EXTRA_TEXT, "Nueva Fotografía Cofrade en El Penitente App: " + "https://app-server.example/ver/fotografia?id=" + identificador);
                    waIntent.setType("text/plain");
                    try{
                        startActivity(waIntent);
                    }
                    catch (Exception e){
                        Toast toast = Toast.makeText(this, "No tienes la App de WhatsApp :(", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    break;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Replaces this screen with a new instance for the previous id, computed from the launching
     * extra rather than the loaded record; for example, 42 opens 41.
     */
    public void OnclickVoyaAnterior(View v) {
        finish();
        Intent intent = new Intent(getApplicationContext(), VerFoto.class);
        intent.putExtra("id", Objects.requireNonNull(getIntent().getExtras()).getInt("id") - 1);
        startActivity(intent);
    }

    /**
     * Opens the full-size image URL in whatever app handles ACTION_VIEW; the toast tells the user
     * to long-press there to save it.
     */
    public void OnclickVoyaDescargar(View v) {
        String url = "https://app-server.example/images/upload/fotos/" +img;
        Toast toast = Toast.makeText(this, "Mantener pulsado y Descargar Imagen", Toast.LENGTH_LONG);
        toast.show();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    // Registers a view of this photo on the server; the response is ignored
    public void RegistrarVisita() {
        String url = "https://app-server.example/post/vistas.php?tipo=foto&hola=" +identificador;
        // Both the success and error listeners are null, so failures are dropped silently.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, null, null);
        // The app's one request queue sends it.
        AppController.getInstance().addToRequestQueue(request, "post_visita");
    }


    @SuppressLint("StaticFieldLeak")
    class CargarDatos extends AsyncTask<String, String, JSONObject> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            pDialog = new ProgressDialog(VerFoto.this);
            pDialog.setMessage(getResources().getString(R.string.loadfoto));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        protected JSONObject doInBackground(String... args) {
            JSONParser jParser = new JSONParser();
            ArrayList params = new ArrayList<>();
            // For example, identificador "42" requests url_datos followed by "42.json".
            return jParser.makeHttpRequest(url_datos + identificador + ".json", "GET", params);
        }

        protected void onPostExecute(JSONObject json) {
            if (isDestroyed()) return;
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            try {
                // Only the first record is used; a missing key or an empty array goes to the retry
                // dialog.
                resultados = json.getJSONArray(TAG_RESULTADOS);
                JSONObject c = resultados.getJSONObject(0);
                id = c.getString(TAG_ID);
                mensaje = c.getString(TAG_MENSAJE);
                fecha = c.getString(TAG_FECHA);
                img = c.getString(TAG_IMG);
                vistas = c.getString(TAG_VISTAS);
                Picasso.get().load("https://app-server.example/images/upload/fotos/" +img).into(imagen);
                // Each tap inflates a fresh dialog layout with its own PhotoView and reloads the
                // same image into it. After show(), the window attributes are copied and widened
                // to MATCH_PARENT so the enlarged photo spans the screen width.
                imagen.setOnClickListener(v -> {
                    View pic1 = LayoutInflater.from(VerFoto.this).inflate(R.layout.dialog_urlimg, null);
                    PhotoView imagen = pic1.findViewById(R.id.imgportada);
                    Picasso.get().load("https://app-server.example/images/upload/fotos/" + img).into(imagen);
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(VerFoto.this);
                    builder.setView(pic1);
                    AlertDialog dialog = builder.show();
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(lp);
                });
                textmensaje.setText(mensaje);
                textfecha.setText(fecha);
                // texttipo displays the view count, not a type.
                texttipo.setText(vistas);
                lineardos.setVisibility(View.VISIBLE);
                // A view is counted only after the data has been parsed and shown.
                RegistrarVisita();
                // The download button is only offered when ads are disabled
                int ads = settings.getInt("ads", 1);
                if(ads == 0){
                    Button btnvoydescargar = findViewById(R.id.btnVoyDescargar);
                    btnvoydescargar.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VerFoto.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.respuestaerror));
                builder.setCancelable(true);
                // "Yes" retries with a new task instance; "No" opens Principal while this activity
                // stays in the back stack.
                builder.setPositiveButton(getResources().getString(R.string.si), (dialog, which) -> new CargarDatos().execute());
                builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> startActivity(new Intent(VerFoto.this, Principal.class)));
                builder.show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items of its own; the default menu handling is kept.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, by closing this screen.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
