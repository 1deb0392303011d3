// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): the chart's legend (switched on or off only;
// this plain chart draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
