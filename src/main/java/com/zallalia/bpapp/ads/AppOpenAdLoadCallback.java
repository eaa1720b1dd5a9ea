/*
 * Writes the result of an app-open ad load into the static fields that AppOpenAdManager shares
 * with this callback; a handles a failed load and b a loaded ad.
 */
package com.zallalia.bpapp.ads;

import android.util.Pair;

import b5.a_2;

import e.d_2;

import java.util.Date;

import z4.k_2;

import z7.e_2;

/**
 * Both outcomes clear isLoading so a later loadAd can start a new request.
 */
public final class AppOpenAdLoadCallback extends a_2.a_3 {
   @Override
   public void a(k_2 loadAdError) {
      // A failed load leaves appOpenAd and loadTime as they were.
      AppOpenAdManager manager = AppOpenAdManager.INSTANCE;
      AppOpenAdManager.isLoading = false;
      String unitId = AppOpenAdManager.adUnitId;
      if (unitId == null) {
         e_2.k("adUnitId");
         // throw null raises a NullPointerException, so without adUnitId the failure is never
         // passed on, though isLoading is already false.
         throw null;
      }

      m3.a_2.a("ad_appopen_failed_load", d_2.a(new Pair[]{new Pair<>("ad_unit_id", unitId)}));
      m3.a_2.b(new Exception(loadAdError.toString()));
   }

   @Override
   public void b(Object loadedAd) {
      // The loaded object is cast to a_2, so any other type fails here before any shared state
      // changes.
      a_2 ad = (a_2)loadedAd;
      ad.b(h2.a_2.r);
      AppOpenAdManager manager = AppOpenAdManager.INSTANCE;
      AppOpenAdManager.appOpenAd = ad;
      AppOpenAdManager.isLoading = false;
      // The four-hour availability window in isAdAvailable counts from this arrival time.
      AppOpenAdManager.loadTime = (new Date()).getTime();
      String unitId = AppOpenAdManager.adUnitId;
      if (unitId != null) {
         m3.a_2.a("ad_appopen_loaded", d_2.a(new Pair[]{new Pair<>("ad_unit_id", unitId)}));
      } else {
         e_2.k("adUnitId");
         throw null;
      }
   }
}
