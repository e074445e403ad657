package com.raldario.AirGo.sales

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.backend
import com.raldario.AirGo.TestSupport.texts
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TopUpJobsTest {

    private lateinit var activity: MainActivity

    @Before
    fun openTopUpArea() {
        backend.reset()
        TestSupport.signIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<RecyclerView>(R.id.mainRec)
        waitUntil { menu.childCount > 0 }
        menu.getChildAt(0).performClick()
        waitUntil { activity.findViewById<View>(R.id.number0) != null }
    }

    private fun type(digits: String) = digits.forEach {
        activity.findViewById<View>(activity.resources.getIdentifier("number$it", "id", activity.packageName)).performClick()
    }

    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { texts(it.window!!.decorView) } ?: emptyList()

    @Test
    fun topUpAPhone() {
        type("0770123456")
        type("500")
        activity.findViewById<View>(R.id.numberOK).performClick()
        waitUntil { dialogTexts().any { "Recharge de 500 DA" in it } }
        assertEquals(199_500.0, backend.vendorOf("grossiste")!!.accounts[1]!!, 0.0)
        waitUntil { activity.findViewById<TextView>(R.id.total_amount_txt_view).text.contains("449") }
    }
}
