/*
 * A screen that collects a phone number and a captcha answer and walks them through a chain of
 * view-model requests. On creation it asks for a first page, and the cookie that comes back is
 * used to load the captcha image. Submitting posts the cookie, phone and captcha; a success
 * response triggers a transaction save, and the returned transaction id, message and cookie go to
 * the next destination. The fragment only sends state events and reacts to the viewState and
 * stateMessage LiveData, clearing each consumed field so a later emission does not repeat that
 * step.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.adsl.activate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.raldario.AirGo.R
import com.raldario.AirGo.databinding.FragmentPhonePageBinding
import com.raldario.AirGo.network.adsl.AdslRequest
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.AdslViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.state.AdslStateEvent
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.loadCaptcha
import com.raldario.AirGo.util.onBackPressedCallBack
import com.raldario.AirGo.util.topUp.isPhoneFixeNumber
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class PhonePageFragment : Fragment(R.layout.fragment_phone_page), KodeinAware {
    override val kodein by closestKodein()
    /**
     * Nullable, so every view access goes through safe calls.
     */
    private var binding: FragmentPhonePageBinding? = null
    /**
     * The view model keeps cookieValue and message between the separate requests of this flow.
     */
    val viewModel: AdslViewModel by instance()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhonePageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.sendData?.setOnClickListener {
            // Only text accepted by isPhoneFixeNumber is sent; anything else just shows a toast
            // and sends no request.
            if (binding?.phone?.text.toString().isPhoneFixeNumber()) {
                showProgress(true)
                // Assumes cookieValue was already set from the first-page response, since it is
                // force-unwrapped here.
                viewModel.setStateEvent(
                    AdslStateEvent.PostPhoneEvent(
                        AdslRequest(
                            viewModel.cookieValue!!, binding?.phone?.text.toString(), binding?.captchaInput?.text.toString(), null
                        )
                    )
                )
            } else {
                Toast.makeText(
                    requireContext(), getString(R.string.phone_number_does_not_exist), Toast.LENGTH_SHORT
                ).show()
            }
        }
        setupObservers()
        // Progress stays on until the first viewState emission hides it.
        showProgress(true)
        viewModel.setStateEvent(AdslStateEvent.GetFirstPageEvent())

        binding?.refresh?.setOnClickListener {
            // Reloads the captcha with the current cookie; does nothing while no cookie is stored
            // yet.
            if (binding?.captchaOmage != null) viewModel.cookieValue?.let { cookie ->

                loadCaptcha(
                    cookie, binding?.captchaOmage!!
                )
            }
        }
    }

    private fun setupObservers() {
        viewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->
            stateMessage?.let { it ->
                (activity as MainActivity).onResponseReceived(
                    response = it.response, stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        // Every emission first hides progress, then handles whichever fields are set.
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            showProgress(false)
            (viewState.cookie)?.let {
                // A captcha reload happens only when the cookie differs from the stored one, so
                // re-emitting the same state does not reload it.
                if (it != viewModel.cookieValue && binding?.captchaOmage != null) {
                    viewModel.cookieValue = viewState.cookie
                    loadCaptcha(
                        viewModel.cookieValue!!, binding?.captchaOmage!!
                    )
                    // Cleared on the state object so this cookie is handled once.
                    viewState.cookie = null
                }
            }

            viewState.adslResponse?.let { result ->

                if ((result.errors?.size ?: 0) > 0) {
                    binding?.errorMessage?.visibility = View.VISIBLE
                    binding?.errorMessage?.text = result.errors!![0].html()
                }
                // A success hides any earlier error, keeps the first success html as the message
                // and starts the transaction save.
                if ((result.success?.size ?: 0) > 0) {
                    binding?.errorMessage?.visibility = View.GONE
                    viewModel.message = result.success!![0].html()
                    showProgress(true)
                    viewModel.setStateEvent(
                        AdslStateEvent.SaveTransactionEvenet(
                            AdslRequest(phone = binding?.phone?.text.toString())
                        )
                    )
                    // Cleared so a re-emitted state does not save the transaction again.
                    viewState.adslResponse = null
                }
            }
            // A transaction id means the save finished, so the flow moves on with message, cookie
            // and id in the arguments.
            viewState.idTransaction?.let {
                val navigateOption = Bundle()
                navigateOption.putString("message", viewModel.message)
                navigateOption.putString("cookie", viewModel.cookieValue)
                navigateOption.putLong("idTransaction", it)
                findNavController().navigate(
                    R.id.action_fragment_phone_page_to_idoomProductsFragment,
                    navigateOption
                )
                viewModel.clearStateMessage()
                // Cleared so returning to this screen does not navigate a second time.
                viewState.idTransaction = null
            }
        })
    }

    private fun showProgress(inProgress: Boolean) {
        if (inProgress) {
            // The send button is disabled while a request runs, which blocks a second submit.
            binding?.sendData?.isEnabled = false
            binding?.linearProgressIndicator?.visibility = View.VISIBLE
            binding?.loadingDataTxtView?.visibility = View.VISIBLE
        } else {
            binding?.sendData?.isEnabled = true
            binding?.linearProgressIndicator?.visibility = View.GONE
            binding?.loadingDataTxtView?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // Registered on each resume so back press navigates up within this nav graph.
        onBackPressedCallBack {
            findNavController().navigateUp()
        }
    }

}
