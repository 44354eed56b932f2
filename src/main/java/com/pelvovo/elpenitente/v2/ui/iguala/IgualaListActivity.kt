/*
 * Shows a searchable list of igualas, either all of them or today's depending on the "id" extra,
 * plus an optional image banner. onCreate reads the extra, and setUpView sets the title, snackbar
 * and banner before wiring the adapter. Text typed in the toolbar search goes to the view model's
 * StateFlow, and each new value refetches the chosen list, filters it by name and submits it to
 * the adapter. Tapping an item opens a dialog for it.
 */
package com.pelvovo.elpenitente.v2.ui.iguala

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.pelvovo.elpenitente.R
import com.pelvovo.elpenitente.databinding.ListaIgualasBinding
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class IgualaListActivity : Hilt_IgualaListActivity() {

    lateinit var igualaViewModel: IgualaViewModel
    private lateinit var binding: ListaIgualasBinding
    lateinit var igualasAdapter: IgualaAdapter
    var settings: SharedPreferences? = null
    var id: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        // If the extra is missing, getString returns null and toString turns it into the text
        // "null", so the screen falls back to today's list without the snackbar.
        id = bundle?.getString("id").toString()
        igualaViewModel = ViewModelProvider(this)[IgualaViewModel::class.java]
        binding = ListaIgualasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar.root)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // This runs after setContentView because configureScreen reads views from the inflated
        // binding.
        setUpView()
    }

    private fun setUpView() {
        configureScreen()
        igualasAdapter = IgualaAdapter { iguala ->
            IgualaInfoDialog(iguala).show(supportFragmentManager, "")
        }
        // collectLatest cancels a fetch that is still running when newer text arrives.
        // flowWithLifecycle stops collecting below STARTED, and because the StateFlow replays its
        // value, the list is refetched when the screen returns.
        lifecycleScope.launch {
            // Reload and filter the list by name each time the search text changes
            igualaViewModel.nombreIguala.flowWithLifecycle(lifecycle).collectLatest { nombreIguala ->
                val listaIgualas =  if (id != "todo")
                    // Matching is a case-insensitive substring test, and an empty query matches
                    // every name, so the initial empty value shows the whole list. A null result
                    // becomes an empty list.
                    igualaViewModel.getTodayIgualas().orEmpty().filter { iguala -> iguala.nombre.lowercase().contains(nombreIguala.lowercase()) }
                else
                    igualaViewModel.getAllIgualas().orEmpty().filter { iguala -> iguala.nombre.lowercase().contains(nombreIguala.lowercase()) }

                igualasAdapter.submitList(listaIgualas)
            }
        }
        binding.recyclerView.adapter = igualasAdapter
    }

    private fun configureScreen() {
        title = if (id == "todo")
                getString(R.string.igualas)
            else
                getString(R.string.igualashoy)
        if (id == "hoy") {
            val format = SimpleDateFormat("dd/MM/yyyy")
            val date = Date()
            val currentDate = format.format(date)
            val snack = Snackbar.make(binding.linear, resources.getString(R.string.igualashoy) + " " + currentDate, Snackbar.LENGTH_LONG)
            snack.show()
        }
        settings = getSharedPreferences("preferences", MODE_PRIVATE)
        // If the key is absent, this yields "false", which then goes into the banner paths. The
        // empty fallback applies only when settings or the stored value is null.
        val url = settings?.getString("url", "false") ?: ""
        // An absent key counts as 1, so the banner shows unless another value is stored.
        if (settings?.getInt("ads", 1) == 1) {
            Picasso.get().load("https://patrons.example/$url/webp/patros/igualas.webp")
                .into(binding.ads)
            binding.ads.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://patrons.example/patros?id=igualas_$url&os=android")
                    )
                )
            }
        } else {
            binding.ads.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.buscador, menu)
        val buscador = menu.findItem(R.id.menu3_buscar)
        val searchView = buscador.actionView as SearchView
        searchView.queryHint = getString(R.string.action_buscar)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on every change.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                igualaViewModel.setNombreIguala(newText)
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
