/*
 * Applies a view's matrix transform to global or local coordinates through the View methods. Each
 * direction has its own static flag, shared across instances and cleared on the first
 * NoSuchMethodError, after which that direction silently leaves the matrix unchanged.
 */
package app.viewcompat;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixCompat extends ViewCompatBase {

    public static boolean transformGlobalSupported = true;
    public static boolean transformLocalSupported = true;

    @SuppressLint("NewApi")
    public void toGlobalMatrix(View view, Matrix m) {
        if (transformGlobalSupported) {
            try {
                view.transformMatrixToGlobal(m);
            } catch (NoSuchMethodError e) {
                transformGlobalSupported = false;
            }
        }
    }

    @SuppressLint("NewApi")
    public void toLocalMatrix(View view, Matrix m) {
        if (transformLocalSupported) {
            try {
                view.transformMatrixToLocal(m);
            } catch (NoSuchMethodError e) {
                transformLocalSupported = false;
            }
        }
    }
}
