package com.draretia.template;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the banner and interstitial ads of a screen, and releases its banner when the screen's
 * lifecycle is destroyed.
 */
public final class AdmobHelper implements LifecycleEventObserver {
   private final InterstitialAd interstitialAd;
   private AdView bannerView;

   /**
    * Each helper owns one interstitial, built with the given context.
    */
   public AdmobHelper(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.interstitialAd = new InterstitialAd(context);
   }

   public final void showBannerView(AdView adView) {
      Intrinsics.checkParameterIsNotNull(adView, "adView");
      this.bannerView = adView;
      adView.loadAd(new AdRequest.Builder().build());
   }

   /**
    * The Java form of a call that leaves the six optional arguments at their defaults (mask 126).
    */
   public static void showBannerView$default(AdmobHelper helper, AdView adView, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, int mask, Object marker) {
      // The mask, marker and the six extra arguments are never read; every call just loads the
      // banner.
      helper.showBannerView(adView);
   }

   public final void logMessage(String message) {
      Log.d("AdmobHelper", message);
   }

   public final void showInterstitialAd() {
      this.interstitialAd.show();
   }

   @Override
   public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      // Runs only if the helper is added as an observer of the screen's lifecycle; before
      // showBannerView there is no banner to release.
      if(event == Lifecycle.Event.ON_DESTROY && this.bannerView != null) {
         this.bannerView.destroy();
      }
   }
}
