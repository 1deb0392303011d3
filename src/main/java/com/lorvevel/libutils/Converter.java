/*
 * A static helper that turns byte arrays into upper-case hex text; its private constructor keeps
 * it from being instantiated.
 */
package com.lorvevel.libutils;

public final class Converter {
    private Converter() {
    }

    /** {0x0A, 0xFF} gives "0AFF"; null gives "". */
    public static String byte2HexStr(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.length * 2);
        // Masking with 0xFF keeps a negative byte at two digits, so -1 gives FF rather than a
        // sign-extended value.
        for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
