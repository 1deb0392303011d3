/*
 * Wraps a version string that is checked when it is built, and orders versions by comparing their
 * dot-separated parts as numbers.
 */
package com.caldatro.haylou.utils.global;

/**
 * A dotted version number, compared part by part as numbers: 1.10 is newer than 1.9, and 1.2
 * equals 1.2.0.
 */
public class Version implements Comparable<Version> {
    private final String version;

    public Version(String version) {
        // This rejects null, empty parts, signs and letters ("1..2" and "v1" both throw), so
        // compareTo can parse every part without checks.
        if (version == null || !version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format: " + version);
        }
        this.version = version;
    }

    @Override
    public int compareTo(Version that) {
        String[] a = version.split("\\.");
        String[] b = that.version.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A missing trailing part counts as 0. Parts are parsed as numbers, so leading zeros
            // do not matter: 1.02 equals 1.2.
            long x = i < a.length ? Long.parseLong(a[i]) : 0;
            long y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }
}
