/*
 * Screen that hosts the preference list inside a frame, together with a back button, a button that
 * opens a store listing, and a banner ad that depends on the build flavour. onActivityCreated
 * looks up its views through a per-fragment id cache, embeds a new SettingsFragment through the
 * child fragment manager, and then sets up ads. The cache is filled on lookup and cleared in
 * onDestroyView, so views from a destroyed hierarchy are not handed out afterwards. The
 * AdmobHelper is created lazily on first use and needs an attached context at that moment.
 */
package com.draretia.template.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.draretia.randomnumber.BuildConfig;
import com.draretia.template.AdmobHelper;
import com.draretia.template.ui.base.BaseFragment;
import com.draretia.template.util.AppUtilsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProSettingsFragment extends BaseFragment {
   public static final ProSettingsFragment.Companion Companion = new ProSettingsFragment.Companion((DefaultConstructorMarker)null);
   private final int layoutId = com.draretia.randomnumber.R.layout.fragment_settings;

   @Override
   protected int getLayoutResId() {
      return this.layoutId;
   }

   private final AdmobHelper getAdmobHelper() {
      // The first call runs AdmobHelperProvider, which calls requireContext and so throws if the
      // fragment is not attached. Later calls return the same instance.
      return this.admobHelper.getValue();
   }

   private final void setupAds() {
      // Banner ads are set up only for the "prd" flavour.
      if("prd".equals(BuildConfig.FLAVOR)) {
         AdView adView = (AdView)this.findCachedView(com.draretia.randomnumber.R.id.ad_view);
         // If ad_view is missing from the layout, findCachedView returns null and this check
         // throws.
         Intrinsics.checkExpressionValueIsNotNull(adView, "ad_view");
         // In the $default bridge, mask 126 (bits 1 to 6) tells showBannerView to use its own
         // defaults for the six trailing arguments, so only the AdView is passed.
         AdmobHelper.showBannerView$default(this.getAdmobHelper(), adView, null, null, null, null, null, null, 126, null);
         // From here on the helper receives this fragment's lifecycle events.
         this.getLifecycle().addObserver(this.getAdmobHelper());
      }
   }

   private final Lazy<AdmobHelper> admobHelper = LazyKt.lazy(new AdmobHelperProvider());
   private HashMap findViewCache;

   public View findCachedView(int id) {
      // The map is created on the first lookup.
      if(this.findViewCache == null) {
         this.findViewCache = new HashMap();
      }

      View view = (View)this.findViewCache.get(Integer.valueOf(id));
      // A stored null also lands here, so an id that was not found before is looked up again on
      // every call.
      if(view == null) {
         View root = this.getView();
         // Before the view exists or after it is gone there is no root, so null is returned and
         // nothing is cached.
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         // The result is stored even when findViewById returned null.
         this.findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void clearViewCache() {
      if(this.findViewCache != null) {
         this.findViewCache.clear();
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      AppCompatImageView backImage = (AppCompatImageView)this.findCachedView(com.draretia.randomnumber.R.id.image_back);
      if(backImage != null) {
         AppUtilsKt.setOnSafeClickListener(backImage, new BackClickAction());
      }
      MaterialButton proButton = (MaterialButton)this.findCachedView(com.draretia.randomnumber.R.id.button_pro);
      if(proButton != null) {
         proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               Context context = ProSettingsFragment.this.getContext();
               if(context != null) {
                  // The pro button opens a fixed app id rather than the default id used by
                  // openPlayStore$default.
                  AppUtilsKt.openPlayStore(context, "com.example.app.pro");
               }
            }
         });
      }
      // The same button is looked up again; when the first lookup found it, this is a cache hit.
      MaterialButton proButtonForVisibility = (MaterialButton)this.findCachedView(com.draretia.randomnumber.R.id.button_pro);
      if(proButtonForVisibility != null) {
         int visibility;
         // Only the "pro" flavour hides the pro button.
         if(Intrinsics.areEqual(BuildConfig.FLAVOR, "pro")) {
            visibility = View.GONE;
         } else {
            visibility = View.VISIBLE;
         }

         proButtonForVisibility.setVisibility(visibility);
      }
      FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
      SettingsFragment settingsFragment = SettingsFragment.Companion.create();
      // replace removes whatever fragment is already in frame_layout, so running this again swaps
      // in a fresh SettingsFragment instead of stacking copies.
      transaction.replace(com.draretia.randomnumber.R.id.frame_layout, settingsFragment, "PrefFragment").commit();
      // Ads are set up last, after the views above have been looked up.
      this.setupAds();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing here keeps cached views from pointing into the destroyed hierarchy.
      this.clearViewCache();
   }

   final class BackClickAction extends Lambda<Unit> implements Function0<Unit> {
      BackClickAction() {
         super(0);
      }

      @Override
      public Unit invoke() {
         this.navigateBack();
         return Unit.INSTANCE;
      }

      public final void navigateBack() {
         // Does nothing when the fragment is detached; otherwise it pops the top entry of the
         // activity's support fragment back stack.
         FragmentActivity activity = ProSettingsFragment.this.getActivity();
         if(activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if(fragmentManager != null) {
               fragmentManager.popBackStack();
            }
         }
      }
   }

   final class AdmobHelperProvider extends Lambda<AdmobHelper> implements Function0<AdmobHelper> {
      AdmobHelperProvider() {
         super(0);
      }

      @Override
      public final AdmobHelper invoke() {
         // requireContext throws when the fragment is not attached, so ads must not be set up
         // before attachment.
         Context context = ProSettingsFragment.this.requireContext();
         Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
         return new AdmobHelper(context);
      }
   }

   public static final class Companion {
      public final ProSettingsFragment create() {
         return new ProSettingsFragment();
      }

      private Companion() {
      }

      /**
       * Used by the static Companion field initialiser.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
