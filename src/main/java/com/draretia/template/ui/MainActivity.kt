/*
 * MainActivity is the single screen that draws a random number between two typed bounds and keeps
 * a newest-first history of results. A result is drawn on the randomize button, a shake, a tap on
 * the history or text, or at start-up. Each draw updates the big number, plays a sound, prepends
 * to the history list and scrolls it to the top. A gradient background can be re-rolled or starred
 * to persist it. Sound, the history and both bounds are saved through appPrefs, and the saved
 * values are read back in onCreate and written in onStop.
 */
package com.draretia.template.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.draretia.randomnumber.BuildConfig
import com.draretia.randomnumber.R
import com.draretia.template.AdmobHelper
import com.draretia.template.AppPrefs
import com.draretia.template.util.AppUtilsKt.randomInt
import com.draretia.template.util.AppUtilsKt.randomLong
import com.squareup.seismic.ShakeDetector
import java.util.Random
import kotlin.math.ln

/**
 * Registered with ShakeDetector as its listener, so a detected shake calls hearShake and draws a
 * new number.
 */
class MainActivity : AppCompatActivity(), ShakeDetector.Listener {
    private val admobHelper by lazy { AdmobHelper(this) }
    private val appPrefs by lazy { AppPrefs(this) }
    private val shakeDetector by lazy { ShakeDetector(this) }

    /**
     * Gradient now on screen as (start color, end color, orientation). It stays null until
     * setGradient runs, and the star handler compares it with the saved triple.
     */
    private var gradient: Triple<String, String, Int>? = null


    private val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private var mediaPlayer: MediaPlayer? = null
    /**
     * History of drawn numbers as strings, newest at index 0. It is filled from appPrefs in
     * onCreate and written back in onStop.
     */
    private val recentNumbers = arrayListOf<String>()
    /**
     * Tapping a history entry copies that number to the clipboard.
     */
    private val numberAdapter = NumberListAdapter {
        copyToClipboard(it)
    }

    private fun openSettings() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.layout_main,
            (ProSettingsFragment.Companion as ProSettingsFragment.Companion).create(),
            "SettingsFragment"
        )
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * With no argument, or a null one, a random gradient is picked. Orientation 1 draws top to
     * bottom and any other value bottom to top. Color.parseColor throws on a malformed color
     * string.
     */
    private fun setGradient(
        gradientDrawableTriple: Triple<String, String, Int>? = null
    ) {
        val localGradient = gradientDrawableTriple ?: pickRandomGradient()
        findViewById<ConstraintLayout>(R.id.layout_main)?.background = (GradientDrawable(
            if (localGradient.third == 1) GradientDrawable.Orientation.TOP_BOTTOM else GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(
                Color.parseColor(localGradient.first),
                Color.parseColor(localGradient.second)
            )
        ).apply { cornerRadius = 0f })
        // Recorded after drawing, so the star handler can tell whether the visible gradient is the
        // saved one.
        gradient = localGradient
    }

    private fun copyToClipboard(textToCopy: String) {
        val clipboard: ClipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        ClipData.newPlainText("label", textToCopy).also { clip ->
            clipboard.setPrimaryClip(clip)
        }
        Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    /**
     * @return Return a Triple with gradient colors and type of gradient orientation [1 = Top to Bottom || 2 = Bottom to Top]
     */
    private fun pickRandomGradient(): Triple<String, String, Int> {
        // The orientation is picked on its own, so the same color pair can come back in either
        // direction.
        return Random().run {
            val orientation = randomInt(1, 2)
            // The fixed pair is used only when getOrNull yields null for the picked index.
            GradientPalette.getGradients()
                .getOrNull(nextInt(GradientPalette.getGradients().size))
                ?.let { Triple(it.first, it.second, orientation) }
                ?: Triple("#ffafbd", "#ffc3a0", orientation)
        }
    }

    private fun playSound(@RawRes rawResId: Int) {
        // Returns early when sound is off, so no player is created or released.
        if (!appPrefs.enableSound)
            return
        // The previous player is released before a new one is created, so at most one is held at a
        // time.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(this, rawResId)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toDouble()
        val volume =
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble()
        // Volume is 1 - ln(max - current) / ln(max). With max 15 and current 5 that is
        // 1 - ln 10 / ln 15, about 0.15. At current 0 it is 0.0, and it rises with current. At
        // current max ln 0 is minus infinity, so the result is capped at full volume, 1.0.
        val playerVolume =
            (1 - ln(max - volume) / ln(max)).toFloat().coerceAtMost(1f)
        // MediaPlayer.create returns null when it cannot create a player, which is why these calls
        // are null-safe.
        mediaPlayer?.setVolume(playerVolume, playerVolume)
        mediaPlayer?.start()
    }

    /**
     * Any failure falls back to 1, including empty text, non-digits and values beyond Long range.
     * For example "abc" gives 1.
     */
    private fun getMinValue(): Long {
        return try {
            findViewById<TextInputEditText>(R.id.edt_min).text.toString().toLong()
        } catch (e: Exception) {
            1L
        }
    }

    /**
     * Same fallback pattern as getMinValue, with a default of 100.
     */
    private fun getMaxValue(): Long {
        return try {
            findViewById<TextInputEditText>(R.id.edt_max).text.toString().toLong()
        } catch (e: Exception) {
            100L
        }
    }

    private fun generateNumber() {
        val minValue = getMinValue()
        val maxValue = getMaxValue()
        // Reversed bounds are swapped rather than rejected. Min 50 and max 10 become
        // randomLong(10, 50).
        val randomNumber = if (minValue <= maxValue) {
            randomLong(minValue, maxValue)
        } else {
            randomLong(maxValue, minValue)
        }
        findViewById<MaterialTextView>(R.id.text_number)?.text = randomNumber.toString()
        findViewById<MaterialTextView>(R.id.text_number)?.startAnimation(
            AnimationUtils.loadAnimation(this, R.anim.zoom_in)
        )
        playSound(R.raw.iphone_notification)
        recentNumbers.add(0, randomNumber.toString())
        // A copy is submitted, since the differ ignores the list instance it already holds.
        numberAdapter.submitList(recentNumbers.toList())
        // The scroll is posted 200 ms after submitList, so the list scrolls to the entry just
        // inserted at position 0.
        Handler().postDelayed({
            findViewById<RecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(0)
        }, 200)
    }

    private fun setupAds() {
        // Only the "prd" flavor shows the banner, logs the message and registers admobHelper as a
        // lifecycle observer. Other flavors skip all three.
        when (BuildConfig.FLAVOR) {
            "prd" -> {
                admobHelper.showBannerView(findViewById(R.id.ad_view))
                admobHelper.logMessage(getString(R.string.ad_interstitial))
                lifecycle.addObserver(admobHelper)
            }
        }
    }

    override fun hearShake() {
        generateNumber()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // A saved triple is drawn as is and shows a filled star. With none saved, a random
        // gradient is drawn and the star is outlined.
        appPrefs.gradientDrawableTriple.let { triple ->
            setGradient(triple)
            findViewById<AppCompatImageView>(R.id.image_star_background)?.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    if (triple != null) R.drawable.ic_star_black_24dp else R.drawable.ic_star_border_black_24dp
                )
            )
        }
        findViewById<AppCompatImageView>(R.id.image_star_background)?.setOnClickListener {
            // Triple equality is structural, so this matches when the visible gradient has the
            // same colors and orientation as the saved one. The star is then un-set by calling the
            // save with no argument.
            if (appPrefs.gradientDrawableTriple == gradient) {
                appPrefs.saveGradientDrawableTriple()
                findViewById<AppCompatImageView>(R.id.image_star_background)?.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_star_border_black_24dp
                    )
                ) ?: return@setOnClickListener
            } else {
                // Otherwise the visible gradient is saved and the star is filled.
                appPrefs.saveGradientDrawableTriple(gradient)
                findViewById<AppCompatImageView>(R.id.image_star_background)?.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_star_black_24dp
                    )
                )
            }
        }
        findViewById<AppCompatImageView>(R.id.image_sound)?.apply {
            setImageDrawable(
                AppCompatResources.getDrawable(
                    this@MainActivity,
                    if (appPrefs.enableSound) R.drawable.ic_volume_up_black_24dp else R.drawable.ic_volume_off_black_24dp
                )
            )
        }
        // Toggles the sound preference and swaps the icon to match. playSound reads the preference
        // on each call.
        findViewById<AppCompatImageView>(R.id.image_sound)?.setOnClickListener {
            if (appPrefs.enableSound) {
                appPrefs.enableSound = false
                findViewById<AppCompatImageView>(R.id.image_sound)?.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_volume_off_black_24dp
                    )
                ) ?: return@setOnClickListener
            } else {
                appPrefs.enableSound = true
                findViewById<AppCompatImageView>(R.id.image_sound)?.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_volume_up_black_24dp
                    )
                )
            }

        }
        (getSystemService(Context.SENSOR_SERVICE) as? SensorManager).apply {
            // Starts shake detection with the sensor service. It is stopped in onDestroy.
            shakeDetector.start(this)
        }
        setupAds()
        // The history is loaded before the adapter is attached, and before the first
        // generateNumber prepends to it.
        recentNumbers.addAll(appPrefs.numberList)
        findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            adapter = numberAdapter
        }
        // The bounds are restored before the first draw, so the number drawn at start-up uses the
        // saved range.
        findViewById<TextInputEditText>(R.id.edt_min)?.setText(appPrefs.firstNumber.toString())
        findViewById<TextInputEditText>(R.id.edt_max)?.setText(appPrefs.secondNumber.toString())
        // Each launch draws one number, adding it to the history and playing the sound when sound
        // is on.
        generateNumber()
        findViewById<AppCompatImageView>(R.id.image_refresh_background)?.setOnClickListener {
            // A new random gradient is drawn and the save is called with no argument. The star is
            // shown outlined because the new gradient is not the starred one.
            setGradient()
            appPrefs.saveGradientDrawableTriple()
            findViewById<AppCompatImageView>(R.id.image_star_background)?.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ic_star_border_black_24dp
                )
            )
        }
        findViewById<AppCompatImageView>(R.id.image_settings)?.setOnClickListener { openSettings() }
        findViewById<MaterialTextView>(R.id.text_number)?.setOnClickListener {
            copyToClipboard(
                findViewById<MaterialTextView>(R.id.text_number).text.toString()
            )
        }
        // showInterstitialAd is called before every draw from this button, whatever the flavor.
        findViewById<MaterialButton>(R.id.button_randomize)?.setOnClickListener {
            admobHelper.showInterstitialAd()
            generateNumber()
        }
    }

    override fun onDestroy() {
        shakeDetector.stop()
        findViewById<AdView>(R.id.ad_view)?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the layout draws behind the system bars and stays stable when
        // they show or hide.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun onStop() {
        // Bounds are stored through the same parsers as the draw, so invalid text is saved as 1 or
        // 100.
        appPrefs.numberList = recentNumbers
        appPrefs.firstNumber = getMinValue()
        appPrefs.secondNumber = getMaxValue()
        // playSound releases each earlier player itself, so only the most recent one is left here.
        mediaPlayer?.release()
        super.onStop()
    }
}
