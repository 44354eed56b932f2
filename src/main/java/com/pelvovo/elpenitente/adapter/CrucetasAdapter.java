/*
 * Shows each cruceta as a row with title, author, a bold "interpretado" label plus performer, and
 * a video thumbnail, and slides rows in from below when scrolling down. getView binds the data
 * from the list and then uses mLastPosition to choose the start offset of the animation. All item
 * ids are 0.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Cruceta;
import com.pelvovo.elpenitente.v2.utils.Functions;
import com.squareup.picasso.Picasso;

import java.util.List;

//clase que muestra el listado de crucetas con su vídeo
public class CrucetasAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Cruceta> items;
    Context context;
    /**
     * Position of the last row bound; it decides whether the next row slides in.
     */
    private int mLastPosition;

    public CrucetasAdapter(Context context, List<Cruceta> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {
            v = inflater.inflate(R.layout.single_cruceta, parent, false);
        }

        TextView texto = v.findViewById(R.id.titulo);
        TextView autor = v.findViewById(R.id.autor);
        TextView por = v.findViewById(R.id.interpretacion);
        ImageView img = v.findViewById(R.id.image);

        final Cruceta s = (Cruceta) items.get(position);

        texto.setText(s.getTitulo());
        // Functions.boldHTMLText receives the "autor" string resource and the author name.
        autor.setText(Functions.boldHTMLText(context.getResources().getString(R.string.autor), s.getAutor()));
        SpannableStringBuilder str = new SpannableStringBuilder();
        // The bold span covers only the label; the space and the performer appended after it stay
        // in normal weight.
        str.append(context.getResources().getString(R.string.interpretado), new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.append(" ");
        str.append(s.getInterpretacion());
        por.setText(str);

        // The thumbnail is fetched from the YouTube image service using getVideo() as the video
        // id.
        Picasso.get()
                .load("https://i.ytimg.com/vi_webp/"+s.getVideo()+"/hqdefault.webp")
                .into(img);

        // Rows at or beyond the last bound position start 800 pixels down and animate to 0 over
        // 400 ms. For example, after row 5, binding row 6 slides in, while binding row 4 when
        // scrolling back starts at 0 and does not move.
        v.setTranslationY(mLastPosition <= position ? 800f : 0f);
        v.animate().setInterpolator(new DecelerateInterpolator(1.f)).translationY(0f)
                .setDuration(400l)
                .setListener(null);
        // And update the last position...
        mLastPosition = position;

        return v;
    }

}
