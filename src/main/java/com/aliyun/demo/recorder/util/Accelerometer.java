package com.aliyun.demo.recorder.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 加速度传感器，用来判断手机的朝向。
 * getDirection gives the side that points down, in quarter turns: 0 when the device lies on its
 * left edge (gravity along +x), 1 when upright (gravity along +y), 2 on its right edge (-x) and 3
 * upside down (-y). The face detector takes it as its rotation. Until a reading arrives it is 1,
 * the upright phone.
 */
public class Accelerometer {

    private static int direction = 1;

    private SensorManager mSensorManager;
    private boolean hasStarted = false;

    public Accelerometer(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Does nothing if already started or when the device has no accelerometer.
     */
    public void start() {
        if (hasStarted || mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            return;
        }
        hasStarted = true;
        mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        if (!hasStarted) {
            return;
        }
        hasStarted = false;
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    public static int getDirection() {
        return direction;
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            // The larger axis wins; e.g. x = 9.6, y = 1.2 gives 0.
            if (Math.abs(x) > Math.abs(y)) {
                direction = x > 0 ? 0 : 2;
            } else {
                direction = y > 0 ? 1 : 3;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
