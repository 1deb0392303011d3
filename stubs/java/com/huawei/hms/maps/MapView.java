// Stand-in for the HMS map view (com.huawei.hms.maps.MapView). The map renderer is not rebuilt: this
// is a plain View that draws no map. It hands its HuaweiMap, which keeps what it is given, to
// getMapAsync's callback on the main thread; of the lifecycle calls only onDestroy has work: it drops
// what is still pending.
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MapView extends View {
    private final HuaweiMap map = new HuaweiMap(this);
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MapView(Context context) {
        super(context);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** A map that was asked for but not yet handed over is not handed over any more. */
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
