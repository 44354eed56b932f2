/*
 * Binds a list of Viacruci records to recycled card rows for a list view. getView fills the name,
 * day, schedule and an optional alert banner, tints the card with the item's hex color, and loads
 * a crest image with Picasso from an address built from a stored preference, the item type and the
 * item's getIdc value. Every row slides up into place unless the list is moving back to an earlier
 * position, which is tracked in mLastPosition across calls.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Viacruci;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ViacrucisAdapter extends BaseAdapter {
	private LayoutInflater		inflater;
	private List<Viacruci>		items;
	Context context;

	public ViacrucisAdapter(Context context, List<Viacruci> items) {
		this.items = items;
		inflater   = LayoutInflater.from(context);
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Position of the row bound most recently. getView compares the next position against it to
	 * choose the starting offset of the slide animation.
	 */
	private int mLastPosition = 0;

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.single_viacrucis, parent, false);

		CardView cards = convertView.findViewById(R.id.cards);
		TextView susp = convertView.findViewById(R.id.susp);
		TextView nombre = convertView.findViewById(R.id.nombre);
		TextView dia = convertView.findViewById(R.id.dia);
		TextView horario = convertView.findViewById(R.id.horario);
		ImageView image = convertView.findViewById(R.id.image);

		Viacruci viacruci = items.get(position);
		// The color string gets a "#" prefix, so "FF0000" becomes "#FF0000". Color.parseColor
		// throws IllegalArgumentException for text it cannot parse.
		cards.setCardBackgroundColor(Color.parseColor("#" + viacruci.getColor()) );
		nombre.setText(viacruci.getNombre());
		dia.setText(viacruci.getDia());
		horario.setText(viacruci.getHorario());
		// getAlerta must not be null. The else branch hides the banner on purpose, because a
		// recycled row may still show the alert of an earlier item.
		if(!viacruci.getAlerta().isEmpty()){
			susp.setText(viacruci.getAlerta());
			susp.setVisibility(View.VISIBLE);
		}else{
			susp.setVisibility(View.GONE);
		}

		SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		// If no "url" entry has been stored, the text "false" is used as the path segment.
		String url = sharedPreferences.getString("url", "false");

		// Type 2 selects "cofradias". Type 1 and any other value keep "visperas".
		String tipo = "visperas";
		if (viacruci.getTipo() == 1) {

		} else if (viacruci.getTipo() == 2) {
			tipo = "cofradias";
		}

		String webp = "https://procession-media.example/" + url + "/webp/escudos/" +tipo + "/"+ viacruci.getIdc()+".webp";
		Picasso.get().load(webp).into(image);

		// Example: last position 5 and now 6, so the row starts 800 px lower and rises. Last
		// position 5 and now 4, so it starts at 0 and does not move. On the first call both values
		// are 0, so the row slides in.
		convertView.setTranslationY(mLastPosition > position ? 0 : 800);
		// Clearing the listener stops a listener left on a reused row's animator from firing for
		// this animation.
		convertView.animate().setInterpolator(new DecelerateInterpolator(1.0f)).translationY(0).setDuration(400).setListener(null);
		mLastPosition = position;
		return convertView;
	}
}
