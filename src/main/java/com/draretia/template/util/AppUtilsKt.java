/*
 * Static helpers for random numbers in an inclusive range, opening store and web links, and
 * debounced clicks. The link helpers build ACTION_VIEW intents. openPlayStore tries the market
 * scheme first and falls back to a store web URL through openBrowserChooser. openBrowserChooser
 * and openWebPage check that some activity resolves the intent before starting it. The $default
 * methods apply Kotlin default-argument masks and then delegate.
 */
package com.draretia.template.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppUtilsKt {
   public static final int randomInt(int min, int max) {
      double random = Math.random();
      // Both ends are inclusive: Math.random() is in [0,1), so for min 1 and max 6 the range is 6,
      // the product is in [0,6), the cast gives 0 to 5, and adding min gives 1 to 6. max - min + 1
      // is computed in int before widening, so it wraps when the span exceeds Integer.MAX_VALUE.
      double range = (double)(max - min + 1);
      return (int)(random * range) + min;
   }

   public static final long randomLong(long min, long max) {
      double random = Math.random();
      // Same scheme in long. Spans beyond 2^53 cannot all be represented as a double, so not every
      // value in them can come out.
      double range = (double)(max - min + 1L);
      return (long)(random * range) + min;
   }

   public static final void openPlayStore(Context context, String appId) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(appId, "appId");

      try {
         // If no app handles the market scheme, startActivity throws ActivityNotFoundException and
         // the web URL is tried instead.
         context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
      } catch (ActivityNotFoundException e) {
         // mask 2 leaves block null, so nothing further happens if no browser resolves the web URL
         // either.
         openBrowserChooser$default(context, "http://play.google.com/store/apps/details?id=" + appId, null, 2, null);
      }

   }

   public static void openPlayStore$default(Context context, String appId, int mask, Object marker) {
      // Bit 0 set means no appId was given, so the default id is used.
      if((mask & 1) != 0) {
         appId = "com.example.app";
      }

      openPlayStore(context, appId);
   }

   public static final void openBrowserChooser(Context context, String url, Function0<Unit> block) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(url, "url");

      try {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
         // resolveActivity returns null when no app handles the URL; in that case block runs
         // instead, if one was given.
         if(intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
         } else if(block != null) {
            block.invoke();
         }
      } catch (Exception e) {
      }

   }

   public static void openBrowserChooser$default(Context context, String url, Function0 block, int mask, Object marker) {
      if((mask & 2) != 0) {
         block = null;
      }

      openBrowserChooser(context, url, block);
   }

   public static final void setOnSafeClickListener(View view, final Function0<Unit> execution) {
      Intrinsics.checkParameterIsNotNull(execution, "execution");
      // With a null view nothing is registered, but execution must still be non-null.
      if(view != null) {
         view.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own time, starting at 0, so the first click passes unless
            // the device booted less than a second ago.
            private long lastClickTime;

            @Override
            public void onClick(View v) {
               // Ignore clicks that come within one second of the last handled one
               if(SystemClock.elapsedRealtime() - this.lastClickTime >= 1000L) {
                  // The time is taken before execution runs, so the one-second window counts from
                  // the start of the handled click.
                  this.lastClickTime = SystemClock.elapsedRealtime();
                  execution.invoke();
               }
            }
         });
      }

   }

   public static final void logException(Exception exception) {
      Intrinsics.checkParameterIsNotNull(exception, "exception");
   }

   public static final void openWebPage(Context context, String url) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(url, "url");
      Uri uri = Uri.parse(url);
      Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(url)");
      Intent webpage = new Intent(Intent.ACTION_VIEW, uri);
      // Without a resolving activity the call does nothing.
      if(webpage.resolveActivity(context.getPackageManager()) != null) {
         context.startActivity(webpage);
      }

   }
}
