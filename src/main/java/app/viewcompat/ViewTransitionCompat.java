/*
 * Overrides each visibility, alpha, matrix and bounds helper with a direct call to the matching
 * View method. There is no try/catch and there are no support flags, so a missing method throws to
 * the caller.
 */
package app.viewcompat;

import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;

public final class ViewTransitionCompat extends ViewTransitionBase {

    @Override
    public final void setTransitionVisibility(@NonNull View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public final float getTransitionAlpha(@NonNull View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(@NonNull View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void toGlobalMatrix(@NonNull View view, @NonNull Matrix m) {
        view.transformMatrixToGlobal(m);
    }

    @Override
    public final void toLocalMatrix(@NonNull View view, @NonNull Matrix m) {
        view.transformMatrixToLocal(m);
    }

    /**
     * The bounds override sets the four edges directly in one call, with no fallback on failure.
     */
    @Override
    public final void setBounds(@NonNull View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
