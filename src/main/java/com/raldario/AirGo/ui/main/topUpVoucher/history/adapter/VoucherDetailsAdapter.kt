/*
 * Lists vouchers with a checkbox and a copy button, keeping the list in an AsyncListDiffer so that
 * submitList computes changes off the main thread before updating rows. Each row writes its
 * checked state back into its VoucherItemForDialog, so the selection lives in the submitted
 * objects rather than in the adapter. Unchecking a row calls InteractionCheck, and the copy button
 * hands the row's item to Interaction.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.Interaction
import kotlinx.android.synthetic.main.voucher_detail_list_item.view.*

class VoucherDetailsAdapter(
    private var interaction: Interaction<VoucherItemForDialog>? = null,
    private var interactionCheck: InteractionCheck? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    // Items match by voucher id, and they are rebound only when == finds a difference.
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VoucherItemForDialog>() {
        override fun areItemsTheSame(oldItem: VoucherItemForDialog, newItem: VoucherItemForDialog) = oldItem.voucher.idVoucher == newItem.voucher.idVoucher
        override fun areContentsTheSame(oldItem: VoucherItemForDialog, newItem: VoucherItemForDialog) = oldItem == newItem
    }
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = VoucherHistoryItemViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.voucher_detail_list_item,
            parent,
            false
        ),
        interaction,
        interactionCheck
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this holder type is ever created, so the check always passes for holders from
        // onCreateViewHolder.
        when(holder){
            is VoucherHistoryItemViewHolder -> holder.bind(differ.currentList[position])
        }
    }

    // Counts the differ's current list, not the last list submitted; the two differ while a diff
    // is still running.
    override fun getItemCount() = differ.currentList.size

    fun submitList(list: List<VoucherItemForDialog>) = differ.submitList(list)

    inner class VoucherHistoryItemViewHolder
    constructor(
        itemView: View,
        private val interaction: Interaction<VoucherItemForDialog>?,
        private val interactionCheck: InteractionCheck?
    ): RecyclerView.ViewHolder(itemView) {

        fun bind(voucherEntity: VoucherItemForDialog) = with(itemView){
            sr_txt_view.text = voucherEntity.voucher.serialNumber
            rc_txt_view.text = voucherEntity.voucher.rechargeCode
            // The listener is cleared before isChecked is set, so restoring a recycled row's state
            // does not run the previous item's listener, write into that item or call
            // unCheckAllCheckBox.
            check_box.setOnCheckedChangeListener(null)
            check_box.isChecked = voucherEntity.isCheck

            check_box.setOnCheckedChangeListener { buttonView, isChecked ->
                voucherEntity.isCheck = isChecked
                if (! isChecked) // To uncheck the SELECT ALL CHECKBOX IN THE DIALOG
                    interactionCheck?.unCheckAllCheckBox()
            }

            root_layout.setOnClickListener {
                // The stored state is toggled first, and the checkbox is then set to match it.
                voucherEntity.isCheck = ! voucherEntity.isCheck
                check_box.isChecked = voucherEntity.isCheck
                if (! voucherEntity.isCheck)  // To uncheck the SELECT ALL CHECKBOX IN THE DIALOG
                    interactionCheck?.unCheckAllCheckBox()
            }

            copy_btn.setOnClickListener {
                // adapterPosition is read at click time, so it reflects the row's current place in
                // the list.
                interaction?.onItemSelected(adapterPosition, voucherEntity)
            }
        }
    }

    // Called each time a row's checkbox goes from checked to unchecked, whether the change comes
    // from the box or from the row.
    interface InteractionCheck {
        fun unCheckAllCheckBox()
    }
}
