/*
 * Preference screen loaded from the preferences XML. It adds click handlers that open a store page
 * or a web page, and a listener for changes in the default shared preferences. onCreatePreferences
 * builds the preference tree and onActivityCreated attaches the handlers to preferences found by
 * their string-resource keys. The change listener is registered in onResume and removed in
 * onPause, so it runs only while the fragment is resumed.
 */
package com.draretia.template.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.draretia.template.util.AppUtilsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsFragment extends PreferenceFragmentCompat {
   public static final SettingsFragment.Companion Companion = new SettingsFragment.Companion((DefaultConstructorMarker)null);

   private final void bindPreferenceClicks() {
      // Keys come from string resources and must match the keys in the preferences XML. A
      // preference that is absent gives null and is left without a handler.
      Preference ratePreference = this.findPreference(this.getString(com.draretia.randomnumber.R.string.rate_app));
      if(ratePreference != null) {
         ratePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public final boolean onPreferenceClick(Preference preference) {
               Context context = SettingsFragment.this.getContext();
               if(context != null) {
                  // mask 1 means appId was left out, so openPlayStore$default fills in its default
                  // id.
                  AppUtilsKt.openPlayStore$default(context, null, 1, null);
               }

               // Returning true marks the click as handled, and it is returned even when no
               // context was available.
               return true;
            }
         });
      }

      Preference feedbackPreference = this.findPreference(this.getString(com.draretia.randomnumber.R.string.send_feedback));
      if(feedbackPreference != null) {
         feedbackPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public final boolean onPreferenceClick(Preference preference) {
               Context context = SettingsFragment.this.getContext();
               if(context != null) {
                  // Opens the same default store listing as the rate preference.
                  AppUtilsKt.openPlayStore$default(context, null, 1, null);
               }

               return true;
            }
         });
      }

      Preference privacyPreference = this.findPreference(this.getString(com.draretia.randomnumber.R.string.privacy_policy));
      if(privacyPreference != null) {
         privacyPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public final boolean onPreferenceClick(Preference preference) {
               Context context = SettingsFragment.this.getContext();
               if(context != null) {
                  // openWebPage does nothing if no installed app can show the URL.
                  AppUtilsKt.openWebPage(context, "https://policy.example/home");
               }

               return true;
            }
         });
      }

   }

   private final void setupExtras() {
   }

   private final void onPreferenceKeyChanged(String key) {
   }

   private final SharedPreferences getPrefs() {
      // The first access calls requireContext, so it must happen while the fragment is attached;
      // onResume and onPause satisfy this.
      return this.sharedPreferences.getValue();
   }

   private final Lazy<SharedPreferences> sharedPreferences = LazyKt.lazy(new SharedPreferencesProvider());
   /**
    * Kept in a field so the same instance is registered and unregistered. SharedPreferences holds
    * its listeners weakly, so the field also keeps this one reachable.
    */
   private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
      @Override
      public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
         Intrinsics.checkExpressionValueIsNotNull(key, "key");
         SettingsFragment.this.onPreferenceKeyChanged(key);
      }
   };
   private HashMap findViewCache;

   public void clearViewCache() {
      if(this.findViewCache != null) {
         this.findViewCache.clear();
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Runs after onCreatePreferences has built the tree, so findPreference can resolve the keys.
      this.bindPreferenceClicks();
      this.setupExtras();
   }

   @Override
   public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      // A null rootKey loads the whole XML from its root.
      this.setPreferencesFromResource(com.draretia.randomnumber.R.xml.preferences, rootKey);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      View view = super.onCreateView(inflater, container, savedInstanceState);
      if(view != null) {
         // Opaque white; together with clickable, taps do not pass through to views underneath.
         view.getRootView().setBackgroundColor(Color.WHITE);
         View rootView = view.getRootView();
         Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
         // Making the root clickable stops touches from reaching views drawn beneath this
         // fragment.
         rootView.setClickable(true);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void onPause() {
      // Unregistered before super.onPause, the mirror image of onResume, which registers after
      // super.onResume.
      this.getPrefs().unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.getPrefs().registerOnSharedPreferenceChangeListener(this.preferenceListener);
   }

   final class SharedPreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
      SharedPreferencesProvider() {
         super(0);
      }

      @Override
      public final SharedPreferences invoke() {
         // This is the default preferences file, the same one preference widgets write to unless
         // configured otherwise, so their changes reach preferenceListener.
         return PreferenceManager.getDefaultSharedPreferences(SettingsFragment.this.requireContext());
      }
   }

   public static final class Companion {
      public final SettingsFragment create() {
         // Factory that returns a fresh fragment with no arguments.
         return new SettingsFragment();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
