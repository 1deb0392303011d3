/*
 * Pure JVM checks with no Android runtime, each asserting fixed results computed from the inputs
 * given.
 */
package com.caldatro.haylou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldatro.haylou.utils.global.Version;
import com.caldatro.haylou.utils.jama.Matrix;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Rules the watch jobs rest on: the frame checksum, the firmware version order of the OTA check
 * and the matrix algebra of the workout track's Kalman filter.
 */
public class ProtocolRulesTest {

    @Test
    public void frameChecksumIsCrc16CcittFalse() {
        // "123456789" is the standard check input for this CRC, and an empty input returns the
        // 0xFFFF starting value unchanged.
        assertEquals(0x29B1, CrcUtil.crc_16_CCITT_False("123456789".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(0xFFFF, CrcUtil.crc_16_CCITT_False(new byte[0]));
        // Parsing accepts lower case, and printing gives upper case.
        assertEquals("AB0CFF", Hex.bytes2HexString(Hex.hexString2Bytes("ab0cff")));
    }

    @Test
    public void firmwareVersionsCompareNumberByNumber() {
        // Comparing part by part as numbers puts 1.10 above 1.9, the reverse of plain string
        // order; a missing part counts as zero, so 1.2 equals 1.2.0.
        assertTrue(new Version("1.10").compareTo(new Version("1.9")) > 0);
        assertEquals(0, new Version("1.2").compareTo(new Version("1.2.0")));
        assertTrue(new Version("124").compareTo(new Version("123")) > 0);
    }

    @Test
    public void kalmanAlgebraInvertsAndMultiplies() {
        // The zero in the top-left corner forces a row swap during inversion; the determinant is
        // 0·3 − 2·1 = −2, so the inverse exists.
        Matrix a = new Matrix(new double[][]{{0, 2}, {1, 3}});
        Matrix identity = a.times(a.inverse());
        assertEquals(1, identity.get(0, 0), 1e-12);
        assertEquals(0, identity.get(0, 1), 1e-12);
        assertEquals(1, identity.get(1, 1), 1e-12);
        assertEquals(2, a.transpose().get(1, 0), 0);
        // plus then minus gives a back again, and row 0 of a dotted with itself is 0·0 + 2·2 = 4.
        assertEquals(4, a.plus(a).minus(a).times(a.transpose()).get(0, 0), 0);
    }
}
