/*
 * Personalisation: choose the brotherhood whose images decorate the home tabs, from the Holy Week
 * list or the vísperas list, in two tabs. It reuses the directo layout (toolbar, tabs, pager) and
 * shows AppRater's personalisation notice until it has been acknowledged ("persuno").
 */
package com.pelvovo.elpenitente.menu;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.adapter.PaginasAdapter;
import com.pelvovo.elpenitente.databinding.DirectoBinding;
import com.pelvovo.elpenitente.fragments.Pers_Pasion;
import com.pelvovo.elpenitente.fragments.Pers_Visperas;
import com.pelvovo.elpenitente.v2.utils.AppRater;

public class Personalizacion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DirectoBinding binding = DirectoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.container.setAdapter(new PaginasAdapter(getSupportFragmentManager(),
                new Fragment[]{new Pers_Pasion(), new Pers_Visperas()},
                "Semana Santa", "Vísperas"));
        binding.tabs.setupWithViewPager(binding.container);

        if (savedInstanceState == null
                && !getSharedPreferences("preferences", 0).getString("persuno", "").equals("true")) {
            AppRater.Companion.showPersDialog(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
