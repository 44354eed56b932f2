/*
 * Main screen: the five home tabs (Portada, Multimedia, Anexo, Noticias, Agenda) in a pager under a
 * toolbar whose subtitle names the province, and a side drawer with Favoritos, Novedades, Utilidades
 * and Ayuda.
 */
package com.pelvovo.elpenitente;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.adapter.PaginasAdapter;
import com.pelvovo.elpenitente.databinding.PrincipalBinding;
import com.pelvovo.elpenitente.fragments.Tab2;
import com.pelvovo.elpenitente.fragments.Tab3;
import com.pelvovo.elpenitente.fragments.Tab4;
import com.pelvovo.elpenitente.fragments.Tab5;
import com.pelvovo.elpenitente.menu.Ayuda;
import com.pelvovo.elpenitente.menu.Novedades;
import com.pelvovo.elpenitente.v2.ui.portada.Portada;
import com.pelvovo.elpenitente.v2.utils.AppRater;

public class Principal extends AppCompatActivity {

    PrincipalBinding binding;
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrincipalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        settings = getSharedPreferences("preferences", 0);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.toolBar, R.string.drawer_abrir, R.string.drawer_cerrar);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        binding.navView.inflateMenu(R.menu.drawer);
        binding.navView.setNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            Class<?> pantalla = Favoritos.class;
            if (id == R.id.nav_novedades) {
                pantalla = Novedades.class;
            } else if (id == R.id.nav_utilidades) {
                pantalla = Utilidades.class;
            } else if (id == R.id.nav_ayuda) {
                pantalla = Ayuda.class;
            }
            binding.drawerLayout.closeDrawers();
            startActivity(new Intent(this, pantalla));
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
            return true;
        });

        binding.tabs.setupWithViewPager(binding.pager);
        refreshFragments();

        // The rating and premium prompts, and the server alert SplashScreen stored (or, on the
        // first open, the notification settings).
        if (savedInstanceState == null) {
            AppRater.Companion.appLaunched(this);
            AppRater.Companion.app_premium(this);
            AppRater.Companion.appAlertas(this);
        }
    }

    /** Back from Personalizacion, which the home tabs start for a result: show its images. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshFragments();
    }

    /**
     * Rebuilds the five tabs with new fragments, so they read the province stored by a long press
     * on a home image, and keeps the tab that was showing.
     */
    public void refreshFragments() {
        getSupportActionBar().setSubtitle(settings.getString("subtitle", ""));
        int actual = binding.pager.getCurrentItem();
        binding.pager.setAdapter(new PaginasAdapter(getSupportFragmentManager(),
                new Fragment[]{new Portada(), new Tab2(), new Tab3(), new Tab4(), new Tab5()},
                "Portada", "Multimedia", "Anexo", "Noticias", "Agenda"));
        binding.pager.setCurrentItem(actual, false);
    }
}
