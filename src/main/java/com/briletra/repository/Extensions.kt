package com.briletra.repository

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.briletra.utils.MyUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun Context.startAct(cls: Class<*>) {
    startActivity(Intent(this, cls))
}

@JvmName("startActivityOf")
fun startAct(context: Context, cls: Class<*>) {
    context.startAct(cls)
}

/**
 * Runs the request in the background and calls back on the main thread: with the response, or
 * with the error when there is none.
 */
fun <T> Call<T>.enqueue(callback: (Response<T>?, Throwable?) -> Unit) {
    val main = Handler(Looper.getMainLooper())
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            main.post { callback(response, null) }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            main.post { callback(null, t) }
        }
    })
}

@JvmName("enqueueCall")
fun <T> enqueue(call: Call<T>, callback: (Response<T>?, Throwable?) -> Unit) {
    call.enqueue(callback)
}

fun Context.showToast(resId: Int) {
    MyUtils.showToast(this, resId)
}

@JvmName("showToastIn")
fun showToast(context: Context, resId: Int) {
    MyUtils.showToast(context, resId)
}
