/*
 * Hosts the payment screens: a nested navigation host drives the bottom navigation tabs, and the
 * system back press is redirected to the outer graph's main screen. The listener and back callback
 * are registered against this fragment's view.
 */
package com.raldario.AirGo.ui.main.payment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.AirGo.R

class PaymentMainFragment : Fragment(R.layout.fragment_payment_main) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab host is looked up in this fragment's own view, which the system also rebuilds
        // before the activity's layout stands (rotation, process restore).
        val navController = Navigation.findNavController(view.findViewById(R.id.payment_nav_host_fragment))
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
            .setupWithNavController(navController)

        // The callback is tied to the view lifecycle, so it is removed when this view is
        // destroyed; findNavController here resolves the controller that holds this fragment, not
        // the nested tab controller, and inclusive false keeps MainFragment on the stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack(R.id.MainFragment, false)
                }
            }
        )
    }
}
