/*
 * Shows a 4G activation form. On view creation it loads a first page whose cookie fetches the
 * captcha image, then sends the phone number, typed captcha and cookie for checking. A successful
 * check stores the new cookie and success message and asks the voucher view model to buy a 4G
 * voucher. When that voucher appears in the voucher view state, the fragment navigates to the
 * second page with the cookie, message and voucher. Errors from either request open the activity's
 * error dialog, with network errors shown as code 504.
 */
package com.raldario.AirGo.ui.main.fourG

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.raldario.AirGo.R
import com.raldario.AirGo.databinding.FragmentMainFourGBinding
import com.raldario.AirGo.model.VoucherEntity
import com.raldario.AirGo.network._4g.FourGResponse
import com.raldario.AirGo.network.main.network_responses.VoucherCommand
import com.raldario.AirGo.session.ProductManager
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.VoucherViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.state.VoucherStateEvent
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.loadCaptcha
import com.raldario.AirGo.util.showHide

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.Date

class MainFourGFragment : Fragment(), KodeinAware {
    private lateinit var binding: FragmentMainFourGBinding
    override val kodein: Kodein by closestKodein()
    private val viewModel: FourGViewModel by instance()
    private val voucherViewModel: VoucherViewModel by instance()
    private val productManager: ProductManager by instance()
    /**
     * Success text from the phone check, forwarded to the second page.
     */
    private var message: String? = null
    /**
     * Last Success result already acted on. LiveData re-delivers its latest value to a new
     * observer after the view is recreated, and the identity check against this field stops a
     * second voucher purchase.
     */
    private var handledFirstPost: Any? = null

    /**
     * Session cookie shared by all steps: set by the first page, then replaced by the phone check.
     * While it is null, refresh and send do nothing.
     */
    private var cookie: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainFourGBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reloads only the captcha image with the current cookie; it does not request a new first
        // page.
        binding.refresh.setOnClickListener {
            cookie?.let { it1 -> loadCaptcha(it1, binding.captchaOmage) }
        }

        setupObservers()
        viewModel.initFirstPage()

        binding.sendData.setOnClickListener {
            sendData()
        }
    }

    private fun sendData() {
        // Phone and captcha text are sent as typed, with no validation here.
        cookie?.let {
            viewModel.checkPhone(binding.phone.text.toString(), binding.captchaInput.text.toString(), it)
        }
    }

    private fun setupObservers() {
        viewModel.initFirstPage.observe(viewLifecycleOwner, { it ->
            showHide(binding.linearProgressIndicator, it is ApiResult.Loading)
            if(it is ApiResult.Success) {
                // A Success with no body or no cookie leaves the cookie null, so no captcha is
                // loaded and send stays inert.
                cookie = (it.value as FourGResponse?)?.cookies
                cookie?.let {
                    loadCaptcha(it, binding.captchaOmage)
                }
            } else if (it is ApiResult.NetworkError) {
                (activity as MainActivity).displayErrorDialog(getString(R.string.internal_server_error), code = 504)
            } else if (it is ApiResult.GenericError) {
                (activity as MainActivity).displayErrorDialog(it.errorMessage, code = it.code)
            }
        })

        viewModel.responseFirstPost.observe(viewLifecycleOwner, {
            showHide(binding.linearProgressIndicator, it is ApiResult.Loading)
            if(it is ApiResult.Success && it !== handledFirstPost) {
                handledFirstPost = it
                // The phone check's cookie replaces the first-page one and is passed to the next
                // page, with an Idoom 4G voucher bought from the backend as the ADSL flow does.
                cookie = (it.value as FourGResponse?)?.cookies
                message = (it.value as FourGResponse?)?.success
                cookie?.let {
                    // The command's first argument joins the current time in milliseconds with the
                    // vendor id; for example, time 5000 and vendor 12 give "500012". The product
                    // is the first in the list whose name contains "4G".
                    voucherViewModel.setStateEvent(VoucherStateEvent.CommandAdsl(VoucherCommand(
                        "${Date().time}${(requireActivity() as BaseActivity).sessionManager.appUser.value?.idVendor}", "1",
                        productManager.productList.value?.firstOrNull { p -> p.productName?.contains("4G") == true }?.idProduct.toString())))
                }
            } else if (it is ApiResult.NetworkError) {
                (activity as MainActivity).displayErrorDialog(getString(R.string.internal_server_error), code = 504)
            } else if (it is ApiResult.GenericError) {
                (activity as MainActivity).displayErrorDialog(it.errorMessage, code = it.code)
            }
        })

        // This result only drives the progress bar; activation results are not otherwise handled
        // here.
        viewModel.activateResponse.observe(viewLifecycleOwner, {
            showHide(binding.linearProgressIndicator, it is ApiResult.Loading)
        })

        voucherViewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(it.response, object : StateMessageCallback {
                    override fun removeMessageFromStack() {
                        voucherViewModel.clearStateMessage()
                    }
                })
            }
        })
        voucherViewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            viewState.voucherAdsl?.firstOrNull()?.let {
                // Clearing voucherAdsl before navigating consumes the voucher, so a later
                // re-delivery of the same view state does not navigate again.
                viewState.voucherAdsl = null
                navigateToSecondPage(it)
            }
        })
    }

    /**
     * Packs the state gathered across the steps under the keys cookie, message and voucher for the
     * navigation action; cookie and message may be null.
     */
    private fun navigateToSecondPage(voucher: VoucherEntity) {
        val bundle = Bundle()
        bundle.putString("cookie", cookie)
        bundle.putString("message", message)
        bundle.putSerializable("voucher", voucher)
        findNavController().navigate(R.id.action_mainFourGFragment_to_secondPage4GFragment, bundle)
    }
}
