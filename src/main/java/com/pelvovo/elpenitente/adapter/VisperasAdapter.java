/*
 * Binds a list of Vispera records to recycled card rows built from the single_traslados layout.
 * Each card is tinted from the item's hex color and shows the name, day, schedule and a founding
 * label. It also gets an image that Picasso loads straight from the item's own URL, and an alert
 * banner that shows only when the alert text is not empty. mLastPosition keeps the last bound
 * position across calls so rows slide up except when the list moves back to earlier items.
 */
package com.pelvovo.elpenitente.adapter;

import android.content.Context;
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
import com.pelvovo.elpenitente.model.Vispera;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VisperasAdapter extends BaseAdapter {
	private LayoutInflater		inflater;
	private List<Vispera>		items;
	Context context;

	public VisperasAdapter(Context context, List<Vispera> items) {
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
	 * Read and overwritten by each getView call to pick the starting offset of the animation.
	 */
	private int mLastPosition = 0;

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.single_traslados, parent, false);
		CardView cards = convertView.findViewById(R.id.cards);
		TextView susp = convertView.findViewById(R.id.susp);
		TextView corto = convertView.findViewById(R.id.corto);
		TextView dia = convertView.findViewById(R.id.dia);
		TextView horario = convertView.findViewById(R.id.horario);
		TextView tipo = convertView.findViewById(R.id.tipo);
		ImageView image = convertView.findViewById(R.id.image);

		Vispera vispera = items.get(position);
		// A "#" is put in front of getColor, so the stored value must be the hex digits alone.
		// Color.parseColor throws if they cannot be parsed.
		cards.setCardBackgroundColor(Color.parseColor("#" + vispera.getColor()) );
		corto.setText(vispera.getNombre());
		dia.setText(vispera.getDia());
		tipo.setText("Fundaci\u00f3n: " + vispera.getFun());
		horario.setText(vispera.getHorario());
		Picasso.get().load(vispera.getUrl()).into(image);
		// getAlerta must not be null. The banner is hidden explicitly so that a recycled card does
		// not keep the previous item's alert.
		if(!vispera.getAlerta().isEmpty()){
			susp.setText(vispera.getAlerta());
			susp.setVisibility(View.VISIBLE);
		}else{
			susp.setVisibility(View.GONE);
		}
		// Example: last 3 and now 2 gives offset 0, so the card does not move. Last 3 and now 4
		// gives 800, so the card rises to 0 over 400 ms.
		convertView.setTranslationY(this.mLastPosition > position ? 0 : 800);
		convertView.animate().setInterpolator(new DecelerateInterpolator(1.0f)).translationY(0).setDuration(400).setListener(null);
		mLastPosition = position;
		return convertView;
	}
}
