package com.pelvovo.elpenitente.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.Historia;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private List<Historia> items;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private int lastPosition = -1;
Context context;

    // data is passed into the constructor
    public MyRecyclerViewAdapter(Context context, List<Historia> lista) {
        this.items = lista;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.single_story, parent, false);
        return new ViewHolder(view);
    }

    // binds the story thumbnail and its border to each item
    @Override
    public void onBindViewHolder(final MyRecyclerViewAdapter.ViewHolder holder, final int position) {
        // The result of this call is not used.
        holder.imagenn.getContext();

       Historia item = items.get(position);

            Picasso.get().load(item.getThumb()).into((holder.imagenn));

            // Mode 0 is Context.MODE_PRIVATE; this is the same "preferences" file the other
            // adapters read.
            SharedPreferences sharedPref = context.getSharedPreferences("preferences", 0);
            // The flag defaults to false when the key is absent, so a story never recorded gets a
            // coloured border.
            Boolean mNoLeido = sharedPref.getBoolean("story_" + item.getId(), false);

            // When the flag is true the story gets no border, as a newly inflated thumb has
            // (single_story.xml sets none), so a recycled holder drops the previous border.
            if (!mNoLeido) {
                if (item.getDest() == 0) {
                    holder.imagenn.setBorderColor(ContextCompat.getColor(this.context, R.color.dorado));
                    // A dest of 0 gets a thinner gold border; any other value gets a wider blue
                    // one.
                    holder.imagenn.setBorderWidth(8);
                } else {
                    holder.imagenn.setBorderColor(ContextCompat.getColor(this.context, R.color.azul));
                    holder.imagenn.setBorderWidth(10);
                }

            } else {
                holder.imagenn.setBorderWidth(0);
            }


            if (position == 0) {
                item.getId();
            }

            setAnimation(holder.itemView, position);

    }




    // total number of rows
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the item's toString text, not an id, and throws for an index outside the list.
     */
    public String getItem(int id) {
        return String.valueOf(items.get(id));
    }



    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView imagenn;

        ViewHolder(View itemView) {
            super(itemView);
            imagenn = (CircleImageView) itemView.findViewById(R.id.thumb);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) if the item was removed before the click
            // was handled.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());

                // The border is dimmed on every click, whether or not a listener is set.
                imagenn.setBorderColor(ContextCompat.getColor(context, R.color.semi_transparent));

        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives click events on the items
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    // animates items appearing beyond the last animated position
    private void setAnimation(View viewToAnimate, int position) {
        // lastPosition only grows, so scrolling back up never replays the animation; with
        // positions 0 to 5 already shown, position 3 is skipped.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_forward_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
