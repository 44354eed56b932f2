/*
 * Shows a list of extraordinary processions in a RecyclerView, opens a detail screen when one is
 * tapped, and can show a sponsor image. onCreate inflates the binding and gets the view model. It
 * then starts the fetch in lifecycleScope and observes the view model's LiveData. Each emission
 * goes to the adapter. The fetch result reaches the screen only through that observer. An "ads"
 * preference decides whether the banner loads or is hidden.
 */
package com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelvovo.elpenitente.databinding.MagnaSevillaBinding
import com.pelvovo.elpenitente.ver.VerExtraordinarias
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class MagnaActivity : Hilt_MagnaActivity() {

    private lateinit var binding: MagnaSevillaBinding
    private lateinit var viewModel: MagnaViewModel
    private lateinit var magnaAdapter: MagnaAdapter
    private lateinit var preferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MagnaSevillaBinding.inflate(layoutInflater)
        // ViewModelProvider(this) returns the same view model for this activity across
        // configuration changes, though each onCreate still launches a new fetch below.
        viewModel = ViewModelProvider(this)[MagnaViewModel::class.java]
        setContentView(binding.root)

        // Mode 0 is private mode. The file is read below for the "ads" flag and the "url" path
        // segment.
        preferences = getSharedPreferences("preferences", 0)

        setSupportActionBar(binding.toolBar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The coroutine is cancelled when the activity is destroyed. The result is posted to
        // LiveData rather than returned here.
        lifecycleScope.launch {
            viewModel.getMagnaSevilla()
        }

        // A tap passes the item's id as "id" and its corto as "nombre" to VerExtraordinarias.
        magnaAdapter = MagnaAdapter( itemClickListener = {
                extraordinaria ->
            val intent = Intent (applicationContext, VerExtraordinarias::class.java)
            intent.putExtra ("id", extraordinaria.id)
            intent.putExtra ("nombre", extraordinaria.corto)
            startActivity (intent)
        })

        // The activity is the lifecycle owner, so updates arrive only while it is started. The
        // adapter is attached once data exists.
        viewModel.magnaSevilla.observe(this) {
            magnaAdapter.submitList(it)
            binding.rvMagna.adapter = magnaAdapter
        }

        // Sponsor banner, hidden when ads are disabled
        if (preferences.getInt("ads", 1) == 1) {
            // A missing "ads" key counts as 1, so the banner shows. The "url" preference,
            // defaulting to "malaga", picks the image's path segment.
            Picasso.get().load("https://brotherhood-app.example/${preferences.getString("url", "malaga")}/webp/patros/magna.webp")
                .into(binding.ads)
            binding.ads.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/example_shop")))
            }
        } else {
            binding.ads.visibility = View.GONE
        }

    }

    /**
     * The Up arrow enabled in onCreate arrives as android.R.id.home and closes the screen. Other
     * items fall through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish ()
        }

        return super.onOptionsItemSelected(item)
    }
}
