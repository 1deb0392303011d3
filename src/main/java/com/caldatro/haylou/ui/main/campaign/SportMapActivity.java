/*
 * Shows a single location on a map: it either centres on coordinates passed in by startBy or, when
 * none were passed, takes one device location fix. getmBinding builds the map and puts its view in
 * the layout, and initData then picks the marker icon, registers this activity as the map listener
 * and initializes the map. Once the map reports ready, onMapReady chooses between the passed
 * coordinates and live location, and the first location callback goes through showAddress. The
 * activity forwards create, save-state and low-memory events to the map, and cancels any pending
 * address lookup in onDestroy.
 */
package com.caldatro.haylou.ui.main.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivitySportMapBinding;
import com.caldatro.haylou.utils.map.IMap;
import com.caldatro.haylou.utils.map.MapFactory;
import com.caldatro.haylou.utils.map.control.SportMapControl;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SportMapActivity extends BaseActivity<ActivitySportMapBinding, BaseVm> implements IMap.OnMapListener {

    /**
     * Created in getmBinding, which runs before mapOnCreate and initData, so the later null checks
     * guard against the factory returning no map.
     */
    private IMap iMap;
    private int pId;
    /**
     * Limits onLocationChanged to the first fix; after it, location updates are stopped.
     */
    private boolean isFirstLoc = true;

    /**
     * Drawable used for the marker; it stays 0 when pId is not 1 to 4.
     */
    int locationIconId = 0;
    private Subscription subscription;
    /**
     * Address text passed by the caller; when it is non-empty, showAddress leaves the label
     * unchanged.
     */
    private String lastLocation;

    @Override
    protected ActivitySportMapBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_sport_map, null, false);
        // The map receives the activity lifecycle, and its view is added to rlMapView so that it
        // fills the container.
        iMap = MapFactory.getMap(this,getLifecycle());
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        mBinding.rlMapView.addView(iMap.getMapView(), layoutParams);
        return mBinding;
    }

    @Override
    protected void mapOnCreate(Bundle savedInstanceState) {
        if (iMap != null) {
            iMap.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void initData() {
        showHeadLayout(false);
        // 0 is used when the extra is missing, and 0 matches no icon case in initMap.
        pId = getIntent().getIntExtra("pId", 0);
        setStatusBarColor(com.caldatro.haylou.R.color.transparent, false);
        initMap();
    }

    private void initMap() {
        if (iMap != null) {
            switch(pId){
                case 1:
                    locationIconId = R.drawable.map_icon_t19;
                    break;
                case 2:
                    locationIconId = R.drawable.map_icon_t16;
                    break;
                case 3:
                    locationIconId = R.drawable.map_icon_t17;
                    break;
                case 4:
                    locationIconId = R.drawable.map_icon_gt1xr;
                    break;
            }
            iMap.addOnMapListener(this);
            // Live location is off until onMapReady finds that no coordinates were passed.
            iMap.enableLocation(false);
            iMap.initialize();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (iMap != null) {
            iMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivMyLocation:
                if (iMap != null) {
                    // Uses the same icon as the initial marker, so the re-centred marker looks the
                    // same.
                    iMap.getSportMapControl().moveToLastLocation(locationIconId);
                }
                break;
        }
    }

    /**
     * The extra keys written here must match the keys read in initData and onMapReady.
     */
    public static void startBy(BaseActivity activity, String location, double latitude,
                               double longitude,int pId) {
        Intent intent = new Intent(activity, SportMapActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("lastLocation", location);
        intent.putExtra("pId", pId);
        activity.startActivity(intent);
    }

    @Override
    public void onMapReady(IMap map) {
        lastLocation = getIntent().getStringExtra("lastLocation");
        // 361 marks coordinates that were not passed in; locate the user instead
        double latitude = getIntent().getDoubleExtra("latitude", 361);
        double longitude = getIntent().getDoubleExtra("longitude", 361);
        // Both values must exceed 360 to take the live-location path; otherwise the passed values
        // are used as-is and the caller's address is shown.
        if(latitude > 360 && longitude > 360){
            iMap.enableLocation(true);
            iMap.startLocation();
        }else{
            iMap.getSportMapControl().moveToLocation(latitude,longitude,locationIconId);
            mBinding.location.setText("" + lastLocation);
        }
    }

    @Override
    public void onLocationChanged(Bundle savedInstanceState) {
        if (isFirstLoc) {
            // The map delivers the fix in a Bundle; a missing value falls back to 0 and a missing
            // address to an empty string.
            double latitude = savedInstanceState.getDouble("latitude", 0);
            double longitude = savedInstanceState.getDouble("longitude", 0);
            String address = savedInstanceState.getString("address", "");
            showAddress(latitude, longitude, address);
            isFirstLoc = false;
            // Stopping after the first fix keeps later updates from moving the marker again.
            iMap.stopLocation();
        }
    }

    private void showAddress(double latitude, double longitude, String address) {
        if(iMap.getSportMapControl() == null) return;
        SportMapControl.ISportMapControl mapControl = iMap.getSportMapControl();
        // Cancels an earlier lookup still in flight, so an older result cannot overwrite a newer
        // one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = Observable.just(address)
                .map(s -> {
                    // On the Google map the address is looked up from the coordinates on the io
                    // thread; on other maps the address from the location Bundle is used
                    // unchanged.
                    if (MapFactory.isGoogleMap()) {
                        return ((SportMapControl.SportGGDMapControl) mapControl).getAddress(this, latitude, longitude);
                    }
                    return s;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String address) {
                        // Runs on the main thread because it changes the map and the label.
                        mapControl.moveToLocation(latitude,longitude,locationIconId);
                        if (TextUtils.isEmpty(lastLocation)) {
                            mBinding.location.setText(address);
                        }
                    }
                });
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (iMap != null) {
            iMap.onLowMemory();
        }
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected boolean isMarginTop() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a late lookup result from touching the map or binding after the
        // activity is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
