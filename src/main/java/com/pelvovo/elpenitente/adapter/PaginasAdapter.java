/*
 * Pager adapter over a fixed set of fragments and their tab titles, shared by the tabbed screens
 * (Principal, Directo, Carteles, Personalizacion) and the welcome pages of Presentacion.
 */
package com.pelvovo.elpenitente.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PaginasAdapter extends FragmentStatePagerAdapter {

    private final Fragment[] paginas;
    private final String[] titulos;

    public PaginasAdapter(FragmentManager fm, Fragment[] paginas, String... titulos) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.paginas = paginas;
        this.titulos = titulos;
    }

    @Override
    public Fragment getItem(int position) {
        return paginas[position];
    }

    @Override
    public int getCount() {
        return paginas.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titulos.length ? titulos[position] : null;
    }
}
