package com.draretia.template.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draretia.template.R_id
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private fun start(): MainActivity = controller.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.history() = (findViewById<RecyclerView>(R_id.recycler_view).adapter as NumberListAdapter).currentList

    @Test
    fun startDrawsFirstNumberWithinDefaultBounds() {
        val activity = start()
        val number = activity.text(R_id.text_number)
        println("MainActivity started, drawn number: $number")
        assertEquals("1", activity.text(R_id.edt_min))
        assertEquals("100", activity.text(R_id.edt_max))
        assertTrue(number.toLong() in 1..100)
        assertEquals(listOf(number), activity.history())
        val colors = (activity.findViewById<android.view.View>(R_id.layout_main).background as GradientDrawable).colors!!
        assertTrue(GradientPalette.getGradients().any { Color.parseColor(it.first) == colors[0] && Color.parseColor(it.second) == colors[1] })
    }
}
