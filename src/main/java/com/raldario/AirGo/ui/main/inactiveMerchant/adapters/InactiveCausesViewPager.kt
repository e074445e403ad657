/*
 * Builds a fixed two-page fragment pager for the inactive-merchant screen. Position 0 gives
 * NoTopupFragment with the without_topup title, and position 1 gives NoVersementFragment with the
 * without_vers title.
 */
package com.raldario.AirGo.ui.main.inactiveMerchant.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.main.inactiveMerchant.NoTopupFragment
import com.raldario.AirGo.ui.main.inactiveMerchant.NoVersementFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; off-screen
 * pages stay at most STARTED.
 */
@Suppress("DEPRECATION")
class InactiveCausesViewPager(
    private val context: Context,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment{
        // Any position other than 0 yields NoVersementFragment, and getCount keeps positions to 0
        // or 1.
        return if (position == 0) NoTopupFragment() else NoVersementFragment()
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) context.getString(R.string.without_topup) else context.getString(R.string.without_vers)
    }
}
