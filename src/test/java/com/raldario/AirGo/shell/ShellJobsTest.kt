package com.raldario.AirGo.shell

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {

    @Test
    fun refreshShowsMenuAndBalance() {
        TestSupport.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.waitUntil { activity.findViewById<TextView>(R.id.total_amount_txt_view).text.contains("DA") }
        val rec = activity.findViewById<RecyclerView>(R.id.mainRec)
        TestSupport.waitUntil { rec.adapter!!.itemCount > 0 }
        println("MENU " + TestSupport.texts(rec))
        println("AMOUNT " + activity.findViewById<TextView>(R.id.total_amount_txt_view).text)
        assertEquals(8, rec.adapter!!.itemCount)
    }
}
