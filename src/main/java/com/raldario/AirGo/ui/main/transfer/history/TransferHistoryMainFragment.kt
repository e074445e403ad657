package com.raldario.AirGo.ui.main.transfer.history

import android.os.Bundle
import android.view.View

import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.BaseFragment

class TransferHistoryMainFragment : BaseFragment(R.layout.fragment_transfer_history_main) {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controller is looked up through the activity by the container view id. The !! throws
        // if the fragment has no activity.
        val navController = activity?.let { Navigation.findNavController(it, R.id.transaction_history_container) }!!


        //setting up top navigation view with nav controller
        view.findViewById<BottomNavigationView>(R.id.top_navigation_view)
            .setupWithNavController(navController)
    }
}
