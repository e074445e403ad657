package com.raldario.AirGo.ui.main.marchandiz

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.AirGo.R
import com.raldario.AirGo.util.onBackPressedCallBack

class MarchandizeMainFragment :
    Fragment(R.layout.fragment_marchandize_main)
{

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The controller is looked up by the container id in this fragment's own view, which the
        // system also rebuilds before the activity's layout stands, so the bottom bar drives that
        // nested host and not the one holding this fragment.
        val navController = Navigation.findNavController(view.findViewById(R.id.marchandiz_container))

        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationMarchandiz)
            .setupWithNavController(navController)
    }


    override fun onResume() {
        super.onResume()
        // Registered again on every resume. Back calls navigateUp on the controller that hosts
        // this fragment, not on the inner one.
        onBackPressedCallBack {
            findNavController().navigateUp()
        }
    }
}
