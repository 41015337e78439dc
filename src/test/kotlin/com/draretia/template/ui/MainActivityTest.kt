/*
 * Robolectric tests drive MainActivity through an activity controller and check what each action
 * leaves behind. They read the views, the shared AppPrefs, the clipboard, toasts, sensor
 * listeners, media players and logs. After a click, the helpers idle the main looper so that
 * posted work runs before any check. History updates pass through the list differ, so tests poll
 * with waitFor until the rows appear. The recreate tests build a new activity on the same
 * controller, which shows what persists across restarts.
 */
package com.draretia.template.ui

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draretia.randomnumber.R
import com.draretia.template.AppPrefs
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    /**
     * Reads the same preferences file that the screen saves to, so tests can check what a tap
     * stored.
     */
    private val prefs = AppPrefs(RuntimeEnvironment.getApplication())

    /**
     * setup() takes the activity through create, start and resume; the idle then runs work that
     * those steps posted.
     */
    private fun start(): MainActivity = controller.setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The list differ works on a background thread and hands its result to the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        // 500 passes of 10 ms allow about five seconds; each pass idles the looper so the differ's
        // result can reach the list.
        repeat(500) {
            if (condition()) return
            Thread.sleep(10)
            idle()
        }
        fail("condition not met")
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    private fun MainActivity.setBounds(min: String, max: String) {
        findViewById<TextView>(R.id.edt_min).text = min
        findViewById<TextView>(R.id.edt_max).text = max
    }

    /**
     * currentList holds only what the differ has already applied, so it can lag behind the latest
     * submission.
     */
    private fun MainActivity.history() =
        (findViewById<RecyclerView>(R.id.recycler_view).adapter as NumberListAdapter).currentList

    /** The numbers in the rows that the history list shows, top first. */
    private fun MainActivity.rows() = findViewById<RecyclerView>(R.id.recycler_view).run {
        (0 until childCount).map { ((getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }
    }

    /**
     * createdFromResId names the drawable resource the image was loaded from, which tells the
     * icons apart.
     */
    private fun MainActivity.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * The !! fails the test if the background gradient has no colour array.
     */
    private fun MainActivity.gradientColors() =
        (findViewById<View>(R.id.layout_main).background as GradientDrawable).colors!!

    private fun clipboardText() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)
            as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun startDrawsFirstNumberWithinDefaultBounds() {
        val activity = start()
        val number = activity.text(R.id.text_number)
        println("MainActivity started, drawn number: $number")
        assertEquals("1", activity.text(R.id.edt_min))
        assertEquals("100", activity.text(R.id.edt_max))
        // The default bounds 1 and 100 are both inclusive.
        assertTrue(number.toLong() in 1..100)
        assertEquals(listOf(number), activity.history())
        val colors = activity.gradientColors()
        // Passes only if the shown start and end colours equal one palette entry's parsed first
        // and second colours.
        assertTrue(GradientPalette.getGradients().any {
            Color.parseColor(it.first) == colors[0] && Color.parseColor(it.second) == colors[1]
        })
    }

    @Test
    fun randomizeDrawsWithinBoundsAndPutsItOnTopOfHistory() {
        val activity = start()
        // Clears any leftover animation, so the later non-null check proves this draw started one.
        activity.findViewById<View>(R.id.text_number).clearAnimation()
        activity.setBounds("10", "20")
        // Clicks without idling, so the zoom animation is still attached when it is checked.
        activity.findViewById<View>(R.id.button_randomize).performClick()
        val number = activity.text(R.id.text_number)
        assertTrue(number.toLong() in 10..20)
        assertNotNull(activity.findViewById<View>(R.id.text_number).animation)
        // The start already put one number in the history, so a second row means this draw has
        // arrived.
        waitFor { activity.rows().size == 2 }
        assertEquals(number, activity.rows()[0])
        // Each randomize tap also asks for an interstitial, which is logged under the "Ads" tag.
        assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg.startsWith("Interstitial requested") })
    }

    @Test
    fun boundsFallBackWhenEmptyOrNotNumericAndSwapWhenReversed() {
        val activity = start()
        fun draw(min: String, max: String): Long {
            activity.setBounds(min, max)
            activity.click(R.id.button_randomize)
            return activity.text(R.id.text_number).toLong()
        }
        // An empty min falls back to 1, so bounds 1..1 must give 1. A non-numeric max falls back
        // to 100, so 100..100 gives 100. Reversed bounds 7 and 5 are swapped to 5..7.
        assertEquals(1L, draw("", "1"))
        assertEquals(100L, draw("100", "abc"))
        assertTrue(draw("7", "5") in 5..7)
    }

    @Test
    fun shakingDrawsNumberAndCalmDoesNot() {
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val sensorManager = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensorManager).addSensor(accelerometer)
        val activity = start()
        var timestamp = 0L
        // 25 readings 20 ms apart (timestamps are in nanoseconds), so each call feeds half a
        // second of motion.
        fun feed(value: Float) = repeat(25) {
            timestamp += 20_000_000L
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(value, value, value)).setTimestamp(timestamp).build())
        }
        // A reading of 5 on each axis has a magnitude of about 8.7, below gravity; 20 on each axis
        // has a magnitude of about 34.6.
        feed(5f)
        // A draw would start the number's zoom animation, which the idle after start has ended.
        assertNull(activity.findViewById<View>(R.id.text_number).animation)
        feed(20f)
        waitFor { activity.rows().size == 2 }
        assertEquals(activity.text(R.id.text_number), activity.rows()[0])
        // Tearing the activity down must unregister its accelerometer listener.
        controller.pause().stop().destroy()
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())
    }

    @Test
    fun soundPlaysAtFullVolumeAtMaxAndEarlierPlayerIsReleased() {
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Sets the music stream to its maximum, so the expected player volume is exactly 1.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)
        // Gives every media source a 300 ms duration, so the players can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        start().click(R.id.button_randomize)
        // The draw at start makes the first player and the click makes the second; the first must
        // then be released (END state).
        assertEquals(2, players.size)
        assertEquals(ShadowMediaPlayer.State.END, players[0].state)
        assertEquals(1f, players[1].leftVolume)
    }

    @Test
    fun tappingNumberCopiesIt() {
        val activity = start()
        activity.click(R.id.text_number)
        assertEquals(activity.text(R.id.text_number), clipboardText())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingHistoryRowCopiesThatRowsNumber() {
        val activity = start()
        val first = activity.text(R.id.text_number)
        // Bounds 500..500 force a draw outside the first draw's 1..100 range, so the two rows hold
        // different numbers.
        activity.setBounds("500", "500")
        activity.click(R.id.button_randomize)
        waitFor { activity.rows().size == 2 }
        // Moves the looper clock ahead one second so that delayed work from the list update has
        // run before the row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The history is newest first, so position 1 holds the number drawn at start.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(first, clipboardText())
    }

    @Test
    fun soundIconTogglesSetting() {
        val activity = start()
        assertEquals(R.drawable.ic_volume_up_black_24dp, activity.icon(R.id.image_sound))
        activity.click(R.id.image_sound)
        assertEquals(false, prefs.enableSound)
        assertEquals(R.drawable.ic_volume_off_black_24dp, activity.icon(R.id.image_sound))
        activity.click(R.id.image_sound)
        assertEquals(true, prefs.enableSound)
        assertEquals(R.drawable.ic_volume_up_black_24dp, activity.icon(R.id.image_sound))
    }

    @Test
    fun refreshPaintsNewGradientAndClearsFavourite() {
        val activity = start()
        // Stars first, so a saved favourite exists for the refresh to clear.
        activity.click(R.id.image_star_background)
        val background = activity.findViewById<View>(R.id.layout_main).background
        activity.click(R.id.image_refresh_background)
        // assertNotSame checks that a new drawable object was set, not that the colours differ.
        assertNotSame(background, activity.findViewById<View>(R.id.layout_main).background)
        assertNull(prefs.gradientDrawableTriple)
        assertEquals(R.drawable.ic_star_border_black_24dp, activity.icon(R.id.image_star_background))
    }

    @Test
    fun starSavesShownGradientOrClearsIt() {
        val activity = start()
        assertEquals(R.drawable.ic_star_border_black_24dp, activity.icon(R.id.image_star_background))
        activity.click(R.id.image_star_background)
        val saved = prefs.gradientDrawableTriple!!
        // The saved favourite's colours must equal the gradient that is on screen.
        assertArrayEquals(intArrayOf(Color.parseColor(saved.first), Color.parseColor(saved.second)), activity.gradientColors())
        assertEquals(R.drawable.ic_star_black_24dp, activity.icon(R.id.image_star_background))
        activity.click(R.id.image_star_background)
        assertNull(prefs.gradientDrawableTriple)
        assertEquals(R.drawable.ic_star_border_black_24dp, activity.icon(R.id.image_star_background))
    }

    @Test
    fun historyAndBoundsAreKeptAcrossRestart() {
        var activity = start()
        activity.setBounds("3", "4")
        activity.click(R.id.button_randomize)
        waitFor { activity.history().size == 2 }
        val before = activity.history()
        // The new activity draws again when it starts, so the history gains one row on top;
        // drop(1) must then equal the earlier list.
        activity = controller.recreate().get().also { idle() }
        assertEquals("3", activity.text(R.id.edt_min))
        assertEquals("4", activity.text(R.id.edt_max))
        assertEquals(before, activity.history().drop(1))
        assertTrue(activity.history()[0].toLong() in 3..4)
    }

    @Test
    fun soundSettingAndFavouriteGradientSurviveRecreate() {
        var activity = start()
        activity.click(R.id.image_sound)
        activity.click(R.id.image_star_background)
        val colors = activity.gradientColors()
        activity = controller.recreate().get().also { idle() }
        assertEquals(R.drawable.ic_volume_off_black_24dp, activity.icon(R.id.image_sound))
        assertEquals(R.drawable.ic_star_black_24dp, activity.icon(R.id.image_star_background))
        assertArrayEquals(colors, activity.gradientColors())
    }
}
