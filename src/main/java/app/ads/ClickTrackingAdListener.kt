/*
 * Ad listener whose only added step is calling AppOpenManager.disableAppOpenResumeOnce on every
 * click.
 */
package app.ads

import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.AdListener

class ClickTrackingAdListener(
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        AppOpenManager.disableAppOpenResumeOnce();

    }
}
