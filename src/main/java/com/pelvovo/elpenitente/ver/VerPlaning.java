/*
 * Shows the saved planning points for one procession day, read from the local database and
 * filtered by the day passed in the launching intent and by the province stored in preferences.
 * cargar rebuilds the list on create, on every resume and after each deletion, swapping in a new
 * cursor adapter and closing the old cursor. A tap on a row opens that point on a map, a long
 * press asks to delete it, and the floating button opens a map of the whole day's plan. When the
 * query returns no rows, the list container is hidden and a formatted help text takes its place.
 */
package com.pelvovo.elpenitente.ver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.PlaningCursorAdapter;
import com.pelvovo.elpenitente.utils.SQLControlador;

public class VerPlaning extends AppCompatActivity {
    /**
     * Set in onCreate before the first call to cargar, which reads the province id from it.
     */
    SharedPreferences settings;
    /**
     * Extras of the launching intent. onCreate and cargar read "dia" and "txtdia" from it without
     * a null check, so the activity must be started with both.
     */
    Bundle bundle;
    /**
     * Created lazily by cargar and kept open while the activity lives. Every query and delete goes
     * through this one connection.
     */
    SQLControlador dbconeccion;
    Toolbar toolbar;
    CoordinatorLayout linear;
    LinearLayout resultados;
    ListView lista;
    /**
     * Row views captured by the list listeners on each tap or long press. They point into
     * whichever row was touched last.
     */
    TextView calle,nombre,ide,idc,lat,lng,texto;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planning);
        bundle = getIntent().getExtras();
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_event_white_36dp);
        }
        settings = getSharedPreferences("preferences", MODE_PRIVATE);
        linear = findViewById(R.id.linear);
        lista = findViewById(R.id.listAllProducts);
        resultados = findViewById(R.id.resultados);
        texto = findViewById(R.id.texto);
        TextView estado = findViewById(R.id.estado);
        // The readable day label is only shown in the header. The query is filtered by the raw
        // "dia" value.
        estado.setText(bundle.getString("txtdia"));
        cargar();
        FloatingActionButton fab = findViewById(R.id.fab);
        // The map screen gets the same day keys, so it shows the points of the same day as this
        // list.
        fab.setOnClickListener(view -> {
            Intent intent = new Intent(VerPlaning.this, VerMapaPlaning.class);
            intent.putExtra("dia", bundle.getString("dia"));
            intent.putExtra("txtdia", bundle.getString("txtdia"));
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including straight after onCreate. On first launch
        // the list is therefore built twice, and the second pass closes the first cursor.
        cargar();
        super.onResume();
    }

    /**
     * Opens the database connection on the first call and binds a fresh cursor and adapter to the
     * list, closing the previous cursor. The item listeners are set again on each call, so the
     * latest ones always replace the earlier ones.
     */
    private void cargar() {
        if (dbconeccion == null) {
            dbconeccion = new SQLControlador(this);
            dbconeccion.abrirBaseDeDatos();
        }
        // The province id is passed as text. If no province has been chosen yet, it falls back to
        // "1", as VerHorario and VerItinerario store it.
        Cursor cursor = dbconeccion.leerPlaning(bundle.getString("dia"), String.valueOf(settings.getInt("id_provincia", 1)));
        // With no rows, the list container is hidden and the icon with instructions is shown
        // instead. The adapter below is still set, with the empty cursor.
        if(cursor.getCount()==0){
            ImageView icono = findViewById(R.id.icono);
            icono.setImageResource(R.drawable.ic_event_available_verde_80dp);
            linear.setVisibility(View.GONE);
            resultados.setVisibility(View.VISIBLE);
            SpannableStringBuilder texto1 = new SpannableStringBuilder();
            texto1.append("Aún no has guardado ningún punto de esta jornada en tu Planning.", new StyleSpan(android.graphics.Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            texto1.append("\n");
            texto1.append("\n");
            texto1.append("Accede al itinerario por horas de cualquier cofradía que procesione en esta jornada y mantén " +
                    "pulsado sobre una calle para guárdala en la lista.\n\n");
            texto1.append("Los puntos de las Cofradías y Hermandades de cada día de Semana Santa" +
                    " se guardarán en listas separadas para una correcta organización.");
            texto.setText(texto1);
        } else {
            linear.setVisibility(View.VISIBLE);
            resultados.setVisibility(View.GONE);
        }
        PlaningCursorAdapter adapter = new PlaningCursorAdapter(this, R.layout.single_planing, cursor, 0);
        // Closes the cursor of the adapter being replaced. Without this step, each reload would
        // leave one more cursor open.
        if (lista.getAdapter() instanceof PlaningCursorAdapter) {
            ((PlaningCursorAdapter) lista.getAdapter()).getCursor().close();
        }
        lista.setAdapter (adapter);
        lista.setOnItemClickListener((arg0, arg1, pos, id) -> {
            calle = arg1.findViewById(R.id.calle);
            nombre = arg1.findViewById(R.id.nombre);
            idc = arg1.findViewById(R.id.idc);
            lat = arg1.findViewById(R.id.lat);
            lng = arg1.findViewById(R.id.lng);
            String auxidc = idc.getText().toString();
            // A brotherhood id of 0 means the saved row cannot be placed on the map, so the user
            // is asked to delete it and add it again instead of opening the map.
            if (Integer.parseInt(auxidc)==0) {
                Toast.makeText(getApplicationContext(), "Por favor, borra el punto y añádelo de nuevo.", Toast.LENGTH_LONG).show();
            }else {
                Intent intent = new Intent(getApplicationContext(), VerMapa.class);
                intent.putExtra("id", auxidc);
                intent.putExtra("calle", calle.getText().toString());
                intent.putExtra("nombre", nombre.getText().toString());
                // Coordinates are held as text in hidden row views and parsed back to doubles for
                // the map screen.
                intent.putExtra("lat", Double.parseDouble(lat.getText().toString()));
                intent.putExtra("lng", Double.parseDouble(lng.getText().toString()));
                startActivity(intent);
            }
        });
        lista.setOnItemLongClickListener((arg0, arg1, pos, id) -> {
            nombre = arg1.findViewById(R.id.nombre);
            ide = arg1.findViewById(R.id.ide);
            AlertDialog.Builder alerta = new AlertDialog.Builder(this);
            alerta.setTitle(nombre.getText().toString());
            alerta.setIcon(R.drawable.ic_reloj_verde_24dp);
            alerta.setMessage(getResources().getString(R.string.subeliminarpla));
            alerta.setCancelable(true);
            // The negative button carries the yes label and performs the delete. ide is read when
            // the button is pressed, and then cargar reloads the list, so the row disappears; if
            // it was the last row, the empty-state help appears.
            alerta.setNegativeButton(getResources().getString(R.string.si), (dialogInterface, i) -> {
                dbconeccion.borrarPlaning(ide.getText().toString());
                cargar();
            });
            alerta.setPositiveButton(getResources().getString(R.string.no), (dialog, id1) -> dialog.dismiss());
            alerta.show();
            // Returning true consumes the long press, so the item click listener does not also
            // fire.
            return true;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes the activity but does not return, so the event still reaches the superclass.
        if (id == android.R.id.home){
            finish();
        }
        if (id == R.id.action_info) {
            final Snackbar snackbar = Snackbar.make(findViewById(R.id.contenedor), getResources().getString(R.string.infopla), Snackbar.LENGTH_LONG);
            snackbar.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
