/*
 * Shows transfer results as a list with dividers in a full-screen bottom sheet that back presses
 * and outside taps cannot close. Its OK button hands the same list back to onOkClick.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits.bottomDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.ResponseTransfersDto
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.adapters.TransfersReportAdapter
import com.raldario.AirGo.util.fullScreen

/**
 * Both defaults give the system a no-argument constructor; a sheet rebuilt that way would show an
 * empty list, and onCreate closes it.
 */
class TransfersReportFragment(
    private val responseTransfersDto: List<ResponseTransfersDto> = listOf(),
    private val onOkClick: (data: List<ResponseTransfersDto>?) -> Unit = {},
) : BottomSheetDialogFragment() {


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
    ): View {
        return inflater.inflate(R.layout.fragment_transfers_repport, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts empty and gets its rows from submitList below.
        val adapter = TransfersReportAdapter(mutableListOf())
        view.findViewById<RecyclerView>(R.id.responsesRec).apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(requireContext())
            this.addItemDecoration(DividerItemDecoration(requireContext(), (layoutManager as LinearLayoutManager).orientation))
        }
        adapter.submitList(responseTransfersDto)

        view.findViewById<Button>(R.id.ok).setOnClickListener {
            // The button itself does not dismiss the sheet; closing it is left to onOkClick.
            onOkClick.invoke(responseTransfersDto)
        }

        // Set here so a back press or a tap outside the sheet does not close it.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        fullScreen()
    }

}
