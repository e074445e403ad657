// Stand-in for com.google.firebase.FirebaseOptions (Firebase SDK, a cloud service that can't run
// here). Only the members the app calls: Builder().build().
package com.google.firebase

class FirebaseOptions private constructor() {
    class Builder {
        fun build(): FirebaseOptions = FirebaseOptions()
    }
}
