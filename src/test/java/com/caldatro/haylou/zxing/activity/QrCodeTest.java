package com.caldatro.haylou.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The QR code the app draws (a logo in its middle) is read back by the scanner's decoding, which
 * goes through BitmapLuminanceSource; a picture without a code reads as none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    @Test
    public void aDrawnCodeWithItsLogoReadsBackAndAPlainPictureReadsAsNone() {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        String text = "https://example.invalid/bind?mac=AA:BB:CC:DD:EE:FF";
        Bitmap code = CodeUtils.createImage(text, 300, 300, logo);
        assertEquals(text, CodeUtils.decode(code));

        Bitmap plain = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        assertNull(CodeUtils.decode(plain));
    }
}
