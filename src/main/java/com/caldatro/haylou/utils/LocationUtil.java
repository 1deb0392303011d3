package com.caldatro.haylou.utils;

public class LocationUtil {
    private static final double EARTH_RADIUS = 6371000;

    /**
     * @return the great-circle distance in metres between two points given as longitude, latitude
     * in degrees
     */
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
