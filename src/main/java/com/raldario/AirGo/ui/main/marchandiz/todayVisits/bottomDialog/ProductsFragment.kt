/*
 * Shows a full-height bottom sheet where the user enters amounts for sold products, and keeps the
 * caller's products list in step with those entries. Once the view exists, it wires the list and
 * observers and then asks SoldViewModel for the sold products. Those products fill the adapter,
 * and state messages go to MainActivity. Each amount edit comes back through onAmountChange, which
 * adds, updates or removes a TransferEntity tagged with idVendor in the shared list. The close
 * button and cancelling both call onProductsFragmentDismiss.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits.bottomDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldario.AirGo.R
import com.raldario.AirGo.callbacks.OnProductsFragmentDismiss
import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.adapters.ProductsAdapter
import com.raldario.AirGo.ui.main.topUpVoucher.sold.state.SoldStateEvent
import com.raldario.AirGo.ui.main.topUpVoucher.sold.SoldViewModel
import com.raldario.AirGo.util.StateMessageCallback
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * products is the caller's own list object, so every add, update and removal below is visible to
 * whoever passed it in. Because all parameters have defaults, there is a no-argument constructor
 * for the system to rebuild the sheet, which onCreate then dismisses.
 */
class ProductsFragment(
    val idVendor: String = "",
    var products: MutableList<TransferEntity> = mutableListOf(),
    val onProductsFragmentDismiss: OnProductsFragmentDismiss = object : OnProductsFragmentDismiss {
        override fun onProductsFragmentDismiss() {}
    }
) : BottomSheetDialogFragment(), KodeinAware,
    ProductsAdapter.OnAmountChange {

    override val kodein: Kodein by closestKodein()
    // Looked up from the nearest Kodein container on first access.
    internal val viewModel: SoldViewModel by instance()

    // Created on first access in initRecyclerView, with this fragment as the listener that
    // receives each amount edit.
    private val recyclerViewAdapter by lazy {
        ProductsAdapter(products,this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds (rotation, process restore) has lost what its caller
        // gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_products, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setupObservers()

        // Asks the view model to load the sold products; the result arrives through the viewState
        // observer set up just before.
        viewModel.setStateEvent(SoldStateEvent.GetProductSoldEvent())

        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            onProductsFragmentDismiss.onProductsFragmentDismiss()
            // dismiss() does not go through onCancel, so the callback is called here explicitly.
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reached by a back press or a tap outside the sheet, not by the close button.
        onProductsFragmentDismiss.onProductsFragmentDismiss()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.productsRec).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recyclerViewAdapter
        }
    }

    private fun setupObservers() {

        viewModel.stateMessage.observe(viewLifecycleOwner) {
            // The host must be a MainActivity; it shows the response, and removeMessageFromStack
            // clears the message from the view model.
            if (it != null) {
                (activity as MainActivity).onResponseReceived(
                    response = it.response,
                    object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    })
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner) { it ->
			it.productSold?.let {
                recyclerViewAdapter.submitList(it)

            }

        }
    }

    override fun onAmountChange(productSold: ProductSold, amountText: String) {
       try {
           // Text that is not a number, such as an empty field, throws and removes the product,
           // and so do zero and negative values. "2.5" is stored as "2.5", while "3" is stored as
           // "3.0" because the Double is turned back into text.
           val amount = amountText.toDouble()
           if (amount>0.0)addProduct(productSold,amount) else deleteProduct(productSold)
       } catch (e : Exception){deleteProduct(productSold)}
    }


    private fun deleteProduct(selectedProduct: ProductSold) {

        // Removes only the first entry with this product id, and returns right after removeAt so
        // the loop never goes on over the changed list.
        products.forEachIndexed { index, transferEntity ->
            if (transferEntity.idProduct == selectedProduct.productId) {
                products.removeAt(index)
                return
            }
        }

    }

    // Updates the amount of an already selected product, otherwise adds it to the list
    private fun addProduct(selectedProduct: ProductSold, value: Double) {

        // An empty list never enters the loop below, so it needs its own add.
        if (products.size == 0) {
            products.add(
                TransferEntity(
                    idChild = idVendor,
                    amount = value.toString(),
                    idProduct = selectedProduct.productId,
                    productName = selectedProduct.productName
                )
            )
        } else {
            products.forEachIndexed { index, transferEntity ->
                if (transferEntity.idProduct == selectedProduct.productId) {
                    products[index].amount = value.toString()
                    return
                } else {
                    // Reached only when no earlier entry matched: at the last index the new entry
                    // is appended, so ids [A, B] with C give [A, B, C]. The return stops the loop
                    // before it reaches the added element.
                    if (index + 1 == products.size) {
                        products.add(
                            TransferEntity(
                                idChild = idVendor,
                                amount = value.toString(),
                                idProduct = selectedProduct.productId,
                                productName = selectedProduct.productName
                            )
                        )
                        return
                    }
                }
            }
        }
    }

	// Stretches the sheet's container to full screen height once the view has a parent; if there
	// is no parent or no layout params, nothing changes.
	override fun onStart() {
        super.onStart()

        (requireView().parent as? ViewGroup)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
