/*
 * Sets up process-wide state when the application starts. The instance is published through
 * casApplication and applicationInstance first. Then the current process is checked, and any
 * process other than the main one returns before the rest of onCreate. In the main process,
 * billing and preference state are handed to BillingManager and PreferenceStore. Config values
 * gathered from cachegroup, defaultgroup and two theme attributes become a JSON string map passed
 * to remoteConfig.f.d, with ConfigCompleteListener attached to the resulting task. Last, an ads
 * settings builder is filled in and the manager it leads to is stored in AppSettings.manager.
 */
package com.cyvania.changerdpires

import P.e_2
import Q.a_2
import Q2.g_2
import Q2.l_2
import Q2.r_2
import V5.v
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.display.AdsInitListener
import app.display.AppSettings
import billing.BillingManager
import callbacks.BillingCallback
import callbacks.ConfigCompleteListener
import com.velvovik.internal.services.m_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject
import prefs.PreferenceStore
import v2.i_2
import z0.k0_2

/**
 * Основной класс приложения, наследующий от [Application].
 * Инициализирует глобальное состояние приложения при запуске.
 *
 * Основные функции:
 * - Создание канала уведомлений для foreground-сервиса Overlay
 * - Инициализация биллинга и значений по умолчанию Firebase Remote Config
 * - Настройка CAS SDK для показа рекламы
 * - Конфигурация рекламных настроек
 *
 * @see Application.onCreate
 */

class App : Application() {
    /**
     * Both properties are set to the same instance at the start of onCreate; reading either
     * earlier throws because they are lateinit.
     */
    companion object {
        /** Экземпляр приложения для доступа к контексту. */
        lateinit var casApplication: App
        /** Статическая ссылка на экземпляр приложения. */
        lateinit var applicationInstance: App


        /**
         * Создаёт канал уведомлений для foreground
         */
        @JvmStatic
        fun createOverlayChannel() {
            // Creates the low-importance channel with id Overlay; it reads casApplication, so it
            // can only be called after App.onCreate has assigned it.
            val channel = NotificationChannelCompat.Builder(
                "Overlay",
                NotificationManagerCompat.IMPORTANCE_LOW,
            )
                .setName("Overlay Service")
                .setDescription("Foreground notification for the Overlay service")
                .build()

            NotificationManagerCompat.from(casApplication)
                .createNotificationChannel(channel)
        }
    }

    override fun onCreate() {
        super.onCreate()
        applicationInstance = this

        casApplication = this

        // Decides whether this is the main process by comparing the process name with the package
        // name. API 28 and up use Application.getProcessName, and older releases try
        // ActivityThread.currentProcessName by reflection. If that yields no String, the running
        // process list is searched for this pid, and an empty list or no matching entry counts as
        // not main.
        val isMainProcess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TextUtils.equals(Application.getProcessName(), casApplication.packageName)
        } else {
            val activeProcessName = try {
                val clazz = Class.forName("android.app.ActivityThread", false,
                    Application::class.java.classLoader)
                val method = clazz.getDeclaredMethod("currentProcessName")
                method.isAccessible = true
                method.invoke(null)
            } catch (t: Throwable) {
                null
            }
            if (activeProcessName is String) {
                TextUtils.equals(activeProcessName, casApplication.packageName)
            } else {
                val activityManager = casApplication.getSystemService(Context.ACTIVITY_SERVICE)
                        as ActivityManager
                val tasks = activityManager.runningAppProcesses
                if (tasks.isEmpty()) {
                    false
                } else {
                    val myPid = Process.myPid()
                    val task = tasks.firstOrNull { it.pid == myPid }
                    if (task == null) false else
                        TextUtils.equals(task.processName, casApplication.packageName)
                }
            }
        }

        // Every other process stops here, so billing, config and ads setup run only in the main
        // process.
        if (!isMainProcess) {
            return
        }

        // BillingManager starts each main-process launch with isSubscribed false; the activities
        // read that flag when deciding whether to show the locked component.
        Log.d("MYTAG (Billing)", "Initialization of billing...")
        BillingManager.application = casApplication
        BillingManager.isSubscribed = false
        BillingManager.callback = BillingCallback(11)

        // applyStyle with force false adds the SubscriptionConfig values without overriding
        // attributes the theme already defines. It must precede the resolveAttribute calls below
        // that read sub_premium and sub_trial.
        casApplication.applicationContext.theme.applyStyle(R.style.SubscriptionConfig, false)

        val sharedpreferences = casApplication.applicationContext.getSharedPreferences("billing", Context.MODE_PRIVATE)
        PreferenceStore.preferences = sharedpreferences

        val remoteConfig = P2.b.b()

        val firebaseMap = HashMap<String, Any>()
        val firebaseHelper = remoteConfig.h

        // Builds the union of keys from cachegroup and defaultgroup, so a key present in either is
        // handled once.
        val allKeys = HashSet<String>()
        val cachegroup = firebaseHelper.c
        allKeys.addAll(l_2.b(cachegroup))
        val defaultgroup = firebaseHelper.d
        allKeys.addAll(l_2.b(defaultgroup))

        val map = HashMap<String, r_2>()
        for (key in allKeys) {
            // The cached value wins and is tagged 2, otherwise the default value is tagged 1,
            // otherwise an empty string is tagged 0; for example a key found only in defaultgroup
            // becomes r_2(value, 1).
            val valueInCache = l_2.c(cachegroup, key)
            val configValue = if (valueInCache != null) {
                firebaseHelper.a(key, cachegroup.c())
                r_2(valueInCache, 2)
            } else {
                val valueForDefault = l_2.c(defaultgroup, key)
                if (valueForDefault != null) {
                    r_2(valueForDefault, 1)
                } else {
                    l_2.d(key, "FirebaseRemoteConfigValue")
                    r_2("", 0)
                }
            }
            map[key] = configValue
        }

        // Only entries tagged 1, the ones resolved from defaultgroup, are copied into firebaseMap;
        // cached and missing keys are left out.
        for ((key, value) in map) {
            val isValueDefault = value.`b` == 1
            if (isValueDefault) {
                val result = if (value.`b` == 0) "" else {
                    value.a
                        ?: throw IllegalArgumentException("Value is null, and cannot be converted to the desired type.")
                }
                firebaseMap[key] = result
            }
        }

        val valueTrial = TypedValue()
        val valuePremium = TypedValue()
        casApplication.applicationContext.theme.resolveAttribute(R.attr.sub_premium, valuePremium, true)
        casApplication.applicationContext.theme.resolveAttribute(R.attr.sub_trial, valueTrial, true)

        // These entries are put after the loop, so the theme values replace any sub_trial or
        // sub_premium entry that came from defaultgroup.
        val currentKeyValueTrial = valueTrial.coerceToString()
        firebaseMap["sub_trial"] = currentKeyValueTrial

        val currentKeyValuePremium = valuePremium.coerceToString()
        firebaseMap["sub_premium"] = currentKeyValuePremium

        // Every value becomes a String: byte arrays are decoded as UTF-8 by the Kotlin String
        // constructor, and anything else goes through toString.
        val stringDefaults = hashMapOf<String, String>()
        for ((key, value) in firebaseMap) {
            if (value is ByteArray){
                stringDefaults[key] = String(value)
            }
            else{
                stringDefaults[key] = value.toString()
            }
        }

        // A JSONException is logged and replaced by an already completed task, so
        // ConfigCompleteListener is attached on both paths.
        val task: Task<Void> =
            try {
                val defaultsConfig = g_2.c()
                val config = JSONObject(stringDefaults)
                defaultsConfig.a = config
                val dataSet = defaultsConfig.a()
                remoteConfig.f.d(dataSet).onSuccessTask(i_2.INSTANCE, N0.m_2(18))
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult(null)
            }
        task.addOnCompleteListener(ConfigCompleteListener(remoteConfig))

        // AppSettings.app is set here because the ads setup below reads it as its Android context.
        AppSettings.app = this

        val adSettings = a_2.a
        // The bit with value 2 in adSettings.f decides whether b is kept. For example f = 3 keeps
        // b, while f = 1 sets b to 120, the value the log labels as the interstitial interval.
        val remoteLock = (adSettings.f and 2) == 2
        if (!remoteLock) {
            adSettings.b = 120
        }
        // Both debug logs are written only while m_2.m is true.
        if (m_2.m) {
            val text = "Interstitial interval = ${adSettings.b} (remote lock $remoteLock)"
            Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: $text")
        }
        if (m_2.m)
            Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: Tagged Audience = NOT Children")
        m_2.e_4.c = 2

        val adsBuilder = com.velvovik.internal.impl.d()
        adsBuilder.c = ""
        adsBuilder.d = 7
        adsBuilder.e = hashMapOf()
        adsBuilder.c = "YOUR_CAS_ID"

        // d is reset to 0 before the loop so the earlier 7 does not remain. Then each listed
        // format's e() value is OR-ed in, giving one mask for the three formats.
        val given = arrayOf(e_2.Banner, e_2.Interstitial, e_2.Rewarded)
        adsBuilder.d = 0
        for (format in given)
            adsBuilder.d = adsBuilder.d or format.e()
        adsBuilder.f = B1.h_2(2)

        adsBuilder.b = AdsInitListener()

        val androidContext: Application = AppSettings.app
        val services = m_2.e(androidContext)
        val context: Context = services.b()

        // This check treats a thrown error, a missing ActivityManager or process list, or no entry
        // for this pid as the main process. It yields false only when a matching entry names a
        // different process.
        val isMainProcess2 = try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE)
                    as? ActivityManager
            val isMain = am?.runningAppProcesses?.let { tasks ->
                val myPid = Process.myPid()
                tasks.firstOrNull { it.pid == myPid }?.let { task ->
                    context.packageName == task.processName
                }
            }
            isMain ?: true
        } catch (tr: Throwable) {
            e.a_2.n0(tr, "Check main process error:: ", tr)
            true
        }
        val manager: P.i_2 = if (isMainProcess2) {
            adsBuilder.a = services
            val managerId = adsBuilder.c
            // An empty ID leads to v("Invalid", 3) as the manager, after the error is logged.
            if (managerId.isEmpty()) {
                Log.e(
                    "CAS.AI",
                    "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application."
                )
                if (adsBuilder.b == null) {
                    throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                }
                val invalidManager = v("Invalid", 3)
                if (adsBuilder.b != null) {
                    Log.d("MYTAG", "Ad manager initialization failed: ".plus("Not registered ID"))
                }
                invalidManager

            } else {
                // m_2.v maps an ID to a weak reference, and a manager still reachable under the
                // same ID is reused instead of built again. If activeManager.f is true,
                // AdsInitListener.onInitialized is called at once; otherwise the listener is
                // passed to activeManager.h.c.
                val reference = m_2.v.get(managerId) as WeakReference<*>?
                val activeManager = reference?.get() as com.velvovik.internal.impl.f?
                if (activeManager != null) {
                    if (m_2.m)
                        Log.d("CAS.AI", "MediationManager with ID ${adsBuilder.c} already initialized")
                    adsBuilder.b?.let { listener ->
                        if (activeManager.f) {
                            AdsInitListener.onInitialized(activeManager.h())
                        } else {
                            activeManager.h.c(listener)
                        }
                    }
                    activeManager
                } else {
                    // With no live manager under this ID, a new one is built from adsBuilder.
                    com.velvovik.internal.impl.f(adsBuilder)
                }
            }
        } else {
            Log.d(
                "CAS.AI", "Second process initialized!" +
                        "\nThe second process could be created by services such as Yandex App Metric." +
                        "\nThe code in the Application.onCreate() method runs for each processes." +
                        "\nMake sure the third party libraries is initialized in the main process only."
            )
            // In a process judged not main, debug logging through m_2.m is switched off and any
            // failure of the following call is ignored. v(adsBuilder.c, 3) then becomes the
            // manager.
            m_2.m = false
            try {
                k0_2.d("Yandex").initMainFromSecondProcess(context)
            } catch (ee: Throwable) {}
            v(adsBuilder.c, 3)
        }
        // Whichever branch ran, its result is stored in AppSettings.manager.
        AppSettings.manager = manager
    }
}
