/*
 * Drives Youcy watch events with a WatchLeManager whose writeCharacteristic keeps either the bytes
 * written or their callbacks, and feeds them watch answers built with bytes(). The heart test
 * stores a last-update date, checks that the request starts from it, routes two answers through
 * YoucyWatchControl, and reads the stored day back through CommonUtil. The other tests check the
 * workout frame that updateSport writes, that SetAlarmMotorEvent reports completion only after
 * both alarm writes succeed, and that a swim record with its summary is stored as a SportEntity.
 */
package com.caldatro.haylou.service.watch.youcy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.caldatro.haylou.bluetooth.watch.WatchLeManager;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.AlarmEntity;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.db.build.SportEntityDao;
import com.caldatro.haylou.service.callback.CmdEventCallback;
import com.caldatro.haylou.service.callback.WriteCmdCallback;
import com.caldatro.haylou.service.watch.youcy.event.GetHistoryHeartDataEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetHistorySportDataEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetAlarmMotorEvent;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.lang.reflect.Proxy;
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

    /**
     * Each int is cast to a byte, so values such as 0xEA can be written without casts; anything
     * above 127 wraps to a negative byte.
     */
    private static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return data;
    }

    @Test
    public void historyIsAskedFromTheLastUpdateAndEachDayIsStoredWhole() {
        // The database is set up before the event stores data and before CommonUtil reads it back.
        DBManager.getInstance().init(18);
        String address = "C0:00:00:00:00:18";
        // The key is the prefix followed by the device address; the unpadded date string becomes
        // the year, month 3 and day 5 bytes of the request.
        SpUtil.put("watch_update_data_date" + address, "2026-3-5");
        List<byte[]> written = new ArrayList<>();
        WatchLeManager manager = new WatchLeManager(RuntimeEnvironment.getApplication()) {
            @Override
            public void writeCharacteristic(int serviceId, int characId, byte[] data, WriteCmdCallback callback) {
                written.add(data);
            }
        };
        GetHistoryHeartDataEvent event = new GetHistoryHeartDataEvent();
        // The event takes the address from this device, and that address selects the stored date
        // read above.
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
            // Both the data packet and the end mark resolve to 65571, the id the event was started
            // with, so the control would hand them to this event.
            assertEquals(65571, control.getCmdIdFromResult(answer));
            event.parseBleData(65571, answer);
        }
        HeartRateDataEntity day = CommonUtil.getHeartEntityByDate("2026-03-05");
        // 144 slots are 24 hours times 6 ten-minute values; the answer's twelve values fill slots
        // 0 to 11, and FF slots stay 0.
        int[] items = new int[144];
        items[0] = 50;
        items[1] = 80;
        items[11] = 60;
        assertArrayEquals(items, day.getItems());
        assertEquals(80, day.getMaxHeartRate());
        assertEquals(50, day.getMinHeartRate());
        // Only the three real values count toward the average: (50 + 80 + 60) / 3 = 63.33, stored
        // as 63.
        assertEquals(63, day.getAverageHeartRate());
    }

    @Test
    public void aWorkoutsDistanceGoesAsKilometresAndHundredths() {
        List<byte[]> written = new ArrayList<>();
        WatchLeManager manager = new WatchLeManager(RuntimeEnvironment.getApplication()) {
            @Override
            public void writeCharacteristic(int serviceId, int characId, byte[] data, WriteCmdCallback callback) {
                written.add(data);
            }
        };
        // 3725 s becomes 1, 2 and 5 for hours, minutes and seconds; 1000 steps become 0x03 0xE8;
        // 2.3456 km is cut to 2 and 34 hundredths, not rounded; 600 s becomes 10 minutes and 0
        // seconds.
        new YoucyWatchBleComServiceImpl(RuntimeEnvironment.getApplication(), manager)
                .updateSport(0x22, 1, 3725, 1000, 2.3456f, 600, false);
        // 19 22, type, foreground, 1:02:05, 1000 steps, 2.34 km, 10:00
        assertArrayEquals(bytes(0x19, 0x22, 1, 1, 1, 2, 5, 0x03, 0xE8, 2, 34, 10, 0), written.get(0));
    }

    @Test
    public void alarmsSetOnTheWatchCompleteOnceTheirWritesAreDone() {
        String address = "C0:00:00:00:00:18";
        List<WriteCmdCallback> writes = new ArrayList<>();
        WatchLeManager manager = new WatchLeManager(RuntimeEnvironment.getApplication()) {
            @Override
            public void writeCharacteristic(int serviceId, int characId, byte[] data, WriteCmdCallback callback) {
                writes.add(callback);
            }
        };
        List<Object> completed = new ArrayList<>();
        // The proxy records the argument of onEventCompleted and ignores every other callback
        // method.
        CmdEventCallback queue = (CmdEventCallback) Proxy.newProxyInstance(CmdEventCallback.class.getClassLoader(),
                new Class<?>[]{CmdEventCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onEventCompleted")) completed.add(args[0]);
                    return null;
                });
        SetAlarmMotorEvent event = new SetAlarmMotorEvent();
        event.initialize(new BoundedDevice(address, "LS05", 0, 2), manager, queue);
        // Two alarms produce two writes, and the callback of each write is kept.
        event.setData(65542, Arrays.asList(new AlarmEntity(address + "_1", address, 0, "", "07:30", 1, 0x1F),
                new AlarmEntity(address + "_2", address, 0, "", "08:00", 1, 0x60)));
        event.doEvent(65542);
        assertEquals(2, writes.size());
        // the queue moves on once, when the watch has taken both alarms
        assertEquals(0, completed.size());
        for (WriteCmdCallback write : writes) {
            // Calling onWriteSuccess on each kept callback plays the watch accepting both writes.
            write.onWriteSuccess(null);
        }
        // Completion is reported once, with the event's command id.
        assertEquals(Arrays.asList(65542), completed);
    }

    @Test
    public void aSwimRecordIsStoredWithItsSummary() {
        DBManager.getInstance().init(18);
        GetHistorySportDataEvent event = new GetHistorySportDataEvent();
        event.initialize(new BoundedDevice("C0:00:00:00:00:18", "LS05", 0, 2), null, null);
        // one record: a pool swim (type 4) on 5 March 10:00 to 10:30, its summary (1.5 km, 800
        // strokes, 200 kcal), then the end mark
        for (byte[] answer : Arrays.asList(bytes(0x19, 0xFA, 0, 0, 0, 0, 0, 0, 0, 1),
                bytes(0x19, 1, 0, 4, 0, 0, 0x07, 0xEA, 3, 5, 10, 0, 0, 0x07, 0xEA, 3, 5, 10, 30, 0),
                bytes(0x19, 1, 1, 2, 0x05, 0xDC, 0, 40, 0, 30, 2, 5, 0x03, 0x20, 0, 25, 0, 200),
                bytes(0x19, 0xFD))) {
            // Each answer goes to the event under the same command id, in the order the watch
            // would send it.
            event.parseBleData(65572, answer);
        }
        // Swims are picked out by type 4, the type carried in the record packet.
        List<SportEntity> swims = DBManager.getInstance().getSportEntityDao().queryBuilder()
                .where(SportEntityDao.Properties.Type.eq(4)).list();
        assertEquals(1, swims.size());
        // The summary's 0x05DC is 1500, stored as 1.5 km; its 0x0320 is 800 strokes and its last
        // byte is 200 kcal.
        assertEquals(1.5f, swims.get(0).getDistance(), 0.001f);
        assertEquals(800, swims.get(0).getPaddleCount());
        assertEquals(200, swims.get(0).getCal());
    }
}
