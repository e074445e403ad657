/*
 * Shows a captcha and sends a prepaid recharge activation request for the voucher it receives as
 * arguments, then reports the outcome. onCreate must run first, because it reads the cookie and
 * voucher from the arguments, and onViewCreated relies on both. The cookie is used to load the
 * captcha image, which the refresh button reloads. sendData passes the cookie, the voucher code
 * with spaces removed and the typed captcha text to the view model. The fragment observes the view
 * model's activateResponse to show progress and the success or error dialogs.
 */
package com.raldario.AirGo.ui.main.fourG

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.raldario.AirGo.R
import com.raldario.AirGo.model.VoucherEntity
import com.raldario.AirGo.databinding.FragmentSecondPage4GBinding
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.loadCaptcha
import com.raldario.AirGo.util.showHide
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class SecondPage4GFragment : Fragment(),
    KodeinAware {
    override val kodein by closestKodein()
    private val viewModel: FourGViewModel by instance()
    /**
     * When this is null, no captcha image loads and sendData sends nothing.
     */
    private var cookie: String? = null
    private var voucher: VoucherEntity? = null


    /**
     * Assigned in onCreateView, so it must not be read before that call or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSecondPage4GBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cookie = it.getString("cookie")
            // A missing "voucher" key leaves null, which the nullable cast accepts.
            voucher = it.getSerializable("voucher") as VoucherEntity?
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentSecondPage4GBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cookie?.let { loadCaptcha(it, binding.captchaOmage) }
        binding.successMessage.text = arguments?.getString("message")

        binding.refresh.setOnClickListener {
            cookie?.let { it1 -> loadCaptcha(it1, binding.captchaOmage) }
        }
        binding.sendData.setOnClickListener {
            sendData()
        }
        setupObservers()
    }

    /**
     * Sends the cookie, the recharge code of the "voucher" argument and the typed captcha text with
     * no check, even when the input is empty.
     */
    fun sendData() {
        cookie?.let {
            viewModel.activate(
                it,
                voucher?.rechargeCode?.replace(" ", ""),
                binding.captchaInput.text.toString()
            )
        }
    }


    private fun setupObservers() {
        // Using viewLifecycleOwner stops the updates when the view is destroyed, so binding is not
        // touched after that.
        viewModel.activateResponse.observe(viewLifecycleOwner, { state ->
            showHide(binding.linearProgressIndicator, state is ApiResult.Loading)
            // Each dialog cast needs the host activity to be MainActivity, or it throws
            // ClassCastException. Other states only toggle the progress bar.
            when (state) {
                is ApiResult.Success -> {
                    (activity as MainActivity).displaySuccessDialog(getString(R.string.recharge_with_sucess))

                }
                is ApiResult.NetworkError -> {
                    (activity as MainActivity).displayErrorDialog(getString(R.string.internal_server_error),code = 504)

                }
                is ApiResult.GenericError -> {
                    (activity as MainActivity).displayErrorDialog(state.errorMessage,code = state.code)

                }
                else -> {}
            }
        })
    }

}
