/*
 * Hosts a nested navigation graph for the game and card screens, with a bottom navigation bar tied
 * to it. Each time the view is created, it asks the publicity view model for offline banner ads
 * for the GAME page.
 */
package com.raldario.AirGo.ui.main.game

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.AirGo.R
import com.raldario.AirGo.enums.AppPage
import com.raldario.AirGo.enums.PubType
import com.raldario.AirGo.ui.publicity.PublicityViewModel
import com.raldario.AirGo.ui.publicity.state.PublicityStateEvent
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class GameAndCardMainFragment : Fragment(R.layout.fragment_main_game) , KodeinAware {
    override val kodein by closestKodein()
    /**
     * Resolved from the closest Kodein container, not created by this fragment.
     */
    private val publicityViewModel  : PublicityViewModel by instance()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nav host is looked up in this fragment's own view, which the system also rebuilds
        // before the activity's layout stands (rotation, process restore).
        val navController = Navigation.findNavController(view.findViewById(R.id.game_nav_host_fragment))
        // Selecting a bottom menu item navigates to the destination with the same id, and the
        // highlighted item follows the current destination.
        view.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).setupWithNavController(navController)
        setupObservers()
        // This runs on every view creation, so each recreation requests the banner list again.
        publicityViewModel.setStateEvent(PublicityStateEvent.GetOfflinePublicityListEvent(PubType.Banner,AppPage.GAME))
    }

    private fun setupObservers() {
    }
}
