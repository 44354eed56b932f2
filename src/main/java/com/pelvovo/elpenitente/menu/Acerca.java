/*
 * Shows an about screen. onCreate sets up a toolbar with an up arrow, writes the app's version,
 * wires the floating button to a prefilled email send intent and fills three credit sections with
 * HTML-formatted text. onOptionsItemSelected closes the screen when the up arrow is pressed and
 * passes every other item to the superclass.
 */
package com.pelvovo.elpenitente.menu;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.pelvovo.elpenitente.R;

public class Acerca extends AppCompatActivity {

    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acerca);

        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // called, or the calls below would not reach this toolbar.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        // The null check skips the icon and up-arrow setup when no action bar is available,
        // instead of throwing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_info_outline_white_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // This has to run after setContentView, because it looks up the version TextView in the
        // inflated layout.
        displayVersionName();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a send intent with a single recipient wrapped in an array, which is the
                // form EXTRA_EMAIL expects. It also sets a fixed subject and leaves the body and
                // CC empty.
                Intent itSend = new Intent(Intent.ACTION_SEND);
                itSend.setData(Uri.parse("mailto:"));
                itSend.setType("text/plain");
                itSend.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contacto@correo.example"});
                itSend.putExtra(android.content.Intent.EXTRA_CC,"");
                itSend.putExtra(android.content.Intent.EXTRA_SUBJECT, "App El Penitente");
                itSend.putExtra(android.content.Intent.EXTRA_TEXT, "");
                startActivity(itSend);
            }
        });

        TextView desarrollo = (TextView) findViewById(R.id.desarrollo);
        TextView malaga = (TextView) findViewById(R.id.malaga);
        TextView sevilla = (TextView) findViewById(R.id.sevilla);

        // Html.fromHtml turns the bold tags and line breaks into styled text, so each section
        // shows as separate bold-highlighted lines.
        desarrollo.setText(Html.fromHtml(
                "- La programación Android, Servidor y Web ha sido desarrollada por <b>Ramón Ortega</b>.<br>" +
                "- La programación para iOS ha sido desarrollada por: <b>Tomás Vidal</b> y <b>Ramón Ortega</b>.<br>" +
                "- Las tablas horarias han sido medidas y creadas por: <b>Luis Peña</b>."));

        malaga.setText(Html.fromHtml(
                "- Los coordinadores de Información son: <b>Ramón Ortega</b>, <b>Diego Navarro</b> y <b>Elena Ruiz</b>.<br>" +
                "- Los vídeos son realizados por <b>Pablo Serrano</b>.<br>" +
                "- Las fotografías que se usan son realizadas por: <b>Ramón Ortega</b>, <b>Tomás Vidal</b> y <b>Jorge Castillo</b>."));

        sevilla.setText(Html.fromHtml(
                "- Los coordinadores de Información son: <b>Lucía Romero</b> y <b>Andrés Molina</b>.<br>" +
                "- Los vídeos son realizados por <b>Andrés Molina</b>.<br>" +
                "- Las fotografías que se usan en Sevilla son realizadas por: <b>Sergio Blanco</b>, <b>Iván Méndez</b>, <b>Óscar Prieto</b> y webs de Hermandades."));
    }

    /**
     * Looks up this app's own package, takes its versionName and prefixes it with the version
     * string resource. If the lookup throws, versionName stays empty, so the label is cleared
     * rather than left with layout text.
     */
    private void displayVersionName() {
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = this.getResources().getString(R.string.version) + " " + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextView vs = (TextView)findViewById(R.id.version);
        vs.setText(versionName);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean llamada = false;
        // The up arrow arrives as android.R.id.home because setDisplayHomeAsUpEnabled is on. It
        // finishes the activity and reports the event as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                llamada = true;
                break;
            default:
        llamada = super.onOptionsItemSelected(item);
    }
        return llamada;
    }
}
