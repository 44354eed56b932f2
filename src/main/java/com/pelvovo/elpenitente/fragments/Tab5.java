/*
 * Shows a list of agenda entries fetched from a JSON endpoint that is chosen by the stored
 * province setting. onCreateView reads preferences, wires the list and swipe-to-refresh, and
 * starts CargarDatos. Its background step builds a fresh list, and its post step swaps it into
 * Agendas, rebinds the adapter and switches between the list and the linear layout. A stored "ads"
 * value of 1 marks a user without premium, which changes the banner and locks list items from the
 * fifth one on.
 */
package com.pelvovo.elpenitente.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.AgendasAdapter;
import com.pelvovo.elpenitente.model.Agenda;
import com.pelvovo.elpenitente.utils.JSONParser;
import com.pelvovo.elpenitente.v2.utils.AppRater;
import com.pelvovo.elpenitente.ver.VerCita;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab5 extends Fragment implements AdapterView.OnItemClickListener {
    JSONParser jParser = new JSONParser();
    JSONArray resultados = null;

    JSONObject json;
    String url_datos;
    ListView lista;
    ArrayList<HashMap<String, String>> contenido;
    private static final String TAG_RESULTADOS = "agenda";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_ID = "id";
    private static final String TAG_TITULO = "titulo";
    private static final String TAG_TIPO = "tipo";
    private static final String TAG_FECHA = "fecha";
    private static final String TAG_IMG = "img";
    /**
     * Read from "id_provincia" with default 1; 1 selects the first city code in CargarDatos, and
     * any other value selects the second.
     */
    int pro;
    LinearLayout linear, premium;
    /**
     * Read from "ads" with default 1; 1 means no premium, so the banner says so and items after
     * the first four open the premium dialog instead.
     */
    int premiumactivo;
    /**
     * Backs the adapter and is replaced by CargarDatos; restoreState and CargarDatos always assign
     * an ArrayList, which the cast in onSaveInstanceState relies on.
     */
    private List<Agenda> Agendas;
    SharedPreferences settings;
    private SwipeRefreshLayout refreshLayout;
    TextView premiumtxt;
    /**
     * Root view, assigned first in onCreateView because setupListView looks up the list through
     * it.
     */
    View v;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.tab_5, container, false);
        premium = (LinearLayout) v.findViewById(R.id.premium);
        premiumtxt = (TextView) v.findViewById(R.id.premiumtxt);
        contenido = new ArrayList<HashMap<String, String>>();
        lista = (ListView) v.findViewById(R.id.listAllProducts);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        linear = (LinearLayout) v.findViewById(R.id.linear);
        settings = getContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        pro = settings.getInt("id_provincia", 1);
        premiumactivo = settings.getInt("ads", 1);


        // setupListView needs v already inflated, and restoreState must run before any load so
        // Agendas is set when CargarDatos keeps or replaces it.
        setupListView();
        restoreState(savedInstanceState);
        setHasOptionsMenu(true);

        if (premiumactivo==1){
            // The drawable gets explicit 60x60 bounds because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, uses the bounds already set on the drawable.
            Drawable img = getContext().getResources().getDrawable(R.drawable.ic_event_available_white_24dp);
            img.setBounds(0, 0, 60, 60);
            premiumtxt.setText("Sin suscripción Premium");
            premium.setBackgroundColor(getResources().getColor(R.color.negro2));
            premiumtxt.setBackgroundColor(getResources().getColor(R.color.negro2));
            premiumtxt.setCompoundDrawables(img, null,null,null);
        }else{
            premiumtxt.setText("Suscripción Premium Activada");
        }

        // Loads on every view creation, even when Agendas was restored from saved state, so
        // restored items are replaced once a request succeeds.
        new CargarDatos().execute();


        // A swipe starts a new task, since an AsyncTask instance can execute only once, and shows
        // the list area again in case a failed load had hidden it.
        refreshLayout.setOnRefreshListener(() -> {

            new CargarDatos().execute();
            linear.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        });
        refreshLayout.setColorSchemeResources(R.color.morado);


        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Agenda items are stored as Parcelables under "Agendas", the same key restoreState reads
        // back.
        outState.putParcelableArrayList("Agendas", (ArrayList<? extends Parcelable>) Agendas);
    }


    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Agendas = new ArrayList<>();
        } else {
            Agendas = savedInstanceState.getParcelableArrayList("Agendas");
        }
    }

    private void setupListView() {
        lista = (ListView) v.findViewById(R.id.listAllProducts);
        lista.setOnItemClickListener(this);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The first four entries are open to everyone; the rest need a premium subscription
        if (position<4) {
            final Agenda Agenda = Agendas.get(position);
            Intent ver = new Intent(getActivity(), VerCita.class);
            ver.putExtra("id", Agenda.getId());
            startActivity(ver);
        } else if (premiumactivo==1) {
            AppRater.Companion.showPremiumDialog(getContext());
        } else {
            final Agenda Agenda2 = Agendas.get(position);
            Intent ver2 = new Intent(getActivity(), VerCita.class);
            ver2.putExtra("id", Agenda2.getId());

            startActivity(ver2);
        }
    }



    private void refreshAdapter() {

        // A new adapter is built over the current Agendas list on each call, so the view shows
        // whatever CargarDatos last left in it.
        AgendasAdapter adapter = new AgendasAdapter(getContext(), Agendas);
        lista.setAdapter(adapter);
    }

    class CargarDatos extends AsyncTask<Void, Void, Boolean> {

        /**
         * Prefix joined with each item's img value in from().
         */
        public final static String URL_IMG = "https://app-server.example/images/upload/test/thumb/";

        private ArrayList<Agenda> nuevos;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pro == 1) {
                url_datos = "https://app-server.example/json/get_all_agenda.php?ciudad=mlg";
            } else {
                url_datos = "https://app-server.example/json/get_all_agenda.php?ciudad=sev";
            }

            Log.i("HOLA AGENDA", url_datos);

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Any exception, including a null response or a missing key, ends the task with false;
            // a success value other than 1 returns true and leaves Agendas as it was, so the old
            // items are shown again.
            try {
                ArrayList params2 = new ArrayList<>();
                json = jParser.makeHttpRequest(url_datos, "POST", params2);
                Log.i("HOLA AGENDA", String.valueOf(json));
                if (json.getInt(TAG_SUCCESS) == 1) {
                    // Built only once success is 1, so an unsuccessful response keeps the
                    // previous entries.
                    nuevos = new ArrayList<>();


                    resultados = json.getJSONArray(TAG_RESULTADOS);
                    for (int i = 0; i < resultados.length(); i++) {
                        JSONObject c = resultados.getJSONObject(i);

                        final Agenda item = from(c);

                        nuevos.add(item);


                    }

                }
            } catch (Exception e) {
                return false;
            }
            return true;

        }


        @Override
        protected void onPostExecute(Boolean s) {

            // Stops the refresh spinner in both outcomes, whether the load came from a swipe or
            // from onCreateView.
            refreshLayout.setRefreshing(false);
            // The pager may have removed this tab while it loaded.
            if (getContext() == null) return;

            if (s) {

                if (nuevos != null) Agendas = nuevos;
                refreshAdapter();
                linear.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                Log.i("TRUE", "TRUE");

            } else {
                // On failure the linear layout is shown in place of the refreshable list.
                linear.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                Log.i("TRUE", "FALSE");

            }


        }

        /**
         * All five keys must be present; getString throws JSONException on a missing one, which
         * aborts the whole load. The image becomes URL_IMG plus img, so img "a.jpg" gives a path
         * ending in "/thumb/a.jpg".
         */
        private Agenda from(JSONObject c) throws JSONException {
            final String id = c.getString(TAG_ID);
            final String titulo = c.getString(TAG_TITULO);
            final String tipo = c.getString(TAG_TIPO);
            final String fecha = c.getString(TAG_FECHA);
            final String img = c.getString(TAG_IMG);

            final Agenda item = new Agenda(id, titulo, tipo, fecha, URL_IMG + img);
            return item;
        }
    }
}
