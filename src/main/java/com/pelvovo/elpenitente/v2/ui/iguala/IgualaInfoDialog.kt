/*
 * Shows a centered dialog with one Iguala's name, place and footwear. A button on it opens VerMapa
 * at the Iguala's coordinates. The Iguala travels as a Serializable in the fragment arguments and
 * is read lazily when the views are filled. onCreateView inflates the layout and styles the
 * window, and onViewCreated fills the texts and wires both buttons. onStart sets the window size,
 * gravity and outside-touch cancel after super.onStart() has shown the dialog.
 */
package com.pelvovo.elpenitente.v2.ui.iguala

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.pelvovo.elpenitente.R
import com.pelvovo.elpenitente.databinding.DialogInfoIgualaBinding
import com.pelvovo.elpenitente.v2.models.Iguala
import com.pelvovo.elpenitente.ver.VerMapa

/**
 * The no-argument constructor lets the system recreate the fragment; iguala is then read back from
 * the arguments, which the system keeps.
 */
class IgualaInfoDialog() : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: DialogInfoIgualaBinding
    /**
     * Read on first use, by which time the arguments are attached. requireArguments throws if none
     * were set, and the key must match the one the constructor writes.
     */
    private val iguala by lazy { requireArguments().getSerializable("iguala") as Iguala }

    /**
     * Only fills the arguments, so the Iguala survives when the system rebuilds the fragment
     * through the empty constructor.
     */
    constructor(iguala: Iguala) : this() {
        arguments = Bundle().apply { putSerializable("iguala", iguala) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflar el layout y configurar la vista
        binding = DialogInfoIgualaBinding.inflate(layoutInflater)

        //Tema del diálogo
        configureDialog()

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvName.text = iguala.nombre
        binding.tvLocation.text = iguala.sitio
        binding.tvShoes.text = "Calzado: ${iguala.calzado}"

        binding.btClose.setOnClickListener {
            dismiss()
        }

        binding.btSeeMap.setOnClickListener {
            // Iniciar nueva actividad
            Intent(requireContext(), VerMapa::class.java).also {
                it.putExtra("nombre", iguala.nombre)
                it.putExtra("calle", iguala.sitio)
                // VerMapa receives the coordinates as Double extras under lat and lng, and the
                // street under calle.
                it.putExtra("lat", iguala.lat.toDouble())
                it.putExtra("lng", iguala.lon.toDouble())
                startActivity(it)
                // Called right after startActivity so this launch uses the left slide animations
                // instead of the default transition.
                requireActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // WRAP_CONTENT on both axes sizes the window to the layout, and the gravity keeps it
        // centered on screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * The window ends up with dialog_background, since the second call replaces the transparent
     * drawable set just before.
     */
    private fun configureDialog() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
    }
}
