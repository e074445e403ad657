/*
 * Hosts the top-up voucher section in a fragment whose layout has its own nav host. It binds the
 * layout's bottom navigation view to that inner NavController, so choosing a tab switches
 * destinations inside this fragment. Kodein dependencies come from the closest enclosing Kodein
 * container.
 */
package com.raldario.AirGo.ui.main.topUpVoucher

import android.os.Bundle
import android.view.View

import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.BaseFragment
import com.raldario.AirGo.util.BottomNavController

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

class TopUpVoucherFragment : BaseFragment(R.layout.top_up_voucher_fragment), BottomNavController.OnBackPressIsEmpty, KodeinAware

{

    override val kodein by closestKodein()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nav host is looked up in this fragment's own view, which the system also rebuilds
        // before the activity's layout stands (rotation, process restore).
        val navController = Navigation.findNavController(view.findViewById(R.id.top_up_voucher_nav_host_fragment))
        view.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).setupWithNavController(
            navController
        )
        setupObservers()
    }


    override fun onBackPressIsEmpty() {
        // findNavController resolves the controller that hosts this fragment, not the inner one,
        // so this leaves the whole voucher section instead of stepping back between tabs.
        findNavController().popBackStack()
    }

    private fun setupObservers() {

    }


    private fun setupScrollListener() {}

}
