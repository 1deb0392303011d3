/*
 * Contract every map backend implements: listener registration, feature toggles, location start
 * and stop, the map view, per-screen control objects and lifecycle forwarding. It extends
 * DefaultLifecycleObserver so an implementation can be added to a Lifecycle, while
 * onCreate(Bundle), onLowMemory and onSaveInstanceState must be called by the host directly.
 */
package com.caldatro.haylou.utils.map;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.caldatro.haylou.bean.CoordType;
import com.caldatro.haylou.bean.LatlngPoint;
import com.caldatro.haylou.utils.map.control.ContentMapControl;
import com.caldatro.haylou.utils.map.control.RunningMapControl;
import com.caldatro.haylou.utils.map.control.SportDetailMapControl;
import com.caldatro.haylou.utils.map.control.SportMapControl;

import java.util.List;

public interface IMap extends DefaultLifecycleObserver {

    /**
     * onMapReady fires once the backend map is usable; onLocationChanged receives a Bundle whose
     * keys are chosen by each implementation.
     */
    interface OnMapListener {
        void onMapReady(IMap iMap);

        void onLocationChanged(Bundle data);
    }

    // 不使用用地图的生命周期
    void setEnableLifeCycle(boolean enableLifeCycle);

    // 是否启用地图里程的计算
    void setEnableTrace(boolean enableTrace);

    // 是否启用定位
    void enableLocation(boolean enable);

    // 地图初始化
    void initialize();

    // 开始定位
    void startLocation();

    // 停止定位
    void stopLocation();

    // 获取地图
    View getMapView();

    // 添加地图准备监听
    void addOnMapListener(OnMapListener listener);

    // 获取内容页地图控制类
    ContentMapControl.IContentMapControl getContentMapControl();

    // 获取运动模式地图控制类
    SportMapControl.ISportMapControl getSportMapControl();

    // 获取运动页面地图控制类
    RunningMapControl.IRunningMapControl getRunningMapControl();

    // 获取详情页控制类
    SportDetailMapControl.ISportDetailMapControl getSportDetailMapControl();

    void onCreate(Bundle savedInstanceState);

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);

    /**
     * 返回当前手机能使用的地图 经纬度类型
     */
    CoordType getCoordType(List<LatlngPoint> latlngPoints);
}
