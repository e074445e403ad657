/*
 * Feeds the day's visits through ListAdapter, which diffs each submitted list with DiffCallback.
 * Each row is filled from the task's vendor, and two targets act on it: phoneIcon opens the dialer
 * through call, and the container hands the task and its position to interaction. The
 * constructor's context inflates the rows and starts the dialer.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.databinding.ItemTaskBinding
import com.raldario.AirGo.dto.Task
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.call

/**
 * The visits of one day: the client's name, code, address and phone, and whether the visit is
 * still to do (lastStatus "N/A") or done. A tap hands the task to interaction; the phone icon
 * dials the client.
 */
class VisitsAdapter(
    private val context: Context,
    private val interaction: Interaction<Task>
) : ListAdapter<Task, VisitsAdapter.TaskViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        return TaskViewHolder(ItemTaskBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class TaskViewHolder(private val binding: ItemTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Task) {
            binding.clientNameTxtView.text = item.vendor.nameVendor
            // A null idVendor leaves the code field empty.
            binding.codificationTxtView.text = item.vendor.idVendor?.toString()
            binding.clientAddressTxtView.text = item.vendor.address
            binding.clientPhoneNumberTxtView.text = item.vendor.phone
            binding.statusImageButton.setImageResource(
                if (item.lastStatus == "N/A") R.drawable.ic_visit else R.drawable.ic_check
            )
            binding.phoneIcon.setOnClickListener {
                // With no phone number, the tap does nothing.
                item.vendor.phone?.let { call(context, it) }
            }
            binding.taskContainer.setOnClickListener {
                interaction.onItemSelected(adapterPosition, item)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Task>() {
        override fun areItemsTheSame(oldItem: Task, newItem: Task): Boolean {
            // Matched by idAffectTourVendor, so a task whose status changes keeps its row. That
            // row is rebound in place when Task's equals sees the change.
            return oldItem.idAffectTourVendor == newItem.idAffectTourVendor
        }

        override fun areContentsTheSame(oldItem: Task, newItem: Task): Boolean {
            return oldItem == newItem
        }
    }
}
