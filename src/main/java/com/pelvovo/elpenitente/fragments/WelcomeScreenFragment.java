/*
 * Fragment that inflates whichever layout resource it was created with.
 */
package com.pelvovo.elpenitente.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class WelcomeScreenFragment extends Fragment {
    static final String LAYOUT_ID = "layoutId";

    /**
     * The layout id goes into the arguments Bundle, which the framework keeps when it recreates
     * the fragment, so the id outlives the instance built here.
     */
    public static WelcomeScreenFragment newInstance(int layoutId) {
        WelcomeScreenFragment welcomeScreen = new WelcomeScreenFragment();

        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        welcomeScreen.setArguments(args);

        return welcomeScreen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The -1 default is used only when the argument is absent.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                getArguments().getInt(LAYOUT_ID, -1), container, false);

        return rootView;
    }
}
