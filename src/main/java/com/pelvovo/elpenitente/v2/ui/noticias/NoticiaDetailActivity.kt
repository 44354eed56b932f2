package com.pelvovo.elpenitente.v2.ui.noticias

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pelvovo.elpenitente.R
import com.pelvovo.elpenitente.databinding.ActivityNoticiaDetailBinding
import com.pelvovo.elpenitente.model.AppController
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
// Clase que se encarga de visualizar una noticia.
class NoticiaDetailActivity : Hilt_NoticiaDetailActivity() {

    private var mInterstitialAd: InterstitialAd? = null

    private val MIN_INTERVAL_BETWEEN_ADS = 5000 // Intervalo mínimo entre anuncios en milisegundos (5 segundos)
    private val MAX_ADS_PER_DAY = 50 // Número máximo de anuncios por día
    private val PREF_ADS_SHOWN_TODAY = "ads_shown_today"
    private val PREF_LAST_AD_DATE = "last_ad_date"

    private lateinit var binding: ActivityNoticiaDetailBinding

    private lateinit var noticiaViewModel: NoticiaViewModel
    private var id = 0
    private lateinit var settings: SharedPreferences

    private var lastAdShownTime: Long = 0

    // Cuando se presiona el botón de Back del móvil, se cierra la activity (esto se ejecuta aunque el usuario no vea el botón de atrás en la toolbar)
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    // Método al que se llama al momento de crear la activity. Se genera el layout gráfico, se crea el viewModel, se configura la toolbar y
    // se da funcionalidad al onclick del botón que lleva al usuario a la noticia anterior.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityNoticiaDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        noticiaViewModel = ViewModelProvider(this).get(NoticiaViewModel::class.java)
        settings = getSharedPreferences("preferences", MODE_PRIVATE)

        setupToolbar()
        setupBottomNavigation()

        binding.btnVoyAnterior.setOnClickListener { verNoticiaAnterior() }

        id = intent?.extras?.getInt("id", 0) ?: 0
        // Only -1 counts as invalid here; a missing extra gives 0, which is still loaded.
        if (id != -1) {
            cargarNoticia(id)
            // The visit is registered only when the id is not -1.
            registrarVisita(id)
        }else{
            Toast.makeText(this, "No se pudo cargar la noticia", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    // Cada vez que se ejecuta el método onResume se intenta cargar un anuncio por encima de la activity actual.
    override fun onResume() {
        super.onResume()
        cargarAnuncio()
    }

    // Método encargado de cargar y mostrar el anuncio
    private fun cargarAnuncio() {
        // Verifica si ha pasado suficiente tiempo desde el último anuncio
        val currentTime = System.currentTimeMillis()
        // lastAdShownTime lives only in this instance, so the 5000 ms gap resets whenever a new
        // activity is created, such as each time the previous-news button is used.
        if (currentTime - lastAdShownTime < MIN_INTERVAL_BETWEEN_ADS) {
            return
        }

        // Verifica si se ha alcanzado el límite de anuncios por día
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val currentDate = sdf.format(Date())
        val lastAdDate = settings.getString(PREF_LAST_AD_DATE, "")
        var adsShownToday = settings.getInt(PREF_ADS_SHOWN_TODAY, 0)

        // The stored count belongs to the day in PREF_LAST_AD_DATE; on a new yyyyMMdd day the
        // count is treated as 0 without being written back until the next ad loads.
        if (currentDate != lastAdDate) {
            adsShownToday = 0
        }

        if (adsShownToday >= MAX_ADS_PER_DAY) {
            return
        }

        // Si el usuario quiere ver anuncios se los muestra o no
        if (settings.getInt("ads", 1) == 1) {
            if (!settings.getBoolean("team", false)) {
                val adspoints = settings.getInt("adspoints", 0)
                // Each adspoints credit skips one ad opportunity; after a loaded ad it is reset to
                // 3, so ads come at most on every fourth eligible resume.
                if (adspoints > 0) {
                    settings.edit().putInt("adspoints", adspoints - 1).apply()
                } else {
                    // The header image is set before the ad request, so it shows in binding.load
                    // behind the ad even when the load later fails.
                    cargarImagenCabecera()
                    // Initialize the Mobile Ads SDK
                    val testDeviceIds = listOf("TEST_DEVICE_ID")
                    val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
                    MobileAds.setRequestConfiguration(configuration)
                    MobileAds.initialize(this@NoticiaDetailActivity) {}
                    val adRequest = AdRequest.Builder().build()
                    // The callback is asynchronous, so if the activity has finished by the time it
                    // fires, show() is still called on this instance.
                    InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            mInterstitialAd = interstitialAd
                            Log.i("AdMob", "onAdLoaded")
                            mostrarAnuncio()
                            // The count, date and credits are saved only once an ad loads, so
                            // failed loads use up no credits or daily quota.
                            adsShownToday++
                            settings.edit().apply {
                                putInt(PREF_ADS_SHOWN_TODAY, adsShownToday)
                                putString(PREF_LAST_AD_DATE, currentDate)
                                putInt("adspoints", 3)
                                apply()
                            }
                            // currentTime was captured before the request, so the 5000 ms gap is
                            // measured from the request start, not from when the ad appeared.
                            lastAdShownTime = currentTime
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.d("AdMob", "Ad failed to load: ${loadAdError.message}")
                            mInterstitialAd = null
                        }
                    })
                }
            }
        }
    }

    // Carga una imagen de cabecera aleatoria de una cofradía según la provincia guardada.
    private fun cargarImagenCabecera() {
        val idProvincia = settings.getInt("id_provincia", 1)
        // Only provinces 1 and 2 have a range; any other id leaves the header image unchanged.
        val (min, max) = when (idProvincia) {
            1 -> Pair(1, 46)
            2 -> Pair(51, 111)
            else -> return
        }
        // nextInt(bound) is exclusive, so adding 1 makes max inclusive: for province 2 this picks
        // 51 to 111 (61 values).
        val randomNum = Random().nextInt(max - min + 1) + min
        val url = if (idProvincia == 1) {
            "https://servidor.example/malaga/"
        } else {
            "https://servidor.example/sevilla/"
        }
        Picasso.get()
            .load(url + "webp/cabeceras/cofradias/$randomNum.webp")
            .into(binding.load)
    }

    // Muestra el anuncio a pantalla completa ya cargado, si lo hay.
    fun mostrarAnuncio() {
        // The callback is set before show() so dismissing the ad or failing to show it clears
        // mInterstitialAd and the same ad is never shown twice.
        if (mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("AdMob", "Ad dismissed fullscreen content.")
                    mInterstitialAd = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.e("AdMob", "Ad failed to show fullscreen content.")
                    mInterstitialAd = null
                }
            }
        }

        mInterstitialAd?.show(this)

    }

    // Marca la noticia como vista, la pide al viewModel y rellena sus campos; si no existe, pasa a la noticia anterior.
    private fun cargarNoticia(idPublico: Int) {
        binding.linear.visibility = View.GONE

        // Guardar en SharedPreferences
        settings.edit().putBoolean("noticia_$idPublico", true).apply()

        lifecycleScope.launch {
            // getNoticia is a suspend call; lifecycleScope cancels it if the activity is destroyed
            // first.
            val noticia = noticiaViewModel.getNoticia(idPublico.toString())

            noticia?.let {
                binding.mensaje.text = it.mensaje
                Picasso.get().load(getString(R.string.serveruno) + "/images/upload/" + it.img)
                    .into(binding.imagen)
                binding.titulo.visibility = if (it.titulo.isEmpty()) View.GONE else View.VISIBLE
                binding.titulo.text = it.titulo
                binding.tipo.text = it.tipo
                binding.vistas.text = it.vistas.toString()
                binding.fecha.text = it.fecha
            } ?: verNoticiaAnterior()
        }
    }

    // Se registra una visita a la noticia que se está mostrando.
    private fun registrarVisita(id: Int) {
        val url = "https://servidor.example/post/vistas.php?tipo=noticia&hola=$id"
        // Both listeners are null, so the response and any error are ignored; only the request
        // itself counts.
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null, null, null)
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "post_visita")
    }

    // Se encarga de crear un nuevo intent con id --.
    // Llama a la activity en cuestión.
    private fun verNoticiaAnterior() {
        // finish() first so the back stack keeps a single detail screen instead of one per step.
        finish()
        val intent = Intent(applicationContext, NoticiaDetailActivity::class.java)
        // The id is read again from the launching intent, not from the id field, and decremented
        // by one; a missing extra gives 0 - 1 = -1, which the new screen rejects.
        intent.putExtra("id", this@NoticiaDetailActivity.intent.extras?.getInt("id", 0)?.minus(1) ?: 0)
        startActivity(intent)
    }

    // Método setupToolbar() configura la barra superior de la aplicación con el botón de atrás.
    private fun setupToolbar() {
        setSupportActionBar(binding.toolBar.root)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupBottomNavigation() {
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.action_compartir -> shareGeneral()
                R.id.action_twitter -> shareOnTwitter()
                R.id.action_whatsapp -> shareOnWhatsApp()
            }
            // Returning false leaves no item shown as selected, so the same share button can be
            // tapped again.
            false
        }
    }

    private fun shareOnTwitter() {
        val tweetIntent = Intent(Intent.ACTION_SEND)
        tweetIntent.putExtra(Intent.EXTRA_TEXT, "Nueva noticia cofrade en #PenitenteApp https://servidor.example/ver/noticia?id=$id")
        tweetIntent.type = "text/plain"
        val packManager: PackageManager = packageManager
        val resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY)
        var resolved = false
        for (resolveInfo in resolvedInfoList) {
            // A prefix match keeps any package whose name starts with com.twitter.android, and the
            // first match wins.
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                tweetIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                resolved = true
                break
            }
        }
        if (resolved) {
            startActivity(tweetIntent)
        } else {
            Toast.makeText(this, "No tienes la App de Twitter :(", Toast.LENGTH_LONG).show()
        }
    }

    private fun shareOnWhatsApp() {
        val whatsappIntent = Intent()
        whatsappIntent.action = Intent.ACTION_SEND
        whatsappIntent.setPackage("com.whatsapp")
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Nueva noticia cofrade en Penitente App: https://servidor.example/ver/noticia?id=$id")
        whatsappIntent.type = "text/plain"
        // setPackage makes startActivity throw when that package is not installed, which is caught
        // to show the message.
        try {
            startActivity(whatsappIntent)
        } catch (ex: Exception) {
            Toast.makeText(this, "No tienes la App de WhatsApp :(", Toast.LENGTH_LONG).show()
        }
    }

    private fun shareGeneral() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Nueva noticia cofrade en El Penitente: https://servidor.example/ver/noticia?id=$id")
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.app_name)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow closes this screen, the same as Back.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
