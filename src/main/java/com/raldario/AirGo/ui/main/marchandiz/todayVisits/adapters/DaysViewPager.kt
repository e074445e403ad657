/*
 * Pages through a fixed list of TodayVisitsFragment instances, one per day: each page is the
 * fragment at that index, and its tab title is the day of that fragment's grouped tasks.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.TodayVisitsFragment

class DaysViewPager(fm: FragmentManager, private val fragments: List<TodayVisitsFragment>) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].getTasksGroupedByDay().day
    }

    override fun getCount() = fragments.size



}
