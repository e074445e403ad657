/*
 * Lets a vendor choose a mobile operator by swiping a logo pager, pick one of that operator's
 * "Quantite" products from a single-choice dialog, and send a voucher order for the chosen
 * quantity. The pager's page listener sets currentOperator and calls changeListProject, which
 * rebuilds currentProduct from ProductManager's product list and resets the selection. The dialog
 * writes selectedIndex through getRealIndex, and send_btn reads it back to build a VoucherCommand
 * for the view model. The view model's job count and state messages are passed to MainActivity,
 * which shows progress and responses.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.voucher

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.raldario.AirGo.R
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.network.main.network_responses.VoucherCommand
import com.raldario.AirGo.session.ProductManager
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.state.VoucherStateEvent
import com.raldario.AirGo.util.StateMessageCallback
import kotlinx.android.synthetic.main.fragment_voucher.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.Date

class VoucherFragment : Fragment(R.layout.fragment_voucher), KodeinAware {
    override val kodein by closestKodein()

    /**
     * Compared with ProductEntity.nameOperator. It starts on the first pager page's operator and
     * is changed only by onPageSelected.
     */
    private var currentOperator = "Algerie Telecom"

    /**
     * Names shown in the dialog, in the same order as the matching products appear in the full
     * product list. It is null only until the first changeListProject call.
     */
    private var currentProduct: ArrayList<CharSequence>? = null
    internal val viewModel: VoucherViewModel by instance()
    private val productManager: ProductManager by instance()

    private var dots: Array<TextView?>? = null

    /**
     * Position in productManager's full product list, not in currentProduct, or -1 when nothing is
     * chosen. send_btn stays disabled while it is -1.
     */
    private var selectedIndex = -1


    override fun onDestroyView() {
        super.onDestroyView()
        // The observers below are bound to viewLifecycleOwner, and the view model's running jobs
        // are cancelled when the view goes away.
        viewModel.cancelActiveJobs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Moves focus off product_txt_view so that its focus listener does not open the picker as
        // soon as the view appears.
        focusable_view.requestFocus()
        changeListProject()
        setUpObserver()
        initViewPager()
        // ViewPager does not call onPageSelected for the first page, so the first dot is marked
        // here.
        addBottomDots(0)

        // Focus on the field, a click on it and a click on its container all open the same picker.
        // When the operator has no products, an error dialog is shown instead.
        product_txt_view.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if(currentProduct == null || currentProduct!!.isEmpty()) {
                        showEmptyDialog()
                    } else {
                        showDialog { index -> if (index >= 0) product_txt_view.setText(currentProduct!![index]) }
                    }
                }
            }

        product_txt_view.setOnClickListener {
            if(currentProduct == null || currentProduct!!.isEmpty()) {
                showEmptyDialog()
            } else {
                showDialog { index -> if (index >= 0) product_txt_view.setText(currentProduct!![index]) }
            }
        }

        product_container_layout.setOnClickListener {
            if(currentProduct == null || currentProduct!!.isEmpty()) {
                showEmptyDialog()
            } else {
                showDialog { index -> if (index >= 0) product_txt_view.setText(currentProduct!![index]) }
            }
        }

        send_btn.setOnClickListener {
            // A quantity of zero does nothing. selectedIndex cannot be -1 here, because send_btn
            // is enabled only after a pick in the dialog.
            if(quantity_input.quantity > 0) {
                val currentVendor = ((requireActivity() as BaseActivity).sessionManager.appUser.value as Vendor?)?.idVendor
                // The first argument joins the current time in milliseconds and the vendor id into
                // one string; for example, a time of 5000 and an id of 12 give "500012". The
                // product id is taken from the full list using selectedIndex.
                val voucherCommand = VoucherCommand(
                    Date().time.toString() +currentVendor,
                    quantity_input.quantity.toString(),
                    productManager.productList.value!![selectedIndex].idProduct.toString()
                )
                viewModel.setStateEvent(VoucherStateEvent.CommandVoucher(voucherCommand))
            }
        }

    }


    private fun changeListProject() {
        val projectList = productManager.productList.value
        // The old name and index belong to the previous operator, so each rebuild clears the text
        // and the selection and disables send_btn.
        currentProduct = java.util.ArrayList()
        product_txt_view.setText(null)
        selectedIndex = -1
        send_btn.isEnabled = (selectedIndex != -1)
        if(projectList != null) {
            for (product: ProductEntity in projectList) {
                // Products are added in full-list order, which getRealIndex relies on to map a
                // name back to its position.
                if((product.nameOperator == currentOperator) && (product.categoryName == "Quantite")) currentProduct!!.add(product.productName!!)
            }
        }
    }

    /**
     * callback receives the position within currentProduct, while selectedIndex is given the
     * position in the full list.
     */
    private fun showDialog(callback: (index: Int) -> Unit) {
        MaterialDialog(requireContext()).show {
            title(R.string.choose_an_option)
            // With waitForPositiveButton set, this lambda runs only when the yes button is
            // pressed, using the item highlighted at that moment. The first item is preselected.
            listItemsSingleChoice(items = currentProduct, initialSelection = 0, waitForPositiveButton = true) { dialog, index, text ->
                selectedIndex = getRealIndex(text)
                if (index >= 0){
                    callback(index)
                    // Inside the dialog's builder the bare synthetic would look in the dialog.
                    this@VoucherFragment.send_btn.isEnabled = true
                }
                dialog.dismiss()
            }
            cornerRadius(4f)
            positiveButton(R.string.text_yes) {  dismiss() }
            negativeButton(R.string.text_no) { dismiss() }.apply {
                val negativeButton = getActionButton(WhichButton.NEGATIVE)
                negativeButton.updateTextColor(resources.getColor(R.color.colorPrimaryDark))
                val positiveButton = getActionButton(WhichButton.POSITIVE)
                positiveButton.updateTextColor(resources.getColor(R.color.colorPrimaryDark))
            }
            // Putting focus back on focusable_view lets the next focus on product_txt_view fire
            // its listener again.
            onDismiss { this@VoucherFragment.focusable_view.requestFocus() }
            // Back presses and taps outside cannot close the dialog, so only yes or no ends it.
            cancelable(false)
        }
    }

    private fun showEmptyDialog() {
        (requireActivity() as MainActivity).displayErrorDialog(getString(R.string.no_product_affected), null, 404)
    }


    /**
     * Returns the position of the first "Quantite" product of the current operator in the full list
     * whose name matches. If no name matches, it returns 0.
     */
    private fun getRealIndex(text: CharSequence): Int {
        // For example, with a full list of an Ooredoo item and then a Djezzy "Quantite" item B,
        // the Djezzy dialog shows only B at index 0, and this method returns 1.
        productManager.productList.value!!.forEach { product ->
            if(product.productName == text && product.nameOperator == currentOperator && product.categoryName == "Quantite") {
                return productManager.productList.value!!.indexOf(product)
            }
        }
        return 0
    }


    private fun setUpObserver() {
        // The count itself is unused; each change re-checks areAnyJobsActive to show or hide the
        // progress bar.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, { jobCounter ->
            (activity as MainActivity).displayProgressBar(viewModel.areAnyJobsActive(), true)
        })

        // Observe state message emission
        viewModel.stateMessage.observe(viewLifecycleOwner,  { stateMessage ->
            stateMessage?.let {

                (activity as MainActivity).onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object: StateMessageCallback {
                        // MainActivity's response handler calls this to clear the view model's
                        // state message.
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })
    }



    private fun addBottomDots(currentPage: Int) {
        // A new array of four dots, one per logo page, is built on each call. layout_dots is
        // emptied first so that old dots don't pile up.
        dots = arrayOfNulls(4)
        val colorsActive: IntArray = resources.getIntArray(R.array.array_dot_active)
        val colorsInactive: IntArray = resources.getIntArray(R.array.array_dot_inactive)
        layout_dots.removeAllViews()
        for (i in dots!!.indices) {
            dots!![i] = TextView(requireContext())
            dots!![i]?.text = Html.fromHtml("&#8226;")
            dots!![i]?.textSize = 35f
            // Both colours are chosen by currentPage, so each page has its own colour pair, and
            // both resource arrays need at least four entries. On page 2, for example, every dot
            // gets inactive[2] and then dot 2 gets active[2].
            dots!![i]?.setTextColor(colorsInactive[currentPage])
            layout_dots.addView(dots!![i])
        }
        if (dots!!.isNotEmpty()) dots!![currentPage]?.setTextColor(colorsActive[currentPage])
    }


    /**
     * Returns an offset from the pager's current page; callers check that the result is in range.
     */
    private fun getItem(i: Int): Int {
        return logo_view_pager.currentItem + i
    }


    private fun initViewPager() {
        val imagesLogo = arrayOf(R.drawable.ic_algerie_telecom, R.drawable.ic_ooredoo,R.drawable.ic_djezzy,R.drawable.ic_mobilis)
        logo_view_pager.adapter = ViewPagerAdapter(requireContext(), imagesLogo)
        // The pager opens on page 0, so there is no previous page at first.
        previous_btn.isEnabled = false
        val viewPagerPageChangeListener: ViewPager.OnPageChangeListener =
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    addBottomDots(position)
                    // With four logos, page 3 disables next and page 0 disables previous.
                    next_btn.isEnabled = position != imagesLogo.size - 1
                    previous_btn.isEnabled = position != 0
                    // Page order must match imagesLogo. A position outside 0 to 3 leaves the
                    // operator unchanged.
                    when(position) {
                        0 -> { currentOperator = "Algerie Telecom" }
                        1 -> { currentOperator = "Ooredoo" }
                        2 -> { currentOperator = "Djezzy" }
                        3 -> { currentOperator = "Mobilis" }
                    }
                    changeListProject()
                }

                override fun onPageScrollStateChanged(arg0: Int) {}
            }
        logo_view_pager.addOnPageChangeListener(viewPagerPageChangeListener)

        next_btn.setOnClickListener {
            val current: Int = getItem(+1)
            if (current < imagesLogo.size) {
                logo_view_pager.currentItem = current
            }
        }
        previous_btn.setOnClickListener {
            val current: Int = getItem(-1)
            if (current >= 0) {
                logo_view_pager.setCurrentItem(current)
            }
        }
    }
}
