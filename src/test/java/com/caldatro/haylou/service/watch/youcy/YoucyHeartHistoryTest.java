package com.caldatro.haylou.service.watch.youcy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.caldatro.haylou.bluetooth.watch.WatchLeManager;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.service.callback.WriteCmdCallback;
import com.caldatro.haylou.service.watch.youcy.event.GetHistoryHeartDataEvent;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Youcy byte protocol: the heart-rate history request as GetHistoryHeartDataEvent builds it,
 * and the watch's answer routed by YoucyWatchControl and parsed by that event into the day's
 * record.
 */
@RunWith(RobolectricTestRunner.class)
public class YoucyHeartHistoryTest {

    private static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return data;
    }

    @Test
    public void historyIsAskedFromTheLastUpdateAndEachDayIsStoredWhole() {
        DBManager.getInstance().init(18);
        String address = "C0:00:00:00:00:18";
        SpUtil.put("watch_update_data_date" + address, "2026-3-5");
        List<byte[]> written = new ArrayList<>();
        WatchLeManager manager = new WatchLeManager(RuntimeEnvironment.getApplication()) {
            @Override
            public void writeCharacteristic(int serviceId, int characId, byte[] data, WriteCmdCallback callback) {
                written.add(data);
            }
        };
        GetHistoryHeartDataEvent event = new GetHistoryHeartDataEvent();
        event.initialize(new BoundedDevice(address, "LS05", 0, 2), manager, null);
        event.doEvent(65571);
        event.release();
        // opcode 0x18, then the date to start from: big-endian year, month, day, hour and minute
        assertEquals(1, written.size());
        assertArrayEquals(bytes(0x18, 0x07, 0xEA, 3, 5, 0, 0), written.get(0));

        // the watch answers hours 0 and 1 of 5 March in packet 2 (ten-minute values, FF for
        // none), then its end mark
        byte[] hours0and1 = bytes(0x18, 0x07, 0xEA, 3, 5, 2, 50, 80, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 60);
        YoucyWatchControl control = new YoucyWatchControl(RuntimeEnvironment.getApplication(), new YoucyControlHelper());
        for (byte[] answer : Arrays.asList(hours0and1, bytes(0x18, 0xFD))) {
            assertEquals(65571, control.getCmdIdFromResult(answer));
            event.parseBleData(65571, answer);
        }
        HeartRateDataEntity day = CommonUtil.getHeartEntityByDate("2026-03-05");
        int[] items = new int[144];
        items[0] = 50;
        items[1] = 80;
        items[11] = 60;
        assertArrayEquals(items, day.getItems());
        assertEquals(80, day.getMaxHeartRate());
        assertEquals(50, day.getMinHeartRate());
        assertEquals(63, day.getAverageHeartRate());
    }
}
