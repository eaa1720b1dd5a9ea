/*
 * Sets a view's four edges through View.setLeftTopRightBottom, and after the first
 * NoSuchMethodError clears a static flag shared by every instance, so later calls do nothing.
 */
package app.viewcompat;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewLayoutCompat extends ViewMatrixCompat {

    public static boolean boundsSupported = true;

    @SuppressLint("NewApi")
    public void setBounds(View view, int left, int top, int right, int bottom) {
        if (boundsSupported) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                boundsSupported = false;
            }
        }
    }
}
