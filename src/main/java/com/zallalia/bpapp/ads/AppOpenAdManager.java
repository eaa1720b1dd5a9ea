/*
 * Keeps app-open ad state in static fields that belong to one instance, which the static
 * initializer creates. loadAd starts a load only when no load is running and isAdAvailable reports
 * no fresh cached ad. It sets isLoading before starting the request. It clears isLoading again on
 * the paths where the request never goes out, so a later call can retry. isAdAvailable reads
 * appOpenAd and loadTime, which the code shown here never assigns.
 */
package com.zallalia.bpapp.ads;

import android.content.Context;
import android.os.RemoteException;

import androidx.lifecycle.p_2;

import b5.b_2;

import com.zallalia.bpapp.BloodPressureTrackerApplication;
import com.google.android.gms.common.internal.d_2;

import g5.c2_2;
import g5.h0_2;
import g5.j_2;
import g5.l3_2;
import g5.l_2;
import g5.m3_2;
import g5.m_2;
import g5.r3_2;

import h6.kw;
import h6.mj;
import h6.n30;
import h6.u30;
import h6.vn;
import h6.vo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import z7.e_2;

public final class AppOpenAdManager implements p_2 {
   public static final AppOpenAdManager INSTANCE;
   public static boolean isShowing;
   public static b5.a_2 appOpenAd;
   public static boolean isLoading;
   /**
    * Epoch milliseconds, compared against the current Date time in isAdAvailable.
    */
   public static long loadTime;
   public static String adUnitId;
   public static ArrayList<Class<?>> excludedActivities;
   public static boolean appOpenEnabled;
   public static BloodPressureTrackerApplication application;

   public final void loadAd(Context ctx) {
      e_2.f(ctx, "ctx");
      // This guard keeps repeated calls from starting overlapping loads or replacing a cached ad
      // that is still fresh.
      if (!isLoading && !this.isAdAvailable()) {
         isLoading = true;
         z4.e_2.a_2 builder = new z4.e_2.a_2();
         z4.e_2 request = new z4.e_2(builder);
         String unitId = adUnitId;
         // adUnitId must be assigned before the first loadAd call, or this branch ends the call.
         if (unitId == null) {
            e_2.k("adUnitId");
            throw null;
         }

         AppOpenAdLoadCallback callback = new AppOpenAdLoadCallback();
         d_2.d("#008 Must be called on the main UI thread.");
         vn.c(ctx);
         if ((Boolean)vo.d.j() && (Boolean)m_2.d.c.a(vn.T7)) {
            // Load on the background executor when enabled
            n30.b.execute(new b_2(ctx, unitId, request, 1, callback));
         } else {
            c2_2 requestData = request.a;
            kw adapterCreator = new kw();
            l3_2 parcelFactory = l3_2.a;

            try {
               if (false) {
                  throw new RemoteException();
               }

               m3_2 adSize = m3_2.I();
               j_2 client = l_2.f.b;
               Objects.requireNonNull(client);
               h0_2 adManager = (h0_2)(new g5.e_2(client, ctx, adSize, unitId, adapterCreator, 1)).d(ctx, false);
               r3_2 orientation = new r3_2(1);
               if (adManager != null) {
                  adManager.F1(orientation);
                  adManager.C1(new mj(callback, unitId));
                  adManager.u3(parcelFactory.a(ctx, requestData));
               } else {
                  // No manager was obtained, so nothing will report back; clearing the flag lets
                  // the next call try again.
                  isLoading = false;
               }
            } catch (RemoteException e) {
               // Remote failures are logged here and not rethrown to the caller; a later loadAd may
               // try again.
               u30.i("#007 Could not call remote method.", e);
               isLoading = false;
            }
         }
      }
   }

   /**
    * 14400000 ms is 4 × 60 × 60 × 1000. An ad loaded at time T counts as available at T + 14399999
    * but not at T + 14400000.
    */
   public final boolean isAdAvailable() {
      // A loaded ad stays usable for four hours
      if (appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L) {
         return true;
      } else {
         return false;
      }
   }

   private AppOpenAdManager() {
   }

   static {
      // Ads start enabled, and the exclusion list starts empty.
      AppOpenAdManager instance = new AppOpenAdManager();
      INSTANCE = instance;
      excludedActivities = new ArrayList<>();
      appOpenEnabled = true;
   }

   public interface AdReadyListener {
      void onAdReady();
   }
}
