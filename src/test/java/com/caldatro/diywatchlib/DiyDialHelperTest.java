/*
 * Builds a small dial resource folder in a temporary directory, runs DiyDialHelper over it, and
 * reads the generated binary back to check its layout. Each subfolder holds PNG pictures and an
 * optional config.txt of key=value lines. The asserts below read the output as a little-endian
 * 32-byte header, then one 28-byte table entry per element, then each picture as RGB565 pixels.
 * The test checks the header fields, the table offsets and sizes, the total length, and that the
 * font colour change reaches the hour pixels.
 */
package com.caldatro.diywatchlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.caldatro.diywatchlib.core.DialType;
import com.caldatro.diywatchlib.core.DiyDialParam;
import com.caldatro.diywatchlib.core.ElementType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until HyApplication is in the build
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyDialHelperTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a solid white w×h PNG into dir, creating the folder first; with white pixels, the
     * tinted result asserted at the end is exactly red.
     */
    private void pic(File dir, String name, int w, int h) throws Exception {
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Writes config.txt into a folder that must already exist; each call here follows a pic call
     * that creates that folder.
     */
    private void config(File dir, String text) throws Exception {
        try (FileWriter w = new FileWriter(new File(dir, "config.txt"))) {
            w.write(text);
        }
    }

    @Test
    public void dialFileHoldsHeadElementTableAndPixels() throws Exception {
        File res = tmp.newFolder("dial");
        pic(new File(res, "background"), "bg.png", 4, 4);
        pic(new File(res, "preview"), "p.png", 4, 4);
        // isElement=false keeps the preview out of the element table, so the element count below
        // is 2 and not 3.
        config(new File(res, "preview"), "isElement=false\n");
        File hour = new File(res, "hour");
        pic(hour, "10.png", 2, 3);
        // The pictures named 10 and 2 give the hour element two frames, each 2x3 pixels.
        pic(hour, "2.png", 2, 3);
        config(hour, "x=10\ny=20\niconType=ICON_NUM\nelementType=ELEMENT_HOUR\n");
        File bin = new File(tmp.getRoot(), "dial.bin");

        DiyDialHelper helper = new DiyDialHelper(new DiyDialParam(res.getPath(), bin.getPath(), (short) 7, 1, DialType.LS_05S));
        assertTrue(helper.changeFontColor(Color.RED).generateBinFile());

        ByteBuffer f = ByteBuffer.wrap(Files.readAllBytes(bin.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        byte[] magic = new byte[4];
        f.get(magic);
        // The header opens with the four ASCII bytes of "dial".
        assertArrayEquals("dial".getBytes(), magic);
        assertEquals(-1, f.getInt());
        assertEquals(1, f.getShort());                       // DialType.LS_05S
        assertEquals(7, f.getShort());                       // dial id
        // The element mask sets one bit per ElementType ordinal present: here the background and
        // the hour.
        assertEquals((1 << ElementType.ELEMENT_BG.ordinal()) | (1 << ElementType.ELEMENT_HOUR.ordinal()), f.getInt());
        assertEquals(2, f.get());                            // background and hour; preview is no element
        f.get();
        // The 32-byte header plus two 28-byte entries puts the first picture at byte 2*28+32 = 88.
        assertEquals(2 * 28 + 32, f.getShort());             // resources start after head and table
        // element table: background first, then hour, whose two 2x3 RGB565 pictures follow its 32 bytes
        f.position(32);
        // The background entry sits at offset 0 in the resource area and holds 4*4 pixels * 2
        // bytes = 32 bytes.
        assertEquals(0, f.getInt());
        assertEquals(4 * 4 * 2, f.getInt());
        f.position(32 + 28);
        // The hour entry comes 28 bytes later, and its data starts after the background's 32
        // bytes. It holds 2 frames * 2*3 pixels * 2 bytes = 24 bytes, followed by x=10 and y=20
        // from config.txt, then width 2 and height 3.
        assertEquals(32, f.getInt());
        assertEquals(2 * 2 * 3 * 2, f.getInt());
        assertEquals(10, f.getShort());
        assertEquals(20, f.getShort());
        assertEquals(2, f.getShort());
        assertEquals(3, f.getShort());
        // The file ends right after the pixels: 88 bytes of header and table, plus 32 for the
        // background and 24 for the hour, gives 144.
        assertEquals(88 + 32 + 24, f.limit());
        // hour digits were tinted red: RGB565 0xF800, written high byte first
        assertEquals((byte) 0xF8, f.get(88 + 32));
        assertEquals(0, f.get(88 + 33));
    }
}
