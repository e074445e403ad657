/*
 * Fetches the current time from an NTP server on a background thread and hands it to a listener on
 * the main thread. doInBackground queries time.google.com with a limit of 5000 and wraps either
 * the resulting Date or a ParseException in GettingOnlineDate. onPostExecute then calls
 * onTimeReceived or onError. setListener must be called before execute, since both steps
 * dereference the listener with !!.
 */
package com.raldario.AirGo.util

import android.os.AsyncTask
import com.raldario.AirGo.callbacks.OnGettingDate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class GetDate :
    AsyncTask<Void, Void, GetDate.GettingOnlineDate?>() {
    private var listener: OnGettingDate? = null

    override fun doInBackground(vararg params: Void?): GettingOnlineDate? {
        val sntp = SNTP(listener!!)
        // When the request reports failure, null is returned and the listener hears nothing at
        // all.
        if (sntp.requestTime("time.google.com", 5000)) {
            val mNtpTime = sntp.getNtpTime()
            val sdf =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            sdf.timeZone = TimeZone.getTimeZone("Africa/Algiers")
            // Formatting with Z writes the Algiers offset into the text, so parsing it back yields
            // the same instant, cut to whole seconds.
            val algeriaTime = sdf.format(mNtpTime)
            return try {
                GettingOnlineDate(
                    date = sdf.parse(algeriaTime),
                    exception = null
                )
            } catch (e: ParseException) {
                e.printStackTrace()
                GettingOnlineDate(
                    date = null,
                    exception = e
                )
            }
        }
        return null
    }

    override fun onPostExecute(res: GettingOnlineDate?) {
        super.onPostExecute(res)
        if (res != null){
            res.date?.let {
                listener!!.onTimeReceived(
                    date = it
                )
            }
        }
        if (res != null){
            res.exception?.let {
                listener!!.onError(
                    ex = it
                )
            }
        }

    }

     fun setListener(listener: OnGettingDate?): GetDate {
        this.listener = listener
        return this
    }

    data class GettingOnlineDate(
        val date: Date?,
        val exception: ParseException?
    )
}
