/*
 * The static initializer builds an instance and a list but stores neither.
 */
package com.fenvano.ads;

import androidx.lifecycle.o_2;

import java.util.ArrayList;

public final class OpenAdManager implements o_2 {
    static {
        new OpenAdManager();
        new ArrayList<>();
    }

    private OpenAdManager() {
    }
}
