/*
 * One class plays several roles picked by type and reuses the same fields for each. For sheets and
 * the dialog, a requested state is recorded and a settle runnable is posted once on the view's
 * next animation frame; active stops a second post. For the consent role, start picks a platform
 * from state, stores it in target as the in-progress marker and hands it off.
 * onPlatformUnavailable swaps a failing platform for the Simple GDPR one. finish clears the marker
 * and posts the final status.
 */
package consent

import android.app.Activity
import android.app.Application
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import com.applovin.impl.sdk.H
import com.velvovik.internal.consent.a_2
import com.velvovik.internal.consent.g_2
import com.velvovik.internal.consent.h_2
import com.velvovik.internal.services.m_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.ump.UserMessagingPlatform
import java.lang.ref.Reference
import sheet.SheetSettleRunnable
import status.StatusRunnable

/**
 * State 1 has no constant; it is set by the non-consent constructors and by onPlatformUnavailable.
 * start treats any nonzero state other than 2 as a request for the Simple GDPR platform.
 */
private const val STATE_INIT = 0
private const val STATE_EEA_READY = 2

private const val STATUS_OBTAINED = 3
private const val STATUS_NOT_REQUIRED = 4
private const val STATUS_ERROR = 5
private const val STATUS_ERROR_CONSENT_UI_NO_INTERNET = 11
private const val STATUS_ERROR_CONSENT_UI_NO_CONTEXT = 12
private const val STATUS_ERROR_CONSENT_UI_IN_PROGRESS = 13

/**
 * Shared implementation selected by [type]: 0 settles a bottom sheet, 1 settles a side sheet,
 * 3 drives the consent flow and 4 settles a consent dialog view.
 */
class ConsentFlow : com.velvovik.internal.b {
    @JvmField
    var active = false

    @JvmField
    val type: Int

    /**
     * Holds the pending settle state for sheets and the dialog and the consent state for type 3.
     * On a flow passed to start, it is the state copied into the new platform.
     */
    @JvmField
    var state = 0

    /**
     * Holds the behavior or dialog for the settle roles and the running platform for type 3. On a
     * flow passed to start, it is read as an Activity.
     */
    @JvmField
    var target: Any? = null

    @JvmField
    var extra: Any? = null

    constructor(type: Int) {
        this.type = type
        // Only type 3 starts at state 0, so start on a fresh consent flow exits at its STATE_INIT
        // check unless state is set first.
        if (type != 3) {
            state = 1
        }
    }

    constructor(dialog: g_2) {
        type = 4
        target = dialog
        extra = SettleRunnable(this, 9)
    }

    constructor(behavior: SideSheetBehavior<*>) {
        type = 1
        target = behavior
        extra = SheetSettleRunnable(this, 10)
    }

    constructor(behavior: BottomSheetBehavior<*>) {
        type = 0
        target = behavior
        extra = SettleRunnable(this, 0)
    }

    override fun b(): String = throw NullPointerException()

    /** Stores the target state and posts the settle runnable once while the sheet view exists. */
    fun settleTo(targetState: Int) {
        // else covers type 1 and any other type, so calling this for type 3 or 4 throws
        // ClassCastException on the cast below.
        when (type) {
            0 -> {
                val behavior = target as BottomSheetBehavior<*>
                val reference: Reference<*>? = behavior.Y
                // When the view reference is missing or cleared, the requested state is dropped
                // and nothing is posted.
                if (reference != null && reference.get() != null) {
                    state = targetState
                    if (!active) {
                        ViewCompat.postOnAnimation(reference.get() as View, extra as SettleRunnable)
                        active = true
                    }
                }
            }
            else -> {
                val behavior = target as SideSheetBehavior<*>
                val reference: Reference<*>? = behavior.r
                if (reference != null && reference.get() != null) {
                    state = targetState
                    if (!active) {
                        ViewCompat.postOnAnimation(reference.get() as View, extra as SheetSettleRunnable)
                        active = true
                    }
                }
            }
        }
    }

    fun reportStatus(status: Int) {
        when (type) {
            // For type 3 this only logs, and only when m_2.m is true; for example, status 11 logs
            // no internet connection.
            3 -> if (m_2.m) {
                val statusText =
                    when (status) {
                        STATUS_OBTAINED -> "obtained"
                        STATUS_NOT_REQUIRED -> "not required"
                        STATUS_ERROR -> "unavailable"
                        STATUS_ERROR_CONSENT_UI_NO_INTERNET -> "no internet connection"
                        STATUS_ERROR_CONSENT_UI_NO_CONTEXT -> "failed without UI Context"
                        STATUS_ERROR_CONSENT_UI_IN_PROGRESS -> "failed due to another dialog already shown"
                        else -> "failed internal"
                    }

                Log.println(Log.DEBUG, "CAS.AI", "Consent Flow: Status: $statusText")
            }
            else -> {
                // Every type other than 3 is treated as the dialog, and status is used as its
                // target state.
                val dialog = target as g_2
                val reference: Reference<*>? = dialog.E
                if (reference != null && reference.get() != null) {
                    state = status
                    if (!active) {
                        ViewCompat.postOnAnimation(reference.get() as View, extra as SettleRunnable)
                        active = true
                    }
                }
            }
        }
    }

    fun start(flow: ConsentFlow) {
        var umpClass: Class<UserMessagingPlatform>? = null
        // If flow is this object, target is null after the check below and extra is cleared here,
        // so the platform gets null for both j and i.
        extra = null
        // A non-null target means the platform from an earlier start has not finished yet.
        if ((target as a_2?) != null) {
            reportStatus(STATUS_ERROR_CONSENT_UI_IN_PROGRESS)
            return
        }
        val currentState = state
        if (currentState == STATE_INIT) {
            finish(STATUS_ERROR)
            // finish receives status 5; the log then reads not required when m_2.e_4.d() is false
            // and unavailable otherwise.
            reportStatus(if (!m_2.e_4.d()) STATUS_NOT_REQUIRED else STATUS_ERROR)
            return
        }
        // With m_2.k unset and an Activity present, an H built from the activity and flow is
        // passed to b.e and this call ends. With no Activity, start carries on.
        if (m_2.k == null) {
            val activity = flow.target as Activity?
            if (activity != null) {
                com.velvovik.sdk.base.b.e(H(15, activity, flow))
                return
            }
        }
        val application: Application? = (m_2.h as com.velvovik.internal.services.d).a
        if (application == null) {
            // No Context to show GDPR Dialog.
            finish(STATUS_ERROR_CONSENT_UI_NO_CONTEXT)
            reportStatus(STATUS_ERROR_CONSENT_UI_NO_CONTEXT)
            return
        }

        val newPlatform: a_2 = run create@{
            if (currentState == STATE_EEA_READY) {
                try {
                    // Throwable is caught rather than Exception because a missing class surfaces
                    // as an Error.
                    umpClass = UserMessagingPlatform::class.java
                } catch (e: Throwable) {
                    // The class is missing when the UMP SDK is not in the build.
                }
                if (umpClass != null) {
                    if (m_2.m) {
                        Log.println(
                            Log.DEBUG,
                            "CAS.AI",
                            "Consent Flow: Create Google User Messaging platform"
                        )
                    }
                    try {
                        return@create com.velvovik.internal.consent.b.b(application)
                    } catch (e: Exception) {
                        // A failed UMP creation is logged and falls through to the Simple GDPR
                        // platform.
                        Log.println(Log.ERROR, "CAS.AI", "Consent Flow: Failed: $e")
                    }
                }
                if (m_2.m) {
                    Log.println(
                        Log.DEBUG,
                        "CAS.AI",
                        "Consent Flow: Google User Messaging platform not included in build"
                    )
                }
            }
            if (m_2.m) {
                Log.println(
                    Log.DEBUG,
                    "CAS.AI",
                    "Consent Flow: Create Simple GDPR platform"
                )
            }
            h_2()
        }

        newPlatform.d_3 = false
        newPlatform.j = flow.target as Activity?
        newPlatform.i = flow.extra as String?
        newPlatform.g = flow.state
        newPlatform.f = flow.active
        newPlatform.h = 3
        // target is set before the platform goes to b.c, so a start made meanwhile reports in
        // progress instead of creating a second platform.
        target = newPlatform
        active = true
        com.velvovik.sdk.base.b.c(newPlatform)
    }

    /** Replaces the current platform with the Simple GDPR platform, or finishes if it already is one. */
    fun onPlatformUnavailable(platform: a_2) {
        // Calls from a platform that is no longer current are ignored.
        if ((target as a_2?) != platform) {
            return
        }
        if (platform is h_2) {
            // The Simple GDPR platform has no fallback, so its failure ends the flow with status
            // 10.
            finish(10)
            return
        }
        state = 1
        if (m_2.m) {
            Log.println(
                Log.DEBUG,
                "CAS.AI",
                "Consent Flow: Create Simple GDPR platform"
            )
        }
        val newPlatform: a_2 = h_2()
        // Unlike start, this copies every setting from the failed platform, including c and d_3.
        // The replacement is run directly rather than through b.c, and active is left unchanged.
        newPlatform.j = platform.j
        newPlatform.i = platform.i
        newPlatform.c = platform.c
        newPlatform.d_3 = platform.d_3
        newPlatform.f = platform.f
        newPlatform.g = platform.g
        newPlatform.h = platform.h
        target = newPlatform
        newPlatform.run()
    }

    fun finish(status: Int) {
        // Clearing target and active before posting the status lets a later start begin a new
        // flow.
        target = null
        active = false
        com.velvovik.sdk.base.b.e(StatusRunnable(status, this))
    }
}
