/*
 * Wraps an Android Bitmap as a ZXing luminance source. It copies the pixels once into a row-major
 * buffer of one byte per pixel, which getMatrix and getRow both read.
 */
package com.caldatro.haylou.zxing.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {
    private byte[] bitmapPixels;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());
        for (int i = 0; i < data.length; i++) {
            // The cast keeps the low 8 bits of each ARGB int, its blue component.
            this.bitmapPixels[i] = (byte) data[i];
        }
    }

    @Override
    public byte[] getMatrix() {
        return bitmapPixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Row y starts at offset y*width. With width 100, row 3 copies bytes 300 to 399, so row
        // must hold at least width bytes.
        System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());
        return row;
    }
}
