// Stand-in for the HMS map view (com.huawei.hms.maps.MapView). The map renderer is not rebuilt: this
// is a plain View that draws no map. It hands its HuaweiMap, which keeps what it is given, to
// getMapAsync's callback on the main thread; the lifecycle calls have nothing to drive.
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

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
