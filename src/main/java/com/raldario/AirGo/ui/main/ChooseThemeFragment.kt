/*
 * Bottom sheet offering six theme rows. A tap on a row hands a fixed numeric code to saveTheme,
 * which after a delay persists the code under USING_THEME and restarts the host activity. The
 * close button only dismisses the sheet and saves nothing. The rows are looked up on this.view, so
 * the listeners can only be attached after onCreateView has inflated choose_theme_fragment.
 */
package com.raldario.AirGo.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldario.AirGo.R

/**
 * Preferences are written through context2 from the constructor; a sheet that the system rebuilds
 * (rotation, process restore) has none and writes through its own context.
 */
class ChooseThemeFragment(val context2: Context? = null) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.choose_theme_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Codes do not follow row order: default 1, darkBlue 2, green 3, grey 4, red 5, ciel 6.
        // Changing a number here changes what gets stored.
        this.view!!.findViewById<RelativeLayout>(R.id.default_theme).setOnClickListener {
            saveTheme(1)
        }

        this.view!!.findViewById<RelativeLayout>(R.id.green_theme).setOnClickListener {
            saveTheme(3)
        }

        this.view!!.findViewById<RelativeLayout>(R.id.red_theme).setOnClickListener {
            saveTheme(5)
        }

        this.view!!.findViewById<RelativeLayout>(R.id.grey_theme).setOnClickListener {
            saveTheme(4)
        }

        this.view!!.findViewById<RelativeLayout>(R.id.darkBlue_theme).setOnClickListener {
            saveTheme(2)
        }
        this.view!!.findViewById<RelativeLayout>(R.id.ciel_theme).setOnClickListener {
            saveTheme(6)
        }

        // Closing waits 300 ms, like saving does, but it writes no preference.
        this.view!!.findViewById<ImageView>(R.id.close).setOnClickListener {

            Handler(Looper.getMainLooper()).postDelayed(

                {
                    dismiss()
                }, 300
            )
        }
    }

    /**
     * After 300 ms, stores the theme in private "topili_shared_preferences", dismisses the sheet
     * and restarts the host activity, as the language change does.
     */
    fun saveTheme(theme: Int) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // context2 takes precedence, and requireContext is used only when no context was
                // passed in. Both lookups run inside the delayed block, not at tap time.
                val editor = (context2 ?: requireContext()).getSharedPreferences(
                    "topili_shared_preferences",
                    Context.MODE_PRIVATE
                ).edit()
                // The value is stored as an int; a later write overwrites the earlier code.
                editor.putInt("USING_THEME", theme)
                editor.apply()
                editor.commit()
                this@ChooseThemeFragment.dismiss()
                // The restart runs only if the fragment is still attached to an activity that is
                // not finishing. It launches a new instance of the same activity class and then
                // finishes the current one.
                activity?.takeUnless { it.isFinishing }?.let { it.startActivity(Intent(it, it.javaClass)); it.finish() }
            }, 300
        )
    }
}
