/*
 * Runs as a foreground service that puts a translucent, non-touchable text window over other apps.
 * It also hands the process-wide OverlayController from OverlayHolder a second window's view,
 * layout params and WindowManager, then starts it. onCreate works in a fixed order: register the
 * broadcast receiver, go foreground with the notification, add the overlay window, configure and
 * start the controller, then call applySettings to restyle the window from saved preferences. The
 * companion's overlayParams is one object shared by every service instance, and applySettings
 * changes its gravity in place, so later instances in the same process start from the last applied
 * position. onDestroy undoes the receiver, lifecycle-callback, controller and window setup from
 * onCreate.
 */
package com.cyvania.changerdpires

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.display.DisplayCommands
import app.display.AppSettings
import app.display.OverlayCallback
import overlay.ActivityLifecycleWatcher
import overlay.OverlayController
import overlay.OverlayHolder
import overlay.OverlayState
import receiver.OverlayReceiver

class OverlayService : Service() {

    //Variables
    var windowManager: WindowManager? = null
    /**
     * Root container that onCreate adds to the WindowManager and onDestroy removes; applySettings
     * searches it for overlay_text and passes it to updateViewLayout, so it must still be attached
     * whenever applySettings runs.
     */
    var overlayView: FrameLayout? = null
    /**
     * Built when the service object is constructed, before onCreate, with this service passed in;
     * the same instance is registered in onCreate and unregistered in onDestroy.
     */
    val updateReceiver = OverlayReceiver(this, 3)
    /**
     * Assigned the shared OverlayHolder.controller only after it is fully configured; until then
     * applySettings skips the interval update.
     */
    var overlayController: OverlayController? = null
    /**
     * Kept so onDestroy can unregister the exact watcher instance that onCreate registered on the
     * Application.
     */
    var lifecycleWatcher: ActivityLifecycleWatcher? = null
    /**
     * Read here only by buildNotification, for both the icon frame and the "N fps" text; with the
     * starting value of 60 the icon is frame_60 and the text "60 fps".
     */
    var fps = 60

    companion object {
        /**
         * Lives in the companion object, so this single params instance outlives each service
         * instance; applySettings writes its gravity in place, and a later onCreate in the same
         * process adds the window with that saved gravity.
         */
        val overlayParams = WindowManager.LayoutParams().apply {
            // TYPE_APPLICATION_OVERLAY windows need the draw-over-other-apps permission; without
            // it the addView call in onCreate fails.
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.TRANSLUCENT
            // FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and
            // FLAG_LAYOUT_IN_SCREEN places the window against the whole screen, ignoring the
            // status bar area.
            flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE // Clave para toques
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            // WRAP_CONTENT sizes the window to the inflated text, so the window grows and shrinks
            // with the text size set in applySettings.
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // Starting corner only: applySettings replaces it with the saved horizontal and
            // vertical gravity, defaulting to LEFT | BOTTOM, so with no saved preferences the
            // window moves from top-end to bottom-left right after onCreate.
            gravity = Gravity.END or Gravity.TOP
            // Fades the whole window, text included, to 80 percent opacity, on top of the
            // TRANSLUCENT pixel format.
            alpha = 0.8f
        }
    }

    // --- Service lifecycle ---------------------------------------------------
    override fun onCreate() {
        super.onCreate()

        // Filtro de Broadcasts
        val filter = IntentFilter().apply {
            addAction("action.StatusBarUpdate")
            addAction("action.OverlayUpdate")
        }
        // From Android 13 (TIRAMISU) a receiver registered at runtime must say whether it is
        // exported; RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out. Older versions use the
        // two-argument overload, which has no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(updateReceiver, filter)
        }

        // Notificación Foreground
        val notification = buildNotification()
        // Called before the window and controller work, because a service launched with
        // startForegroundService must promote itself within a short time limit. 654 is the
        // notification id; Android 14 (UPSIDE_DOWN_CAKE) and later require a service type, so
        // SPECIAL_USE is passed there and 0 on older versions.
        ServiceCompat.startForeground(
            this,
            654,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
        )

        // Overlay
        // --- WindowManager ---
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        overlayView?.let {
            windowManager?.removeView(it)
            overlayView = null
        }

        // --- Crear contenedor base ---
        overlayView = FrameLayout(this)

        // --- Inflar layout ---
        val inflater = LayoutInflater.from(this)
        // Passing overlayView as root attaches the inflated content to the FrameLayout, so the
        // return value is not needed; its top view gets FrameLayout.LayoutParams, the type
        // applySettings later casts to.
        inflater.inflate(R.layout.overlay_top_right, overlayView)

        // --- Agregar al WindowManager ---
        windowManager!!.addView(overlayView, overlayParams)

        // --- Control de instancia unica ---
        val app = application
        // OverlayHolder.controller is one shared object; each onCreate overwrites its state,
        // params, context, manager and views, so the most recent service setup is the one it uses.
        val controller = OverlayHolder.controller
        // A fresh OverlayState replaces the old one before any callbacks are appended, so
        // callbacks held by a previous state object are dropped with it.
        controller.state = OverlayState()
        // Params for the controller's own window, separate from overlayParams: anchored BOTTOM |
        // END, with FLAG_KEEP_SCREEN_ON keeping the display awake while that window is shown.
        controller.layoutParams = WindowManager.LayoutParams()
        controller.layoutParams.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            format = PixelFormat.TRANSLUCENT // Soporte para transparencia
            gravity = Gravity.BOTTOM or Gravity.END
            // With END gravity, x is an offset inward from the end edge, so the window sits 10 px
            // in from that side.
            x = 10
        }
        // Registered on the Application, so the watcher, holding the same controller, receives
        // lifecycle events for every activity in the process while the service runs.
        lifecycleWatcher = ActivityLifecycleWatcher(controller)
        app.registerActivityLifecycleCallbacks(lifecycleWatcher)
        // The Application, not the service, is used below both to get the output WindowManager and
        // to inflate the marquee view.
        controller.context = app

        // --- Ventana de salida ---
        controller.manager = app.getSystemService(WINDOW_SERVICE) as WindowManager

        // Vista flotante del contador
        controller.view = LayoutInflater.from(controller.context).inflate(R.layout.marquee, RelativeLayout(controller.context))
        // inflate with a non-null root attaches the marquee layout to the new RelativeLayout and
        // returns that RelativeLayout, so controller.view is the wrapper and tv_fps is looked up
        // inside it.
        controller.textView = controller.view.findViewById(R.id.tv_fps)
        // The controller is registered as a callback on its own state; the second callback added
        // below receives this service instead.
        controller.state.callbacks += OverlayCallback(controller, 1)
        controller.active = true
        controller.paused = false
        // Starting value only: start() runs with 100, then applySettings replaces it with the
        // interval_update preference, default 250.
        controller.state.interval = 100

        //Texto Contador Fps
        controller.state.callbacks += OverlayCallback(this, 0)

        // Se pone a correr el contador
        overlayController = controller
        // overlayController is assigned before start() and before applySettings, so applySettings
        // can reach the controller and set its interval.
        overlayController?.start()

        // Cargar settings
        applySettings()
    }

    override fun onDestroy() {
        // Needs the receiver registered in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(updateReceiver)
        application.unregisterActivityLifecycleCallbacks(lifecycleWatcher)
        overlayController?.stop()
        // updateViewLayout in applySettings needs overlayView attached, so applySettings must not
        // run after this removal.
        windowManager?.removeView(overlayView)
        stopSelf()
        super.onDestroy()
    }

    /**
     * Binding is not supported; clients can only start and stop the service.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    // --- Notificación ---------------------------------------------------------
    fun buildNotification(): Notification {
        // The channel is created before the builder names the "Overlay" channel, since on Android
        // 8 and later a notification posted to a missing channel is not shown.
        App.createOverlayChannel()
        // FOREGROUND_SERVICE_IMMEDIATE asks the system to show the notification at once instead of
        // applying the short delay it may add for foreground services on Android 12 and later.
        val builder = NotificationCompat.Builder(this, "Overlay")
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setContentTitle(getString(R.string.app_name))
        // AppSettings.init is called before DisplayCommands.appData is read. applySettings
        // follows the same order.
        AppSettings.init(this)
        // Both the icon and the content text test the statusbar preference, default true, on this
        // one settings object.
        val settings = DisplayCommands.appData
        builder
            .setSmallIcon(
                if (settings.prefs.getBoolean("statusbar", true))
                    when(fps) {
                        // Most values from 0 to 199 map to the frame of the same number, but each
                        // pair ending in 1 and 2 (1,2; 11,12; … 191,192) shares the even value's
                        // frame: fps 61 and 62 both show frame_62, and there is no frame_1.
                        // Anything else, 200 and up or negative, falls to else: fps 250 shows
                        // frame_200.
                        0 -> R.drawable.frame_0_delay_100ms
                        1,2 -> R.drawable.frame_2_delay_100ms
                        3 -> R.drawable.frame_3_delay_100ms
                        4 -> R.drawable.frame_4_delay_100ms
                        5 -> R.drawable.frame_5_delay_100ms
                        6 -> R.drawable.frame_6_delay_100ms
                        7 -> R.drawable.frame_7_delay_100ms
                        8 -> R.drawable.frame_8_delay_100ms
                        9 -> R.drawable.frame_9_delay_100ms
                        10 -> R.drawable.frame_10_delay_100ms
                        11,12 -> R.drawable.frame_12_delay_100ms
                        13 -> R.drawable.frame_13_delay_100ms
                        14 -> R.drawable.frame_14_delay_100ms
                        15 -> R.drawable.frame_15_delay_100ms
                        16 -> R.drawable.frame_16_delay_100ms
                        17 -> R.drawable.frame_17_delay_100ms
                        18 -> R.drawable.frame_18_delay_100ms
                        19 -> R.drawable.frame_19_delay_100ms
                        20 -> R.drawable.frame_20_delay_100ms
                        21,22 -> R.drawable.frame_22_delay_100ms
                        23 -> R.drawable.frame_23_delay_100ms
                        24 -> R.drawable.frame_24_delay_100ms
                        25 -> R.drawable.frame_25_delay_100ms
                        26 -> R.drawable.frame_26_delay_100ms
                        27 -> R.drawable.frame_27_delay_100ms
                        28 -> R.drawable.frame_28_delay_100ms
                        29 -> R.drawable.frame_29_delay_100ms
                        30 -> R.drawable.frame_30_delay_100ms
                        31,32 -> R.drawable.frame_32_delay_100ms
                        33 -> R.drawable.frame_33_delay_100ms
                        34 -> R.drawable.frame_34_delay_100ms
                        35 -> R.drawable.frame_35_delay_100ms
                        36 -> R.drawable.frame_36_delay_100ms
                        37 -> R.drawable.frame_37_delay_100ms
                        38 -> R.drawable.frame_38_delay_100ms
                        39 -> R.drawable.frame_39_delay_100ms
                        40 -> R.drawable.frame_40_delay_100ms
                        41,42 -> R.drawable.frame_42_delay_100ms
                        43 -> R.drawable.frame_43_delay_100ms
                        44 -> R.drawable.frame_44_delay_100ms
                        45 -> R.drawable.frame_45_delay_100ms
                        46 -> R.drawable.frame_46_delay_100ms
                        47 -> R.drawable.frame_47_delay_100ms
                        48 -> R.drawable.frame_48_delay_100ms
                        49 -> R.drawable.frame_49_delay_100ms
                        50 -> R.drawable.frame_50_delay_100ms
                        51,52 -> R.drawable.frame_52_delay_100ms
                        53 -> R.drawable.frame_53_delay_100ms
                        54 -> R.drawable.frame_54_delay_100ms
                        55 -> R.drawable.frame_55_delay_100ms
                        56 -> R.drawable.frame_56_delay_100ms
                        57 -> R.drawable.frame_57_delay_100ms
                        58 -> R.drawable.frame_58_delay_100ms
                        59 -> R.drawable.frame_59_delay_100ms
                        60 -> R.drawable.frame_60_delay_100ms
                        61,62 -> R.drawable.frame_62_delay_100ms
                        63 -> R.drawable.frame_63_delay_100ms
                        64 -> R.drawable.frame_64_delay_100ms
                        65 -> R.drawable.frame_65_delay_100ms
                        66 -> R.drawable.frame_66_delay_100ms
                        67 -> R.drawable.frame_67_delay_100ms
                        68 -> R.drawable.frame_68_delay_100ms
                        69 -> R.drawable.frame_69_delay_100ms
                        70 -> R.drawable.frame_70_delay_100ms
                        71,72 -> R.drawable.frame_72_delay_100ms
                        73 -> R.drawable.frame_73_delay_100ms
                        74 -> R.drawable.frame_74_delay_100ms
                        75 -> R.drawable.frame_75_delay_100ms
                        76 -> R.drawable.frame_76_delay_100ms
                        77 -> R.drawable.frame_77_delay_100ms
                        78 -> R.drawable.frame_78_delay_100ms
                        79 -> R.drawable.frame_79_delay_100ms
                        80 -> R.drawable.frame_80_delay_100ms
                        81,82 -> R.drawable.frame_82_delay_100ms
                        83 -> R.drawable.frame_83_delay_100ms
                        84 -> R.drawable.frame_84_delay_100ms
                        85 -> R.drawable.frame_85_delay_100ms
                        86 -> R.drawable.frame_86_delay_100ms
                        87 -> R.drawable.frame_87_delay_100ms
                        88 -> R.drawable.frame_88_delay_100ms
                        89 -> R.drawable.frame_89_delay_100ms
                        90 -> R.drawable.frame_90_delay_100ms
                        91,92 -> R.drawable.frame_92_delay_100ms
                        93 -> R.drawable.frame_93_delay_100ms
                        94 -> R.drawable.frame_94_delay_100ms
                        95 -> R.drawable.frame_95_delay_100ms
                        96 -> R.drawable.frame_96_delay_100ms
                        97 -> R.drawable.frame_97_delay_100ms
                        98 -> R.drawable.frame_98_delay_100ms
                        99 -> R.drawable.frame_99_delay_100ms
                        100 -> R.drawable.frame_100_delay_100ms
                        101,102 -> R.drawable.frame_102_delay_100ms
                        103 -> R.drawable.frame_103_delay_100ms
                        104 -> R.drawable.frame_104_delay_100ms
                        105 -> R.drawable.frame_105_delay_100ms
                        106 -> R.drawable.frame_106_delay_100ms
                        107 -> R.drawable.frame_107_delay_100ms
                        108 -> R.drawable.frame_108_delay_100ms
                        109 -> R.drawable.frame_109_delay_100ms
                        110 -> R.drawable.frame_110_delay_100ms
                        111,112 -> R.drawable.frame_112_delay_100ms
                        113 -> R.drawable.frame_113_delay_100ms
                        114 -> R.drawable.frame_114_delay_100ms
                        115 -> R.drawable.frame_115_delay_100ms
                        116 -> R.drawable.frame_116_delay_100ms
                        117 -> R.drawable.frame_117_delay_100ms
                        118 -> R.drawable.frame_118_delay_100ms
                        119 -> R.drawable.frame_119_delay_100ms
                        120 -> R.drawable.frame_120_delay_100ms
                        121,122 -> R.drawable.frame_122_delay_100ms
                        123 -> R.drawable.frame_123_delay_100ms
                        124 -> R.drawable.frame_124_delay_100ms
                        125 -> R.drawable.frame_125_delay_100ms
                        126 -> R.drawable.frame_126_delay_100ms
                        127 -> R.drawable.frame_127_delay_100ms
                        128 -> R.drawable.frame_128_delay_100ms
                        129 -> R.drawable.frame_129_delay_100ms
                        130 -> R.drawable.frame_130_delay_100ms
                        131,132 -> R.drawable.frame_132_delay_100ms
                        133 -> R.drawable.frame_133_delay_100ms
                        134 -> R.drawable.frame_134_delay_100ms
                        135 -> R.drawable.frame_135_delay_100ms
                        136 -> R.drawable.frame_136_delay_100ms
                        137 -> R.drawable.frame_137_delay_100ms
                        138 -> R.drawable.frame_138_delay_100ms
                        139 -> R.drawable.frame_139_delay_100ms
                        140 -> R.drawable.frame_140_delay_100ms
                        141,142 -> R.drawable.frame_142_delay_100ms
                        143 -> R.drawable.frame_143_delay_100ms
                        144 -> R.drawable.frame_144_delay_100ms
                        145 -> R.drawable.frame_145_delay_100ms
                        146 -> R.drawable.frame_146_delay_100ms
                        147 -> R.drawable.frame_147_delay_100ms
                        148 -> R.drawable.frame_148_delay_100ms
                        149 -> R.drawable.frame_149_delay_100ms
                        150 -> R.drawable.frame_150_delay_100ms
                        151,152 -> R.drawable.frame_152_delay_100ms
                        153 -> R.drawable.frame_153_delay_100ms
                        154 -> R.drawable.frame_154_delay_100ms
                        155 -> R.drawable.frame_155_delay_100ms
                        156 -> R.drawable.frame_156_delay_100ms
                        157 -> R.drawable.frame_157_delay_100ms
                        158 -> R.drawable.frame_158_delay_100ms
                        159 -> R.drawable.frame_159_delay_100ms
                        160 -> R.drawable.frame_160_delay_100ms
                        161,162 -> R.drawable.frame_162_delay_100ms
                        163 -> R.drawable.frame_163_delay_100ms
                        164 -> R.drawable.frame_164_delay_100ms
                        165 -> R.drawable.frame_165_delay_100ms
                        166 -> R.drawable.frame_166_delay_100ms
                        167 -> R.drawable.frame_167_delay_100ms
                        168 -> R.drawable.frame_168_delay_100ms
                        169 -> R.drawable.frame_169_delay_100ms
                        170 -> R.drawable.frame_170_delay_100ms
                        171,172 -> R.drawable.frame_172_delay_100ms
                        173 -> R.drawable.frame_173_delay_100ms
                        174 -> R.drawable.frame_174_delay_100ms
                        175 -> R.drawable.frame_175_delay_100ms
                        176 -> R.drawable.frame_176_delay_100ms
                        177 -> R.drawable.frame_177_delay_100ms
                        178 -> R.drawable.frame_178_delay_100ms
                        179 -> R.drawable.frame_179_delay_100ms
                        180 -> R.drawable.frame_180_delay_100ms
                        181,182 -> R.drawable.frame_182_delay_100ms
                        183 -> R.drawable.frame_183_delay_100ms
                        184 -> R.drawable.frame_184_delay_100ms
                        185 -> R.drawable.frame_185_delay_100ms
                        186 -> R.drawable.frame_186_delay_100ms
                        187 -> R.drawable.frame_187_delay_100ms
                        188 -> R.drawable.frame_188_delay_100ms
                        189 -> R.drawable.frame_189_delay_100ms
                        190 -> R.drawable.frame_190_delay_100ms
                        191,192 -> R.drawable.frame_192_delay_100ms
                        193 -> R.drawable.frame_193_delay_100ms
                        194 -> R.drawable.frame_194_delay_100ms
                        195 -> R.drawable.frame_195_delay_100ms
                        196 -> R.drawable.frame_196_delay_100ms
                        197 -> R.drawable.frame_197_delay_100ms
                        198 -> R.drawable.frame_198_delay_100ms
                        199 -> R.drawable.frame_199_delay_100ms
                        else -> R.drawable.frame_200_delay_100ms
                    }
                else run {
                    // With statusbar false, the icon stays fixed and no longer follows fps.
                    R.drawable.ic_notification_icon
                }
            )
        AppSettings.init(this)
        // The content text follows the same preference: with statusbar true and fps 60 it reads
        // "60 fps", otherwise "Overlay service".
        return builder
            .setContentText(
                if (settings.prefs.getBoolean("statusbar", true))
                    "$fps fps"
                else
                    "Overlay service"
            )
            .setOngoing(true)
            .build()
    }

    // --- ApplySettings --------------------------------------------------------
    fun applySettings() {

        AppSettings.init(this)
        // prefs is read once, and each setting below falls back to a default when its key is
        // missing: interval 250, overlay visible, colour #FAFF00, size 24 in scaled pixels,
        // gravity LEFT | BOTTOM. GONE hides the view but leaves the window added.
        val prefs = DisplayCommands.appData.prefs

        //Interval
        overlayController?.let { it.state.interval = prefs.getInt("interval_update", 250) }

        //Visibility
        overlayView?.visibility = if (prefs.getBoolean("overlay", true)) View.VISIBLE else View.GONE

        //Color
        overlayView?.findViewById<AppCompatTextView>(R.id.overlay_text)?.setTextColor(
            prefs.getInt("overlay_color", Color.parseColor("#FAFF00"))
        )

        //TextSize
        overlayView?.findViewById<AppCompatTextView>(R.id.overlay_text)?.textSize = prefs.getFloat("overlay_size", 24f)

        //Gravity Horizontal
        overlayView?.findViewById<AppCompatTextView>(R.id.overlay_text)?.gravity = prefs.getInt("gravity_horizontal", Gravity.LEFT)

        //Layout Params Gravity Horizontal
        overlayView?.findViewById<AppCompatTextView>(R.id.overlay_text)?.apply {
            // Reassigning layoutParams is what requests a new layout; changing gravity on the
            // existing object alone would not. The cast requires overlay_text's parent to be a
            // FrameLayout, otherwise it throws ClassCastException.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                // One horizontal value is used three ways: as the text's own gravity, as its
                // position inside the FrameLayout, and ORed into the window gravity below.
                gravity = prefs.getInt("gravity_horizontal", Gravity.LEFT)
            }
        }

        // Layout Params Gravity Horizontal & Vertical
        windowManager?.updateViewLayout(
            overlayView,
            overlayParams.apply {
                // Changes the shared companion params in place before passing them; with no saved
                // values, LEFT (0x03) | BOTTOM (0x50) gives 0x53, the bottom-left corner.
                gravity = prefs.getInt("gravity_horizontal", Gravity.LEFT) or
                        prefs.getInt("gravity_vertical", Gravity.BOTTOM)
            }
        )

    }
}
