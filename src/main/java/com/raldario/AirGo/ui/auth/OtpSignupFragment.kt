/*
 * Shows a bottom sheet the user cannot dismiss, built with view binding, for a username handed in
 * through newInstance. It pulls a RegisterViewModel from the nearest Kodein container and makes
 * the dialog non-cancelable once the view exists.
 */
package com.raldario.AirGo.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldario.AirGo.databinding.FragmentOtpSignupBinding
import com.raldario.AirGo.ui.main.vendorCreate.RegisterViewModel

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class OtpSignupFragment : BottomSheetDialogFragment(), KodeinAware {
override val kodein by closestKodein()

   /**
    * Resolved lazily on first access, so it is only usable once the fragment can reach its closest
    * Kodein.
    */
   private val viewModel: RegisterViewModel by instance()
    private lateinit var binding:FragmentOtpSignupBinding
    /**
     * Set only by newInstance; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var username: String


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        binding = FragmentOtpSignupBinding.inflate(inflater, container, false)
        return binding.root


    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Blocks dismissal by back press or by touching outside the sheet.
        setCancelable(false)
        setupObservers()
        binding.send.setOnClickListener{

        }
    }

    private fun setupObservers() {

    }


    companion object {
        /**
         * Assigns username straight onto the new instance rather than into arguments.
         */
        fun newInstance(username: String): OtpSignupFragment {
            val f =OtpSignupFragment()
            f.username= username
            return f
        }
    }


}
