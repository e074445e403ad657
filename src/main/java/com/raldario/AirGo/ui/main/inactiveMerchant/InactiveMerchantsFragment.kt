/*
 * Fragment that binds a TabLayout to a ViewPager fed by InactiveCausesViewPager and sends the back
 * action up the navigation graph.
 */
package com.raldario.AirGo.ui.main.inactiveMerchant

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.tabs.TabLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.main.inactiveMerchant.adapters.InactiveCausesViewPager
import com.raldario.AirGo.util.onBackPressedCallBack

import androidx.viewpager.widget.ViewPager

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

class InactiveMerchantsFragment : Fragment(R.layout.fragment_inactive_merchants),
KodeinAware{
    override val kodein by closestKodein()



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // childFragmentManager makes the pager's pages children of this fragment, so they are
        // destroyed together with it.
        val adapter = InactiveCausesViewPager(requireContext(),childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab taps and
        // swipes in sync.
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

    }


    override fun onResume() {
        super.onResume()
        // The back action is registered again each time the fragment resumes and then calls
        // navigateUp.
        onBackPressedCallBack {
            findNavController().navigateUp()
        }
    }


}
