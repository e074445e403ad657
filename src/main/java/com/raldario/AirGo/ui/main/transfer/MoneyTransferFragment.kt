/*
 * Hosts the transfer screen. It binds the bottom navigation bar to the nested navigation host in
 * its own layout, then asks the publicity view model for the offline banners of the transfer page,
 * with its dependencies drawn from Kodein.
 */
package com.raldario.AirGo.ui.main.transfer

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.AirGo.R
import com.raldario.AirGo.enums.AppPage
import com.raldario.AirGo.enums.PubType
import com.raldario.AirGo.ui.BaseFragment
import com.raldario.AirGo.ui.publicity.PublicityViewModel
import com.raldario.AirGo.ui.publicity.state.PublicityStateEvent
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class MoneyTransferFragment : BaseFragment(R.layout.fragment_money_transfer),
    KodeinAware {

    override val kodein by closestKodein()
    /**
     * Resolved from the Kodein container on first access, not when the fragment is constructed.
     */
    private val publicityViewModel: PublicityViewModel by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nav host is looked up in this fragment's own view, which the system also rebuilds
        // before the activity's layout stands (rotation, process restore).
        val navController = Navigation.findNavController(view.findViewById(R.id.transfer_nav_host_fragment))
        val bottomNavigationView = requireView().findViewById(R.id.bottom_navigation_view) as BottomNavigationView
        // Selecting a menu item navigates to the destination whose ID matches the item's ID, and
        // the checked item follows the current destination.
        bottomNavigationView.setupWithNavController(navController)
        setupObservers()
        // This runs on every view creation, so the banner request repeats after rotation or when
        // the fragment returns from the back stack.
        publicityViewModel.setStateEvent(
            PublicityStateEvent.GetOfflinePublicityListEvent(
                PubType.Banner,
                AppPage.TRANSFER
            )
        )
    }

    private fun setupObservers() {

    }


}
