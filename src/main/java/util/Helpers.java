/*
 * Collects unrelated static helpers. They create or reuse a lifecycle's coroutine scope, load an
 * ad result that is dropped when empty, and retry a call with the Binder calling identity cleared.
 * Others restore a thread's interrupt flag, compute a Poly1305 tag, read a table of value pairs,
 * trim a list, and log errors. They share no state, and poly1305Mac is the only one that calls the
 * others: the little-endian read and write helpers.
 */
package util;

import android.os.Binder;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.l_2;

import com.facebook.internal.v_2;
import com.google.android.gms.internal.ads.zzbz;

import ec.h_2;

import java.util.Arrays;
import java.util.List;

import mc.f1_2;
import mc.h1;
import mc.k0_2;

import o7.d2_2;
import o7.fn1;
import o7.gh;
import o7.je1;
import o7.q_2;
import o7.r7_2;

import sc.c_2;

import u7.a5_2;

import xb.f_2;

public final class Helpers {


    /**
     * Returns the current lifecycle-aware coroutine scope.
     * Creates it if not exists.
     */
    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner lifecycleOwner) {
        gh.h(lifecycleOwner, "<this>");

        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        gh.g(lifecycle, "lifecycle");
        LifecycleCoroutineScopeImpl existingScope;
        h1 mainDispatcher;
        // Compare-and-set loop. If another thread stores a scope first, compareAndSet fails and
        // the next pass returns that scope, so each lifecycle ends up with exactly one scope.
        do {
            existingScope = (LifecycleCoroutineScopeImpl) lifecycle.a_5.get();
            if (existingScope != null) {
                return existingScope;
            }

            // Create a new coroutine scope for the lifecycle
            mc.p_2 newCoroutineJob = f3.a_2.c();
            c_2 dispatcher = k0_2.a;
            mainDispatcher = rc.k_2.a;
            h1 immediateDispatcher = mainDispatcher.a0();
            f_2 coroutineContext = f_2.a_2.a_3.c((f1_2) newCoroutineJob, immediateDispatcher);
            existingScope = new LifecycleCoroutineScopeImpl(lifecycle, coroutineContext);
        } while (!lifecycle.a_5.compareAndSet(null, existingScope));
        // Only the thread whose compareAndSet succeeded reaches this launch, so it happens once
        // per created scope.
        h_2.q(
                existingScope,
                mainDispatcher.a0(),
                0,
                new l_2(existingScope, null),
                2
        );
        return existingScope;
    }


    /**
     * When checkTimeout is false, w4.l_2.v is passed to h; otherwise null is passed. A null result
     * or one whose t array is empty comes back as null, so callers need only one check.
     */
    public static zzbz loadAd(q_2 config, boolean checkTimeout) {
        w4.l_2 timeout = null;

        if (!checkTimeout) {
            int limit = d2_2.a;
            timeout = w4.l_2.v;
        }
        com.facebook.appevents.f_2 memorySpaceCheckerImpl = new com.facebook.appevents.f_2(1);

        zzbz result = memorySpaceCheckerImpl.h(config, timeout);

        return result != null && result.t.length != 0 ? result : null;
    }


    /**
     * Any exception other than SecurityException, or a SecurityException from the retry, reaches
     * the caller. The finally block restores the identity even when the retry throws.
     */
    public static Object callWithIdentityFallback(a5_2 Callable) {
        try {
            return Callable.zza_3();
        } catch (SecurityException ignored1) {
            // Retry with the calling identity cleared, restoring it afterwards.
            final long identity = Binder.clearCallingIdentity();
            try {
                return Callable.zza_3();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
    }


    /**
     * When given an InterruptedException, the thread's interrupt flag is set again so code further
     * up can still see it. Any other throwable is ignored, and nothing is logged.
     */
    public static void AdLog(Throwable taskException) {
        if (taskException instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
    }


    /**
     * Computes the 16-byte Poly1305 tag of m under the 32-byte key k. Bytes 0 to 15 give r, which
     * is clamped and split into five 26-bit limbs, and bytes 16 to 31 give s, added at the end.
     * Keeping h in 26-bit limbs lets each product fit in a long. For an empty m the loop never
     * runs, h stays 0, and the tag equals s.
     */
    public static byte[] poly1305Mac(byte[] k, byte[] m) {
        // Reading at offsets 0, 3, 6, 9 and 12 and shifting right by 0, 2, 4, 6 and 8 aligns limb
        // i at bit 26*i. For example, offset 3 starts at bit 24, so shifting right by 2 lands on
        // bit 26.
        long r0 = readLittleEndianInt(k, 0) >> 0 & 0x3ffffff;
        long r1 = readLittleEndianInt(k, 3) >> 2 & 0x3ffff03;
        long r2 = readLittleEndianInt(k, 6) >> 4 & 0x3ffc0ff;
        long r3 = readLittleEndianInt(k, 9) >> 6 & 0x3f03fff;
        long r4 = readLittleEndianInt(k, 12) >> 8 & 0x00fffff;

        long[] h = new long[5];
        byte[] block = new byte[17];

        for (int i = 0; i < m.length; i += 16) {
            // partial block
            int n = Math.min(16, m.length - i);
            System.arraycopy(m, i, block, 0, n);

            // padding
            block[n] = 1;
            // A full block puts its 1 in block[16], which the shift left by 24 in limb 4 turns
            // into 2^128. A short block gets the 1 right after its data, and the rest of block[16]
            // and the bytes before it are zeroed so bytes from the previous block do not carry
            // over. For n = 5, block[5] is 1 and bytes 6 to 16 are 0.
            if (n != 16) {
                Arrays.fill(block, n + 1, block.length, (byte) 0);
            }

            // A product term that wraps past 2^130 is worth 5 times its value mod 2^130-5, so
            // wrapped products use 5*r_i instead of r_i.
            long s1 = r1 * 5;
            long s2 = r2 * 5;
            long s3 = r3 * 5;
            long s4 = r4 * 5;

            long h0 = h[0] + (readLittleEndianInt(block, 0) >> 0 & 0x3ffffff);
            long h1 = h[1] + (readLittleEndianInt(block, 3) >> 2 & 0x3ffffff);
            long h2 = h[2] + (readLittleEndianInt(block, 6) >> 4 & 0x3ffffff);
            long h3 = h[3] + (readLittleEndianInt(block, 9) >> 6 & 0x3ffffff);
            long h4 = h[4] + (readLittleEndianInt(block, 12) >> 8 & 0x3ffffff | block[16] << 24);

            // h *= r mod p
            long tp0 = h0 * r0 + h1 * s4 + h2 * s3 + h3 * s2 + h4 * s1;
            long tp1 = h0 * r1 + h1 * r0 + h2 * s4 + h3 * s3 + h4 * s2 + (tp0 >> 26);
            long tp2 = h0 * r2 + h1 * r1 + h2 * r0 + h3 * s4 + h4 * s3 + (tp1 >> 26);
            long tp3 = h0 * r3 + h1 * r2 + h2 * r1 + h3 * r0 + h4 * s4 + (tp2 >> 26);
            long tp4 = h0 * r4 + h1 * r3 + h2 * r2 + h3 * r1 + h4 * r0 + (tp3 >> 26);

            h[0] = (tp0) & 0x3ffffff;
            h[1] = (tp1) & 0x3ffffff;
            h[2] = (tp2) & 0x3ffffff;
            h[3] = (tp3) & 0x3ffffff;
            h[4] = (tp4) & 0x3ffffff;

            // The carry out of limb 4, worth 2^130, is folded back into limb 0 multiplied by 5.
            // Limb 0's overflow then moves into limb 1.
            h[0] += 5 * (tp4 >> 26);
            h[1] += (h[0] >> 26);
            h[0] = h[0] & 0x3ffffff;
        }

        // fully carry h
        h[2] += h[1] >> 26;
        h[1] = h[1] & 0x3ffffff;
        h[3] += h[2] >> 26;
        h[2] = h[2] & 0x3ffffff;
        h[4] += h[3] >> 26;
        h[3] = h[3] & 0x3ffffff;
        h[0] = h[0] + 5 * (h[4] >> 26);
        h[4] = h[4] & 0x3ffffff;
        h[1] += h[0] >> 26;
        h[0] = h[0] & 0x3ffffff;

        // t = h + 5 - 2^130, which is not negative exactly when h >= 2^130-5
        long[] t = new long[5];
        t[0] = h[0] + 5;
        t[1] = h[1] + (t[0] >> 26);
        t[2] = h[2] + (t[1] >> 26);
        t[3] = h[3] + (t[2] >> 26);
        t[4] = h[4] + (t[3] >> 26) - 0x4000000;

        t[0] = t[0] & 0x3ffffff;
        t[1] = t[1] & 0x3ffffff;
        t[2] = t[2] & 0x3ffffff;
        t[3] = t[3] & 0x3ffffff;

        // all ones if t is negative, then h was smaller than 2^130-5 and is kept
        long mask = t[4] >> 63;
        h[0] = (h[0] & mask) | (t[0] & ~mask);
        h[1] = (h[1] & mask) | (t[1] & ~mask);
        h[2] = (h[2] & mask) | (t[2] & ~mask);
        h[3] = (h[3] & mask) | (t[3] & ~mask);
        h[4] = (h[4] & mask) | (t[4] & ~mask);

        //  h += s mod 2^128
        long h0 = (h[0] | h[1] << 26) & 0xffffffffL;
        long h1 = (h[1] >> 6 | h[2] << 20) & 0xffffffffL;
        long h2 = (h[2] >> 12 | h[3] << 14) & 0xffffffffL;
        long h3 = (h[3] >> 18 | h[4] << 8) & 0xffffffffL;

        h0 += readLittleEndianInt(k, 16);
        h1 += readLittleEndianInt(k, 20);
        h2 += readLittleEndianInt(k, 24);
        h3 += readLittleEndianInt(k, 28);

        // write the tag, carrying between the 32-bit words
        byte[] tmp = new byte[16];
        writeLittleEndianInt(tmp, h0 & 0xffffffffL, 0);
        h1 += h0 >> 32;
        writeLittleEndianInt(tmp, h1 & 0xffffffffL, 4);
        h2 += h1 >> 32;
        writeLittleEndianInt(tmp, h2 & 0xffffffffL, 8);
        h3 += h2 >> 32;
        // The carry out of the top word is dropped, which gives the sum mod 2^128.
        writeLittleEndianInt(tmp, h3 & 0xffffffffL, 12);


        return tmp;
    }


    /**
     * Reads four bytes as an unsigned little-endian 32-bit value. The final mask undoes the sign
     * extension from bit 31, so bytes 00 00 00 80 give 2147483648, not a negative number.
     */
    public static long readLittleEndianInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8) |
                ((data[offset + 2] & 0xFF) << 16) | ((data[offset + 3] & 0xFF) << 24)) & 0xffffffffL;
    }


    /**
     * Writes the low 32 bits of value into dst[pos] through dst[pos+3], least significant byte
     * first. Higher bits are discarded.
     */
    public static void writeLittleEndianInt(byte[] dst, long value, int pos) {
        for (int i = 0; i < 4; ++i) {
            dst[pos + i] = (byte) (value & (0xffL));
            value = value >> 8;
        }
    }


    /**
     * Reads pairs of values from a table of 18-byte entries, stopping early at an entry of -1,
     * and leaves the reader at the end of the table.
     */
    public static v_2 readTimestampPairs(je1 descr) {
        // Skip the byte before the table length
        descr.g(1);
        // The arrays get one slot per 18 units of the table length. A length of 40 gives 2 slots,
        // and the 4 units left over are skipped at the end.
        int n_timestamp = descr.n();
        long begin = descr.b;
        // enc marks the position just past the table, so the final g call skips any part of the
        // table the loop did not read.
        long enc = begin + n_timestamp;
        long[] timestamps_arr = new long[n_timestamp / 18];
        long[] indexes_arr = new long[timestamps_arr.length];

        int i = 0;
        while (i < timestamps_arr.length) {
            long sample_count = descr.s();
            // Check if we reached the end
            if (sample_count == -1) {
                // Both arrays are cut to the i entries read so far, so the result holds no unused
                // zero slots.
                timestamps_arr = Arrays.copyOf(timestamps_arr, i);
                indexes_arr = Arrays.copyOf(indexes_arr, i);
                break;
            }
            timestamps_arr[i] = sample_count;

            indexes_arr[i] = descr.s();
            // After the two values, two more are skipped to finish the entry.
            descr.g(2);
            ++i;
        }
        descr.g((int) (enc - descr.b));
        return new v_2(timestamps_arr, indexes_arr, null);
    }


    /**
     * Works from the end so that removals do not shift indices still to be visited; the size is
     * read once, before any removal. The item at toIndex itself is always kept. Example: with a,
     * b, c, d, e, fromIndex 1 and toIndex 3, only e is tested, d is kept, and c and b are removed.
     * That leaves a, d, e when e does not match.
     */
    public static void removeMatching(List<?> list, fn1 predicate, int fromIndex, int toIndex) {
        final int size = list.size();
        // Remove matching items after toIndex
        for (int i = size - 1; i > toIndex; i--) {
            boolean isRemoving = predicate.zza(list.get(i));
            if (isRemoving) {
                list.remove(i);
            }
        }
        // Remove every item from fromIndex up to, not including, toIndex
        for (int i = toIndex - 1; i >= fromIndex; i--) {
            list.remove(i);
        }
    }


    public static r7_2 createDefaultConfig() {
        return new r7_2(7);
    }


    /**
     * Logs at error level under the fixed tag OMIDLIB, including the exception's stack trace.
     */
    public static void logError(String message, Exception e) {
        Log.e("OMIDLIB", message, e);
    }


}
