// Stand-in for MPAndroidChart (not served here): the chart's description label.
package com.github.mikephil.charting.components;

/**
 * Holds no text, unlike the library's, which has setText.
 */
public class Description extends ComponentBase {
}
