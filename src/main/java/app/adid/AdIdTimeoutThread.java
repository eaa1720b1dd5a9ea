/*
 * Starts itself from the constructor and waits on a one-count latch for up to timeoutMs. If that
 * wait times out or is interrupted, and the weakly held AdvertisingIdClient has not been
 * collected, run calls its zza and sets finished.
 */
package app.adid;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdTimeoutThread extends Thread {
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final CountDownLatch latch;
    public final long timeoutMs;
    public boolean finished;

    public AdIdTimeoutThread(AdvertisingIdClient client, long timeoutMs) {
        super();
        this.clientRef = new WeakReference<>(client);
        this.timeoutMs = timeoutMs;
        this.latch = new CountDownLatch(1);
        this.finished = false;
        this.start();
    }

    @Override
    public final void run() {
        try {
            // A countDown on latch before timeoutMs passes makes await return true, so run ends
            // without calling zza.
            boolean timedOut = !this.latch.await(timeoutMs, TimeUnit.MILLISECONDS);

            if (timedOut) {
                AdvertisingIdClient client = this.clientRef.get();
                if (client != null) {
                    client.zza();
                    this.finished = true;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt during the wait is handled the same way as a timeout.
            AdvertisingIdClient client = this.clientRef.get();
            if (client != null) {
                client.zza();
                this.finished = true;
            }
        }
    }
}
