package com.caldatro.haylou.utils;

import java.util.Locale;

public class Hex {

    public static String bytes2HexString(byte[] bytes) {
        return bytes2HexString(bytes, true);
    }

    /**
     * @return the bytes as hex digits, upper or lower case, e.g. {0x1a, 0x02} gives 1A02
     */
    public static String bytes2HexString(byte[] bytes, boolean upperCase) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, upperCase ? "%02X" : "%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * @return the bytes of hex digits, e.g. 1a02 gives {0x1a, 0x02}; an odd length gets a leading 0
     */
    public static byte[] hexString2Bytes(String hex) {
        if (hex == null || hex.isEmpty()) return new byte[0];
        if (hex.length() % 2 != 0) hex = "0" + hex;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
