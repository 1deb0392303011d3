// Stand-in for the HMS map kit's set-up call (com.huawei.hms.maps.MapsInitializer). The map renderer
// is not rebuilt; the key is only kept.
package com.huawei.hms.maps;

public final class MapsInitializer {
    static String apiKey;

    private MapsInitializer() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }
}
