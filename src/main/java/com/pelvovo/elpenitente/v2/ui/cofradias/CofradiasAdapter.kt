/*
 * Shows Cofradia items in a RecyclerView through ListAdapter, with DiffUtil matching rows by id
 * and rebinding them when equality reports a change. Each bound row sends short and long clicks to
 * the constructor callbacks and colours its card from the item. It labels the float count by city
 * and shows the alert text only when it is non-empty. It also loads a crest image whose path is
 * built from the city and the item id.
 */
package com.pelvovo.elpenitente.v2.ui.cofradias

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pelvovo.elpenitente.databinding.SingleCofradiasBinding
import com.pelvovo.elpenitente.v2.models.Cofradia
import com.pelvovo.elpenitente.v2.utils.Functions
import com.squareup.picasso.Picasso

class CofradiasAdapter(private val city: String,
                       private val itemClickListener: (Cofradia) -> Unit,
                       private val itemLongClickListener: (Cofradia) -> Unit
) : ListAdapter<Cofradia, CofradiasAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<Cofradia>() {
        /**
         * Matching by id lets DiffUtil treat an edited item as the same row instead of a removal
         * plus an insertion.
         */
        override fun areItemsTheSame(oldItem: Cofradia, newItem: Cofradia): Boolean = oldItem.id == newItem.id
        /**
         * Uses Cofradia's equals, so the row rebinds whenever equals reports any difference.
         */
        override fun areContentsTheSame(oldItem: Cofradia, newItem: Cofradia): Boolean = oldItem == newItem
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SingleCofradiasBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { cofradia ->
            holder.itemView.setOnClickListener { itemClickListener(cofradia) }
            // Returning true marks the long press as consumed, so no short click fires after it.
            holder.itemView.setOnLongClickListener { itemLongClickListener(cofradia); true }

            // The colour is stored without a leading #, e.g. "FF0000" becomes "#FF0000"; a
            // malformed value makes parseColor throw IllegalArgumentException.
            holder.binding.cards.setCardBackgroundColor(Color.parseColor("#" + cofradia.color))
            holder.binding.nombre.text = cofradia.nombre
            holder.binding.horario.text = cofradia.horario
            holder.binding.nazarenos.text = Functions.boldHTMLText("Nazarenos", cofradia.numNazarenos)
            holder.binding.distancia.text = Functions.boldHTMLText("Distancia", cofradia.distancia)
            // Malaga calls the floats "tronos", other cities call them "pasos"
            if (city == "malaga")
                holder.binding.tronos.text = Functions.boldHTMLText("Tronos", cofradia.numTronos)
            else
                holder.binding.tronos.text = Functions.boldHTMLText("Pasos", cofradia.numTronos)

            // Visibility is set in both branches because a recycled holder keeps the previous
            // item's state.
            if (cofradia.alerta.isEmpty())
                holder.binding.susp.visibility = View.GONE
            else {
                holder.binding.susp.text = cofradia.alerta
                holder.binding.susp.visibility = View.VISIBLE
            }

            Picasso.get().load("https://procession-data.example/$city/webp/escudos/cofradias/${cofradia.id}.webp")
                .into(holder.binding.image)
        }
    }

    inner class ViewHolder(val binding: SingleCofradiasBinding) : RecyclerView.ViewHolder(binding.root)
}
