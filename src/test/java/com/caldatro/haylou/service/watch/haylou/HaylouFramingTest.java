/*
 * Runs WatchMenuSettingEvent with a WatchLeManager whose writeCharacteristic only records the
 * chunks, feeds those chunks to HaylouWatchReceivedDataParser, and checks the protobuf command it
 * puts back together. writeMenuOrder starts the event, waits until the recorded chunks add up to
 * the length the frame header gives, and then releases the event. parser builds a parser that
 * collects each completed command id together with its decoded hl_cmds. The last test hands a
 * night SpO2 reply straight to SyncNightSpo2Event and records, through a proxy callback, which
 * callback methods it calls.
 */
package com.caldatro.haylou.service.watch.haylou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldatro.haylou.bluetooth.watch.WatchLeManager;
import com.caldatro.haylou.service.callback.CmdEventCallback;
import com.caldatro.haylou.service.callback.PbDataParseCallback;
import com.caldatro.haylou.service.watch.haylou.event.SyncNightSpo2Event;
import com.caldatro.haylou.service.watch.haylou.event.WatchMenuSettingEvent;

import constants.HaylouWatchBleUUIDs;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import protocol.PbApi;

/**
 * The Haylou link: a command as a HaylouCmdEvent frames it (header, CRC, header sum) and writes it
 * in MTU-sized chunks, read back by the parser that HaylouWatchControl feeds with the watch's
 * notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class HaylouFramingTest {
    /**
     * The parser takes the characteristic as an int, so the ordinal of the data characteristic is
     * passed in.
     */
    private static final int DATA = HaylouWatchBleUUIDs.ServicesCharacsId.SERVICES0_CHARACS3_ID.ordinal();

    /** The chunks that WatchMenuSettingEvent writes for "set the menu order" to this order. */
    private static List<byte[]> writeMenuOrder(byte[] order) throws InterruptedException {
        // Chunks are added from Rx threads and read by the waiting loop below, so both sides lock
        // on this list.
        List<byte[]> written = new ArrayList<>();
        WatchLeManager manager = new WatchLeManager(RuntimeEnvironment.getApplication()) {
            @Override
            public void writeCharacteristic(int serviceId, int characId, byte[] data) {
                synchronized (written) {
                    written.add(data);
                }
            }
        };
        WatchMenuSettingEvent event = new WatchMenuSettingEvent();
        // Only the manager is given; the device and the callback are null, and nothing on this
        // path needs them here.
        event.initialize(null, manager, null);
        event.setData(131157, (Object) order);
        event.doEvent(131157);
        // the chunks go out one every 100 ms on Rx's own threads
        for (int wait = 0; wait < 100; wait++) {
            synchronized (written) {
                if (!written.isEmpty()) {
                    byte[] head = written.get(0);
                    // Bytes 3 and 4 of the first chunk hold the payload length, low byte first;
                    // for example, 0x10 and 0x00 give 16.
                    int length = (head[3] & 0xFF) | (head[4] & 0xFF) << 8;
                    // The frame is complete when the chunks together hold the payload plus 9 more
                    // bytes; a 16-byte payload, for example, ends at 25 bytes, one chunk of 20 and
                    // one of 5.
                    if (written.stream().mapToInt(c -> c.length).sum() == length + 9) {
                        break;
                    }
                }
            }
            // This allows at most 100 waits of 50 ms, about 5 s; if the frame is still incomplete,
            // the chunks so far are returned and the assertions that follow fail.
            Thread.sleep(50);
        }
        // The event is released after its writes have been collected.
        event.release();
        return written;
    }

    private static HaylouWatchReceivedDataParser parser(List<PbApi.hl_cmds> parsed, List<Integer> cmds) {
        HaylouWatchReceivedDataParser parser = new HaylouWatchReceivedDataParser();
        parser.setPbParseCallback(new PbDataParseCallback() {
            @Override
            public void onPbDataParseCompleted(int cmd, byte[] data) {
                cmds.add(cmd);
                try {
                    parsed.add(PbApi.hl_cmds.parseFrom(data));
                } catch (Exception e) {
                    // A payload that does not decode is rethrown as an AssertionError, so it fails
                    // the test even though the error is raised inside the callback.
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onPbDataParseFromBleCompleted(byte[] data) {
            }
        });
        return parser;
    }

    @Test
    public void commandFramedInChunksIsParsedBackWhole() throws Exception {
        byte[] order = {3, 1, 4, 1, 5, 9, 2, 6, 5, 3, 5, 8};
        List<byte[]> chunks = writeMenuOrder(order);
        // More than one chunk means the parser has to join writes back into one frame.
        assertTrue("chunks: " + chunks.size(), chunks.size() > 1);
        for (byte[] chunk : chunks) {
            assertTrue(chunk.length <= 20);
        }

        List<PbApi.hl_cmds> parsed = new ArrayList<>();
        List<Integer> cmds = new ArrayList<>();
        HaylouWatchReceivedDataParser parser = parser(parsed, cmds);
        for (byte[] chunk : chunks) {
            // Chunks are fed in the order they were written, as notifications on the data
            // characteristic would arrive.
            parser.parseReceivedData(0, DATA, chunk);
        }
        assertEquals(Arrays.asList(PbApi.hl_cmds.cmd_t.CMD_SET_MENU_SEQUENCE_DATA_VALUE), cmds);
        PbApi.set_menu_sequence_t menu = parsed.get(0).getSetMenuSeqData();
        // The count is one more than the order's length, 13 for these 12 entries.
        assertEquals(order.length + 1, menu.getMCount());
        byte[] sent = new byte[order.length + 1];
        // The expected data is a zero byte followed by the order, 13 bytes in all.
        System.arraycopy(order, 0, sent, 1, order.length);
        assertArrayEquals(sent, menu.getMData().toByteArray());
    }

    @Test
    public void parserDropsABrokenHeaderAndAPacketCutShortByANewFrame() throws Exception {
        List<byte[]> chunks = writeMenuOrder(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (byte[] chunk : chunks) {
            frame.write(chunk);
        }
        List<PbApi.hl_cmds> parsed = new ArrayList<>();
        List<Integer> cmds = new ArrayList<>();
        HaylouWatchReceivedDataParser parser = parser(parsed, cmds);

        // a start whose header sum is off: it and the chunks after it are dropped
        byte[] broken = chunks.get(0).clone();
        // Byte 7 is raised by one so the header sum no longer matches.
        broken[7]++;
        parser.parseReceivedData(0, DATA, broken);
        for (int i = 1; i < chunks.size(); i++) {
            parser.parseReceivedData(0, DATA, chunks.get(i));
        }
        // the first chunk only, then the whole frame at once: the new start wins
        parser.parseReceivedData(0, DATA, chunks.get(0));
        parser.parseReceivedData(0, DATA, frame.toByteArray());
        // Of the broken start, the chunks after it, the lone first chunk and the whole frame, only
        // the whole frame produces a command.
        assertEquals(1, parsed.size());
        // 13 is the count for the 12-entry order plus the leading byte.
        assertEquals(13, parsed.get(0).getSetMenuSeqData().getMCount());
    }

    @Test
    public void theWatchsNightSpo2ReplyCompletesTheRead() {
        List<String> calls = new ArrayList<>();
        // The dynamic proxy implements every CmdEventCallback method by recording its name and
        // returning null.
        CmdEventCallback callback = (CmdEventCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CmdEventCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        SyncNightSpo2Event event = new SyncNightSpo2Event();
        event.initialize(null, null, callback);
        PbApi.hl_cmds reply = PbApi.hl_cmds.newBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_SPO2_DETECT).setResponse(true)
                .setRGetSpo2Detect(PbApi.r_get_spo2_detect_t.newBuilder().setMNightEnable(1)).build();
        // the reply as HaylouWatchControl hands it on, under the read's command id
        event.parseBleData(131161, reply.toByteArray());
        // Exactly one call is made, onEventCompleted, and no other callback method is invoked.
        assertEquals(Arrays.asList("onEventCompleted"), calls);
    }
}
