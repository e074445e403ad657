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

        // The controller is looked up in this fragment's own view by the container id, which the
        // system also rebuilds before the activity's layout stands (rotation, process restore).
        val navController = Navigation.findNavController(view.findViewById(R.id.transaction_history_container))


        //setting up top navigation view with nav controller
        view.findViewById<BottomNavigationView>(R.id.top_navigation_view)
            .setupWithNavController(navController)
    }
}
