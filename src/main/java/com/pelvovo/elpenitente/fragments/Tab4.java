/*
 * Shows a news list. A background task fetches the province's news JSON, or search results when a
 * search is pending, and turns each entry into a Noticia. The rows are shown through
 * NoticiasAdapter. The last fetched JSON array is kept, so the five tabs can filter by "tipo" on
 * the device without a new request. The search box, pull-to-refresh and the error layout all go
 * through the same task, which also stores the server's "actudate" in preferences. Tapping a row
 * opens its detail screen, and a long press shares a link to it.
 */
package com.pelvovo.elpenitente.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.pelvovo.elpenitente.Notificaciones;
import com.pelvovo.elpenitente.R;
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

public class Tab4 extends Fragment {

    /**
     * Backs the adapter, and row positions index into it, so it must be replaced only on the main
     * thread, as onPostExecute and load() do.
     */
    private List<Noticia> Noticias;
    JSONParser jParser = new JSONParser();
    /**
     * Last array fetched from the server; the tab filters read it. It stays null until a load
     * succeeds, and then load() catches the resulting NullPointerException.
     */
    JSONArray resultados = null;
    /**
     * Keys of the server response: "noticias" holds the item array, "success" must be 1 for items
     * to be read, and "actudate" is stored in preferences. The others are item fields.
     */
    private static final String TAG_RESULTADOS = "noticias";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_ID = "id";
    private static final String TAG_TITULO = "titulo";
    private static final String TAG_MENSAJE = "mensaje";
    private static final String TAG_TIPO = "tipo";
    private static final String TAG_IMG = "img";
    private static final String TAG_FECHA = "fecha";
    private static final String TAG_ACTUDATE = "actudate";
    ListView lista;
    ArrayList<HashMap<String, String>> contenido;
    /**
     * When true, the next CargarDatos run uses the search address built from dato instead of the
     * province's full list.
     */
    boolean search = false;
    /**
     * Last submitted search text. It is set before buscar() runs.
     */
    String dato;
    /**
     * Built in onPreExecute on the main thread and read in doInBackground.
     */
    String url_datos;
    JSONObject json;
    /**
     * Error layout: shown instead of refreshLayout when a load fails, and hidden again by refresh
     * or search.
     */
    LinearLayout linear;
    String url;
    View v;
    SharedPreferences settings;
    /**
     * Province id that is sent as "pro" in search requests.
     */
    int pro;
    private SwipeRefreshLayout refreshLayout;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.tab_4, container, false);
        settings = getContext().getSharedPreferences("preferences", 0);

        contenido = new ArrayList<HashMap<String, String>>();
        lista = (ListView) v.findViewById(R.id.listAllProducts);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        linear = (LinearLayout) v.findViewById(R.id.linear);

        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        // 0xFFFFFFFF is opaque white in ARGB.
        tabLayout.setSelectedTabIndicatorColor(0xFFFFFFFF);
        tabLayout.addTab(tabLayout.newTab().setText("Todo"));
        tabLayout.addTab(tabLayout.newTab().setText("Noticias"));
        tabLayout.addTab(tabLayout.newTab().setText("Directo"));
        tabLayout.addTab(tabLayout.newTab().setText("Entrevistas"));
        tabLayout.addTab(tabLayout.newTab().setText("Reportajes"));
        // The listener is added after the tabs, so the automatic selection of the first tab does
        // not trigger a load. Reselecting the current tab does nothing, so tapping it again does
        // not refilter.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    load("Todo");
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    load("Noticias");
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    load("Directo");
                } else if (tabLayout.getSelectedTabPosition() == 3) {
                    load("Entrevistas");
                } else if (tabLayout.getSelectedTabPosition() == 4) {
                    load("Reportajes");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Read once per view, so a province change takes effect only when the fragment is rebuilt.
        pro = settings.getInt("id_provincia", 1);
        url = settings.getString("url", "malaga");

        setupListView();
        // The list must be created here before CargarDatos runs, because its onPostExecute
        // refills it.
        restoreState(savedInstanceState);
        // Needed for the options menu callbacks below to be called on this fragment.
        setHasOptionsMenu(true);
        // A fetch always starts, even when state was restored, and its result replaces the
        // restored list.
        new CargarDatos().execute();

        // Configuracion SwipeRefresh
        refreshLayout.setOnRefreshListener(() -> {
            new CargarDatos().execute();
            linear.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        });
        refreshLayout.setColorSchemeResources(R.color.morado);

        return v;
    }

    private void load(String tipo) {
        Noticias.clear();
        try {
            for (int i = 0; i < resultados.length(); i++) {
                JSONObject json = resultados.getJSONObject(i);

                if (tipo.equals("Todo")) {
                    Log.i("NOTICIAS", "todo");
                    Noticias.add(from(json));
                } else if (tipo.equals(json.getString(TAG_TIPO))) {
                    Log.i("NOTICIAS", "TIPO " + json.getString(TAG_TIPO));
                    Log.i("NOTICIAS", "TIPO " + json.getString(TAG_MENSAJE));
                    Noticias.add(from(json));
                }
                refreshAdapter();
            }
            Toast.makeText(getContext(), "Mostrando: " + tipo, Toast.LENGTH_SHORT).show();
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because restoreState always stores an ArrayList, and the items are
        // written as Parcelables.
        outState.putParcelableArrayList("Noticias", (ArrayList<? extends Parcelable>) Noticias);
    }

    /**
     * Without saved state the list starts empty; otherwise the saved list is used, but it appears
     * on screen only once refreshAdapter runs.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            @SuppressWarnings("unchecked") List<Noticia> Noticias = new ArrayList<>();
            this.Noticias = Noticias;
        } else {
            @SuppressWarnings("unchecked") List<Noticia> Noticias = savedInstanceState.getParcelableArrayList("Noticias");
            this.Noticias = Noticias;
        }
    }

    private void setupListView() {
        lista = v.findViewById(R.id.listAllProducts);
        // Row position i indexes Noticias. The id must parse as a decimal int, or parseInt throws
        // NumberFormatException.
        lista.setOnItemClickListener((adapterView, view, i, l) -> {
            Noticia not = Noticias.get(i);
            int iduno = Integer.parseInt(not.getId());
            Intent in = new Intent(getActivity(), NoticiaDetailActivity.class);
            in.putExtra(TAG_ID, iduno);
            startActivity(in);
        });
        // Shares the item's id in a plain text link through a chooser titled with the app name.
        // Returning true consumes the long press.
        lista.setOnItemLongClickListener((adapterView, view, i, l) -> {
            Noticia not = Noticias.get(i);
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "El Penitente: " +
                    "https://elpenitente.app/ver/noticia?id=" + not.getId());
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, getResources().getText(R.string.app_name)));
            return true;
        });
    }

    /**
     * Every item must have all six keys, or getString throws JSONException and the load fails.
     */
    private Noticia from(JSONObject json) throws JSONException {
        String id = json.getString(TAG_ID);
        String titulo = json.getString(TAG_TITULO);
        String mensaje = json.getString(TAG_MENSAJE);
        String tipo = json.getString(TAG_TIPO);
        String fecha = json.getString(TAG_FECHA);
        String img = json.getString(TAG_IMG);

        return new Noticia(id, titulo, mensaje, tipo, fecha, img);
    }

    /**
     * Sets the flag before starting the task, because onPreExecute reads it to pick the search
     * address.
     */
    private void buscar() {
        search = true;

        Toast.makeText(getContext(), "Buscando: " + dato, Toast.LENGTH_SHORT).show();

        linear.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        new CargarDatos().execute();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.noticias, menu);
        super.onCreateOptionsMenu(menu, inflater);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String busuqeda) {
                // The query is stored even when the view is iconified, but buscar() runs only if
                // it was expanded.
                dato = busuqeda;
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                    buscar();
                }
                myActionMenuItem.collapseActionView();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The shared menu resource holds two items that are hidden on this tab.
        MenuItem favoritos = menu.findItem(R.id.action_azar);
        favoritos.setVisible(false);
        MenuItem guardados = menu.findItem(R.id.action_redactar);
        guardados.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both checks fall through, so the value returned is always super's.
        if (id == R.id.action_notificaciones) {
            Intent i = new Intent(getActivity(), Notificaciones.class);
            startActivity(i);
        }
        if (id == R.id.action_ads) {
            Intent i = new Intent(getActivity(), PremiumActivity.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    private void refreshAdapter() {
        // A new adapter is built over the same Noticias list on each call.
        lista.setAdapter(new NoticiasAdapter(getContext(), Noticias));
    }

    /**
     * Each run collects into its own nuevas list, so overlapping runs do not mix items, and the
     * run that finishes last sets the list.
     */
    class CargarDatos extends AsyncTask<Void, Void, Boolean> {
        private final List<Noticia> nuevas = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!search) {
                // The search flag is only cleared once a response is received. If the request
                // fails, the next refresh repeats it.
                url_datos = "https://elpenitente.app/" + url + "/json/get_all_noticias.json";
            } else {
                // Uri.encode escapes the query, so "semana santa" becomes "semana%20santa".
                url_datos = "https://elpenitente.app/util/buscador.php?t=" + Uri.encode(dato) + "&pro=" + pro;
            }
            Log.i("HOLA", url_datos);
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            try {
                ArrayList params = new ArrayList<>();

                // A POST with an empty parameter list; the search terms travel only in the query
                // string.
                json = jParser.makeHttpRequest(url_datos, "POST", params);

                Log.i("HOLA", String.valueOf(json));

                // A null response or a missing key throws here, so the run returns FALSE and the
                // error layout is shown.
                int success = json.getInt(TAG_SUCCESS);
                if (success == 1) {
                    // Items are collected only when success is 1. Any other value leaves the new
                    // list empty, and the result is still TRUE.
                    // The server's "actudate" value is stored in preferences on every successful
                    // load.
                    String actudate = json.getString(TAG_ACTUDATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("actudate", actudate);
                    editor.apply();
                    Log.i("HOLA", actudate);
                    // The kept array is replaced by the newest response, including search results,
                    // so the tab filters then work on those.
                    resultados = json.getJSONArray(TAG_RESULTADOS);
                    for (int i = 0; i < resultados.length(); i++) {
                        JSONObject json = resultados.getJSONObject(i);
                        // The new items are collected here and handed to Noticias on the main
                        // thread in onPostExecute.
                        nuevas.add(from(json));
                    }
                }
                search = false;
            } catch (Exception e) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The spinner is stopped before the context check, so it also stops when the fragment
            // is detached.
            refreshLayout.setRefreshing(false);
            // The pager may have removed this tab while it loaded.
            if (getContext() == null) return;

            // On success the list is replaced even when nuevas is empty, which clears it. On
            // failure the old list is kept but hidden behind the error layout.
            if (result) {
                Noticias.clear();
                Noticias.addAll(nuevas);
                refreshAdapter();
            } else {
                linear.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }
}
