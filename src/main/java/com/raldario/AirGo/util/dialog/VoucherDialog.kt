/*
 * Shows a dialog listing purchased vouchers, lets the user tick them, and turns the ticked ones
 * into shared text, clipboard copies or a printed PDF. The constructor list is the shared state:
 * the adapter renders it, the check-all box and the adapter's checkboxes flip each item's isCheck,
 * and the share and print paths read those flags back. Printing first asks Dexter for storage
 * write permission. Once it is granted, createPDFFile writes one iText page per ticked voucher
 * into the app folder on external storage, and printPDF hands that same file to the system print
 * service. Dismissing runs the caller's callback and pops the pending state message before the
 * window closes.
 */
package com.raldario.AirGo.util.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.util.Log
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Chunk
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.draw.LineSeparator
import com.itextpdf.text.pdf.draw.VerticalPositionMark
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.raldario.AirGo.PdfDocumentAdapter
import com.raldario.AirGo.R
import com.raldario.AirGo.model.ProductLogo
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.VoucherDetailsAdapter
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.AirGo.util.StateMessageCallback

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Only the isCheck flags inside list items change after construction. The dialog is its own
 * item-click handler, checkbox listener and permission listener, so all of those callbacks land in
 * the methods below.
 */
class VoucherDialog(
    context: Context,
    val list: List<VoucherItemForDialog>?,
    val product: String?,
    val stateMessageCallback: StateMessageCallback? = null,
    val productLogo: ProductLogo?,
    val rechargeInstruction: String?,
    val onDismiss: () -> Unit = {},
    val onGuideClick: (VoucherItemForDialog) -> Unit = {}
) : Dialog(context), Interaction<VoucherItemForDialog>, VoucherDetailsAdapter.InteractionCheck,
    PermissionListener {


    // Created in onCreate before any view listener is set, so every handler can use it.
    private lateinit var detailDialogAdapter: VoucherDetailsAdapter
    // Null when there is no logo or when its bytes do not decode into an image.
    private var decodedByteLogo: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.voucher_dialog_layout)

        productLogo?.let {
            decodedByteLogo = BitmapFactory.decodeByteArray(productLogo.bytes, 0, productLogo.bytes.size)
        }

        // The dialog is passed twice: once for item taps (onItemSelected) and once for checkbox
        // events (unCheckAllCheckBox).
        detailDialogAdapter = VoucherDetailsAdapter(this@VoucherDialog, this@VoucherDialog)
        // A null list becomes an empty one for the adapter. A non-null list hands its own item
        // objects to the adapter, so isCheck changes made in this class show up there too.
        detailDialogAdapter.submitList(list.orEmpty())

        // Concatenates the CR and SR lines of every ticked voucher and sends the text through the
        // system chooser. With nothing ticked the shared text is empty. Entries follow each other
        // with no separator, so two vouchers give CR : a\n SR : bCR : c\n SR : d.
        findViewById<ImageView>(R.id.share_vouchers_btn).setOnClickListener {
            var string = ""
            list?.forEach {
                if (it.isCheck) {
                    string += "CR : " + it.voucher.rechargeCode + "\n SR : " + it.voucher.serialNumber
                }
            }
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, string)
            shareIntent.type = "text/plain"
            val intent = Intent.createChooser(shareIntent, context.getString(R.string.send_via))
            ContextCompat.startActivity(context, intent, null)
        }

        val productTxtView = findViewById<TextView>(R.id.product_txt_view)
        productTxtView.text = " : $product"
        val quantityTxtView = findViewById<TextView>(R.id.quantity_txt_view)
        // A null list shows as null here, because the template prints the nullable size as it
        // stands.
        quantityTxtView.text = " : ${list?.size}"

        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            // Only the first voucher goes to the guide callback. An empty or null list makes the
            // button do nothing.
            if (!list.isNullOrEmpty()) {
                onGuideClick(list[0])
            }
        }


        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        val print_btn = findViewById<MaterialButton>(R.id.btDialogPrint)
        print_btn.setOnClickListener {
            // The cast expects the dialog's context to wrap an Activity. Any other base context
            // throws ClassCastException before the permission check starts.
            val activity = (context as ContextWrapper).baseContext as Activity
            // Dexter reports back to this dialog. Only a grant leads on to building and printing
            // the PDF; denial and rationale do nothing.
            Dexter.withActivity(activity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(this)
                .check()

        }

        // Ticking or unticking this box sets every item to the same state.
        findViewById<CheckBox>(R.id.check_all_vouchers).setOnCheckedChangeListener { _, isChecked ->
            checkAll(isCheck = isChecked)
        }

        findViewById<RecyclerView>(R.id.voucher_recycler_view).apply {
            adapter = detailDialogAdapter
            layoutManager = LinearLayoutManager(this.context)
        }

    }

    private fun checkAll(isCheck: Boolean) {
        // Items are changed in place. The adapter holds the same objects, so a full rebind on the
        // main thread is enough to redraw every checkbox.
        list?.forEach {
            it.isCheck = isCheck
        }
        CoroutineScope(Dispatchers.Main).launch {
            detailDialogAdapter.notifyDataSetChanged()
        }
    }

    override fun dismiss() {
        // The caller's callback and the message-stack pop run before the window closes. They run
        // on every dismiss path, including the close icon.
        onDismiss()
        stateMessageCallback?.removeMessageFromStack()
        super.dismiss()
    }

    // A tap copies only the recharge code, not the serial number, to the clipboard under the label
    // voucher.
    override fun onItemSelected(position: Int, item: VoucherItemForDialog) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("voucher", item.voucher.rechargeCode)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, context.getString(R.string.text_copied), Toast.LENGTH_SHORT).show()
    }

    override fun unCheckAllCheckBox() {
        // Called by the adapter through InteractionCheck. It only clears the check-all box.
        findViewById<CheckBox>(R.id.check_all_vouchers).isChecked = false
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        // printPDF rebuilds the same folder-plus-voucher.pdf path, so the two must stay in step.
        val path: String = getAppPath((context as ContextWrapper).baseContext) + "voucher.pdf"
        createPDFFile(path)
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
    }

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken?) {
    }

    //create pdf file using itext library and align the text


    private fun createPDFFile(path: String) {

        // Any earlier voucher.pdf is removed, so each run starts from an empty file.
        if (File(path).exists()) File(path).delete()


        try {

            // Helvetica with the CP1252 encoding, not embedded. The encoding covers accented
            // labels such as N° de Série.
            val font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false)
            val fontMedium = Font(font, 26f, Font.NORMAL, BaseColor.BLACK)

            // A null list skips everything and shows no message. Only FileNotFoundException from
            // opening the output stream is caught, so other exceptions propagate to the caller.
            list?.let {
                val document = Document()
                // One Document collects every ticked voucher. The writer binds it to the file, but
                // nothing reaches the file until open is called.
                PdfWriter.getInstance(document, FileOutputStream(path))
                list.forEach {
                    if (it.isCheck) {
                        // Whitespace is stripped first and the digits are regrouped in fours from
                        // the right, e.g. 1234 5678 9012 3456 7 becomes 1 2345 6789 0123 4567.
                        val codeRecharge = separatebySymbol(
                            it.voucher.rechargeCode.replace(
                                Regex("\\s+"),
                                ""
                            ),
                            " "
                        )
                        val serialNumber = it.voucher.serialNumber
                        //check if expirationDate is null or not
                        var expirationDate = ""
                        if (it.voucher.expirationDate == null) {
                            // A missing expiration date prints as a slash.
                            expirationDate = "/"

                        } else {
                            // "M" leaves the month unpadded, and "hh" is a 12-hour clock with no
                            // am/pm marker. The server sends the date as epoch milliseconds.
                            val dateFormat = SimpleDateFormat("dd-M-yyyy hh:mm:ss", Locale.FRENCH)
                            expirationDate = dateFormat.format(it.voucher.expirationDate.toLong()).toString()
                        }
                        val distributor = it.voucher.distributor
                        val operatorPrinter = it.operator

                        // The document first opens here, inside the loop. It therefore ends up
                        // open only if at least one voucher was ticked, and the check after the
                        // loop reads that state.
                        document.open()
                        document.setPageSize(PageSize.A4)
                        document.addCreationDate()
                        document.addAuthor("RALDARIO")
                        document.addCreator("RALDARIO")

                        //add rows

                        addNewItemWithLeftAndRight(


                            document,
                            "Date : ",
                            SimpleDateFormat(
                                "dd-M-yyyy hh:mm:ss",
                                Locale.FRENCH
                            ).format(Date()).toString(),
                            fontMedium,
                            fontMedium
                        )
                        addNewItemWithLeftAndRight(
                            document,
                            "N° de Série : ",
                            serialNumber,
                            fontMedium,
                            fontMedium
                        )
                        addNewItemWithLeftAndRight(
                            document,
                            "Expire le : ",
                            expirationDate,
                            fontMedium,
                            fontMedium
                        )
                        val fontDetails = Font(font, 40f, Font.BOLD, BaseColor.BLACK)
                        val fontBodyInstruction = Font(font, 24f, Font.NORMAL, BaseColor.BLACK)
                        // A grouped code longer than 20 characters drops from 50pt to 36pt. A
                        // 16-digit code grouped into 19 characters stays at 50pt, while 20 digits
                        // grouped into 24 characters take 36pt.
                        val fontCodeRecharge =
                            if (codeRecharge.length > 20) Font(
                                font,
                                36f,
                                Font.BOLD,
                                BaseColor.BLACK
                            ) else Font(
                                font,
                                50f,
                                Font.BOLD,
                                BaseColor.BLACK
                            )

                        // product must be non-null here. A null throws NullPointerException, which
                        // the catch below does not handle.
                        addNewItem(document, product!!, Element.ALIGN_CENTER, fontDetails)
                        addNewItem(
                            document,
                            "----------------CODE DE RECHARGE----------------",
                            Element.ALIGN_CENTER,
                            fontBodyInstruction
                        )
                        addNewItem(
                            document,
                            codeRecharge,
                            Element.ALIGN_CENTER,
                            fontCodeRecharge
                        )
                        addNewItem(
                            document,
                            "-----------------------------------------------------------------",
                            Element.ALIGN_CENTER,
                            fontBodyInstruction
                        )
                        addLineSeparator(document)

                        // The distributor and its name are required in the same way.
                        addNewItem(
                            document,
                            distributor!!.name!!,
                            Element.ALIGN_CENTER,
                            fontBodyInstruction
                        )

                        // The operator's own instruction wins when it is non-empty. Otherwise the
                        // dialog-wide instruction is used, and if both are missing no instruction
                        // line is printed.
                        if (!operatorPrinter?.rechargeInstruction.isNullOrEmpty()) {
                            addNewItem(
                                document,
                                operatorPrinter!!.rechargeInstruction!!,
                                Element.ALIGN_CENTER,
                                fontBodyInstruction
                            )
                        } else {
                            rechargeInstruction?.let {
                                addNewItem(
                                    document,
                                    it,
                                    Element.ALIGN_CENTER,
                                    fontBodyInstruction
                                )
                            }
                        }
                        // Each ticked voucher ends with a page break, so the next one starts on a
                        // fresh page.
                        document.newPage()

                    }
                }

                // isOpen is true only when at least one voucher was ticked. Closing the document
                // finishes writing the file before it is handed to the printer.
                if (document.isOpen) {
                    Toast.makeText(context, "Success", Toast.LENGTH_LONG).show()
                    document.close()
                    printPDF()
                } else Toast.makeText(
                    context,
                    context.getString(R.string.select_one_item),
                    Toast.LENGTH_LONG
                ).show()
            }


        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun printPDF() {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // Reads back the file that createPDFFile just closed. Failures in building the adapter or
        // starting the print job are caught here and produce no message.
        try {
            val baseContext = (context as ContextWrapper).baseContext
            val path: String = getAppPath(baseContext) + "voucher.pdf"
            val printDocumentAdapter: PrintDocumentAdapter =
                PdfDocumentAdapter(baseContext, path)
            printManager.print("Document", printDocumentAdapter, PrintAttributes.Builder().build())
        } catch (e: Exception) {
        }

    }

    // Builds one line with the label at the left margin and the value at the right. The
    // VerticalPositionMark chunk between them acts as glue that pushes the second chunk to the
    // right edge.
    private fun addNewItemWithLeftAndRight(
        document: Document,
        textLeft: String,
        textRight: String,
        textLeftFont: Font,
        textRightFont: Font,
    ) {

        val chunkTextLeft = Chunk(textLeft, textLeftFont)
        val chunkTextRight = Chunk(textRight, textRightFont)
        val p = Paragraph(chunkTextLeft)
        p.add(Chunk(VerticalPositionMark()))
        p.add(chunkTextRight)
        document.add(p)

    }

    private fun addLineSeparator(document: Document) {
        val lineSeparator = LineSeparator()
        // Black at alpha 68 of 255 gives a light grey rule, with an empty paragraph above and
        // below it for spacing.
        lineSeparator.lineColor = BaseColor(0, 0, 0, 68)
        addLineSpace(document)
        document.add(Chunk(lineSeparator))
        addLineSpace(document)
    }

    private fun addLineSpace(document: Document) {
        document.add(Paragraph(""))
    }

    // Each call adds a separate paragraph, so every item sits on its own line with its own
    // alignment.
    private fun addNewItem(document: Document, text: String, align: Int, font: Font) {
        val chunk = Chunk(text, font)
        val paragraph = Paragraph(chunk)
        paragraph.alignment = align
        document.add(paragraph)
    }

    // Renders a drawable scaled into a fixed 300x70 bitmap, encodes it as JPEG at full quality and
    // adds it to the document with the given alignment. JPEG keeps no alpha channel.
    private fun addNewImage(document: Document, drawableResource: Int, align: Int) {
        val image = ContextCompat.getDrawable(context, drawableResource)
        val bitmap = Bitmap.createBitmap(300, 70, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        image!!.setBounds(0, 0, canvas.width, canvas.height)
        image.draw(canvas)
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val bitmapData = stream.toByteArray()
        val img = Image.getInstance(bitmapData)
        img.alignment = align
        document.add(img)
    }

    // Writes the bitmap as a JPEG into the app's internal files folder. Write errors are logged
    // and the string is still returned. That string is filesDir's last segment joined directly to
    // the name, so logo gives fileslogo.jpg with the usual files folder.
    private fun persistImage(bitmap: Bitmap, name: String): String {
        val filesDir: File = context.filesDir
        val imageFile = File(filesDir, "$name.jpg")
        try {
            val os: OutputStream = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
            os.close()
        } catch (e: java.lang.Exception) {
            Log.e(
                javaClass.getSimpleName(),
                "Error writing bitmap",
                e
            )
        }
        Log.e("error", filesDir.name + name + ".jpg")
        return (filesDir.name + name + ".jpg")
    }


    // Builds the external-storage folder named after the app. The result always ends with a
    // separator, so a file name can be appended directly. mkdir creates only that one folder
    // level.
    fun getAppPath(context: Context): String {
        val dir = File(
            (Environment.getExternalStorageDirectory()
                .toString() + File.separator
                    + context.resources.getString(R.string.app_name) + File.separator)
        )
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir.path + File.separator
    }

    // Formats a code for display. A trailing part starting at a comma or period is set aside and
    // leading zeros are dropped. The rest gets symbol inserted before every fourth character from
    // the right, then the set-aside part is appended back unless it is the lone separator.
    fun separatebySymbol(input: String, symbol: String): String {
        val charSymbol = charArrayOf(',', '.')
        var output = ""
        var symb = ""
        // a decimal part starting at ',' or '.' is cut off and kept apart from the grouped digits
        for (i in input) {
            // The search keeps running after a match. Each later separator character restarts the
            // cut at that character's first occurrence, so 12.50 yields .50.
            for (j in charSymbol) {
                if (i == j) {
                    symb = input.substring(input.indexOf(i))
                    break
                }
            }
        }
        val cutString = input.replace(symb, "")
        // Leading zeros go before grouping, so 0012345 is grouped as 1 2345.
        val longText = cutString.replace(Regex("^0+"), "")
        val list: MutableList<Char> = longText.toMutableList()
        var index = list.lastIndex
        val stringBuilder = StringBuilder()
        while (index >= 0) {
            // insert the symbol before every fourth character counted from the end
            if ((longText.length - index) % 4 == 0 && index != 0) {
                stringBuilder.insert(0, symbol + list[index])
            } else stringBuilder.insert(0, list[index])
            index--
        }
        // A lone trailing separator is dropped, so 12. gives 12. By contrast, 12.50 keeps .50 and
        // returns 12.50.
        if (symb.length != 1) output = symb
        return (stringBuilder.toString() + output)
    }
}
