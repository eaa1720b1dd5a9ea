/*
 * The listener forwards touches that land outside the dialog's content area, shifted by the
 * padding's left and top, to the dialog as outside touches. Touches inside return false so the
 * view handles them normally.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public OutsideTouchListener(Dialog dialog, Rect padding) {
        super();
        this.dialog = dialog;
        this.top = padding.top;
        this.left = padding.left;

        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent e) {
        View decor = view.findViewById(android.R.id.content);
        // Padding left 16 and top 8 with content at 0,0 sized 300 by 200 give the rectangle 16,8
        // to 316,208.
        RectF paddedRect = new RectF(this.left + decor.getLeft(), this.top + decor.getTop(), this.left + decor.getLeft() + decor.getWidth(), this.top + decor.getTop() + decor.getHeight());

        if (paddedRect.contains(e.getX(), e.getY())) {
            return false;
        }

        MotionEvent outsideEvent = MotionEvent.obtain(e);

        if (e.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 the copy becomes ACTION_DOWN, placed one pixel beyond the window touch slop
        // above and left of the origin. This replaces any ACTION_OUTSIDE set above.
        if (Build.VERSION.SDK_INT < 28) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
        }

        view.performClick();
        // The dialog's handling of the copied event decides this listener's return value.
        return this.dialog.onTouchEvent(outsideEvent);
    }

    public final int left;
    public final Dialog dialog;
    public final int touchSlop;
    public final int top;
}
