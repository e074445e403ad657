/*
 * Hosts the history tabs: a nested navigation container whose destinations are switched by a top
 * BottomNavigationView. It sends back presses to MainActivity to return to the main fragment. When
 * its view is destroyed, it tells the hosting context that scrolling went DOWN.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.AirGo.R
import com.raldario.AirGo.callbacks.OnScrollListener
import com.raldario.AirGo.enums.ScrollingDirection
import com.raldario.AirGo.ui.main.MainActivity

class HistoryMainFragment : BaseHistoryFragment(R.layout.fragment_history_main) {
    private var listener : OnScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as MainActivity).returnToMainFragment()
            }
        }

        // With this fragment as owner, the callback handles back presses only while the fragment
        // is started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The container is found in this fragment's own view, which the system also rebuilds
        // before the activity's layout stands (rotation, process restore).
        val controller = Navigation.findNavController(view.findViewById(R.id.top_up_voucher_history_container))

        // Selecting a tab navigates the nested controller, and the selected tab follows the
        // controller's current destination.
        requireView().findViewById<BottomNavigationView>(R.id.top_navigation_view).setupWithNavController(controller)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement OnScrollListener, or this cast throws during attach.
        listener = context as OnScrollListener
    }

    override fun onDestroyView() {
        super.onDestroyView()

        listener?.onScrollListener(ScrollingDirection.DOWN)
    }
}
