// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): the chart's description line (switched on or
// off only; no text is set, so none is drawn).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
