/*
 * Shows an information page about a live camera broadcast. onCreate sets up the toolbar with up
 * navigation, loads a remote header image into imginfo with Picasso and fills descripcion with
 * HTML-formatted text. OnclickVoyaWebcam opens the live channel page in whatever app handles the
 * link. The toolbar's home button closes the activity.
 */
package com.pelvovo.elpenitente;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

public class Webcam extends AppCompatActivity {
	
	Toolbar toolbar;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webcam);
				
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns null when no action bar is attached, so the icon and
        // up-arrow setup is skipped in that case.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_videocam_24dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
		
		ImageView imginfo = (ImageView)findViewById(R.id.imginfo);
		TextView descripcion = (TextView)findViewById(R.id.descripcion);
					
		// Picasso fetches the image in the background and sets it when it arrives. No placeholder
		// or error image is given, so the view keeps its layout content until then or if loading
		// fails.
		Picasso.get()
			   .load("http://static.hermandades.example/malaga/img/cabeceras/directo/webcam.jpg")
			   .into(imginfo);
		
		// The concatenated literals form one HTML string. Html.fromHtml turns each <b> into bold
		// spans and each <br> into a line break before the TextView shows it.
		descripcion.setText(Html.fromHtml("Este año desde <b>El Penitente</b>, con el objetivo de llevar " +
										  "aún más lejos nuestra pasión, vamos a tratar de ofrecerte un " +
										  "nuevo punto de vista para visualizar el paso de nuestras procesiones.<br>" +
										  "<br>" +
										  "Para ello se ha instalado una cámara en un lugar bastante privilegiado " +
										  "de nuestra Semana Santa, en la terraza de <b>La Canasta</b>, ubicada en la " +
										  "Plaza de la Constitución. Gracias a la especial colaboración de esta " +
										  "panadería, confitería y cafetería bastante conocida en Málaga, será " +
										  "posible retransmitir en directo el paso de las procesiones como si " +
										  "fuera Periscope, Facebook Live o Instagram Live.<br><br>" +
										  "Desde nuestro medio queremos agradecer la colaboración de esta empresa " +
										  "con este proyecto tan cofrade y malagueño, así mismo por ayudarnos a " +
										  "fomentar el valor por nuestras tradiciones. " +
										  
										  "<b>El horario de retransmisión será el mismo que el del paso de las " +
										  "procesiones por tribuna.</b><br>" +
										  "<br>" +
										  "<b>¡Importante!</b> Si durante las retransmisiones existe algún problema "+
										  "no dudéis en poneros en contacto con nosotros en Twitter @SemanaSantaApp " +
										  "o Correo electrónico contacto@correo.example<br>" +
										  "Ya que nosotros estaremos en la calle para llevar a vuestros dispositivos " +
										  "la información en tiempo real."));

	}
	
	/**
	 * The view is the clicked widget and is not used. Keep this method public, void and taking a
	 * single View so it stays callable from a layout onClick attribute.
	 */
	public void OnclickVoyaWebcam(View view) {
		Intent intent2 = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.youtube.com/user/CanalSemanaSanta/live"));
		startActivity(intent2);
	}

    // Evento de click sobre el boton del menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        // The home case finishes the activity and reports the event as handled. Every other item
        // goes to the superclass.
        switch (item.getItemId()) {
            // Boton ir a la página anterior
            case android.R.id.home:
                finish();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

}
