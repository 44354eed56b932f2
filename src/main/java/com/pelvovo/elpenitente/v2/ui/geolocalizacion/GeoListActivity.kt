/*
 * Shows the active geolocation entries for the city stored in preferences as a list, tracks the
 * device position, and keeps a street-name label and the list rows in step with it. onCreate reads
 * the preferences, starts a load through GeoViewModel and collects its geoState into updateUI,
 * which switches between loading, empty, error and list layouts. Location comes first from the
 * last known GPS or network fix, then from GPS updates, and every fix goes through
 * onLocationChanged into the shared userLocation object. Location permission is requested if
 * missing, and onRequestPermissionsResult restarts the same location calls once it is granted;
 * updates stop in onDestroy.
 */
package com.pelvovo.elpenitente.v2.ui.geolocalizacion

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.StringRequest
import com.pelvovo.elpenitente.R
import com.pelvovo.elpenitente.databinding.ActivityGeoListBinding
import com.pelvovo.elpenitente.model.AppController
import com.pelvovo.elpenitente.utils.GeoMap
import com.pelvovo.elpenitente.v2.utils.AppRater
import com.pelvovo.elpenitente.v2.utils.Functions
import com.pelvovo.elpenitente.ver.VerGeo
import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

import java.util.HashMap
import java.util.Random

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt injects through the generated Hilt_GeoListActivity base class, which in turn extends the
 * AppCompatActivity named in the annotation.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class GeoListActivity : Hilt_GeoListActivity(), LocationListener {
    private lateinit var binding: ActivityGeoListBinding
    private lateinit var preferences: SharedPreferences
    private lateinit var viewModel: GeoViewModel
    private lateinit var locationManager: LocationManager
    /**
     * Request code sent with the permission request and checked again in
     * onRequestPermissionsResult to recognise its answer.
     */
    private val locationPermissionCode = 2
    /**
     * Single mutable instance handed to the adapter and updated in place with set(), so anything
     * holding this reference sees each new fix without being given a new object.
     */
    var userLocation: Location = Location("")

    /**
     * City key read from the "url" preference; it is put into the image addresses, the
     * visit-counter parameters and the empty-list message.
     */
    private var ciudad: String = ""
    /**
     * Chooses which ViewModel load getGeo calls and which refresh icon the menu shows.
     */
    private var autorefresh: Boolean = false

    /**
     * Built on first use, so it captures ciudad as it is at that moment; every access happens
     * after onCreate reads the preference.
     */
    private val adapter: GeoAdapter by lazy {
        GeoAdapter(ciudad, userLocation, this) {
            val intent = Intent(applicationContext, VerGeo::class.java)
            intent.putExtra("idc", it.idCofradia.toInt())
            intent.putExtra("tipo", it.tipo.toInt())
            intent.putExtra("cat", it.categoria.toInt())
            intent.putExtra("ruta", it.ruta.toInt())
            intent.putExtra("color", it.color)
            intent.putExtra("nombre", it.cofradia)
            intent.putExtra("calle", it.calle)
            intent.putExtra("lat", it.latitud.toDouble())
            intent.putExtra("lng", it.longitud.toDouble())
            startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeoListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[GeoViewModel::class.java]

        preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE)
        // Must run before anything touches adapter, because the lazy adapter reads ciudad once
        // when it is created.
        ciudad = preferences.getString("url", "false") ?: "malaga"
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        autorefresh = preferences.getBoolean("autorefresh", false)

        setSupportActionBar(binding.toolBar.root)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setIcon(R.drawable.ic_geolocalizacion)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Starts the load before the collector below is attached; the result reaches the screen
        // only through geoState.
        getGeo()
        bindViews()

        lifecycleScope.launch {
            viewModel.geoState.collectLatest { state ->
                updateUI(state)
            }
        }


        // A non-zero "id" extra is taken as a notification id, and that notification is cleared
        // when the screen opens.
        if (intent.extras!!.getInt("id") != 0) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(intent.extras!!.getInt("id"))
        }

        // Verifica si se tienen los permisos necesarios
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Solicita permisos si no se tienen
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                locationPermissionCode
            )
        } else {
            // Reached only when permission is already held; otherwise the same two calls run later
            // from onRequestPermissionsResult.
            getLastKnownLocation()
            requestLocationUpdates()
        }


        // Sends the visit report once for each time the activity is created.
        Contador()

    }

    private fun bindViews() {
        binding.apply {
            // Obtener el nombre de la calle y actualiza el TextView
            lifecycleScope.launch {
                // Uses whatever userLocation holds at bind time; onLocationChanged writes the
                // label again for each later fix.
                estado.text = Functions.getStreetName(
                    this@GeoListActivity,
                    userLocation.latitude, userLocation.longitude
                )
            }

            // Botón para abrir el mapa
            fab.setOnClickListener {
                val intent = Intent(this@GeoListActivity, GeoMap::class.java)
                // Opens the map with id 0.
                intent.putExtra("id", 0)
                this@GeoListActivity.startActivity(intent)
            }

            // Imagen de la publicidad
            val random = Random()
            // nextInt(2) yields 0 or 1, so when ads is not 1 the banner loads only when valor is 1
            // and is hidden otherwise, about half of the visits.
            val valor: Int = random.nextInt(2)
            // A stored ads value of 1, which is also the default when unset, always shows the
            // banner.
            if (preferences.getInt("ads", 1) == 1) {
                Picasso.get()
                    .load("https://procesiones.example/$ciudad/webp/patros/geolocalizacion.webp")
                    .into(ads)
            } else {
                if (valor == 1) Picasso.get()
                    .load("https://procesiones.example/$ciudad/webp/patros/geolocalizacion.webp")
                    .into(ads) else ads.visibility = View.GONE
            }
            ads.setOnClickListener {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://procesiones.example/patros?id=geo_"
                                + ciudad + "&os=android"
                    )
                )
                startActivity(intent)
            }

            // Imagen de geolocalización
            Picasso.get().load("https://procesiones.example//$ciudad/webp/geo_ptv.webp").into(imggeo)
            // Unlike the banner, this image is always made visible.
            imggeo.visibility = View.VISIBLE

            // Recargar al deslizar
            swipeRefresh.setOnRefreshListener {
                // The swipe spinner is switched off later by updateUI when a final state arrives,
                // not here.
                getGeo()
            }

            // Botón de reintentar
            btReintentar.setOnClickListener {
                getGeo()
            }
        }
    }

    // Cargar geolocalizaciones
    private fun getGeo() {
        lifecycleScope.launch {
            // autorefresh true selects getPremiumGeo, and false selects getAllGeo, both for the
            // same city.
            if (autorefresh) {
                viewModel.getPremiumGeo(ciudad)
            } else {
                viewModel.getAllGeo(ciudad)
            }
        }
    }

    // Actualizar UI según el estado
    fun updateUI(state: GeoState) {
        when (state) {
            is GeoState.Initial -> {
                // Initial and Loading set the same views: spinner on, and list, empty panel and
                // map button hidden.
                binding.swipeRefresh.isRefreshing = true
                binding.llList.visibility = View.GONE
                binding.llEmpty.visibility = View.GONE
                binding.fab.visibility = View.GONE
            }

            is GeoState.Loading -> {
                binding.swipeRefresh.isRefreshing = true
                binding.llList.visibility = View.GONE
                binding.llEmpty.visibility = View.GONE
                binding.fab.visibility = View.GONE
            }

            is GeoState.Empty -> {
                binding.swipeRefresh.isRefreshing = false
                binding.llList.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
                // Capitalises only the first letter of the city key, so "malaga" becomes "Malaga".
                binding.tvError.text =
                    "En estos momentos no tenemos ninguna geolocalización activa en " + ciudad.replaceFirstChar { it.uppercaseChar() }
                // Retry is hidden for an empty result and shown only in the Error branch.
                binding.btReintentar.visibility = View.GONE
                binding.fab.visibility = View.GONE
            }

            is GeoState.Success -> {
                binding.swipeRefresh.isRefreshing = false
                binding.llList.visibility = View.VISIBLE
                binding.llEmpty.visibility = View.GONE
                binding.fab.visibility = View.VISIBLE

                // The adapter and a vertical layout manager are attached again on every Success
                // before the new list is submitted.
                binding.listAllProducts.adapter = adapter
                binding.listAllProducts.layoutManager = LinearLayoutManager(

                    this@GeoListActivity, RecyclerView.VERTICAL, false
                )
                adapter.submitList(state.data)
            }

            is GeoState.Error -> {
                binding.swipeRefresh.isRefreshing = false
                binding.llList.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
                binding.tvError.text = "Ha habido un error en la carga de información"
                binding.btReintentar.visibility = View.VISIBLE
                binding.fab.visibility = View.GONE
            }
        }
    }

    private fun Contador() {
        // Both listener arguments are null, so the server reply and any error are ignored.
        val mStringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://procesiones.example/post/visita.php", null, null
        ) {
            // Sends so, pro and target as POST form parameters.
            override fun getParams(): Map<String, String> {
                val parametros: MutableMap<String, String> = HashMap()
                parametros["so"] = "android"
                parametros["pro"] = ciudad
                parametros["target"] = "geo"
                return parametros
            }
        }
        // Goes onto the shared AppController queue with the tag "post_visita".
        AppController.getInstance().addToRequestQueue(mStringRequest, "post_visita")
    }

    // Verificar cambios en la ubicación
    private fun requestLocationUpdates() {
        // Verifica si se tiene el permiso necesario
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Solicita actualizaciones de ubicación cada 5 segundos, con al menos 5 metros de diferencia
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                5000, // 5000 ms = 5 segundos
                5.0f, // 5 metros de diferencia
                this // Implementación de LocationListener
            )
        }
    }

    // Implementación de LocationListener
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    /**
     * Provider enable and disable events are ignored; updates simply stop arriving while GPS is
     * off.
     */
    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    @SuppressLint("MissingPermission")
    override fun onLocationChanged(location: Location) {
        // set() copies the fix into the existing object rather than replacing it, which keeps the
        // reference held by the adapter valid.
        userLocation.set(location)
        // Rebinds every row, since any row may depend on the position; this also creates the
        // adapter if it does not exist yet.
        adapter.notifyDataSetChanged()
        lifecycleScope.launch {
            binding.estado.text =
                Functions.getStreetName(
                    this@GeoListActivity,
                    userLocation.latitude, userLocation.longitude
                )
        }
    }

    // Manejar la respuesta de la solicitud de permiso
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made with locationPermissionCode is handled here.
        if (requestCode == locationPermissionCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permiso concedido, solicita actualizaciones de ubicación
                getLastKnownLocation()
                // The ongoing updates, as requested in requestLocationUpdates, come from GPS only,
                // while the starting fix may come from the network.
                requestLocationUpdates()
            } else {
                // Permiso denegado, muestra un mensaje
                Toast.makeText(this, "Permiso de ubicación denegado", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // Obtén la última ubicación conocida, ya sea por GPS o por red
            val lastKnownLocationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            // Either value can be null when the provider has no cached fix.
            val lastKnownLocationNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

            // Usa la ubicación disponible, con preferencia por la del GPS
            (lastKnownLocationGPS ?: lastKnownLocationNetwork)?.let { onLocationChanged(it) }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this listener so the LocationManager stops calling a destroyed activity.
        locationManager.removeUpdates(this)
    }

    // Implementar el menu superior de navegación
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // finish() does not return, so the home item also goes on to the super call at the
            // end.
            finish()
        }
        if (item.itemId == R.id.action_info) {
            AppRater.appInfogeo(this)
            return true
        } else if (item.itemId == R.id.action_refresh) {
            getGeo()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Inflar el menu de la barra superior
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.geolocalizacion2, menu)
        // The icon is set by position, so the refresh action must stay the first item in the
        // geolocalizacion2 menu.
        if (autorefresh) menu.getItem(0).icon = resources.getDrawable(R.drawable.ic_baseline_refresh_on_24)
        else menu.getItem(0).icon =  resources.getDrawable(R.drawable.ic_baseline_refresh_24)
        return super.onCreateOptionsMenu(menu)
    }

}
