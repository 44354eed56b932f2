/*
 * Posters: the province's official posters by year and the brotherhoods' posters of one year, in
 * two tabs. It reuses the directo layout (toolbar, tabs, pager).
 */
package com.pelvovo.elpenitente;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.adapter.PaginasAdapter;
import com.pelvovo.elpenitente.databinding.DirectoBinding;
import com.pelvovo.elpenitente.fragments.Carteles_Anual;
import com.pelvovo.elpenitente.fragments.Carteles_Cofradias;

public class Carteles extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The directo layout supplies the toolbar (an included layout, hence getRoot), the tabs
        // and the pager named container.
        DirectoBinding binding = DirectoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Fragments and titles pair up by index, so the first tab, Oficiales, shows Carteles_Anual
        // and the second, Cofradías, shows Carteles_Cofradias.
        binding.container.setAdapter(new PaginasAdapter(getSupportFragmentManager(),
                new Fragment[]{new Carteles_Anual(), new Carteles_Cofradias()},
                "Oficiales", "Cofradías"));
        // Tabs take their labels from the adapter's page titles and stay in step with the pager as
        // either one is moved.
        binding.tabs.setupWithViewPager(binding.container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above; finishing returns to the screen
        // underneath instead of starting a new one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
