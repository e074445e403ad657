// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase crash reports, a
// cloud service that can't run here). Keeps the user id and custom keys that would go with a
// crash report, in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var reportUserId: String? = null
        private set
    val customKeys: MutableMap<String, String> = LinkedHashMap()

    fun setUserId(identifier: String) {
        reportUserId = identifier
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
