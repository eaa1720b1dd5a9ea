/*
 * Radio button whose button tint can come from theme colors. The constructor reads two styled
 * attributes: index 0, when present, is turned into a ColorStateList and passed to t0.c_2.c, and
 * index 1 sets useThemeColors. On attach the theme-derived list is applied only if useThemeColors
 * is set and t0.c_2.a returns null for this button. setUseMaterialThemeColors passes either that
 * list, built on first use and cached in tintList, or null to t0.c_2.c.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zallalia.bpapp.R;

import ec.r_2;

import w8.l_2;

import app.analytics3.c_2;

/**
 * A RadioButton whose button can be tinted with colors derived from the theme's
 * colorControlActivated, colorOnSurface and colorSurface attributes.
 */
public final class TintedRadioButton extends AppCompatRadioButton {
    
    /**
     * The four state sets are enabled-checked, enabled-unchecked, disabled-checked and
     * disabled-unchecked; a negated attribute means that state must be absent. The colors array
     * below is filled in this same order.
     */
    public static final int[][] STATE_LISTS = 
        new int[][] {
            new int[] {
                android.R.attr.state_enabled, android.R.attr.state_checked
            },
            new int[] {
                android.R.attr.state_enabled, -android.R.attr.state_checked
            },
            new int[] {
                -android.R.attr.state_enabled, android.R.attr.state_checked
            },
            new int[] {
                -android.R.attr.state_enabled, -android.R.attr.state_checked
            }
        };
    /**
     * Stays null until the first request, then is reused for every later one.
     */
    public ColorStateList tintList;
    public boolean useThemeColors;
    
    public TintedRadioButton(Context context, AttributeSet attrs) {
        // getContext() below returns the context built by h9.a_2.a, not the caller's, so the
        // attributes are read against that context.
        super(
            h9.a_2.a(
                context, 
                attrs, 
                R.attr.radioButtonStyle, 
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton), 
                attrs,
                R.attr.radioButtonStyle);
        Context context2 = getContext();
        TypedArray obtainStyledAttributes = 
            l_2.d(
                context2, 
                attrs, 
                c_2.P, 
                R.attr.radioButtonStyle, 
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Indices 0 and 1 are positions within the attribute array c_2.P, not resource ids.
        if (obtainStyledAttributes.hasValue(0)) {
            t0.c_2.c(
                this, 
                b9.c_2.a(
                    context2, 
                    obtainStyledAttributes, 
                    0));
        }
        this.useThemeColors = obtainStyledAttributes.getBoolean(1, false);
        // Both values are read before recycling, since a recycled TypedArray must not be read
        // again.
        obtainStyledAttributes.recycle();
    }
    
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int activated = r_2.c(this, R.attr.colorControlActivated);
            int onSurface = r_2.c(this, R.attr.colorOnSurface);
            int surface = r_2.c(this, R.attr.colorSurface);
            int[][] states = STATE_LISTS;
            int[] colors = new int[states.length];
            // colors[i] pairs with STATE_LISTS[i]: the enabled-checked state uses
            // colorControlActivated at 1.0, enabled-unchecked uses colorOnSurface at 0.54, and
            // both disabled states use colorOnSurface at 0.38, each combined with colorSurface
            // through r_2.d.
            colors[0] = r_2.d(surface, activated, 1.0f);
            colors[1] = r_2.d(surface, onSurface, 0.54f);
            colors[2] = r_2.d(surface, onSurface, 0.38f);
            colors[3] = r_2.d(surface, onSurface, 0.38f);
            this.tintList = new ColorStateList(states, colors);
        }
        return this.tintList;
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after the view has its window, and leaves the button untouched when useThemeColors
        // is off or t0.c_2.a returns something other than null.
        if (this.useThemeColors && t0.c_2.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether the button tint is derived from the theme colors; otherwise the tint is cleared.
     *
     * @param useMaterialThemeColors whether to use the theme-derived tint
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useThemeColors = useMaterialThemeColors;
        if (this.useThemeColors) {
            // The list comes from the cache after the first build, so repeated toggling reuses one
            // ColorStateList.
            t0.c_2.c(this, getMaterialThemeColorsTintList());
        } else {
            t0.c_2.c(this, (ColorStateList) null);
        }
    }

}
