/*
 * Exercises the voucher screen against the shared backend. `open` reaches it through
 * `openSalesArea` and the voucher tab. `order` pages the operator logos, confirms the product
 * picker, raises the quantity and sends the order. The tests then read the codes dialog, the
 * clipboard, the PDF written to external storage and the voucher history. They also rotate while
 * the guide shows, to see that it closes.
 */
package com.raldario.AirGo.sales

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.backend
import com.raldario.AirGo.TestSupport.texts
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.money.fragments
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.util.dialog.GuideFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sell vouchers, their history and details, print them as a PDF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class VoucherJobsTest {

    private lateinit var activity: MainActivity

    @Before
    fun open() {
        activity = openSalesArea()
        activity.tap(R.id.voucherFragment)
        // The send button appearing marks the voucher screen as ready.
        waitUntil { activity.findViewById<View>(R.id.send_btn) != null }
    }

    /** Pages the operator logos to [page], picks its first product and orders [quantity] of it. */
    private fun order(page: Int, quantity: Int) {
        // Each next tap moves one logo page; with a page of 0, the first operator stays.
        repeat(page) { activity.tap(R.id.next_btn) }
        activity.tap(R.id.product_txt_view)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { true }
        // Quantity starts at 1, so a quantity of 3 takes two taps on add.
        repeat(quantity - 1) { activity.tap(R.id.add_img_view) }
        TestSupport.screenshot(activity.window.decorView, "vouchers")
        activity.tap(R.id.send_btn)
    }

    @Test
    fun sellThreeVouchersCopyThemAndPrintThePdf() {
        order(page = 2, quantity = 3)
        waitUntil { dialogShows("70011122233344") }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog lists one row per code, and the backend's single order also carries three
        // codes.
        assertEquals(3, dialog.findViewById<RecyclerView>(R.id.voucher_recycler_view).adapter!!.itemCount)
        assertEquals(48_500.0, backend.vendorOf("grossiste")!!.normal, 0.0)
        assertEquals(3, backend.state.orders.single().codes.size)
        TestSupport.screenshot(dialog.window!!.decorView, "voucher_dialog_three")
        // the buttons stay on screen below the list
        val print = dialog.findViewById<View>(R.id.btDialogPrint)
        // Worked: the button's top in the window plus its height must not pass the window's
        // height, so its bottom edge is on screen.
        val at = IntArray(2).also { print.getLocationInWindow(it) }
        assertTrue(print.height > 0 && at[1] + print.height <= dialog.window!!.decorView.height)

        dialog.findViewById<RecyclerView>(R.id.voucher_recycler_view).getChildAt(0).findViewById<View>(R.id.copy_btn).performClick()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("70011122233344", clip.getItemAt(0).text.toString())

        // The write permission is granted before printing because the PDF goes to external
        // storage.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.findViewById<CheckBox>(R.id.check_all_vouchers).isChecked = true
        dialog.findViewById<View>(R.id.btDialogPrint).performClick()
        // The file lives in a folder named after the app string, under the external storage root.
        val pdf = File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/voucher.pdf")
        // The wait is for a non-empty file, since writing may finish after the click returns.
        waitUntil { pdf.isFile && pdf.length() > 0 }
        val reader = PdfReader(pdf.path)
        // Text is taken from every page with spaces removed, so codes that the PDF layout splits
        // still match.
        val text = (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(reader, it) }.replace(" ", "")
        assertTrue(text, "70011122233344" in text && "70055566677788" in text && "70099900011122" in text)
    }

    @Test
    fun voucherHistoryAndARowsDetails() {
        order(page = 3, quantity = 1)
        waitUntil { dialogShows("60011122233344") }
        // The codes dialog is dismissed directly so the history tabs can be reached.
        ShadowDialog.getLatestDialog().dismiss()

        activity.tap(R.id.historyMainFragment)
        activity.tap(R.id.voucherHistoryFragment)
        val list = { activity.findViewById<RecyclerView>(R.id.history_voucher_recycler_view) }
        waitUntil { list()?.let { texts(it) }?.any { "Carte Mobilis 500" in it } == true }
        TestSupport.screenshot(activity.window.decorView, "voucher_history")
        // a tap on the row's text opens its codes: the row's card holds its texts
        list().getChildAt(0).findViewById<View>(R.id.product_txt_view).let { text ->
            assertTrue(generateSequence(text.parent as? View) { it.parent as? View }.any { it.id == R.id.voucher_container })
        }
        list().getChildAt(0).findViewById<View>(R.id.voucher_container).performClick()
        waitUntil { dialogShows("60011122233344") }
        // its guide, turned: what it showed is gone, so it closes
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btDialogYes).performClick()
        waitUntil { activity.fragments().any { it is GuideFragment && it.view != null } }
        activity = TestSupport.rotate(activity)
        waitUntil { activity.fragments().none { it is GuideFragment } }
    }
}
