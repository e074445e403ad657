/*
 * Builds a PDF receipt for a single payment and hands it to the Android print service. print first
 * asks for external storage write permission through Dexter. Once permission is granted, the file
 * is written into an app-named folder on external storage and filled with labelled payment lines,
 * whose set depends on the payment type. The document is then closed and reopened for printing
 * through PdfDocumentAdapter. Both the write step and the print step build the path from the base
 * context of the given context, so they resolve to the same voucher.pdf.
 */
package com.raldario.AirGo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintManager
import android.widget.Toast

import com.itextpdf.text.BaseColor
import com.itextpdf.text.Chunk
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.draw.VerticalPositionMark
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.raldario.AirGo.dto.PaymentHistoryDto
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.AirGo.util.formattedPrice

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class PrintPayment(
    val context: Context,
    val payment: PaymentHistoryDto
): Interaction<VoucherItemForDialog>, PermissionListener {
    /**
     * CP1252 with NOT_EMBEDDED uses the standard Helvetica metrics without embedding font data in
     * the file.
     */
    val fontName = BaseFont.createFont("Helvetica", BaseFont.CP1252, BaseFont.NOT_EMBEDDED)
    private val valueFontSize = 24.0f
    /**
     * Shared by every line except the title.
     */
    val orderNumberValueFont2 =
        Font(fontName, valueFontSize, Font.NORMAL, BaseColor.BLACK)

    fun print (){
        // The context must be an Activity, since Dexter is started from one; the cast throws
        // otherwise. The result arrives in the listener callbacks below.
        Dexter.withActivity(context as Activity)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(this)
            .check()
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        // The context must also be a ContextWrapper; its base context supplies the app name used
        // for the folder.
        createPDFFile(getAppPath((context as ContextWrapper).baseContext)+ "voucher.pdf")
    }


    private fun createPDFFile(path: String) {
        try {
            val file: File = File(path)
            // Any earlier receipt at the same path is removed before the new one is written.
            if (file.exists()) {
                File(path).delete()
            }
            val doc = Document()
            // The writer must be bound before open, so that everything added to the document goes
            // into the file at path.
            PdfWriter.getInstance(doc, FileOutputStream(path))
            doc.open()
            addHeader(doc)
            doc.newPage()
            // The document is closed before printing so that the adapter reads a complete file.
            if(doc.isOpen) {
                Toast.makeText(context, "Success", Toast.LENGTH_LONG).show()
                doc.close()
                printPDF()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Toast.makeText(context, "Error", Toast.LENGTH_LONG).show()
        }
    }
    private fun addHeader (doc: Document){
        doc.pageSize = PageSize.A4
        doc.addCreationDate()
        doc.addAuthor("RALDARIO")
        doc.addCreator("RALDARIO")
        val fontName = BaseFont.createFont("Helvetica", BaseFont.CP1252, BaseFont.NOT_EMBEDDED)
        addNewItem(doc, "Paiement", Element.ALIGN_CENTER,
            Font(fontName, 30.0f, Font.NORMAL, BaseColor.BLACK)
        )
        // Passing empty text on both sides produces a blank line between the title and the
        // details.
        addNewItemWithLeftAndRight(doc, "", "", orderNumberValueFont2, orderNumberValueFont2)
        addNewItemWithLeftAndRight(doc, "Date de paiement :  ${payment.transactionDate}" , "", orderNumberValueFont2,
            orderNumberValueFont2)
        addNewItemWithLeftAndRight(doc, "Id de vendeur : ${payment.commercialNetwork.vendorChild.idVendor}" , "", orderNumberValueFont2, orderNumberValueFont2)
        addNewItemWithLeftAndRight(doc, "Nom de vendeur : ${payment.commercialNetwork.vendorChild.nameVendor}(${payment.commercialNetwork.vendorChild.vendorCategory})" , "", orderNumberValueFont2, orderNumberValueFont2)
        val paymentType = payment.paymentType
        addNewItemWithLeftAndRight(doc, "Type de paimenet: ${paymentType?.type}" , "", orderNumberValueFont2, orderNumberValueFont2)
        // Cheque payments add the cheque account, and transfer (virement) payments add the source
        // and destination accounts. Any other type, or a null type, adds nothing extra.
        when (paymentType?.type) {
            "cheque" -> {
                addNewItemWithLeftAndRight(doc, "Compte de cheque: ${payment.checkAccount}" , "", orderNumberValueFont2, orderNumberValueFont2)
            }
            "virement" -> {
                addNewItemWithLeftAndRight(doc, "Compte source: ${payment.bankAccountSource}" , "", orderNumberValueFont2, orderNumberValueFont2)
                addNewItemWithLeftAndRight(doc, "Compte distination: ${payment.bankAccountDestination}" , "", orderNumberValueFont2, orderNumberValueFont2)
            }
        }
        // Both amounts go through formattedPrice and are centred, unlike the left-aligned detail
        // lines above.
        addNewItem(doc, "Montant : ${formattedPrice(payment.transactionAmount)}", Element.ALIGN_CENTER, orderNumberValueFont2)
        addNewItem(doc, "Compte de crédit a : ${formattedPrice(payment.creditAccountAt)}", Element.ALIGN_CENTER, orderNumberValueFont2)
    }

    private fun printPDF() {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        try {
            val baseContext = (context as ContextWrapper).baseContext
            val printAdapter = PdfDocumentAdapter(baseContext, getAppPath(baseContext)+ "voucher.pdf")
            // Any exception while starting the print job is caught and ignored.
            printManager.print("Document", printAdapter, PrintAttributes.Builder().build())
        }catch (ex: Exception){
        }
    }

    /**
     * The VerticalPositionMark chunk acts as a separator that pushes the right text to the right
     * margin while the left text stays at the start of the line. Every caller here passes an empty
     * right text, so each line shows only the left text.
     */
    private fun addNewItemWithLeftAndRight(document: Document, textLeft: String, textRight: String,
                                           textLeftFont: Font, textRightFont: Font) {
        val chunkTextLeft = Chunk(textLeft, textLeftFont)
        val chunkTextRight = Chunk(textRight, textRightFont)
        val p = Paragraph(chunkTextLeft)
        p.add(Chunk(VerticalPositionMark()))
        p.add(chunkTextRight)
        document.add(p)
    }

    /**
     * Builds a one-chunk paragraph and applies the given alignment, such as Element.ALIGN_CENTER.
     */
    private fun addNewItem(doc: Document, text: String, align: Int, font: Font) {
        val chunk = Chunk(text, font)
        val p = Paragraph(chunk)
        p.alignment = align
        doc.add(p)
    }

    private fun getAppPath(context: Context): String {
        // The folder is the external storage root joined with the app_name string resource; mkdir
        // creates only this last folder level.
        val dir = File(Environment.getExternalStorageDirectory().toString() + File.separator + context.resources.getString(R.string.app_name) + File.separator)
        if (!dir.exists()) {
            dir.mkdir()
        }
        // The result ends in a separator, so callers append a bare file name such as voucher.pdf.
        return dir.path + File.separator
    }

    /**
     * On denial, and when a rationale is requested, nothing happens, so no PDF is created or
     * printed.
     */
    override fun onPermissionDenied(response: PermissionDeniedResponse) {
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest,
        token: PermissionToken?
    ) {
    }

    override fun onItemSelected(position: Int, item: VoucherItemForDialog) {
        TODO("Not yet implemented")
    }
}
