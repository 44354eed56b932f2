/*
 * A vertical LinearLayout that inflates the datos_item layout into itself and exposes setters for
 * its title and content text views. All three constructors call init, so the setters can be used
 * right after construction.
 */
package com.pelvovo.elpenitente.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovo.elpenitente.R;

public class ColoredDataRow extends LinearLayout {

    private TextView Titulo, Contenido;

    public ColoredDataRow(Context context) {
        super(context);
        init();
    }

    public ColoredDataRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColoredDataRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the inflated views become children of this row and findViewById
        // below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.datos_item, this, true);
        Titulo = (TextView) findViewById(R.id.mostrar_titulo);
        Contenido = (TextView) findViewById(R.id.mostrar_contenido);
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

    public void setContent(String content) {
        // String content is parsed as HTML, while the int overload shows the resource text as
        // plain text.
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
