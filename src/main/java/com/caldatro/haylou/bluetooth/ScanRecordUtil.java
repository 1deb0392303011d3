package com.caldatro.haylou.bluetooth;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the earbuds' hex values (adverts and characteristics).
 */
public class ScanRecordUtil {

    /**
     * One entry per byte: {charging flag (bit 7), level (bits 0..6)}. "E4" gives {1, 100}.
     */
    public static List<int[]> getBattey(String hex) {
        List<int[]> list = new ArrayList<>();
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            int v = Integer.parseInt(hex.substring(i, i + 2), 16);
            list.add(new int[]{(v >> 7) & 0x01, v & 0x7F});
        }
        return list;
    }

    /**
     * The EQ code (first byte) as the eq_items entries begin: "0-" .. "6-", "ff-" for custom.
     */
    public static String getEQType(String hex) {
        int code = Integer.parseInt(hex.substring(0, 2), 16);
        return (code == 0xFF ? "ff" : String.valueOf(code)) + "-";
    }

    /**
     * The version bytes, dot-separated and still in hex: "01010A" gives "01.01.0A".
     */
    public static String getVersion(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            if (sb.length() > 0) sb.append('.');
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    /** Hex bytes as UTF-8 text: "4869" gives "Hi". */
    public static String hexStr2Str(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8).trim();
    }
}
