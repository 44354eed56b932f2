/*
 * Shows Iguala items as cards in a RecyclerView. Being a ListAdapter, it diffs each submitted list
 * off the main thread by id and equality. Binding a card sets its click callback, background color
 * and text fields. It also loads a crest image with Picasso.
 */
package com.pelvovo.elpenitente.v2.ui.iguala

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelvovo.elpenitente.databinding.SingleIgualasBinding
import com.pelvovo.elpenitente.v2.models.Iguala
import com.squareup.picasso.Picasso

class IgualaAdapter(
    private val itemClickListener: (Iguala) -> Unit
) : ListAdapter<Iguala, IgualaAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Iguala>() {
    /**
     * Same id means same row, so an edited item is redrawn in place instead of removed and
     * reinserted.
     */
    override fun areItemsTheSame(oldItem: Iguala, newItem: Iguala): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Iguala, newItem: Iguala): Boolean {
        // Contents count as changed only as far as Iguala's equals tells them apart.
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent keeps its layout params, and attachToRoot is false because RecyclerView
        // adds the view itself.
        val binding = SingleIgualasBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val iguala = getItem(position)
        // color is stored without the hash, so "1A2B3C" is parsed as "#1A2B3C"; Color.parseColor
        // throws on a string it cannot read.
        iguala?.let {
            // Configurar el clic en el elemento
            holder.itemView.setOnClickListener { itemClickListener(iguala) }

            // Establecer el color de fondo en el CardView
            holder.binding.cards.setCardBackgroundColor(Color.parseColor("#${it.color}"))

            // Establecer otros elementos en el CardView
            holder.binding.corto.text = it.nombre
            holder.binding.dia.text = it.fecha
            holder.binding.horario.text = it.paso

            // Cargar el escudo desde la URL utilizando Picasso
            val tipoCadena = if (it.tipo == "1") "visperas" else "cofradias"
            // tipo "1" picks the visperas folder, and any other value picks cofradias. For
            // example, tipo "1" with idcofradia 12 loads visperas/12.webp. into() replaces any
            // earlier request for a recycled ImageView.
            Picasso.get().load(
                "https://images.example/sevilla/webp/escudos/${tipoCadena}/${it.idcofradia}.webp"
            ).into(holder.binding.image)
        }
    }

    // Keeps the binding so onBindViewHolder reaches the card's views directly.
    inner class ViewHolder(val binding: SingleIgualasBinding) : RecyclerView.ViewHolder(binding.root)
}
