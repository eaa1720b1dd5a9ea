package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

/**
 * Helpers that pick ripple colors from a ColorStateList for a given view state.
 */
public final class RippleColors {

  public static final String TAG = RippleColors.class.getSimpleName();

  public static final int[] STATE_ENABLED_PRESSED = {
    android.R.attr.state_enabled, android.R.attr.state_pressed
  };
  public static final int[] STATE_SELECTED_PRESSED = {
    android.R.attr.state_selected, android.R.attr.state_pressed
  };
  public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
  public static final int[] STATE_SELECTED = {android.R.attr.state_selected};

  public static int getStateColor(final ColorStateList colorStateList, int[] states) {
    // A null list yields transparent. A state with no entry falls back to the list's default
    // color.
    final int color = colorStateList != null ? colorStateList.getColorForState(states, colorStateList.getDefaultColor()) : Color.TRANSPARENT;

    // Apply a default alpha: twice the color's own alpha, capped at fully opaque.
    final int alpha = Math.min(2 * Color.alpha(color), 0xFF);
    // Example: alpha 0x40 doubles to 0x80, while alpha 0x90 would give 0x120 and is capped to
    // 0xFF.
    return h0.a_2.e(color, alpha);
  }

  /**
   * A non-null list is always returned unchanged; the API check only logs a warning.
   */
  public static ColorStateList ensureVisibleDefault(final ColorStateList colors) {
    // A missing list falls back to a transparent color.
    if (colors == null)
      return ColorStateList.valueOf(Color.TRANSPARENT);

    // Up to API 27 the default color is used to finish ripple animations,
    // so it should not be transparent.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
            && Color.alpha(colors.getDefaultColor()) == 0
            && Color.alpha(colors.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0)
      Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");

    return colors;
  }

  /**
   * True only when the set holds state_enabled plus at least one of focused, pressed or hovered.
   * Order does not matter, and an empty set gives false.
   */
  public static boolean isEnabledAndActive(int[] stateSet) {
    boolean enabled = false;
    boolean active = false;
    for (int i : stateSet) {
      if (i == android.R.attr.state_enabled)
        enabled = true;
      else if (i == android.R.attr.state_focused
              || i == android.R.attr.state_pressed
              || i == android.R.attr.state_hovered)
        active = true;
    }
    return enabled && active;
  }

}
