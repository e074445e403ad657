package com.raldario.AirGo.util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A row of menu icons. The selected item shows its avdIcon, the others their icon; a click selects
 * the item and passes it with its index to the listener.
 */
class CurvedBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var menuItems: Array<CbnMenuItem> = emptyArray()
    private var selectedIndex = 0
    private var onMenuItemClickListener: ((CbnMenuItem, Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setMenuItems(items: Array<CbnMenuItem>, activeIndex: Int = 0) {
        menuItems = items
        selectedIndex = activeIndex
        removeAllViews()
        items.forEachIndexed { index, item ->
            val imageView = ImageView(context)
            imageView.setOnClickListener {
                selectedIndex = index
                updateIcons()
                onMenuItemClickListener?.invoke(item, index)
            }
            addView(imageView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        updateIcons()
    }

    fun setOnMenuItemClickListener(listener: (CbnMenuItem, Int) -> Unit) {
        onMenuItemClickListener = listener
    }

    private fun updateIcons() {
        menuItems.forEachIndexed { index, item ->
            (getChildAt(index) as ImageView).setImageResource(
                if (index == selectedIndex) item.avdIcon else item.icon
            )
        }
    }
}
