/*
 * Wraps ZXing for the scanner. setFragmentArgs stores a layout id under LAYOUT_ID for
 * CaptureFragment.onCreateView to read. decode runs the QR reader over a bitmap. createImage
 * encodes text into a black-and-white bitmap and can paint a logo on its centre.
 */
package com.caldatro.haylou.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.annotation.LayoutRes;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.caldatro.haylou.zxing.camera.BitmapLuminanceSource;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code helpers: the layout a CaptureFragment shows, reading a QR code from a picture and
 * drawing one with a logo in its middle.
 */
public class CodeUtils {

    /**
     * This key is shared with CaptureFragment, which reads the layout id from its arguments under
     * it.
     */
    public static final String LAYOUT_ID = "layout_id";

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    public static void setFragmentArgs(CaptureFragment captureFragment, @LayoutRes int layoutId) {
        // A null fragment or a layout id of -1 leaves the fragment's arguments untouched.
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** The text of the QR code in the picture, or null when it holds none. */
    static String decode(Bitmap bitmap) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes the reader favour accuracy over speed, which suits camera frames that
        // are blurred or skewed.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        if (text == null || text.isEmpty() || w <= 0 || h <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 keeps non-ASCII text intact, and a margin of 1 leaves a quiet zone one module wide
        // around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
        } catch (WriterException e) {
            return null;
        }
        // The writer scales the code to the requested w by h, so each matrix cell maps to one
        // pixel: black when set, white otherwise, filled row by row.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (logo != null) {
            // The logo covers a fifth of the code; high error correction keeps it readable.
            int lw = w / 5, lh = h / 5;
            // The box is centred; with w = 500, lw = 100 and the logo spans x from 200 to 300.
            Rect dst = new Rect((w - lw) / 2, (h - lh) / 2, (w + lw) / 2, (h + lh) / 2);
            new Canvas(bitmap).drawBitmap(logo, null, dst, null);
        }
        return bitmap;
    }
}
