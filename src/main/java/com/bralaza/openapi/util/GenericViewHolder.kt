/*
 * Wraps any item view as a RecyclerView holder with no extra state.
 */
package com.bralaza.openapi.util

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GenericViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
