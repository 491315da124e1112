/*
 * Packs many small jobs into one Runnable: the integer type picks a branch in run, and arg and
 * target carry the objects that branch casts and uses. Most constructors only fill these three
 * fields, except the AdManager one, which also looks up a class by name, and the
 * SequentialExecutor one, which turns the object into a queue-draining worker. Some branches hand
 * this same object back to a scheduler (the countdown, the type 17 retry and the limited
 * dispatcher loop), and arg can change between those runs. toString reports worker state for type
 * 24 and the callback for type 0.
 */
package worker

import cache.Registry
import concurrency.FutureSupport
import contexts.EmptyContext
import core.AdManager
import coroutines.Dispatcher
import coroutines.ExceptionHandling
import coroutines.ResumableContinuation
import diagnostics.ErrorLog
import dispatchers.HandlerDispatcher
import dispatching.LimitedDispatcher
import display.DisplayCallback
import display.DisplayController
import errors.ErrorCode
import executors.SequentialExecutor
import extraction.ExtractionTask
import formatting.ToStringHelper
import futures.FailureAccess
import ignite.AuthenticationComponent
import logging.Logger
import parsing.VersionParser
import requests.Request
import requests.RequestQueue
import signals.SignalsCallback
import splitcompat.SplitStorageCleaner
import tasks.CompletionListenerHolder
import tasks.OnCompleteListener
import tasks.OnFailureListener
import tasks.OnSuccessListener
import tasks.Task
import threads.MainThread
import values.ValueHolder
import versioning.ServiceVersion

import billing.BillingDialog
import billing.ProductsListener

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import com.android.billingclient.api.A_2
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.b
import com.android.billingclient.api.y_2
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.play.core.assetpacks.F_2
import com.google.android.play.core.assetpacks.G_2
import com.google.android.play.core.assetpacks.J_2
import com.google.android.play.core.assetpacks.V_2
import com.google.android.play.core.assetpacks.Z
import com.google.android.play.core.assetpacks.b0_2
import com.google.android.play.core.assetpacks.c0_2
import com.google.android.play.core.assetpacks.f0
import com.google.android.play.core.assetpacks.h0_2
import com.google.android.play.core.assetpacks.i0_2
import com.google.android.play.core.assetpacks.m0_2
import com.google.android.play.core.assetpacks.r0_2

import java.lang.reflect.Method
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.logging.Level

import org.json.JSONObject

class DispatchTask : Runnable {

    /** Selects which job [run] performs. */
    @JvmField
    val type: Int

    /** Mutable operand; for the sequential worker it holds the runnable being executed. */
    @JvmField
    var arg: Any?

    @JvmField
    val target: Any?

    constructor(type: Int, arg: Any?, target: Any?) {
        this.type = type
        this.arg = arg
        this.target = target
    }

    /**
     * Builds a type 6 job with the queue as target and the request as arg; the two int parameters
     * are not stored.
     */
    constructor(queue: RequestQueue, request: Request, first: Int, second: Int) {
        type = 6
        target = queue
        arg = request
    }

    /**
     * Same fields as the first constructor, taken in a different order; flag is not stored.
     */
    constructor(target: Any?, flag: Boolean, arg: Any?, type: Int) {
        this.type = type
        this.target = target
        this.arg = arg
    }

    /**
     * Type 17 job: keeps the manager in arg and resolves the class by name once, so run can later
     * call its static open method; if loading throws, the failure is logged and target stays null,
     * which makes run do nothing.
     */
    constructor(manager: AdManager) {
        type = 17
        arg = manager
        target = try {
            Class.forName("com.velvovik.testsuit.TestSuit")
        } catch (t: Throwable) {
            ErrorLog.logFailure(t, "Open Test Suit failed: ", t)
            null
        }
    }

    /**
     * Type 24 worker; arg starts null and holds the runnable in progress while draining, which
     * toString reads.
     */
    constructor(executor: SequentialExecutor) {
        type = 24
        arg = null
        target = executor
    }

    /**
     * An Error escaping a task still resets the executor state to 1 under the queue lock before
     * being rethrown; left at 4, the check at the start of drainQueue would make a later drain
     * return at once.
     */
    private fun runGuarded() {
        try {
            drainQueue()
        } catch (e: Error) {
            val executor = target as SequentialExecutor
            synchronized(executor.queue) { executor.workerRunningState = 1 }
            throw e
        }
    }

    /**
     * Runs queued runnables one at a time, holding the queue lock only while updating state and
     * polling, so each task itself runs outside the lock.
     */
    fun drainQueue() {
        val executor = target as SequentialExecutor
        var hasSetRunning = false
        var interrupted = false
        try {
            while (true) {
                synchronized(executor.queue) {
                    // Only the first pass marks the worker as running (state 4) and counts the
                    // run; if the state is already 4, this call returns without touching the
                    // queue.
                    if (!hasSetRunning) {
                        if (executor.workerRunningState == 4) {
                            return
                        }
                        executor.workerRunCount++
                        executor.workerRunningState = 4
                        hasSetRunning = true
                    }
                    // The poll and the empty check share one lock hold; an empty queue sets state
                    // 1, which toString names IDLE, and ends the drain.
                    arg = executor.queue.poll() as Runnable?
                    if (arg == null) {
                        executor.workerRunningState = 1
                        return
                    }
                }
                // Thread.interrupted clears the flag before each task, so one task's interrupt
                // does not carry into the next, while the loop remembers that one was seen.
                interrupted = interrupted or Thread.interrupted()
                try {
                    (arg as Runnable).run()
                } catch (e: RuntimeException) {
                    // A RuntimeException from a task is logged and the loop moves on; an Error is
                    // not caught here and reaches runGuarded.
                    SequentialExecutor.log.log(
                        Level.SEVERE,
                        "Exception while executing runnable $arg",
                        e
                    )
                } finally {
                    // Cleared after every task, so toString reports the executor state instead of
                    // a finished runnable.
                    arg = null
                }
            }
        } finally {
            // Restores on the calling thread any interrupt seen during the drain.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun run() {
        // Types outside 0 to 25 reach the last branch, which clears the Registry's entries.
        when (type) {
            // Delivers a completed future's outcome to the FutureCallback held in target.
            0 -> {
                val future = arg as Future<*>
                val hasFailureAccess = future is FailureAccess
                val listener = target as FutureCallback
                if (hasFailureAccess) {
                    // A trusted future that already holds a failure is reported without calling get()
                    val abstractFuture = future as AbstractFuture
                    var throwable: Throwable? = null
                    if (abstractFuture is TrustedFuture) {
                        val value = abstractFuture.value
                        if (value is Failure) {
                            throwable = value.exception
                        }
                    }
                    if (throwable != null) {
                        listener.onFailure(throwable)
                        return
                    }
                }
                // getDone reads the already completed result; an ExecutionException is unwrapped
                // to its cause, while a RuntimeException or Error goes to onFailure as it is.
                val result: Any? = try {
                    FutureSupport.getDone(future as ListenableFuture)
                } catch (e: ExecutionException) {
                    listener.onFailure(e.cause)
                    return
                } catch (e: RuntimeException) {
                    listener.onFailure(e)
                    return
                } catch (e: Error) {
                    listener.onFailure(e)
                    return
                }
                listener.onSuccess(result)
            }

            // Types 1 and 2 do the same resume but hold the continuation and the dispatcher in
            // opposite fields.
            1 -> {
                (target as ResumableContinuation).resumeUndispatched(arg as Dispatcher)
            }

            2 -> {
                (arg as ResumableContinuation).resumeUndispatched(target as HandlerDispatcher)
            }

            // Resolves the service version on the current thread, then posts the display callback
            // held in arg to the main thread.
            3 -> {
                val cb = target as AuthenticationComponent
                val version = run {
                    // When not connected, or when the version call or JSON parsing throws, control
                    // falls through to the default ServiceVersion below.
                    if (cb.isConnected()) {
                        try {
                            val jsonString = cb.service.version()
                            return@run VersionParser.parse(JSONObject(jsonString))
                        } catch (e: Exception) {
                            Logger.recordError(ErrorCode.ONE_DT_GENERAL_ERROR, e)
                            Logger.error(
                                "%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                "IgniteAuthenticationComponent",
                                e.toString()
                            )
                        }
                    }
                    ServiceVersion(false, "")
                }
                // The version is stored before the callback is posted, so the callback can read
                // it.
                cb.serviceVersion = version
                MainThread.handler.post(arg as DisplayCallback)
            }

            4 -> {
                // Runs up to 16 queued tasks before handing the worker back to the dispatcher
                var i = 0
                var limited: LimitedDispatcher
                do {
                    try {
                        (arg as Runnable).run()
                    } catch (t: Throwable) {
                        ExceptionHandling.handleCoroutineException(EmptyContext.INSTANCE, t)
                    }
                    limited = target as LimitedDispatcher
                    // When the dispatcher has no further task, the worker stops here without being
                    // dispatched again.
                    val runnable = limited.obtainTask() ?: return
                    arg = runnable
                } while (++i < 16 || !limited.dispatcher.isDispatchNeeded(limited))
                // Hands this same object back to the dispatcher with the next task already stored
                // in arg, so that task runs on the later dispatch.
                limited.dispatcher.dispatch(limited, this)
            }

            // Failures while removing the given splits are logged and not rethrown.
            5 -> {
                try {
                    (target as SplitStorageCleaner).removeSplits(arg as HashSet<*>)
                } catch (e: Exception) {
                    Log.e(
                        "SplitCompat",
                        "Failed to remove from splitcompat storage split that is already installed",
                        e
                    )
                }
            }

            6 -> {
                val requestId = (arg as Request).id
                (target as RequestQueue).process()
            }

            7 -> {
                val holder = target as CompletionListenerHolder
                // Types 7, 8 and 9 read the listener under the holder's lock, so a listener that
                // is null at that moment means nothing is called.
                synchronized(holder.lock) {
                    val listener = holder.listener as OnCompleteListener?
                    listener?.onComplete(arg as Task)
                }
            }

            8 -> {
                val holder = target as CompletionListenerHolder
                synchronized(holder.lock) {
                    val listener = holder.listener as OnFailureListener?
                    if (listener != null) {
                        val task = arg as Task
                        // The task's exception is read under the task's own lock, nested inside
                        // the holder's lock.
                        val exception = synchronized(task.lock) {
                            task.exception as Exception?
                        }
                        listener.onFailure(exception)
                    }
                }
            }

            9 -> {
                val holder = target as CompletionListenerHolder
                synchronized(holder.lock) {
                    val listener = holder.listener as OnSuccessListener?
                    if (listener != null) {
                        // The success listener gets the task's result as returned by getResult.
                        listener.onSuccess((arg as Task).getResult())
                    }
                }
            }

            10 -> {
                // Types 10 to 13 and 15 report the fixed BillingResult A_2.m: they first pass a
                // y_2.a record to the client's k, with 24 as the first number and a per-type
                // second one (8, 9, 11, 7, 3), then call the listener with null or empty data.
                val client = arg as b
                val result = A_2.m
                client.k(y_2.a(24, 8, result))
                (target as SkuDetailsResponseListener).onSkuDetailsResponse(result, null)
            }

            11 -> {
                val client = arg as b
                val result = A_2.m
                // Here the purchases listener receives the value of zzai.zzk rather than null.
                client.k(y_2.a(24, 9, result))
                (target as PurchasesResponseListener).onQueryPurchasesResponse(result, zzai.zzk())
            }

            12 -> {
                val client = arg as b
                val result = A_2.m
                client.k(y_2.a(24, 11, result))
                (target as PurchaseHistoryResponseListener).onPurchaseHistoryResponse(result, null)
            }

            13 -> {
                val client = arg as b
                val result = A_2.m
                client.k(y_2.a(24, 7, result))
                (target as ProductsListener).onProductsResult(result, ArrayList())
            }

            // Forwards the stored BillingResult to the PurchasesUpdatedListener found in
            // client.d.c; when none is set, only a message is logged through zzb.zzk.
            14 -> {
                val client = arg as b
                val clientCommon = target as BillingResult
                if (client.d.c as PurchasesUpdatedListener? != null) {
                    (client.d.c as PurchasesUpdatedListener).onPurchasesUpdated(clientCommon, null)
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }

            15 -> {
                val client = arg as b
                val billingResult = A_2.m
                client.k(y_2.a(24, 3, billingResult))
                // The cast only checks the target's type; the static f call receives just the
                // billing result.
                target as com.applovin.impl.sdk.ad.f
                com.applovin.impl.sdk.ad.f.f(billingResult)
            }

            16 -> {
                // A future still running is cancelled with interruption, a message is logged and
                // the optional runnable in target runs; a future already done or cancelled is left
                // alone.
                val future = arg as Future<*>
                if (!future.isDone && !future.isCancelled) {
                    future.cancel(true)
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!")
                    (target as Runnable?)?.run()
                }
            }

            17 -> {
                // A null target means the class lookup in the constructor failed, so this job does
                // nothing.
                val id = target as Class<*>?
                if (id != null) {
                    // Retries every second until an activity is available
                    (com.velvovik.internal.services.m_2.h as com.velvovik.internal.services.d)
                        .a()?.also {
                            try {
                                val open: Method =
                                    id.getMethod(
                                        "open",
                                        Activity::class.java,
                                        AdManager::class.java
                                    )
                                // invoke with a null receiver calls open as a static method,
                                // passing the value from a() as the Activity and the stored
                                // manager; any reflection or call failure is logged.
                                open.invoke(null, it, arg as AdManager)
                            } catch (t: Throwable) {
                                ErrorLog.logFailure(
                                    t,
                                    "Open Test Suit failed: ",
                                    t
                                )
                            }
                        } ?: com.velvovik.sdk.base.b.b(1000, this)
                }
            }

            // The extractor loop runs only when serviceState.c accepts the J_2 built from the
            // bundle.
            18 -> {
                val packService = arg as com.google.android.play.core.assetpacks.l_2
                val serviceState = packService.g
                if (serviceState.c(J_2(serviceState, target as Bundle, 1)) as Boolean) {
                    val looper = packService.h
                    val provider = looper.h
                    val logger = G_2.k
                    logger.info("Run extractor loop")
                    val looping = looper.j
                    // compareAndSet lets a single caller run the loop at a time; others log a
                    // warning and return.
                    if (looping.compareAndSet(false, true)) {
                        while (true) {
                            var task: ExtractionTask?
                            try {
                                // The loop ends when no task comes back or when fetching one
                                // throws.
                                task = looper.i.a()
                            } catch (e2: F_2) {
                                logger.error(
                                    "Error while getting next extraction task: %s",
                                    e2.message
                                )
                                val sessionId = e2.b
                                // A non-negative session id carried by the error is passed to zzi
                                // and to looper.a; any error, whatever its id, ends the loop.
                                if (sessionId >= 0) {
                                    (provider.zza() as r0_2).zzi(sessionId)
                                    looper.a(sessionId, e2)
                                }
                                task = null
                            }
                            if (task == null) {
                                break
                            }
                            try {
                                // Each task kind goes to its own handler in fields b to g; an
                                // unknown kind is logged and the loop continues.
                                if (task is com.google.android.play.core.assetpacks.A_2) {
                                    looper.b.a(task)
                                } else if (task is m0_2) {
                                    looper.c.a(task)
                                } else if (task is Z) {
                                    looper.d.a(task)
                                } else if (task is b0_2) {
                                    looper.e.a(task)
                                } else if (task is f0) {
                                    looper.f.a(task)
                                } else if (task is h0_2) {
                                    looper.g.a(task)
                                } else {
                                    logger.error(
                                        "Unknown task type: %s",
                                        task.javaClass.name
                                    )
                                }
                            } catch (e2: Exception) {
                                // A failing task reports its own session id the same way as a
                                // failed fetch, and the loop goes on with the next task.
                                logger.error("Error during extraction task: %s", e2.message)
                                (provider.zza() as r0_2).zzi(task.sessionId)
                                looper.a(task.sessionId, e2)
                            }
                        }
                        // Clearing the flag lets a later call run the loop again.
                        looping.set(false)
                        return
                    }
                    logger.warning("runLoop already looping; return")
                }
            }

            19 -> {
                val service = arg as V_2
                service.b_3.a(service.c, target as Intent)
            }

            // Types 20 and 21 pass the task's field a as the pack name, along with two more task
            // fields, to the bridge's a.a; they differ only in which fields fill the first two
            // arguments.
            20 -> {
                val bridge = arg as c0_2
                val packTask = target as b0_2
                val packName = packTask.a as String
                val value = packTask.d
                bridge.a.a(packTask.c, value, packName)
            }

            21 -> {
                val bridge = arg as i0_2
                val packTask = target as h0_2
                val packName = packTask.a as String
                val value = packTask.e
                bridge.a.a(packTask.d, value, packName)
            }

            22 -> {
                (target as DisplayController).ad.show(arg as Activity)
            }

            23 -> {
                // Counts down one second and shows the remaining hours, minutes and seconds
                val dialog = arg as BillingDialog
                // The pre-decrement writes the dialog field first, so all three parts use the new
                // value; for example 3661 seconds left becomes 3660, shown as 1 hour, 1 minute and
                // 0 seconds.
                val remaining = --dialog.secondsLeft
                val unit = TimeUnit.SECONDS
                // Hours wrap at 24, so whole days are not shown.
                val hours: Long = unit.toHours(remaining.toLong()) % 24
                val minutes: Long = unit.toMinutes(dialog.secondsLeft.toLong()) % 60
                val seconds: Long = unit.toSeconds(dialog.secondsLeft.toLong()) % 60
                val resources: Resources = dialog.resources
                (target as TextView).text = resources.getString(
                    2131951846,
                    hours,
                    minutes,
                    seconds
                )
                // Reposts this same task after 1000 milliseconds; the countdown goes on until it
                // is removed from the handler.
                dialog.handler.postDelayed(this, 1000L)
            }

            24 -> {
                runGuarded()
            }

            25 -> {
                val signals = target as com.velvovik.sdk.base.a_2
                @Suppress("UNCHECKED_CAST")
                val map = signals.c_3 as HashMap<Any?, Any?>
                val size = map.size
                val callback = arg as SignalsCallback
                // A non-empty map is sent as its JSON text; with an empty map, a null d reports
                // success with an empty string and a non-null d reports failure with it as the
                // message.
                if (size > 0) {
                    callback.onSignalsCollected(JSONObject(map).toString())
                } else {
                    val error = signals.d as String?
                    if (error == null) {
                        callback.onSignalsCollected("")
                    } else {
                        callback.onSignalsCollectionFailed(error)
                    }
                }
            }

            else -> {
                (target as Registry).entries.clear()
            }
        }
    }

    override fun toString(): String {
        when (type) {
            24 -> {
                // With no runnable in progress, type 24 names the executor state: 1 IDLE, 2
                // QUEUING, 3 QUEUED, 4 RUNNING, anything else null; while a runnable is set, that
                // runnable is shown instead.
                val running = arg as Runnable? ?: return "SequentialExecutorWorker{state=" + when ((target as SequentialExecutor).workerRunningState) {
                    1 -> "IDLE"
                    2 -> "QUEUING"
                    3 -> "QUEUED"
                    4 -> "RUNNING"
                    else -> "null"
                } + "}"
                return "SequentialExecutorWorker{running=$running}"
            }

            0 -> {
                // Type 0 links one new holder after the helper's last holder, makes it the new
                // last one and sets its value to the callback before rendering.
                val stringHelper = ToStringHelper(DispatchTask::class.java.simpleName, 15)
                val holder = ValueHolder()
                (stringHelper.lastHolder as ValueHolder).next = holder
                stringHelper.lastHolder = holder
                holder.value = target as FutureCallback
                return stringHelper.toString()
            }

            else -> return super.toString()
        }
    }
}
