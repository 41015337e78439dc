/*
 * Date helpers that format an epoch-millisecond time with a pattern and locale, read the current
 * time, and compare two times by calendar day.
 */
package com.draretia.template.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DateUtilsKt {
   public static final String formatDate(long time, String format, Locale locale) {
      Intrinsics.checkParameterIsNotNull(format, "format");
      Intrinsics.checkParameterIsNotNull(locale, "locale");
      // A blank pattern returns null without building a formatter. An invalid pattern makes the
      // SimpleDateFormat constructor throw, which is caught and also gives null.
      if(StringsKt.isBlank(format)) {
         return null;
      } else {
         String formatted;
         try {
            // Each call builds a new SimpleDateFormat, so no formatter instance is shared between
            // threads.
            SimpleDateFormat f = new SimpleDateFormat(format, locale);
            formatted = f.format(new Date(time));
         } catch (Exception e) {
            AppUtilsKt.logException(e);
            formatted = null;
         }

         return formatted;
      }
   }

   public static String formatDate$default(long time, String format, Locale locale, int mask, Object marker) {
      // Bit 1 set means locale was left out, so the device default is used; the format argument
      // has no default here.
      if((mask & 2) != 0) {
         locale = Locale.getDefault();
         Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
      }

      return formatDate(time, format, locale);
   }

   public static final Date currentDate() {
      // Calendar.getInstance is set to the current time, so this gives the current instant as a
      // Date.
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
      Date time = calendar.getTime();
      Intrinsics.checkExpressionValueIsNotNull(time, "Calendar.getInstance().time");
      return time;
   }

   public static final boolean isSameDay(long time, long other) {
      // Both calendars use the default zone, so two times an hour apart that straddle local
      // midnight count as different days.
      Calendar thisCal = Calendar.getInstance();
      thisCal.setTime(new Date(time));
      Calendar otherCal = Calendar.getInstance();
      otherCal.setTime(new Date(other));
      // Compared in the default time zone.
      return thisCal.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR) && thisCal.get(Calendar.MONTH) == otherCal.get(Calendar.MONTH) && thisCal.get(Calendar.DAY_OF_MONTH) == otherCal.get(Calendar.DAY_OF_MONTH);
   }
}
