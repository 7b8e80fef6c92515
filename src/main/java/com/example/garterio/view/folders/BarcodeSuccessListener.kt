/*
 * Adapts a Play services task success callback to a Kotlin function; every classId value passes
 * the result unchanged to the same callback.
 */
package com.example.garterio.view.folders

import com.google.android.gms.tasks.OnSuccessListener

class BarcodeSuccessListener(
    classId: Int,
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any?> {

    private val classId = classId

    override fun onSuccess(result: Any?) {
        when(classId) {
            0 -> callback.invoke(result)
            1 -> callback.invoke(result)
            else -> callback.invoke(result)
        }
    }
}
