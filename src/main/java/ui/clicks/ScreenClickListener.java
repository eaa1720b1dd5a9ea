/*
 * Click handler whose kind picks the screen it serves. Kind 0 casts the owner to
 * NotifyScreen11AM5PMActivity and moves to the blood sugar history screen. Any other kind casts
 * the owner to IntroActivity and drives the intro pager. The owner must match its kind, or the
 * cast throws ClassCastException.
 */
package ui.clicks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ads.AdPools;

import app.base.BaseActivity;

import app.prefs.AppPreferences;

import com.zallalia.bpapp.ui.blood_sugar_history.BloodSugarHistoryActivity;
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity;
import com.zallalia.bpapp.ui.main.MainActivity;
import com.zallalia.bpapp.ui.main.intro.IntroActivity;

import com.zallalia.bpapp.databinding.ActivityIntroBinding;

import intro.InfoIntersLoadRunnable;
import intro.IntroPageRunnable;

public final class ScreenClickListener implements View.OnClickListener {
	public final int kind;
	public final BaseActivity owner;

	public ScreenClickListener(BaseActivity baseActivity, int kind) {
		this.kind = kind;
		this.owner = baseActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				NotifyScreen11AM5PMActivity notifyScreen11AM5PMActivity = (NotifyScreen11AM5PMActivity) this.owner;
				Intent intent = new Intent(notifyScreen11AM5PMActivity, BloodSugarHistoryActivity.class);
				intent.putExtra("is_from_lock_screen", true);
				notifyScreen11AM5PMActivity.finish();
				notifyScreen11AM5PMActivity.dismissKeyguard();
				notifyScreen11AM5PMActivity.startActivity(intent);
				return;
			}
			default: {
				IntroActivity introActivity = (IntroActivity) this.owner;
				// On page index 2 the click ends the intro. It refreshes the native info pool with
				// a 20000 ms delay and 2 retries, and posts the interstitial load runnable 500 ms
				// later on the main looper; each step runs only if its preference flag is set. It
				// then opens MainActivity.
				if (((ActivityIntroBinding) introActivity.getBinding()).viewpager.getCurrentItem() == 2) {
					AppPreferences appPreferences = AppPreferences.INSTANCE;
					if (appPreferences.isNativeAdsInfo()) {
						AdPools adPools = AdPools.INSTANCE;
						adPools.getNativeInfoPool().refresh(introActivity, 20000L, 2, null);
					}
					if (appPreferences.isIntersAdsInfo()) {
						new Handler(Looper.getMainLooper()).postDelayed(new InfoIntersLoadRunnable(introActivity, 1), 500L);
					}
					final Intent intent2 = new Intent(introActivity, MainActivity.class);
					// The intro is not kept in the back stack.
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					introActivity.startActivity(intent2);
				} else {
					((ActivityIntroBinding) introActivity.getBinding()).viewpager.post(new IntroPageRunnable(introActivity, 0));
				}
				return;
			}
		}
	}
}
