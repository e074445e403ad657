// Stand-in for com.google.android.gms.tasks.Task (Play services tasks, which come with the
// Firebase SDK, a cloud service that can't run here). The stand-in's tasks are already complete
// when returned, so a listener is called at once with the outcome.
package com.google.android.gms.tasks

class Task<T>(val isSuccessful: Boolean) {
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }
}
