// Stand-in for com.google.firebase.FirebaseApp (Firebase SDK, a cloud service that can't run
// here). initializeApp makes the one default app for the application context.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var defaultApp: FirebaseApp? = null

        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp? {
            if (defaultApp == null) defaultApp = FirebaseApp(context.applicationContext ?: context)
            return defaultApp
        }
    }
}
