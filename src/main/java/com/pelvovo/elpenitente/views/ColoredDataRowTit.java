/*
 * A vertical, centered row that inflates datos_item_tit and shows a title, HTML content and up to
 * four zoomable images. Each setTit method fills one slot, numbered 1 to 4. It loads an image with
 * Picasso from a path built from imagen, hermandad, id and the slot number, and attaches a click
 * that opens a full-width dialog with a larger copy of the image and the name. Passing an empty
 * nombre hides that slot instead. The alert field is shared by all four click handlers.
 */
package com.pelvovo.elpenitente.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvovo.elpenitente.R;
import com.squareup.picasso.Picasso;

public class ColoredDataRowTit extends LinearLayout {

    private TextView Titulo, Contenido;
    /**
     * Four image slots, each set by its own setTit method; the slot number also picks the image
     * file, 1.webp to 4.webp.
     */
    private PhotoView TitularUno, TitularDos, TitularTres, TitularCuatro;

    /**
     * Overwritten on every image click, so it only references the most recently shown dialog.
     */
    AlertDialog alert;

    public ColoredDataRowTit(Context context) {
        super(context);
        init();
    }

    public ColoredDataRowTit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColoredDataRowTit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // attachToRoot is true, so the inflated views become children of this row before the
        // lookups below.
        LayoutInflater.from(getContext()).inflate(R.layout.datos_item_tit, this, true);
        Titulo = (TextView) findViewById(R.id.mostrar_titulo);
        Contenido = (TextView) findViewById(R.id.mostrar_contenido);
        TitularUno = (PhotoView) findViewById(R.id.tituno);
        TitularDos = (PhotoView) findViewById(R.id.titdos);
        TitularTres = (PhotoView) findViewById(R.id.tittres);
        TitularCuatro = (PhotoView) findViewById(R.id.titcuatro);

    }

    public void setTitle(String title) {
        Titulo.setText(title);
    }

    public void setTitleIcon(int icon) {
        Titulo.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    public void setTitle(int title) {
        Titulo.setText(title);
    }

    /**
     * nombre must be non-null, because length() is called on it. For example, imagen "a",
     * hermandad "h" and id "7" load the path ending in /a/webp/titulares/h/7/1.webp.
     */
    public void setTitUno(String nombre, String id, String hermandad, String imagen) {
        if (nombre.length() != 0) {
            Picasso
                    .get()
                    .load("https://procesiones.example/" + imagen + "/webp/titulares/" + hermandad + "/" + id + "/1.webp")
                    .into(TitularUno);

            // The lambda captures the parameters, and each click builds a fresh dialog and reloads
            // the image into its own view.
            TitularUno.setOnClickListener(view -> {
                LayoutInflater Inflater = LayoutInflater.from(getContext());
                // Inflated with a null root because the dialog becomes the parent through setView.
                View v = Inflater.inflate(R.layout.dialog_titular, null);

                PhotoView img = (PhotoView) v.findViewById(R.id.img);

                Picasso
                        .get()
                        .load("https://procesiones.example/" + imagen + "/webp/titulares/" + hermandad + "/" + id + "/1.webp")
                        .into(img);

                TextView nombreT = (TextView) v.findViewById(R.id.nombre);
                nombreT.setText(nombre);

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(v);
                alert = builder.create();
                alert.show();

                //this will set the dialog width to full screen
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // copyFrom keeps the window's current attributes, so only width and height are
                // replaced.
                lp.copyFrom(alert.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alert.getWindow().setAttributes(lp);
            });
        } else {
            // GONE removes the slot from the layout, so the remaining images close up rather than
            // leaving a gap.
            TitularUno.setVisibility(GONE);
        }
    }

    /**
     * Same flow as setTitUno for slot 2, loading 2.webp.
     */
    public void setTitDos(String nombre, String id, String hermandad, String imagen) {
        if (nombre.length() != 0) {
            Picasso
                    .get()
                    .load("https://procesiones.example/" + imagen + "/webp/titulares/" + hermandad + "/" + id + "/2.webp")
                    .into(TitularDos);

            TitularDos.setOnClickListener(view -> {
                LayoutInflater Inflater = LayoutInflater.from(getContext());
                View v = Inflater.inflate(R.layout.dialog_titular, null);

                // Typed as ImageView here; Picasso's into only needs an ImageView, which a
                // PhotoView is.
                ImageView img = (ImageView) v.findViewById(R.id.img);

                Picasso
                        .get()
                        .load("https://procesiones.example/" + imagen + "/webp/titulares/" + hermandad + "/" + id + "/2.webp")
                        .into(img);

                TextView nombreT = (TextView) v.findViewById(R.id.nombre);
                nombreT.setText(nombre);

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(v);
                alert = builder.create();
                alert.show();

                //this will set the dialog width to full screen
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(alert.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alert.getWindow().setAttributes(lp);
            });
        } else {
            // Removes slot 2 from the layout when there is no name.
            TitularDos.setVisibility(GONE);
        }
    }

    /**
     * Same flow as setTitUno for slot 3, loading 3.webp.
     */
    public void setTitTres(String nombre, String id, String hermandad, String imagen) {
        if (nombre.length() != 0) {
            Picasso
                    .get()
                    .load("https://procesiones.example/" + imagen + "/webp/titulares/" + hermandad + "/" + id + "/3.webp")
                    .into(TitularTres);

            TitularTres.setOnClickListener(view -> {
                LayoutInflater Inflater = LayoutInflater.from(getContext());
                View v = Inflater.inflate(R.layout.dialog_titular, null);

                ImageView img = (ImageView) v.findViewById(R.id.img);

                Picasso
                        .get()
                        .load("https://procesiones.example/" + imagen + "/webp/titulares/" + hermandad + "/" + id + "/3.webp")
                        .into(img);

                TextView nombreT = (TextView) v.findViewById(R.id.nombre);
                nombreT.setText(nombre);

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(v);
                alert = builder.create();
                alert.show();

                //this will set the dialog width to full screen
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(alert.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alert.getWindow().setAttributes(lp);
            });
        } else {
            // Removes slot 3 from the layout when there is no name.
            TitularTres.setVisibility(GONE);
        }
    }

    /**
     * Same flow as setTitUno for slot 4, loading 4.webp.
     */
    public void setTitCuatro(String nombre, String id, String hermandad, String imagen) {
        if (nombre.length() != 0) {
            Picasso
                    .get()
                    .load("https://procesiones.example/" + imagen + "/webp/titulares/" + hermandad + "/" + id + "/4.webp")
                    .into(TitularCuatro);

            TitularCuatro.setOnClickListener(view -> {
                LayoutInflater Inflater = LayoutInflater.from(getContext());
                View v = Inflater.inflate(R.layout.dialog_titular, null);

                ImageView img = (ImageView) v.findViewById(R.id.img);

                Picasso
                        .get()
                        .load("https://procesiones.example/" + imagen + "/webp/titulares/" + hermandad + "/" + id + "/4.webp")
                        .into(img);

                TextView nombreT = (TextView) v.findViewById(R.id.nombre);
                nombreT.setText(nombre);

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(v);
                alert = builder.create();
                alert.show();

                //this will set the dialog width to full screen
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(alert.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alert.getWindow().setAttributes(lp);
            });
        } else {
            // Removes slot 4 from the layout when there is no name.
            TitularCuatro.setVisibility(GONE);
        }
    }

    public void setContent(String content) {
        // String content is parsed as HTML, while the int overload shows the resource text
        // unparsed.
        Contenido.setText(Html.fromHtml(content));
    }

    public void setContent(int content) {
        Contenido.setText(content);
    }

    public void setTitleColor(int color) {
        // color is a color resource id, resolved here, not an ARGB value.
        Titulo.setBackgroundColor(getResources().getColor(color));
    }

}
