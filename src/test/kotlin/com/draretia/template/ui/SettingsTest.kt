/*
 * Robolectric tests open the settings screen from the main screen, then check closing, store
 * links, the privacy link and banner loading. openSettings taps the settings icon and finds
 * ProSettingsFragment by tag. clickPreference reaches the preference fragment nested inside it.
 * Started activities are read from the shadow application. installBrowserFor registers an activity
 * for a URL so that a view intent for it resolves.
 */
package com.draretia.template.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.preference.Preference
import com.draretia.randomnumber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val application = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettings(): ProSettingsFragment {
        // setup() leaves the activity resumed so that the tap can show the fragment; idle() runs
        // that fragment change.
        val activity = controller.setup().get()
        activity.findViewById<View>(R.id.image_settings).performClick()
        idle()
        return activity.supportFragmentManager.findFragmentByTag("SettingsFragment") as ProSettingsFragment
    }

    private fun ProSettingsFragment.clickPreference(key: String) {
        (childFragmentManager.findFragmentByTag("PrefFragment") as SettingsFragment)
            .findPreference<Preference>(key)!!.performClick()
    }

    /**
     * Each call takes the next started intent off the queue; it is null when nothing was started.
     */
    private fun nextStartedUrl() = shadowOf(application).nextStartedActivity?.dataString

    /**
     * Without this entry, no activity resolves the view intent for this URL.
     */
    private fun installBrowserFor(url: String) = shadowOf(application.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
        ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "browser"
                name = "Browser"
                applicationInfo = ApplicationInfo().apply { packageName = "browser" }
            }
        })

    @Test
    fun settingsOpenOverMainScreenAndBackClosesThem() {
        val settings = openSettings()
        assertTrue(settings.isVisible)
        // The settings view is added straight into the main layout.
        assertTrue(settings.requireView().parent === controller.get().findViewById(R.id.layout_main))
        // Moves the clock ahead one second so that delayed work from opening has run before back
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settings.requireView().findViewById<View>(R.id.image_back).performClick()
        idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("SettingsFragment"))
    }

    @Test
    fun proRateAndFeedbackOpenStorePages() {
        val settings = openSettings()
        settings.requireView().findViewById<View>(R.id.button_pro).performClick()
        // Rate and feedback open the same store page, while the pro button opens a different one.
        assertEquals("market://details?id=com.example.app.pro", nextStartedUrl())
        settings.clickPreference("Rate app")
        assertEquals("market://details?id=com.example.app", nextStartedUrl())
        settings.clickPreference("Send feedback")
        assertEquals("market://details?id=com.example.app", nextStartedUrl())
    }

    @Test
    fun storeLinkFallsBackToWebPageWhenNoStoreApp() {
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // store link fails and the web page is opened instead.
        shadowOf(application).checkActivities(true)
        installBrowserFor("http://play.google.com/store/apps/details?id=com.example.app")
        openSettings().clickPreference("Rate app")
        assertEquals("http://play.google.com/store/apps/details?id=com.example.app", nextStartedUrl())
    }

    @Test
    fun privacyPolicyOpensOnlyWhenBrowserResolves() {
        val settings = openSettings()
        settings.clickPreference("Privacy policy")
        // No browser is registered yet, so nothing may start: the link is checked before starting,
        // even with checkActivities off.
        assertNull(nextStartedUrl())
        installBrowserFor("https://policy.example/home")
        settings.clickPreference("Privacy policy")
        assertEquals("https://policy.example/home", nextStartedUrl())
    }

    @Test
    fun bannersLoadOnBothScreensAndAreReleasedOnDestroy() {
        openSettings()
        val ads = { ShadowLog.getLogsForTag("Ads").map { it.msg } }
        // One banner is requested for the main screen and one for the settings screen.
        assertEquals(2, ads().count { it.startsWith("Banner requested") })
        controller.pause().stop().destroy()
        // contains() needs only one release message after the activity is destroyed.
        assertTrue(ads().contains("Banner released"))
    }
}
