/*
 * Builds the screen for ActivityFailedRoot. It inflates activity_failed_root and gives each of
 * nine views its own RootActivityClickListener, with a distinct code from 0 to 8. It keeps the
 * drawer for back and home handling. A LockedComponentLoader, with the locked_component layout and
 * the showlockedcomponent container, is attached to the remoteConfig.a() task only when
 * BillingManager reports no subscription and PreferenceStore holds no stored subscription value.
 */
package com.cyvania.changerdpires

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.display.RootActivityClickListener
import billing.BillingManager
import prefs.PreferenceStore
import ui.LockedComponentLoader

/**
 * Активность, отображаемая при отсутствии root-доступа
 *
 * Основные функции:
 * - Управление кликами по элементам интерфейса через RootActivityClickListener
 * - Боковая панель навигации (DrawerLayout)
 * - Проверка подписки пользователя и отображение заблокированного компонента
 *
 * Используемые компоненты:
 * - DrawerLayout для боковой панели навигации
 * - PreferenceStore для хранения данных о подписке
 * - BillingManager для работы с подписками
 * - RootActivityClickListener для управления кликами
 *
 * @see billing.BillingManager Управление подписками
 * @see app.display.RootActivityClickListener Обработка кликов на элементах
 */
class ActivityFailedRoot : AppCompatActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }
    /**
     * Assigned in onCreate and read by onBackPressed and onOptionsItemSelected, so those must not
     * run before onCreate or the lateinit access throws.
     */
    lateinit var drawerLayout: DrawerLayout

    /**
     * An open start drawer absorbs the back press; the default back handling runs only when the
     * drawer is closed.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_failed_root)

        val cardView = findViewById<View>(R.id.cardFailedBilling)
        // The second argument tells the shared listener type which action to run; each code from 0
        // to 8 goes to a single view here.
        cardView.setOnClickListener(RootActivityClickListener(this, 0))

        val faqButton = findViewById<View>(R.id.faqbutton)
        faqButton.setOnClickListener(RootActivityClickListener(this, 1))

        val contactButton = findViewById<View>(R.id.contactbutton)
        contactButton.setOnClickListener(RootActivityClickListener(this, 2))

        // Lets the window draw the system bar backgrounds itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        drawerLayout = findViewById(R.id.drawer_layout)

        val burgerButton = findViewById<View>(R.id.burgerbutton)
        burgerButton.setOnClickListener(RootActivityClickListener(this, 3))

        val themeButton = findViewById<View>(R.id.buttonChangeTheme)
        themeButton.setOnClickListener(RootActivityClickListener(this, 4))

        val buttonYoutube = findViewById<View>(R.id.buttonYoutube)
        buttonYoutube.setOnClickListener(RootActivityClickListener(this, 5))

        val buttonTelegram = findViewById<View>(R.id.buttonTelegram)
        buttonTelegram.setOnClickListener(RootActivityClickListener(this, 6))

        val buttonShare = findViewById<View>(R.id.buttonShare)
        buttonShare.setOnClickListener(RootActivityClickListener(this, 7))

        val buttonRate = findViewById<View>(R.id.buttonRate)
        buttonRate.setOnClickListener(RootActivityClickListener(this, 8))

        // PreferenceStore.preferences is assigned in App.onCreate for the main process; a missing
        // key yields null.
        val premium = PreferenceStore.preferences.getString("subscribed", null)

        // Null or empty maps to 2, NOT_SUPPORTED to 3 and anything else to 1; for example a stored
        // NOT_SUPPORTED gives 3, so no locked component is shown on this screen.
        val lockedType = if (premium.isNullOrEmpty()) 2
        else if (premium == "NOT_SUPPORTED") 3
        else 1

        // На этом экране блокировка показывается только при отсутствии данных о подписке
        val showLocked = !BillingManager.isSubscribed && lockedType == 2

        if (showLocked) {
            val lockedComponent = findViewById<ViewGroup>(R.id.showlockedcomponent)
            // The loader is attached as a completion listener, so it runs once remoteConfig.a()
            // finishes, whether that task succeeds or fails.
            val remoteConfig = P2.b.b()
            remoteConfig.a().addOnCompleteListener(LockedComponentLoader(remoteConfig, 2, this, R.layout.locked_component, lockedComponent, false))
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item opens the drawer and reports the event as handled; every other item falls
        // through to the default handling.
        if (item.itemId == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
