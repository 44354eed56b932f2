/*
 * Live coverage: tabs for the television info, the radio programme and the radio's own page.
 */
package com.pelvovo.elpenitente;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelvovo.elpenitente.adapter.PaginasAdapter;
import com.pelvovo.elpenitente.databinding.DirectoBinding;
import com.pelvovo.elpenitente.fragments.Directo_Info;
import com.pelvovo.elpenitente.fragments.Radio_Carta;
import com.pelvovo.elpenitente.fragments.Radio_Info;

public class Directo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The directo layout supplies the toolbar as an included layout, the tabs and the pager
        // named container.
        DirectoBinding binding = DirectoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Fragments and titles pair by index: Directo_Info under Televisión, Radio_Info under
        // Radio and Radio_Carta under Emisora.
        binding.container.setAdapter(new PaginasAdapter(getSupportFragmentManager(),
                new Fragment[]{new Directo_Info(), new Radio_Info(), new Radio_Carta()},
                "Televisión", "Radio", "Emisora"));
        // Tab labels come from the adapter's page titles, and tabs and pager follow each other's
        // selection.
        binding.tabs.setupWithViewPager(binding.container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen, returning to the one beneath.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
