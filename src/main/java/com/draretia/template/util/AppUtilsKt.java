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
   /**
    * Inclusive on both ends: min 1, max 6 gives range 6, and random in [0,1) gives 0..5, so the
    * result is 1..6.
    */
   public static final int randomInt(int min, int max) {
      double random = Math.random();
      // max - min + 1 is computed in int, so wide ranges overflow before the cast to double.
      double range = (double)(max - min + 1);
      return (int)(random * range) + min;
   }

   public static final long randomLong(long min, long max) {
      double random = Math.random();
      // Same inclusive range as randomInt, computed in long arithmetic.
      double range = (double)(max - min + 1L);
      return (long)(random * range) + min;
   }

   public static final void openPlayStore(Context $this$openPlayStore, String appId) {
      Intrinsics.checkParameterIsNotNull($this$openPlayStore, "$this$openPlayStore");
      Intrinsics.checkParameterIsNotNull(appId, "appId");

      try {
         $this$openPlayStore.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
      } catch (ActivityNotFoundException e) {
         openBrowserChooser$default($this$openPlayStore, "http://play.google.com/store/apps/details?id=" + appId, null, 2, null);
      }

   }

   public static void openPlayStore$default(Context context, String appId, int mask, Object marker) {
      if((mask & 1) != 0) {
         appId = "com.example.app";
      }

      openPlayStore(context, appId);
   }

   public static final void openBrowserChooser(Context $this$openBrowserChooser, String url, Function0<Unit> block) {
      Intrinsics.checkParameterIsNotNull($this$openBrowserChooser, "$this$openBrowserChooser");
      Intrinsics.checkParameterIsNotNull(url, "url");

      try {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
         // Opens only if some activity can handle the URL; otherwise the optional block runs.
         if(intent.resolveActivity($this$openBrowserChooser.getPackageManager()) != null) {
            $this$openBrowserChooser.startActivity(intent);
         } else if(block != null) {
            block.invoke();
         }
      } catch (Exception e) {
         // Any exception while starting the activity is swallowed.
      }

   }

   public static void openBrowserChooser$default(Context context, String url, Function0 block, int mask, Object marker) {
      if((mask & 2) != 0) {
         block = null;
      }

      openBrowserChooser(context, url, block);
   }

   public static final void setOnSafeClickListener(View $this$setOnSafeClickListener, final Function0<Unit> execution) {
      Intrinsics.checkParameterIsNotNull(execution, "execution");
      if($this$setOnSafeClickListener != null) {
         $this$setOnSafeClickListener.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
               // Ignore clicks that come within one second of the last handled one
               if(SystemClock.elapsedRealtime() - this.lastClickTime >= 1000L) {
                  // Each listener keeps its own timestamp, so the debounce works per view.
                  this.lastClickTime = SystemClock.elapsedRealtime();
                  execution.invoke();
               }
            }
         });
      }

   }

   public static final void logException(Exception $this$safeLog) {
      Intrinsics.checkParameterIsNotNull($this$safeLog, "$this$safeLog");
   }

   public static final void openWebPage(Context $this$openWebPage, String url) {
      Intrinsics.checkParameterIsNotNull($this$openWebPage, "$this$openWebPage");
      Intrinsics.checkParameterIsNotNull(url, "url");
      Uri uri = Uri.parse(url);
      Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(url)");
      Intent webpage = new Intent(Intent.ACTION_VIEW, uri);
      // Does nothing at all if no app can show the URL.
      if(webpage.resolveActivity($this$openWebPage.getPackageManager()) != null) {
         $this$openWebPage.startActivity(webpage);
      }

   }
}
