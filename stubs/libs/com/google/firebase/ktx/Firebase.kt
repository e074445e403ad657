// Stand-in for com.google.firebase.ktx.Firebase (Firebase SDK Kotlin extensions, a cloud service
// that can't run here): the receiver of the crashlytics and messaging extensions.
package com.google.firebase.ktx

object Firebase
