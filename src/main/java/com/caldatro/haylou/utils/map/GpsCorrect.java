/*
 * Tests whether a latitude/longitude pair lies outside a fixed box, and transforms coordinates.
 * Points outside that box are left unchanged, and points inside it are shifted by offsets from two
 * polynomial-plus-sine series. transform calls outOfChina first, then transformLat and
 * transformLon on the point taken relative to longitude 105 and latitude 35, and scales both
 * results by latitude-dependent factors built from a and ee before adding them to the input.
 */
package com.caldatro.haylou.utils.map;

public class GpsCorrect {

    static final double pi = 3.14159265358979324;

    static final double a = 6378245.0;

    static final double ee = 0.00669342162296594323;

    /**
     * Writes latitude to xy[0] and longitude to xy[1], so xy needs at least two elements; for
     * example (51.5, -0.1) lies outside the box and is copied unchanged, while at (35, 105) the
     * series start from their constant terms, -100 for latitude and 300 for longitude, before
     * scaling.
     */
    public static void transform(double wgLat, double wgLon, double[] xy) {
        double mgLat;
        double mgLon;
        if (outOfChina(wgLat, wgLon)) {
            mgLat = wgLat;
            mgLon = wgLon;
        } else {
            double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
            double dLon = transformLon(wgLon - 105.0, wgLat - 35.0);
            double radLat = wgLat / 180.0 * pi;
            double magic = Math.sin(radLat);
            // magic becomes 1 - ee·sin²(lat); the latitude offset is then divided by
            // a(1-ee)/magic^1.5 and the longitude offset by a·cos(lat)/sqrt(magic), each taken
            // with the factor pi/180.
            magic = 1 - ee * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
            dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
            mgLat = wgLat + dLat;
            mgLon = wgLon + dLon;
        }
        xy[0] = mgLat;
        xy[1] = mgLon;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 判断坐标是否在中国范围之外
     */
    public static boolean outOfChina(double wgLat, double wgLon) {
        // The limits are inclusive: a point exactly on an edge, such as longitude 72.004, counts
        // as inside.
        if (wgLon < 72.004 || wgLon > 137.8347)
            return true;
        if (wgLat < 0.8293 || wgLat > 55.8271)
            return true;
        return false;
    }
}
