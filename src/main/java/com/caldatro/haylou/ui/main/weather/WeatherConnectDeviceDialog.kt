/*
 * Shows a fixed-layout dialog that closes on an outside tap, spans 80% of the screen width and
 * dims what lies behind it by half.
 */
package com.caldatro.haylou.ui.main.weather

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.caldatro.haylou.R

class WeatherConnectDeviceDialog(context: Context) : AlertDialog(context, R.style.MyDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.weather_connect_device_dialog)
        setCanceledOnTouchOutside(true)
        window!!.let {
            val lp = it.attributes
            // A 1080-pixel-wide screen gives 864.
            lp.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt() //设置宽度
            // Assigning replaces the window's existing flags rather than adding to them.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.5f
            it.attributes = lp
        }
    }


}
