package com.raldario.AirGo.util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of menu icons, each with its title as a word under it. The selected item shows its avdIcon,
 * the others their icon; a click selects the item and passes it with its index to the listener.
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
            val tab = TextView(context)
            tab.gravity = Gravity.CENTER
            if (item.title != 0) tab.setText(item.title)
            tab.setOnClickListener {
                selectedIndex = index
                updateIcons()
                onMenuItemClickListener?.invoke(item, index)
            }
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        updateIcons()
    }

    fun setOnMenuItemClickListener(listener: (CbnMenuItem, Int) -> Unit) {
        onMenuItemClickListener = listener
    }

    private fun updateIcons() {
        menuItems.forEachIndexed { index, item ->
            (getChildAt(index) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                0, if (index == selectedIndex) item.avdIcon else item.icon, 0, 0
            )
        }
    }
}
