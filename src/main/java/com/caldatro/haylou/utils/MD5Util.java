/*
 * Computes MD5 digests and renders them as hex text. One path hashes a file through memory-mapped
 * chunks and builds uppercase hex itself; the other hashes a string's bytes and hands hex
 * conversion to Hex. Both swallow failures: the file path then returns an empty string, and the
 * string path passes a null hash on.
 */
package com.caldatro.haylou.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5 tool
 */
public class MD5Util {
    private static final String HASH_ALGORITHM = "MD5";

    /**
     * FileChannel.map rejects sizes above Integer.MAX_VALUE, so at most 524288000 bytes are mapped
     * per pass; a 1.2 GB file takes three passes. An empty file skips the loop and yields the
     * digest of no bytes.
     */
    public static String getMd5ByFile(File file) {

        StringBuffer fingerPrint = new StringBuffer();
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            long fileLength = file.length();
            long fileOffset = 0L;
            // map the file in chunks of at most 500 MB
            while (fileOffset < fileLength) {
                long remainSize = fileLength - fileOffset;
                long bufferSize;
                if (500 * 1024 * 1024 <= remainSize) {
                    bufferSize = 500 * 1024 * 1024;
                } else {
                    bufferSize = remainSize;
                }
                byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, fileOffset, bufferSize);
                fileOffset += bufferSize;
                digest.update(byteBuffer);
            }
            byte[] bytes = digest.digest();
            for (int i = 0; i < bytes.length; i++) {
                fingerPrint.append(byteToChars(bytes[i]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fingerPrint.toString();
    }

    /**
     * Splits a byte into its two nibbles, e.g. 0xA7 gives 10 and 7, rendered "A7"; masking before
     * the shift keeps negative bytes within 0..15.
     */
    private static char[] byteToChars(byte b) {
        int high = (b & 0xf0) >> 4;
        int low = (b & 0x0f);
        return new char[]{intToChart(high), intToChart(low)};
    }

    /**
     * getBytes uses the platform default charset, so non-ASCII text can hash differently where
     * that default differs.
     */
    public static String getMD5Str(String content) {
        return Hex.bytes2HexString(MD5Util.getMD5(content.getBytes()), false);
    }

    /**
     * Returns null, after logging, when MD5 is unavailable.
     */
    private static byte[] getMD5(byte[] data) {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(MD5Util.HASH_ALGORITHM);
            digest.update(data);
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e("md5", e);
        }
        return hash;
    }

    /**
     * Maps 0-9 to '0'-'9' and 10-15 to 'A'-'F'; any other value becomes a space, which byteToChars
     * never passes in.
     */
    private static char intToChart(int n) {
        if (n < 0 || n > 15) {
            return ' ';
        }
        int baseChar = 'A';
        if (n < 10) {
            baseChar = '0';
        } else {
            n = n - 10;
        }
        return (char) (baseChar + n);
    }
}
