/*
 * Bottom sheet that shows recharge instructions and an optional distributor title for a voucher.
 * newInstance stores the voucher item and a fallback instruction text in plain fields.
 * onViewCreated prefers the operator's instruction and falls back to that text, turning escaped
 * and real line breaks into spaced newlines. It then sets the title from the distributor name when
 * there is one.
 */
package com.raldario.AirGo.util.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog

class GuideFragment : BottomSheetDialogFragment() {

   private  var item: VoucherItemForDialog? = null
    private var rechargeInst: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds (rotation, process restore) has lost what newInstance
        // gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val desc = item?.operator
        if (desc != null){
            // The replaces run in order: a literal backslash-n, then a backslash before a real
            // newline, then every real newline, each becoming a newline with a space on each side.
            // The last pass also hits newlines made by the first, so a stored backslash-n between
            // A and B ends up as A, two spaces, newline, two spaces, B.
            requireView().findViewById<TextView>(R.id.instructions)
                .setText(" " + desc.rechargeInstruction
                    ?.replace("\\n", " \n ")?.replace("\\\n", " \n ")?.replace("\n", " \n "))
        }else{
            requireView().findViewById<TextView>(R.id.instructions)
                .setText(" " + rechargeInst
                    ?.replace("\\n", " \n ")?.replace("\\\n", " \n ")?.replace("\n", " \n "))
        }
        if (item?.voucher?.distributor != null) {
            requireView().findViewById<TextView>(R.id.guide_title)
                .setText(item?.voucher?.distributor?.name)
        }

        // Action Listener
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

    }


    companion object {
        fun newInstance(item: VoucherItemForDialog, rechargeInst: String?): GuideFragment {
            val fragment = GuideFragment()
            fragment.item = item
            fragment.rechargeInst = rechargeInst
            return fragment
        }

    }
}
