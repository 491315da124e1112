/*
 * Hosts the main screen. It shows a ViewPager2 filled by MainPagerAdapter, with user swiping
 * disabled and tabs kept in step by a TabLayoutMediator, plus a drawer whose buttons each get a
 * NavigationClickListener code. onCreate applies the saved theme and wires the views. It then uses
 * BillingManager and PreferenceStore to decide whether to load the locked component, and opens the
 * page named by the fragment extra. It ends with onboarding, which either starts OnBoardActivity
 * or may show the billing prompt. Back presses close the drawer first and otherwise go through
 * BillingManager.runAction.
 */
package com.cyvania.changerdpires

import actions.ActivityAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import app.display.ActivityRefreshAction
import app.display.AdPageChangeCallback
import app.display.AppSettings
import app.display.BackPressAction
import app.display.MainActivityCallback
import app.display.MainPagerAdapter
import app.display.NavigationClickListener
import billing.BillingManager
import callbacks.ConfigCompleteListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sdk.onboardlibrary.OnBoardActivity
import prefs.OnboardingHolder
import prefs.PreferenceStore
import ui.LockedComponentLoader

/**
 * Главная активность приложения.
 * Содержит ViewPager2 с фрагментами через MainPagerAdapter и управляет навигацией между ними.
 *
 * Основные функции:
 * - Отображение ViewPager2 с TabLayout для навигации между вкладками
 * - Управление боковой панелью (DrawerLayout) для дополнительных опций
 * - Проверка и отображение информации о подписке пользователя
 * - Запуск онбординга при первом запуске
 *
 * Используемые компоненты:
 * - ViewPager2 для слайдера вкладок
 * - TabLayout для отображения текущих вкладок
 * - DrawerLayout для боковой панели
 * - BillingManager для управления подписками
 * - SharedPreferences для хранения настроек пользователя
 * - PreferenceStore для управления подписками
 *
 * @see MainPagerAdapter адаптер для ViewPager2
 * @see billing.BillingManager управление подписками
 * @see com.sdk.onboardlibrary.OnBoardActivity активность для онбординга
 * @see NavigationClickListener обработка кликов на элементах навигации
 * @see AdPageChangeCallback обработка переключений вкладок
 */

class MainActivity : AppCompatActivity() {
    /**
     * Both launchers are registered as field initializers, so registration happens during
     * construction, before the activity is started, as registerForActivityResult requires.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MainActivityCallback(21))
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityCallback(23))
    lateinit var viewPager: ViewPager2
    lateinit var drawerLayout: DrawerLayout
    @JvmField var selectedTab = 0
    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Lets code outside the class run the default back handling, skipping the drawer check and
         * the billing action in onBackPressed.
         */
        @JvmStatic
        fun invokeSuperOnBackPressed(activity: MainActivity) {
            activity.superOnBackPressed()
        }
    }

    private fun superOnBackPressed() {
        super.onBackPressed()
    }
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            // With the drawer closed, the press is passed to BillingManager.runAction with a
            // BackPressAction instead of going straight to the default handling.
            BillingManager.runAction(this, true, BackPressAction(this, 8))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPrefs = getSharedPreferences("preferences", Context.MODE_PRIVATE)
        // A missing theme key defaults to 1, so only a stored 0 selects Theme_ChangerDPI. setTheme
        // must come before setContentView so the layout is inflated with that theme.
        val themeValue = sharedPrefs.getInt("theme", 1)
        if (themeValue == 0) {
            setTheme(R.style.Theme_ChangerDPI)
        } else {
            setTheme(R.style.Theme_ChangerDPI2)
        }
        setContentView(R.layout.activity_main)

        viewPager = findViewById(R.id.viewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val pagerAdapter = MainPagerAdapter(this)
        viewPager.adapter = pagerAdapter
        // Swiping is turned off, so pages change only through the tabs or setCurrentItem.
        viewPager.isUserInputEnabled = false
        // The mediator is attached after the adapter is set, because attach needs the ViewPager2
        // to already have an adapter.
        val mediator = TabLayoutMediator(tabLayout, viewPager, MainActivityCallback<Any>(22))
        mediator.attach()
        viewPager.registerOnPageChangeCallback(AdPageChangeCallback(this))

        val contactButton = findViewById<View>(R.id.contactbutton)
        // Here and for the buttons below, the code passed to NavigationClickListener picks the
        // action; share and rate use 0 and 1.
        contactButton.setOnClickListener(NavigationClickListener(this,
            2))

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        drawerLayout = findViewById(R.id.drawer_layout)

        val burgerButton = findViewById<View>(R.id.burgerbutton)
        burgerButton.setOnClickListener(NavigationClickListener(this,
            3))
        val buttonTheme = findViewById<View>(R.id.buttonChangeTheme)
        buttonTheme.setOnClickListener(NavigationClickListener(this,
            4))
        val buttonYoutube = findViewById<View>(R.id.buttonYoutube)
        buttonYoutube.setOnClickListener(NavigationClickListener(this,
            5))
        val buttonTelegram = findViewById<View>(R.id.buttonTelegram)
        buttonTelegram.setOnClickListener(NavigationClickListener(this,
            6))
        val buttonShare = findViewById<View>(R.id.buttonShare)
        buttonShare.setOnClickListener(NavigationClickListener(this,
            0))
        val buttonRate = findViewById<View>(R.id.buttonRate)
        buttonRate.setOnClickListener(NavigationClickListener(this,
            1))

        val premium = PreferenceStore.preferences.getString("subscribed", null)

        // A current subscription in BillingManager gives 1 whatever is stored; otherwise null or
        // empty gives 2 and NOT_SUPPORTED gives 3. For example, an unsubscribed user with a stored
        // NOT_SUPPORTED gets 3, which shows the locked component here but not in
        // ActivityFailedRoot.
        val newlockedType = when {
            BillingManager.isSubscribed -> 1
            premium.isNullOrEmpty() -> 2
            premium == "NOT_SUPPORTED" -> 3
            else -> 1
        }

        val showLocked = (newlockedType == 2 || newlockedType == 3)

        if (showLocked) {
            val lockedComponent = findViewById<ViewGroup>(R.id.showlockedcomponent)
            val remoteConfig = P2.b.b()
            // The loader runs when remoteConfig.a() completes, whether it succeeds or fails, with
            // the same arguments ActivityFailedRoot passes.
            remoteConfig.a().addOnCompleteListener(
                LockedComponentLoader(
                    remoteConfig,
                    2,
                    this@MainActivity,
                    R.layout.locked_component,
                    lockedComponent,
                    false
                )
            )
        }

        // A missing fragment extra opens page 0.
        val selectedItem = intent.getIntExtra("fragment", 0)
        viewPager.setCurrentItem(selectedItem, true) // true, чтобы анимировать переключение

        // ConfigCompleteListener is attached only while the linking preferences lack the
        // POPUP_SHOWN key.
        if (!getSharedPreferences("linking", Context.MODE_PRIVATE).contains("POPUP_SHOWN")) {
            val remoteConfig = P2.b.b()
            remoteConfig.a().addOnCompleteListener(ConfigCompleteListener(2, remoteConfig, this))
        }

        // Onboarding runs last, after the pager and drawer are set up.
        onboarding()

    }
    override fun onResume() {
        super.onResume()
        // AppSettings is notified every time this activity resumes.
        AppSettings.onActivityResumed(this)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    private fun onboarding(){
        // Each call replaces OnboardingHolder.callback with an ActivityAction for this activity,
        // using code 24.
        OnboardingHolder.callback = ActivityAction(this, 24)
        val holder = OnboardingHolder.callback
        val wizardPreferences = getSharedPreferences("onboard", Context.MODE_PRIVATE)
        // false starts OnBoardActivity; true skips it and may show the billing prompt instead.
        val onboardingShown = wizardPreferences.getBoolean("shown", false)

        if (!onboardingShown) {
            val intent = Intent(this, OnBoardActivity::class.java)
            startActivity(intent)
        } else {
            holder?.let {
                val activity = it.target as MainActivity
                // The prompt appears only when getStatus returns 2. holder was just set to
                // this activity's ActivityAction, so the cast holds.
                if (BillingManager.getStatus() == 2) {
                    BillingManager.showPrompt(activity, ActivityRefreshAction(activity))
                }
            }
        }
    }
}
