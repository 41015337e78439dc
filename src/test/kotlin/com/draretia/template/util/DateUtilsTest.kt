/*
 * Tests DateUtils' top-level functions through their Kotlin file class DateUtilsKt. The time
 * helper builds local times that differ in a single field, so each comparison isolates one field.
 */
package com.draretia.template.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Locale

class DateUtilsTest {
    /**
     * Uses the default time zone and zeroes minutes and seconds; milliseconds keep their current
     * value.
     */
    private fun time(year: Int, month: Int, day: Int, hour: Int) =
        Calendar.getInstance().apply { set(year, month, day, hour, 0, 0) }.timeInMillis

    @Test
    fun formatDateFormatsAndGivesNullForBlankOrBadPattern() {
        val time = time(2024, Calendar.MARCH, 5, 10)
        assertEquals("2024-03-05 10", DateUtilsKt.formatDate(time, "yyyy-MM-dd HH", Locale.US))
        // A blank pattern and an illegal pattern letter must each give null rather than throw.
        assertNull(DateUtilsKt.formatDate(time, "  ", Locale.US))
        assertNull(DateUtilsKt.formatDate(time, "qqq", Locale.US))
    }

    @Test
    fun isSameDayComparesYearMonthAndDay() {
        val morning = time(2024, Calendar.MARCH, 5, 1)
        // The first pair shares the day at hours 1 and 23; each later pair differs only in day,
        // month or year.
        assertTrue(DateUtilsKt.isSameDay(morning, time(2024, Calendar.MARCH, 5, 23)))
        assertFalse(DateUtilsKt.isSameDay(morning, time(2024, Calendar.MARCH, 6, 1)))
        assertFalse(DateUtilsKt.isSameDay(morning, time(2024, Calendar.APRIL, 5, 1)))
        assertFalse(DateUtilsKt.isSameDay(morning, time(2025, Calendar.MARCH, 5, 1)))
    }

    @Test
    fun currentDateIsNow() {
        val before = System.currentTimeMillis()
        val now = DateUtilsKt.currentDate().time
        // The result must fall between two clock readings taken around the call.
        assertTrue(now in before..System.currentTimeMillis())
    }
}
