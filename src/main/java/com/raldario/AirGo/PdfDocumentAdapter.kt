/*
 * Streams an existing file at the given path to the Android print framework as a document whose
 * page count is left unknown. The framework calls onLayout first, which reports either
 * cancellation or fixed document info. It then calls onWrite, which copies the file bytes into the
 * destination descriptor in 16 KB chunks and reports the result as finished, cancelled or failed.
 */
package com.raldario.AirGo

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class PdfDocumentAdapter(val context: Context, val path: String) : PrintDocumentAdapter() {
    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {

        if (cancellationSignal?.isCanceled == true)  {
            callback?.onLayoutCancelled()
        } else {
            val pdi = PrintDocumentInfo.Builder("file name")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                    .build()

            // The layout changed when the new attributes differ from the old ones
            callback?.onLayoutFinished(pdi, !newAttributes?.equals(oldAttributes)!!)
        }
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        try {

            val file = File(path)

            FileInputStream(file).use { input ->
                FileOutputStream(destination?.fileDescriptor).use { output ->
                    val buffer = ByteArray(16384)
                    // The first read happens before the loop, so each pass writes the previous
                    // chunk and then fetches the next; read returns -1 at end of file, which ends
                    // the loop.
                    var bytesRead = input.read(buffer)

                    do {
                        // Cancellation is checked for every chunk, so a cancel stops copying
                        // partway through the file.
                        if (bytesRead >= 0 && !cancellationSignal!!.isCanceled) {
                            output.write(buffer, 0, bytesRead)
                         bytesRead = input.read(buffer)
                        } else {
                            break
                        }
                    } while (true)
                }
            }

            // This runs after both streams are closed, so a cancel during copying is reported as
            // cancelled rather than finished; otherwise all pages are reported written.
            if (cancellationSignal!!.isCanceled){
                callback?.onWriteCancelled()
            }else
                callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        }catch (e: Exception) {
            // Any exception, including a missing source file, is reported as a write failure with
            // its message.
            callback!!.onWriteFailed(e.message)
        }

    }
}
