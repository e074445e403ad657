// Stand-in for com.google.android.gms.tasks.OnCompleteListener (Play services tasks, which come
// with the Firebase SDK, a cloud service that can't run here).
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
