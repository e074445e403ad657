package com.raldario.AirGo.ui.main.topUpVoucher.history.adapter

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * Footer of the paged history lists: shows the load state of the next page and retries it.
 */
class HistoryLoadStateAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<HistoryLoadStateViewHolder>() {

    override fun onBindViewHolder(holder: HistoryLoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): HistoryLoadStateViewHolder {
        return HistoryLoadStateViewHolder.create(parent, retry)
    }
}
