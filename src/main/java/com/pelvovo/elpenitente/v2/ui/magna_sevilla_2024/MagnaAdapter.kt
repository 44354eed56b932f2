/*
 * Turns Extraordinaria items into rows showing the name, the church, three times taken from
 * horario and a header image chosen by id. DiffUtil treats equal ids as the same item and uses
 * equals to decide whether a row redraws. A row tap hands the item to the callback given by the
 * activity.
 */
package com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelvovo.elpenitente.databinding.MagnaItemBinding
import com.pelvovo.elpenitente.v2.models.Extraordinaria
import com.squareup.picasso.Picasso

class MagnaAdapter(
    val itemClickListener: (Extraordinaria) -> Unit
) : ListAdapter<Extraordinaria, MagnaAdapter.ViewHolder> (object : DiffUtil.ItemCallback <Extraordinaria>() {
    /**
     * Matching by id lets DiffUtil move rows instead of removing and re-adding them when the list
     * is resubmitted.
     */
    override fun areItemsTheSame(oldItem: Extraordinaria, newItem: Extraordinaria): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Relies on Extraordinaria's equals. A changed field with the same id triggers a rebind of
     * that row only.
     */
    override fun areContentsTheSame(oldItem: Extraordinaria, newItem: Extraordinaria): Boolean {
        return oldItem == newItem
    }
}) {
    inner class ViewHolder (val binding: MagnaItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MagnaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val magna = getItem(position)

        magna?.let {
            // Holders are recycled, so the listener is set again on every bind to point at the
            // current item.
            holder.itemView.setOnClickListener { itemClickListener.invoke(magna) }
            with (holder.binding) {
                tvNombre.text = magna.corto
                tvIglesia.text = magna.iglesia
                // horario holds the salida, maestranza and entrada times separated by commas
                tvSalida.text = magna.horario.split(',')[0]
                // Each line splits horario again. For "19:00,22:30,01:00", indexes 0, 1 and 2 give
                // 19:00, 22:30 and 01:00.
                tvMaestranza.text = magna.horario.split(',')[1]
                tvEntrada.text = magna.horario.split(',')[2]

                // The path here is fixed to sevilla, unlike the activity's banner, which uses the
                // "url" preference.
                Picasso.get()
                    .load("https://brotherhood-app.example/sevilla/webp/cabeceras/extraordinarias/${magna.id}.webp")
                    .into(ivMagna)
            }
        }

    }


}
