/*
 * Holds the footer or header row that shows the paging load state. A progress bar appears while
 * loading, and otherwise the retry button and error message are shown. create inflates
 * load_state_adapter and wraps it in a view binding for a new holder. The retry callback is
 * attached once, at construction.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.databinding.LoadStateAdapterBinding

class HistoryLoadStateViewHolder(
    private val binding: LoadStateAdapterBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root){
    /**
     * The listener is set once here, so every later bind reuses the same retry lambda.
     */
    init {
        binding.retryButton.setOnClickListener{ retry.invoke() }
    }

    fun bind(loadState: LoadState) {
        // Only an Error updates the message. In the NotLoading state the message and retry button
        // are still shown, because only Loading hides them, and the message keeps its previous
        // text.
        if(loadState is LoadState.Error)
            binding.errorMsg.text = loadState.error.localizedMessage

        val isLoading = loadState is LoadState.Loading
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.retryButton.visibility = if (!isLoading) View.VISIBLE else View.GONE
        binding.errorMsg.visibility = if (!isLoading) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup, retry: () -> Unit) : HistoryLoadStateViewHolder {
            // attachToRoot is false because parent only supplies layout params. RecyclerView
            // attaches the view itself.
            val binding = LoadStateAdapterBinding.bind(LayoutInflater.from(parent.context).inflate(
                    R.layout.load_state_adapter,
                    parent,
                    false
            ))
           return HistoryLoadStateViewHolder(binding, retry)
        }
    }
}
