package com.raldario.AirGo.ui.main.topUpVoucher.adsl.activate

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.raldario.AirGo.R
import com.raldario.AirGo.model.AdslTransaction
import com.raldario.AirGo.model.VoucherEntity
import com.raldario.AirGo.network.adsl.AdslRequest
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.AdslViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.state.AdslStateEvent
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.VoucherViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.state.VoucherStateEvent
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.loadCaptcha
import com.raldario.AirGo.util.onBackPressedCallBack

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Collects a captcha answer for the voucher passed in the arguments and posts it with the stored
 * cookie through AdslViewModel. It then checks whether the voucher was activated and records the
 * result on the transaction through VoucherViewModel. Each observer below handles one stage of
 * that chain.
 */
class VoucherPageFragment : Fragment(R.layout.fragment_voucher_page), KodeinAware {

    override val kodein by closestKodein()

    val viewModel: AdslViewModel by instance()

    private val voucherViewModel: VoucherViewModel by instance()
    /**
     * Holds the first error text from the last failed response, which is passed on as the
     * transaction message.
     */
    private var errorMessageAt: String? = null
    private var voucherAdsl: VoucherEntity? = null
    /**
     * Set only from the arguments. updateAdsl dereferences both this and voucherAdsl with !!, so
     * they must be set before any result reaches updateAdsl.
     */
    private var idTransaction: Long? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = requireArguments()
        // The fields are read only when both message and cookie are present. The voucher and
        // transaction id are read in the same branch, so they are expected alongside these keys.
        if (bundle.containsKey("message") && bundle.containsKey("cookie")) {
            viewModel.message = bundle.getString("message")
            viewModel.cookieValue = bundle.getString("cookie")
            voucherAdsl = bundle.getSerializable("voucher") as VoucherEntity
            idTransaction = bundle.getLong("idTransaction")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        requireView().findViewById<TextView>(R.id.successMessage).text = viewModel.message
        // The captcha image is fetched with the session cookie from the arguments, so cookieValue
        // must be non-null by the time the view is created.
        loadCaptcha(viewModel.cookieValue!!, requireView().findViewById<ImageView>(R.id.captcha_omage))

        requireView().findViewById<LinearLayout>(R.id.refresh).setOnClickListener {
            // Refresh loads a new captcha with the same cookie and does not start a new session.
            loadCaptcha(viewModel.cookieValue!!, requireView().findViewById<ImageView>(R.id.captcha_omage))
        }

        requireView().findViewById<Button>(R.id.sendData).setOnClickListener {
            // Showing progress disables the send button, so a second tap cannot post the code
            // again until a response hides the progress.
            showProgress(true)
            // Spaces are stripped from the recharge code, so "1234 5678" is sent as "12345678".
            // The captcha text is sent as typed.
            val adslRequest = AdslRequest(
                viewModel.cookieValue!!,
                null,
                requireView().findViewById<TextInputEditText>(R.id.captcha_input).text.toString(),
                voucherAdsl?.rechargeCode?.replace(" ", "")
            )
            // The reply to this post comes back through viewState.adslResponse.
            viewModel.setStateEvent(AdslStateEvent.PostVoucherCodeEvent(adslRequest))
        }
    }

    private fun setupObservers() {
                // Messages from AdslViewModel are handed to MainActivity, which calls back so the
                // message is cleared from the view model once shown.
                viewModel.stateMessage.observe(viewLifecycleOwner, Observer {
                    it?.let { stateMessage ->
                        (activity as MainActivity).onResponseReceived(stateMessage.response,
                            object : StateMessageCallback {
                                override fun removeMessageFromStack() {
                                    viewModel.clearStateMessage()
                                }
                            }
                        )
                    }
                })

        voucherViewModel.stateMessage.observe(viewLifecycleOwner, Observer {
            it?.let { stateMessage ->
                (activity as MainActivity).onResponseReceived(stateMessage.response,
                    object : StateMessageCallback {
                        // Once the transaction update is reported, progress is hidden and the
                        // page is left for the phone page, where a next recharge starts its own
                        // transaction (back itself is held by this page's handler).
                        override fun removeMessageFromStack() {
                            showProgress(false)
                            voucherViewModel.clearStateMessage()
                            findNavController().popBackStack(R.id.fragment_phone_page, false)
                        }
                    }
                )
            }
        })

        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->

            viewState.adslResponse?.let {
                // An absent or empty error list means the code was accepted. The fragment then
                // asks, with the same cookie, whether the voucher is now active, and the answer
                // arrives as successState.
                if (it.errors ==null || it.errors!!.isEmpty()) {
                    viewModel.setStateEvent(
                        AdslStateEvent.CheckIfVoucherActivated(
                            viewModel.cookieValue!!
                        )
                    )
                }else {
                    if (it.errors!!.size  > 0 ) {
                        requireView().findViewById<TextView>(R.id.errorMessage).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.errorMessage).text = it.errors!![0].html()
                        // A wrong captcha only stops the progress; other errors are saved on the transaction
                        if ((it.errors!![0].html()
                                .trim()
                                .uppercase()
                                .contains("Code saisi incorrect".uppercase()))) {
                            showProgress(false)
                        }else {
                            errorMessageAt = it.errors!![0].html()
                            // Status 2 is the value passed for every failed outcome, here and in
                            // errorState. A success passes 0.
                            updateAdsl(errorMessageAt, 2)
                        }
                    }
                }
                // Each handled part of the state is set to null, so a later emission of the same
                // viewState object does not run this branch again and post a second event.
                viewState.adslResponse = null
            }

                viewState.successState?.let {
                    // A non-empty success list records the recharge as successful. Otherwise the
                    // fragment requests the error with GetError, and the answer arrives as
                    // errorState.
                    if (it.success != null && it.success!!.isNotEmpty()) {
                        updateAdsl(getString(R.string.recharge_with_sucess), 0)
                    }else {
                        viewModel.setStateEvent(
                            AdslStateEvent.GetError(
                                viewModel.cookieValue!!
                            )
                        )
                    }
                    viewState.successState = null
                }

                viewState.errorState?.let {
                    if (it.errors != null && it.errors!!.size > 0 ) {
                        errorMessageAt = it.errors!![0].html()
                        requireView().findViewById<TextView>(R.id.errorMessage).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.errorMessage).text = errorMessageAt
                        updateAdsl(errorMessageAt, 2)
                    } else {
                        // With no error text, the transaction is still updated with status 2 and a
                        // null message, so every failed check ends in one update.
                        updateAdsl(null, 2)
                    }
                    viewState.errorState = null
                }

        })

        voucherViewModel.viewState.observe(viewLifecycleOwner, Observer {
            // Any message from the voucher side ends the progress shown since the send tap. The
            // message is then cleared so it is not handled twice.
            it.message?.let { _ ->
                showProgress(false)
                it.message = null
            }
        })

    }

    override fun onResume() {
        super.onResume()
        onBackPressedCallBack {
        }
    }

    /**
     * All three views change together. True disables sending and shows the bar and loading text;
     * false reverses each of these.
     */
    internal fun showProgress(isDisplayed: Boolean) {
        if (isDisplayed) {
            requireView().findViewById<Button>(R.id.sendData).isEnabled = false
            requireView().findViewById<LinearProgressIndicator>(R.id.linearProgressIndicator).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.loading_data_txt_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.sendData).isEnabled = true
            requireView().findViewById<LinearProgressIndicator>(R.id.linearProgressIndicator).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.loading_data_txt_view).visibility = View.GONE
        }
    }

    /**
     * Builds the transaction record from the id and voucher taken from the arguments, plus the
     * outcome. The reply comes back through voucherViewModel.stateMessage, whose callback leaves
     * the page.
     */
    private fun updateAdsl(message: String?, int: Int) {
        val adslTransaction = AdslTransaction(
            idTransaction = idTransaction!!,
            message = message,
            status = int,
            idVoucher = voucherAdsl!!.idVoucher
        )
        voucherViewModel.setStateEvent(VoucherStateEvent.UpdateAdsl(adslTransaction))
    }

}
