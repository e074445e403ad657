/*
 * Shows paged notifications in a RecyclerView. Paging hands in NotificationDto pages, each row is
 * inflated from notification_item and filled with the title and message, and Callback lets
 * DiffUtil match entries by idNotification so only rows whose data changed are redrawn.
 */
package com.raldario.AirGo.ui.main.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.raldario.AirGo.R
import com.raldario.AirGo.dto.NotificationDto

class NotificationsAdapter :
    PagingDataAdapter<NotificationDto, RecyclerView.ViewHolder>(Callback()) {

    /**
     * viewType is ignored because every row uses the same layout; attachToParent is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VoucherHistoryItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VoucherHistoryItemViewHolder -> {
                // getItem can return null while a row is a placeholder, so bind must accept null.
                holder.bind(getItem(position))
            }
        }
    }

    inner class VoucherHistoryItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * A null item sets both texts to null, which shows them empty until the row is rebound
         * with real data.
         */
        fun bind(item: NotificationDto?) {
            itemView.apply {
                findViewById<TextView>(R.id.title).text = item?.title
                findViewById<TextView>(R.id.content).text = item?.message
            }
        }
    }

    class Callback : DiffUtil.ItemCallback<NotificationDto>() {
        override fun areItemsTheSame(
            oldItem: NotificationDto,
            newItem: NotificationDto
        ): Boolean {
            // Rows count as the same entry by id alone, so an edited title with the same id is
            // moved or updated in place instead of being re-inserted.
            return oldItem.idNotification == newItem.idNotification
        }

        override fun areContentsTheSame(
            oldItem: NotificationDto,
            newItem: NotificationDto
        ): Boolean {
            // Whether a row is redrawn depends on NotificationDto's equals.
            return oldItem == newItem
        }
    }
}
