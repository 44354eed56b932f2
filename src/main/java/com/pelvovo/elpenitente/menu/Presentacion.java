/*
 * First-run welcome: six presentation pages and an empty seventh. Reaching the seventh, Skip or
 * Done shows the province choice (ciudad); each button stores the province as the home's long press
 * does, then the "primeravez" flag that SplashScreen reads, and opens Principal.
 */
package com.pelvovo.elpenitente.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvovo.elpenitente.Principal;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.adapter.PaginasAdapter;
import com.pelvovo.elpenitente.databinding.CiudadBinding;
import com.pelvovo.elpenitente.databinding.WelcomeLayoutBinding;
import com.pelvovo.elpenitente.fragments.WelcomeScreenFragment;

public class Presentacion extends AppCompatActivity {

    /**
     * Order is page order; the last entry is the empty closing page whose selection ends the
     * welcome.
     */
    static final int[] PAGINAS = {R.layout.fragment_screen1, R.layout.fragment_screen2,
            R.layout.fragment_screen3, R.layout.fragment_screen4, R.layout.fragment_screen5,
            R.layout.fragment_screen6, R.layout.fragment_screen7};

    WelcomeLayoutBinding binding;
    CiudadBinding ciudad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WelcomeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // One fragment per layout, created up front; PaginasAdapter only hands them back by index.
        Fragment[] paginas = new Fragment[PAGINAS.length];
        for (int i = 0; i < PAGINAS.length; i++) {
            paginas[i] = WelcomeScreenFragment.newInstance(PAGINAS[i]);
        }
        // No titles are passed, so every page title is null.
        binding.pager.setAdapter(new PaginasAdapter(getSupportFragmentManager(), paginas));

        // One dot per page with content; the empty last page only ends the welcome.
        for (int i = 0; i < PAGINAS.length - 1; i++) {
            // Six dots for seven pages; dot i matches page i, and the closing page has none.
            TextView circulo = new TextView(this);
            circulo.setText("●");
            circulo.setPadding(8, 0, 8, 0);
            binding.circles.addView(circulo);
        }
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping onto the last index, 6, ends the welcome instead of marking a dot.
                if (position == PAGINAS.length - 1) {
                    terminar();
                } else {
                    marcar(position);
                }
            }
        });
        // Marks the starting page, since onPageSelected is not called for the page shown first.
        marcar(binding.pager.getCurrentItem());

        binding.btnSkip.setOnClickListener(v -> terminar());
        binding.done.setOnClickListener(v -> terminar());
        // Moves one page forward; on page 5 Next is hidden, so page 6 is then reached only by
        // swiping.
        binding.btnNext.setOnClickListener(v ->
                binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1));
    }

    /**
     * Shows the dot for position at full opacity and dims every other dot to 0.4.
     */
    private void marcar(int position) {
        for (int i = 0; i < binding.circles.getChildCount(); i++) {
            binding.circles.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
        // Index 5, the last page with content, swaps Next and Skip for Done; every other page
        // shows Next and Skip and hides Done.
        boolean ultima = position == PAGINAS.length - 2;
        binding.done.setVisibility(ultima ? View.VISIBLE : View.GONE);
        binding.btnNext.setVisibility(ultima ? View.GONE : View.VISIBLE);
        binding.btnSkip.setVisibility(ultima ? View.GONE : View.VISIBLE);
    }

    private void terminar() {
        // terminar can be reached from Skip, Done and the page listener; once the province choice
        // is showing, later calls do nothing.
        if (ciudad != null) {
            return;
        }
        ciudad = CiudadBinding.inflate(getLayoutInflater());
        // Replaces the whole content view, so the pager and its buttons leave the screen.
        setContentView(ciudad.getRoot());
        ciudad.malaga.setOnClickListener(v -> elegir(1, "malaga", "Provincia: Málaga"));
        ciudad.sevilla.setOnClickListener(v -> elegir(2, "sevilla", "Provincia: Sevilla"));
    }

    private void elegir(int idProvincia, String url, String subtitle) {
        // All four values go in one edit: subtitle, url and id_provincia describe the province and
        // primeravez marks the welcome as done; apply updates them in memory at once and writes to
        // disk in the background.
        getSharedPreferences("preferences", 0).edit().putString("subtitle", subtitle)
                .putString("url", url).putInt("id_provincia", idProvincia)
                .putBoolean("primeravez", true).apply();
        startActivity(new Intent(this, Principal.class));
        // Finishing removes the welcome from the back stack, so Back from Principal does not
        // return here.
        finish();
    }
}
