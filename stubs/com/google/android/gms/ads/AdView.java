// Stand-in for the ad SDK's banner view, which no registry serves: no network, no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
   public AdView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void loadAd(AdRequest request) {
      Log.i("Ads", "Banner requested; the stand-in serves no ad");
   }

   /**
    * Releases the banner.
    */
   public void destroy() {
      removeAllViews();
      Log.i("Ads", "Banner released");
   }
}
