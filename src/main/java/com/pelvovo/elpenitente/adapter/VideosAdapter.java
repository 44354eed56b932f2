/*
 * Binds a list of Video records to recycled list rows. Each row shows a title, a category line and
 * a date line whose labels come from string resources and are combined by Functions.boldHTMLText,
 * plus a YouTube thumbnail taken from the video id. Rows slide up unless the list is moving back
 * to an earlier position, which is compared through mLastPosition.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Video;
import com.pelvovo.elpenitente.v2.utils.Functions;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideosAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Video> items;
	Context context;

	public VideosAdapter(Context context, List<Video> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.context = context;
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
		// Every row reports the same id of 0.
		return 0;
	}

	/**
	 * Starts at 0, so the first row bound at position 0 still slides in, because 0 > 0 is false.
	 */
	private int mLastPosition;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.single_videos, parent, false);

		TextView titulo = convertView.findViewById(R.id.titulo);
		TextView tipo = convertView.findViewById(R.id.tipo);
		TextView fecha = convertView.findViewById(R.id.fecha);
		ImageView image = convertView.findViewById(R.id.image);

		Video video = items.get(position);
		titulo.setText(video.getTitulo());
		// The label gets a trailing colon before it is combined with the value, so a label
		// "Categoria" becomes "Categoria:".
		tipo.setText(Functions.boldHTMLText(context.getResources().getString(R.string.categoria)+":", video.getTipo()));
		fecha.setText(Functions.boldHTMLText(context.getResources().getString(R.string.fecha)+":", video.getFecha()));
		// The thumbnail address puts getVideo directly into the path, so it must be a bare video
		// id.
		Picasso.get().load("http://img.youtube.com/vi/"+video.getVideo()+"/hqdefault.jpg").into(image);

		// Rows start 800 px below their place and ease up over 400 ms. When the position falls
		// below the last one bound, they start at 0 instead.
		convertView.setTranslationY(this.mLastPosition > position ? 0 : 800);
		convertView.animate().setInterpolator(new DecelerateInterpolator(1.0f)).translationY(0).setDuration(400).setListener(null);
		mLastPosition = position;
		return convertView;
	}
}
