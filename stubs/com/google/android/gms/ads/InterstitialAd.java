// Stand-in for the ad SDK's interstitial ad, which no registry serves: no network, no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
   /**
    * Context ignored, unlike the SDK class.
    */
   public InterstitialAd(Context context) {
   }

   public void show() {
      Log.i("Ads", "Interstitial requested; the stand-in serves no ad");
   }
}
