/*
 * Loading the class creates an instance, a main-looper Handler and a list, and none of them is
 * kept; the constructor is private.
 */
package com.fenvano.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.o_2;

import java.util.ArrayList;

public final class SplashOpenAppManager implements o_2 {
    static {
        new SplashOpenAppManager();
        new Handler(Looper.getMainLooper());
        new ArrayList<>();
    }

    private SplashOpenAppManager() {
    }
}
