/*
 * Receives revenue events for one loaded interstitial, forwards each AdValue to the optional
 * listener, and logs it to analytics as a custom ROAS entry keyed by the unit's alias.
 */
package app.ads;

import androidx.annotation.NonNull;
import adcallbacks.AdEventCallback;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.analytics.AnalyticsManager;

import kotlin.jvm.internal.Intrinsics;

public final class PaidEventForwarder implements OnPaidEventListener {
    public final AdEventCallback listener;
    public final InterstitialAdUnit unit;

    public PaidEventForwarder(AdEventCallback listener, InterstitialAdUnit unit) {
        this.listener = listener;
        this.unit = unit;
    }

    @Override
    public final void onPaidEvent(@NonNull AdValue adValue) {
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        if (this.listener != null) this.listener.onPaidEvent(adValue);

        AnalyticsManager analytics = AnalyticsManager.INSTANCE;
        String alias = unit.alias;
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(currencyCode, "adValue.currencyCode");
        // The value is passed in micros along with its currency code and precision type, and the
        // currency code is null-checked first.
        analytics.logCustomRoas(alias, valueMicros, currencyCode, adValue.getPrecisionType());
    }
}
