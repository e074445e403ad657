/*
 * Builds a PDF report of client payment entries and hands it to the Android print framework.
 * print() asks Dexter for the external-storage write permission and passes this object as the
 * listener. When the permission is granted, createPDFFile writes header lines and a five-column
 * table to voucher.pdf in a folder named after the app, closes the document, and calls printPDF.
 * printPDF rebuilds the same path and gives it to PdfDocumentAdapter, so the folder and file name
 * must stay the same in both places. One font instance, built once per report object, styles the
 * header lines and the table header cells.
 */
package com.raldario.AirGo.ui.main.payment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Chunk
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.draw.VerticalPositionMark
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.raldario.AirGo.PdfDocumentAdapter
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.ClientsReportDto
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.AirGo.util.formattedPrice
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * context must be an Activity, because print casts it, and a ContextWrapper, because the path code
 * reads its base context; fromDate and toDate are printed exactly as given.
 */
class PrintClientsSituation constructor(
    val context: Context,
    val list: List<ClientsReportDto>?,
    val fromDate: String,
    val toDate: String,

    ) : Interaction<VoucherItemForDialog>, PermissionListener {
    private val valueFontSize = 17.0f
    /**
     * Helvetica with CP1252 encoding and no embedding; the 17pt font built from it on the next
     * line is shared by every header helper.
     */
    val fontName: BaseFont =
        BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED)

    val orderNumberValueFont = Font(fontName, valueFontSize, Font.NORMAL, BaseColor.BLACK)

    /**
     * Dexter reports back through the three listener methods below, and only a granted permission
     * leads to a file and a print job.
     */
    fun print() {
        Dexter.withActivity(context as Activity)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(this).check()
    }

    override fun onItemSelected(position: Int, item: VoucherItemForDialog) {
        TODO("Not yet implemented")
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse) {

        // Because the file name is fixed, each report overwrites the previous one.
        val newContext: Context = (context as ContextWrapper).baseContext
        createPDFFile(getAppPath(newContext) + "voucher.pdf")
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest,
        token: PermissionToken?
    ) {
    }

    private fun createPDFFile(path: String) {
        // The old report is removed even when list is null, and in that case no new file is
        // written.
        if (File(path).exists()) File(path).delete()

        try {

            // A null list produces nothing: no file, toast or print. An empty list produces a PDF
            // with only the header row.
            if (this.list != null) {
                val document = Document()
                PdfWriter.getInstance(document, FileOutputStream(path))
                document.open()
                addHeader(document)

                // These are relative widths. They sum to 200 and the table spans the full page
                // width, so "Montant non payé" gets 50/200, a quarter of the width.
                var columnWidth = floatArrayOf(40f, 30f, 40f, 50f, 40f)
                var table = PdfPTable(columnWidth)

                // set table width a percentage of the page width
                table.widthPercentage = 100f

                // PdfPTable fills cells left to right and starts a new row every five cells, so
                // these headers and the five cells added per entry below must stay in the same
                // order.
                table.addCell(addCellHeader("Nom"))
                table.addCell(addCellHeader("Opération"))
                table.addCell(addCellHeader("Montant"))
                table.addCell(addCellHeader("Montant non payé"))
                table.addCell(addCellHeader("Date"))

                // Each entry adds exactly five cells, which keeps the rows aligned. Both amounts
                // go through formattedPrice, and the data cells use the default font rather than
                // the header font.
                this.list.forEach {
                    table.addCell(PdfPCell(Paragraph(it.child.nameVendor.toString())))
                    table.addCell(PdfPCell(Paragraph(it.type)))
                    table.addCell(PdfPCell(Paragraph(formattedPrice(it.amount))))
                    table.addCell(PdfPCell(Paragraph(formattedPrice(it.childAccountAt))))
                    table.addCell(PdfPCell(Paragraph(it.date)))
                }


                document.add(table)


                // close() writes the file out, so printPDF must come after it to read a complete
                // PDF.
                document.newPage()
                if (document.isOpen) {
                    Toast.makeText(context, "Success", Toast.LENGTH_LONG).show()
                    document.close()
                    printPDF()
                }
            }


        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Header cells use the 17pt shared font, are at least 30pt tall, and are centred both ways.
     */
    private fun addCellHeader(text: String): PdfPCell {
        Paragraph(text).setFont(orderNumberValueFont)
        val cell = PdfPCell(Paragraph(text, orderNumberValueFont))
        cell.minimumHeight = 30F
        cell.verticalAlignment = Element.ALIGN_MIDDLE
        cell.horizontalAlignment = Element.ALIGN_CENTER
        return cell
    }

    /**
     * Writes metadata, then three label lines (generation time, start date, end date), then a 26pt
     * centred title.
     */
    private fun addHeader(document: Document) {
        document.setPageSize(PageSize.A4)
        document.addCreationDate()
        document.addAuthor("ACME")
        document.addCreator("ACME")



        // "M" gives the month without a leading zero, and "HH" is 24-hour time.
        val date = SimpleDateFormat(
            "dd-M-yyyy HH:mm:ss",
            Locale.FRENCH
        ).format(Date())
        val dateLabel = "Date : $date"
        addNewItemWithLeftAndRight(
            document,
            dateLabel,
            "",
            orderNumberValueFont,
            orderNumberValueFont
        )
        val fromLabel = "Depuis : $fromDate"
        addNewItemWithLeftAndRight(
            document,
            fromLabel,
            "",
            orderNumberValueFont,
            orderNumberValueFont
        )
        val toLabel = "Jusqu'à : $toDate"
        addNewItemWithLeftAndRight(
            document,
            toLabel,
            "",
            orderNumberValueFont,
            orderNumberValueFont
        )

        val fontName2: BaseFont =
            BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED)

        val titleOrderNumber = Font(fontName2, 26.0f, Font.NORMAL, BaseColor.BLACK)
        addNewItem(document, "Situation du paiement", Element.ALIGN_CENTER, titleOrderNumber)
        // An empty line set in the 26pt title font leaves a gap between the title and the table.
        addNewItemWithLeftAndRight(
            document,
            "",
            "",
            titleOrderNumber,
            titleOrderNumber
        )


    }

    /**
     * The print job uses default print attributes. The path is rebuilt the same way as in
     * onPermissionGranted so the adapter reads the file just written.
     */
    private fun printPDF() {
        val printManager =
            context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        try {
            val newContext: Context = (context as ContextWrapper).baseContext
            val path = getAppPath(newContext) + "voucher.pdf"

            val printDocumentAdapter = PdfDocumentAdapter(newContext, path)

            printManager.print(
                "Document",
                printDocumentAdapter,
                PrintAttributes.Builder().build()
            )

        } catch (e: Exception) {

        }
    }

    /**
     * The VerticalPositionMark chunk between the two texts splits the line, putting the left text
     * at the left margin and the right text at the right margin. Every call shown passes an empty
     * right text.
     */
    private fun addNewItemWithLeftAndRight(
        document: Document,
        textLeft: String, textRight: String,
        textLeftFont: Font, textRightFont: Font
    ) {
        val chunkTextLeft = Chunk(textLeft, textLeftFont)
        val chunkTextRight = Chunk(textRight, textRightFont)
        val p = Paragraph(chunkTextLeft)
        // pushes the right text to the right margin
        p.add(Chunk(VerticalPositionMark()))
        p.add(chunkTextRight)
        document.add(p)
    }

    private fun addLineSpace(document: Document) {
        document.add(Paragraph(""))
    }

    /**
     * Adds one single-chunk paragraph with the given alignment constant.
     */
    private fun addNewItem(
        document: Document, text: String, align: Int,
        font: Font
    ) {
        val chunk = Chunk(text, font)
        val paragraph = Paragraph(chunk)
        paragraph.alignment = align
        document.add(paragraph)
    }

    /**
     * The drawable is stretched to a 300x70 bitmap and encoded as JPEG at quality 100 before being
     * embedded centred. JPEG has no alpha channel.
     */
    private fun addNewImage(document: Document) {
        val d = ContextCompat.getDrawable(
            context,
            R.drawable.topili_text
        )

        val bitmap = Bitmap.createBitmap(300, 70, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        d!!.setBounds(0, 0, canvas.width, canvas.height)
        d.draw(canvas)

        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray = stream.toByteArray()

        val instance: Image = Image.getInstance(byteArray)
        instance.alignment = Element.ALIGN_CENTER
        document.add(instance)

    }


    /**
     * Returns the external storage root, then the app_name string, followed by a trailing
     * separator, so callers append "voucher.pdf" directly. mkdir creates only that last folder
     * level.
     */
    private fun getAppPath(context: Context): String {
        val dir = File(
            (Environment.getExternalStorageDirectory()
                .toString() + File.separator + context.resources.getString(R.string.app_name)
                    + File.separator)
        )
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.path + File.separator
    }
}
