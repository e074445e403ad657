/*
 * Checks that changeTheme applies the theme chosen by the integer stored under USING_THEME in the
 * app's private preferences. It writes the value, applies the theme to a fresh activity and reads
 * back the resolved colorPrimary.
 */
package com.raldario.AirGo.util

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import org.robolectric.RuntimeEnvironment
import com.raldario.AirGo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The theme picked in ChooseThemeFragment is the one the next activity is drawn with. */
@RunWith(RobolectricTestRunner::class)
class ChangeThemeTest {

    /**
     * A new activity per call keeps a theme from an earlier call from leaking in. A null theme
     * removes the key, and commit writes synchronously so changeTheme reads the new value. Passing
     * true to resolveAttribute follows references, so value.data holds the final color.
     */
    private fun primaryColorWith(theme: Int?): Int {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val editor = activity.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE).edit()
        if (theme == null) editor.remove("USING_THEME") else editor.putInt("USING_THEME", theme)
        editor.commit()
        changeTheme(activity)
        val value = TypedValue()
        activity.theme.resolveAttribute(R.attr.colorPrimary, value, true)
        return value.data
    }

    private fun color(colorRes: Int): Int =
        ContextCompat.getColor(RuntimeEnvironment.getApplication(), colorRes)

    @Test
    fun eachChosenThemeIsApplied() {
        assertEquals(color(R.color.theme1_primary), primaryColorWith(1))
        assertEquals(color(R.color.theme2_primary), primaryColorWith(2))
        assertEquals(color(R.color.theme3_primary), primaryColorWith(3))
        assertEquals(color(R.color.theme4_primary), primaryColorWith(4))
        assertEquals(color(R.color.theme5_primary), primaryColorWith(5))
        assertEquals(color(R.color.theme6_primary), primaryColorWith(6))
    }

    @Test
    fun noChoiceGivesTheDefaultTheme() {
        assertEquals(color(R.color.theme1_primary), primaryColorWith(null))
        // A missing key gives theme1's color, while the unknown value 9 falls back to the plain
        // colorPrimary, so these two defaults differ.
        assertEquals(color(R.color.colorPrimary), primaryColorWith(9))
    }
}
