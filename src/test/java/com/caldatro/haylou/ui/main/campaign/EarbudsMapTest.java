package com.caldatro.haylou.ui.main.campaign;

import static com.caldatro.haylou.ui.Login.AccountSupport.idleUntil;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.login;
import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.device.DeviceDetailActivity;
import com.caldatro.haylou.ui.device.DeviceTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * The earbuds' last-seen place: the earbud page's location row opens SportMapActivity on the
 * place stored with the earbuds (the HMS map of a phone without Play services).
 */
@RunWith(RobolectricTestRunner.class)
public class EarbudsMapTest {

    @Test
    public void theEarbudsLastSeenPlaceOpensOnTheMap() throws Exception {
        login();
        ShadowBuild.setManufacturer("HUAWEI");
        BoundedDevice earbuds = new BoundedDevice("AA:BB:CC:DD:EE:31", "GT1", 1, 1);
        earbuds.setLatitude(22.5431);
        earbuds.setLongitude(114.0579);
        earbuds.addLocateion("Shenzhen Bay Park");
        DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(earbuds);
        DeviceDetailActivity page = DeviceTests.openEarbudPage(earbuds,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earbuds.getAddress())).get();
        assertEquals("Shenzhen Bay Park", ((TextView) page.findViewById(R.id.tvLocation)).getText().toString());

        page.findViewById(R.id.rlMap).performClick();
        SportMapActivity map = RecordWorkoutTest.next(page, SportMapActivity.class);
        TextView place = map.findViewById(R.id.location);
        idleUntil("the place shown on the ready map", () -> "Shenzhen Bay Park".equals(place.getText().toString()));
    }
}
