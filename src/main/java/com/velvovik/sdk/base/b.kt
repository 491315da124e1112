/*
 * Holds shared execution helpers. b wraps the main looper, and a wraps the looper of a started
 * HandlerThread named CASHandler. c is a pool of at most four threads, and idle threads, core ones
 * included, end after five seconds. The methods post, delay or synchronously run work on b or a.
 */
package com.velvovik.sdk.base

import android.os.HandlerThread
import android.os.Looper
import com.android.billingclient.api.u_2
import com.velvovik.internal.impl.h_2
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object b {

    @JvmField
    val b = h_2(Looper.getMainLooper()!!)
    @JvmField
    val a: h_2
    @JvmField
    val c = ThreadPoolExecutor(4, 4, 5L,
        TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(), u_2(1)
    ).apply {
        allowCoreThreadTimeOut(true)
    }

    init {
        val backgroundThread = HandlerThread("CASHandler")
        backgroundThread.start()
        a = h_2(backgroundThread.looper!!)
    }

    /**
     * Runs callback inline when already on the main looper, since blocking there on a task posted
     * to the same looper would wait on itself. Otherwise it posts a FutureTask and blocks: with 0
     * it waits without limit, else it throws TimeoutException after timeoutSec seconds. Exceptions
     * from the callback surface as ExecutionException.
     */
    @JvmStatic
    fun a(timeoutSec: Long, callback: Callable<*>) {
        if (this.b.looper == Looper.myLooper()) {
            callback.call()
        } else {
            val future = FutureTask(callback)
            this.b.post(future)
            if (timeoutSec == 0L) future.get()
            else future.get(timeoutSec, TimeUnit.SECONDS)
        }
    }

    @JvmStatic
    fun b(delay: Int, action: Runnable): c {
        return this.b.b(delay, action)
    }

    @JvmStatic
    fun c(action: Runnable) {
        this.b.b(0, action)
    }

    @JvmStatic
    fun d(delay: Int, action: Runnable): c {
        return this.a.b(delay, action)
    }

    @JvmStatic
    fun e(action: Runnable) {
        this.a.post(action)
    }
}
