/*
 * Supplies one CarouselFragment for each publicity in the list. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed, so only that page's
 * countdown runs.
 */
package com.raldario.AirGo.ui.publicity.carousel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.raldario.AirGo.model.Publicity

class CarouselPagerAdapter(fragmentManager: FragmentManager, private val publicity: List<Publicity>, private val onTtlFinish: (position: Int) -> Unit = {}) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // The lambda captures position, so the caller learns which page finished: page 2 calls
        // onTtlFinish(2).
        val fragment = CarouselFragment(publicity[position]) { onTtlFinish(position) }
        return fragment
    }

    override fun getCount(): Int {
        return publicity.size
    }

}
