/*
 * Weather for the chosen province: the official forecast page (AEMET) of its capital, Málaga for
 * province 1 and Sevilla otherwise, shown in a WebView as Radio_Carta shows the radio's page.
 */
package com.pelvovo.elpenitente;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Meteorologia extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meteorologia);

        // A missing id_provincia counts as 1, so an unset preference shows Málaga; any id other
        // than 1 shows Sevilla.
        boolean malaga = getSharedPreferences("preferences", 0).getInt("id_provincia", 1) == 1;

        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The subtitle follows the same flag as the page loaded below, so the two always name
            // the same city.
            getSupportActionBar().setSubtitle(malaga ? "Málaga" : "Sevilla");
        }

        WebView webView = findViewById(R.id.webView);
        // Scripts on the loaded forecast page run only with this switched on.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // leaving for a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(malaga
                ? "https://www.aemet.es/es/eltiempo/prediccion/municipios/malaga-id29067"
                : "https://www.aemet.es/es/eltiempo/prediccion/municipios/sevilla-id41091");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the forecast and returns to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
