/*
 * Lists the brotherhoods saved as favourites in a local database reached through SQLControlador.
 * cargar opens the database on its first call, reads every row into a Cursor and, based on the row count, either
 * shows an explanatory empty panel or sets a singular or plural subtitle. It then binds the cursor
 * to a ClientCursorAdapter and installs the listeners. A tap opens VerCofradia for the row. A long
 * press asks for confirmation, deletes the row and calls cargar again. cargar runs from onCreate
 * and from every onResume, so returning from another screen shows the current favourites.
 */
package com.pelvovo.elpenitente;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvovo.elpenitente.adapter.ClientCursorAdapter;
import com.pelvovo.elpenitente.utils.SQLControlador;
import com.pelvovo.elpenitente.ver.VerCofradia;

public class Favoritos extends AppCompatActivity {

    /**
     * The first cargar call creates this SQLControlador and opens it; later calls reuse it.
     */
    SQLControlador dbconeccion;
    /**
     * These view fields are reassigned on every click or long press and shared between the two
     * listeners.
     */
    TextView identificador, nombre, ciudad, texto;

    ListView lista;

    /**
     * pro keeps its value between clicks; it is only overwritten when the tapped row's city text
     * has length 6 or 7.
     */
    int pro = 0;

    LinearLayout resultados;

    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.favoritos);

        // Set up the toolbar.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_favorite_24dp);

        // Get ListView object from xml
        lista = (ListView) findViewById(R.id.listAllProducts);
        resultados = (LinearLayout) findViewById(R.id.resultados);
        texto = (TextView) findViewById(R.id.texto);

        cargar();

    }

    @Override
    protected void onResume() {

        // onResume also follows onCreate, so on first launch cargar runs twice, and it runs again
        // when coming back from VerCofradia.
        cargar();

        super.onResume();

    }

    private void cargar() {

        if (dbconeccion == null) {
            dbconeccion = new SQLControlador(this);
            dbconeccion.abrirBaseDeDatos();
        }

        Cursor todosLosClientes = dbconeccion.leerDatos();

        int tamanio = todosLosClientes.getCount();

        if (tamanio == 0) {

            // With zero rows the list is hidden and the help panel shown; the adapter is still set
            // below with the empty cursor.
            lista.setVisibility(View.GONE);
            resultados.setVisibility(View.VISIBLE);
            getSupportActionBar().setSubtitle(null);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Bold spans are applied to the opening sentence and to "corazón superior" so the
            // heading and the heart icon hint stand out.
            builder.append("Aún no tienes ninguna Cofradía o Hermandad guardada como favoritos.", new StyleSpan(android.graphics.Typeface.BOLD), 0x00000021);
            builder.append("\n\n");
            builder.append("Accede como siempre a una cofradía de víspera o de pasión y guárdala como favorito pulsando en el ");
            builder.append("corazón superior", new StyleSpan(android.graphics.Typeface.BOLD), 0x00000021);
            builder.append(" de la derecha.\n\n");
            builder.append("Antes de guardar podrás añadir una anotación, para recordar por ejemplo donde te gustaría ver el paso de la procesión. Una vez que la guardes aparecerá en este apartado y podrás acceder de una manera rápida a la información de la corporación.");

            texto.setText(builder);

        } else if(tamanio == 1) {

            // The count picks singular or plural: 1 gives "1 Cofradía en Favoritos" and 3 gives "3
            // Cofradías en Favoritos".
            getSupportActionBar().setSubtitle(tamanio + " Cofradía en Favoritos");

        } else {

            getSupportActionBar().setSubtitle(tamanio + " Cofradías en Favoritos");

        }

        // The cursor is handed to the adapter, which reads rows from it to fill each
        // single_favoritos item.
        ClientCursorAdapter adaptador = new ClientCursorAdapter(this, R.layout.single_favoritos,todosLosClientes,0);

        if (lista.getAdapter() instanceof CursorAdapter && ((CursorAdapter) lista.getAdapter()).getCursor() != null) {
            ((CursorAdapter) lista.getAdapter()).getCursor().close();
        }

        // updating listview
        lista.setAdapter(adaptador);

        // Listeners are set again on every cargar and replace the previous ones on the same
        // ListView.
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getting values from selected ListItem
                nombre = (TextView) view.findViewById(R.id.nombre);
                identificador = (TextView) view.findViewById(R.id.ide);
                ciudad = (TextView) view.findViewById(R.id.ciudad);

                // The city text length selects pro: a six-character city gives pro 1, a
                // seven-character one gives 2, and any other length leaves the previous value.
                if (ciudad.getText().toString().length() == 6) {

                    pro = 1;

                }

                if (ciudad.getText().toString().length() == 7) {

                    pro = 2;

                }

                Intent nuevaactividad = new Intent(getApplicationContext(), VerCofradia.class);
                // The id is passed as a String, as shown in the row, together with the name, pro
                // and the saved day.
                nuevaactividad.putExtra("id", (identificador.getText().toString()));
                nuevaactividad.putExtra("dia", ((Cursor) parent.getItemAtPosition(position)).getString(todosLosClientes.getColumnIndex("dia")));
                nuevaactividad.putExtra("nombre", (nombre.getText().toString()));
                nuevaactividad.putExtra("pro", pro);

                startActivity(nuevaactividad);

            }

        });

        lista.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {

                nombre = (TextView) view.findViewById(R.id.nombre);
                // identificador is stored in the activity field, and the delete handler reads it
                // when the button is pressed.
                identificador = (TextView) view.findViewById(R.id.ide);

                String Aborrar = (nombre.getText().toString());

                AlertDialog.Builder alertaeliminar = new AlertDialog.Builder(Favoritos.this);
                alertaeliminar.setTitle(Aborrar);
                alertaeliminar.setIcon(R.drawable.ic_favorite_border_verde_24dp);
                alertaeliminar.setMessage(getResources().getString(R.string.subeliminarfav));
                alertaeliminar.setCancelable(true);
                alertaeliminar.setNegativeButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The activity's already open controller deletes by the id text. cargar
                        // then rebuilds the cursor, the adapter and the subtitle.

                        dbconeccion.borrarDatos(identificador.getText().toString());

                        cargar();

                    }
                });
                alertaeliminar.setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });
                alertaeliminar.show();

                // Returning true consumes the long press so the item click does not also open
                // VerCofradia.
                return true;

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }

}
