/*
 * Passing the current typeface keeps its family and only adds bold.
 */
package widget;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Shared look for the value labels: bold text.
 */
public final class ViewHelper {
	private ViewHelper() {
	}

	public static void applyStyle(TextView textView) {
		textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
	}
}
