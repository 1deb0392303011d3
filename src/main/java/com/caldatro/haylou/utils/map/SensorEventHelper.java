/*
 * Turns the orientation sensor's azimuth into a heading corrected for screen rotation and
 * normalised into the range -180 to 180 degrees, then reports it to a single listener. Readings
 * are throttled to one report per 100 ms and ignored when they move less than 3 degrees, and
 * delivery runs only between registerSensorListener and unRegisterSensorListener.
 */
package com.caldatro.haylou.utils.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class SensorEventHelper implements SensorEventListener {

    private Context mContext;
    private SensorManager mSensorManager;
    private long lastTime = 0;
    /**
     * Minimum milliseconds between reported headings.
     */
    private final int TIME_SENSOR = 100;
    private Sensor mSensor;
    private float mAngle;
    private OnSensorChangeListener mListener;

    public SensorEventHelper(Context c) {
        mContext = c;
        mSensorManager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registerSensorListener() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //过滤
        if (System.currentTimeMillis() - lastTime < TIME_SENSOR)
            return;

        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[0];
            // Example: azimuth 350 with the screen at 90 gives 440, 440 % 360 is 80, which is
            // kept; azimuth 270 at rotation 0 stays 270, then exceeds 180 and becomes -90.
            x += getScreenRotationOnPhone(mContext);
            x %= 360.0F;
            if (x > 180.0F)
                x -= 360.0F;
            else if (x < -180.0F)
                x += 360.0F;

            if (Math.abs(mAngle - x) < 3.0f) {
                return;
            }
            // A NaN reading is reported as 0.
            mAngle = Float.isNaN(x) ? 0 : x;

            if (mListener != null) {
                mListener.onSensorChanged(mAngle);
            }

            lastTime = System.currentTimeMillis();
        }
    }

    public void setOnSensorChangeListener(OnSensorChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnSensorChangeListener {
        void onSensorChanged(float angle);
    }

    public static int getScreenRotationOnPhone(Context context) {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;

            case Surface.ROTATION_90:
                return 90;

            case Surface.ROTATION_180:
                return 180;

            case Surface.ROTATION_270:
                // -90 is the same heading as 270 once the sum is normalised above.
                return -90;
        }
        return 0;
    }
}
