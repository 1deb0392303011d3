/*
 * Stand-in for a Haylou-protocol watch (every product id but 2, 4 and 5; not rebuilt). It speaks
 * the app's protobuf protocol (protocol.PbApi, src/main/proto/PbApi.proto) on service
 * 000001ff-3c17-d293-8e48-14fe2e4da212: the app writes frames on 000002ff and acks on 000004ff;
 * the watch acks each frame on 000003ff and answers on 000005ff. A frame is
 * 7E 6D <timeout> <length lo hi> <CRC-16/CCITT-FALSE lo hi> <sum of those seven bytes lo hi>
 * <hl_cmds>, cut to the MTU. Each command is answered from the watch's own state: the bind
 * (accepted at once, as when the user confirms on the watch, or cancelled after refuseBind), MTU,
 * battery and device info, the configuration page bits, the step count of today and the heart
 * rates of today (answered as command 0x23), its do-not-disturb switch, what it was last set to
 * (the order of its six menu pages, all shown at first; night SpO2) and the history records asked
 * for, the NFC operations (run on its SecureElement) and the access card held to its reader; any
 * other setting is kept (lastCommand) and acknowledged with error code 0, the menu order by the
 * ack alone.
 */
package devices;

import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import protocol.PbApi;
import protocol.PbApi.hl_cmds.cmd_t;

public class HaylouWatch extends Watch {

    static final String SERVICE = "000001ff-3c17-d293-8e48-14fe2e4da212";
    static final UUID DATA_IN = UUID.fromString("000002ff-3c17-d293-8e48-14fe2e4da212");
    static final UUID ACK_OUT = UUID.fromString("000003ff-3c17-d293-8e48-14fe2e4da212");
    static final UUID ACK_IN = UUID.fromString("000004ff-3c17-d293-8e48-14fe2e4da212");
    static final UUID DATA_OUT = UUID.fromString("000005ff-3c17-d293-8e48-14fe2e4da212");

    private static final int MTU = 180;
    private static final int HEALTH_PACKET = 512;
    /** Looper time between two records, as the watch needs to read each from its flash. */
    private static final long RECORD_GAP_MS = 300;
    /** Looper time the secure element takes to run a batch of APDUs. */
    private static final long NFC_OPERATE_MS = 500;

    /** Page switch bits: GPS, NFC, sport, SpO2, heart-rate warning, SpO2 warning, menu setting. */
    private int pageSwitch = 1 | 1 << 1 | 1 << 3 | 1 << 8 | 1 << 11 | 1 << 12 | 1 << 13;
    private int disturb;
    private int nightSpo2;
    /** The watch's six menu pages (0 to 5), all shown in order until the app sets another order. */
    private static final int MENU_PAGES = 6;
    private PbApi.set_menu_sequence_t menu = PbApi.set_menu_sequence_t.newBuilder()
            .setMType(0).setMCount(MENU_PAGES).setMData(ByteString.copyFrom(new byte[]{0, 1, 2, 3, 4, 5})).build();
    private PbApi.bind_app_info_t boundUser;
    private boolean refuseBind;
    private final Map<cmd_t, PbApi.hl_cmds> lastCommand = new EnumMap<>(cmd_t.class);
    private byte[] frame;
    private int frameFill;
    private long nextSendAt;
    /** The NFC secure element (transit and door cards). */
    public final SecureElement nfc = new SecureElement(macBytes());

    public HaylouWatch(String address, String name, int pid) {
        super(address, name, pid, "HL.01.003.00.00.00.00.30",
                new String[]{SERVICE, DATA_IN.toString(), ACK_OUT.toString(), ACK_IN.toString(),
                        DATA_OUT.toString()});
    }

    /** The last command of a kind the app sent, null if none came. */
    public PbApi.hl_cmds lastCommand(cmd_t cmd) {
        return lastCommand.get(cmd);
    }

    /** The user the app bound the watch to, null before the bind. */
    public PbApi.bind_app_info_t boundUser() {
        return boundUser;
    }

    /** The user will cancel the next bind on the watch. */
    public void refuseBind() {
        refuseBind = true;
    }

    /** The user switches do-not-disturb on or off on the watch. */
    public void setDoNotDisturb(boolean on) {
        disturb = on ? 1 : 0;
    }

    /** Sends a command of the watch's own, such as "find my phone". */
    public void send(PbApi.hl_cmds cmds) {
        sendFrame(cmds.toByteArray(), 0);
    }

    @Override
    protected byte[] onRead(UUID characteristic) {
        return new byte[0];
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (!DATA_IN.equals(characteristic) || value.length == 0) {
            return;
        }
        if (value.length >= 9 && value[0] == 0x7E && value[1] == 0x6D) {
            int length = (value[3] & 0xFF) | (value[4] & 0xFF) << 8;
            frame = new byte[length + 9];
            frameFill = 0;
        }
        if (frame == null || frameFill + value.length > frame.length) {
            frame = null;
            return;
        }
        System.arraycopy(value, 0, frame, frameFill, value.length);
        frameFill += value.length;
        if (frameFill < frame.length) {
            return;
        }
        byte[] payload = new byte[frame.length - 9];
        System.arraycopy(frame, 9, payload, 0, payload.length);
        int crc = (frame[5] & 0xFF) | (frame[6] & 0xFF) << 8;
        frame = null;
        if (crc != crc16(payload)) {
            return;
        }
        try {
            PbApi.hl_cmds request = PbApi.hl_cmds.parseFrom(payload);
            notify(ACK_OUT, new byte[]{0x66, 0x77, 0, 0, 0, 0, 0});
            answer(request);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // a frame that doesn't parse is dropped, as the watch would
        }
    }

    private void answer(PbApi.hl_cmds request) {
        cmd_t cmd = request.getCmd();
        lastCommand.put(cmd, request);
        PbApi.hl_cmds.Builder reply = PbApi.hl_cmds.newBuilder().setCmd(cmd).setResponse(true)
                .setTimezone(request.getTimezone())
                .setSeconds((int) localSeconds(System.currentTimeMillis()));
        switch (cmd) {
            case CMD_BIND_DEVICE:
                // 1: the user confirmed on the watch, 2: cancelled
                boundUser = refuseBind ? null : request.getSetAppInfo();
                reply.setRBindDevice(PbApi.r_bind_device_t.newBuilder().setMBindOperate(refuseBind ? 2 : 1));
                break;
            case CMD_GET_SYNC_MTU:
                reply.setRGetMtuSize(PbApi.r_get_mtu_size_t.newBuilder().setMMtu(MTU).setMErrCode(0));
                break;
            case CMD_GET_POWER_VALUE:
                reply.setRGetPowerValue(PbApi.r_get_power_value_t.newBuilder().setMPower(battery));
                break;
            case CMD_GET_DEVICE_INFO:
            case CMD_SET_ALL_CONFIG_PARAM:
                reply.setRGetDeviceInfo(deviceInfo());
                break;
            case CMD_SET_PAGE_SWITCH:
                reply.setSetPageSwitch(PbApi.set_page_switch_t.newBuilder()
                        .setMOperateType(request.getSetPageSwitch().getMOperateType())
                        .setMPageSwitch(pageSwitch));
                break;
            case CMD_SYNC_STEP_COUNT:
                Day today = days.get(today());
                int steps = today == null ? 0 : today.totalSteps();
                reply.setRGetStepCount(PbApi.r_get_step_count_t.newBuilder()
                        .setMTimeSecond((int) (System.currentTimeMillis() / 1000))
                        .setMStepCount(steps)
                        .setMStepDistance(sum(today == null ? null : today.distance) * 100) // centimetres
                        .setMStepCalorie(sum(today == null ? null : today.calories))
                        .setMActiveduration(sum(today == null ? null : today.activeSeconds)));
                break;
            case CMD_GET_REALTIME_HR:
                // heart-rate values come back as their own command (0x23)
                Day day = days.get(today());
                reply.setCmd(cmd_t.CMD_GET_HR_VALUE)
                        .setRGetCurrentHr(PbApi.r_get_current_hr_t.newBuilder()
                                .setMCurrentHr(day == null ? 0 : day.latestHeartRate()).setMCurSportStatus(0))
                        .setRGetUiHrs(heartRates(day));
                break;
            case CMD_DISTURB_SWITCH:
                reply.setRGetDisturbEn(PbApi.r_get_disturb_en_t.newBuilder().setMDisturbEn(disturb));
                break;
            case CMD_SET_MENU_SEQUENCE_DATA:
                // the menu order is taken by the ack alone
                menu = request.getSetMenuSeqData();
                return;
            case CMD_GET_MENU_SEQUENCE_DATA:
                // m_support: a bit per page the watch has
                reply.setRGetMenuSeqData(PbApi.r_get_menu_sequence_t.newBuilder().setMSupport((1 << MENU_PAGES) - 1)
                        .setMSupportCount(MENU_PAGES).setMCount(menu.getMCount())
                        .setMData(menu.getMData()));
                break;
            case CMD_SET_SPO2_DETECT:
                nightSpo2 = request.getSetSpo2Detect().getMNightEnable();
                reply.setRErrorCode(PbApi.r_error_code_t.newBuilder().setErr(0));
                break;
            case CMD_GET_SPO2_DETECT:
                reply.setRGetSpo2Detect(PbApi.r_get_spo2_detect_t.newBuilder().setMNightEnable(nightSpo2));
                break;
            case CMD_SET_SYNC_HEALTH_DATA:
                sendHealthData(request.getSetHealthDataInfo(), reply);
                return;
            case CMD_SET_ACTIVE_RECORD_DATA:
                sendWorkouts(request.getRSetActiveInfo(), reply);
                return;
            case CMD_SET_NFC_OPERATE_CODE:
                reply.setSetNfcOperate(nfcOperate(request.getSetNfcOperate()));
                sendFrame(reply.build().toByteArray(), NFC_OPERATE_MS);
                return;
            case CMD_NFC_ACCESS_CARD_DATA:
                reply.setGetNfcCardData(PbApi.get_nfc_card_data_t.newBuilder()
                        .setMData(ByteString.copyFrom(nfc.heldCard())));
                break;
            default:
                reply.setRErrorCode(PbApi.r_error_code_t.newBuilder().setErr(0));
        }
        sendFrame(reply.build().toByteArray(), 0);
    }

    /**
     * An NFC operation: an APDU batch is run on the secure element and its responses sent back;
     * operation 0x0D keeps the city mask, or (on its close) the door card names and answers the
     * index of the enabled card; a close (sub-code 0xFF) of any other is answered empty.
     */
    private PbApi.set_nfc_operate_t nfcOperate(PbApi.set_nfc_operate_t op) {
        PbApi.set_nfc_operate_t.Builder r = op.toBuilder().clearMNfcData().clearMNfcCity();
        byte[] data = op.getMNfcData().toByteArray();
        if (op.getMNfcOperateCode() == 0x0D && op.getMNfcSubOperateCode() == 0xFF) {
            nfc.doorCardNames = data;
            r.setMNfcData(ByteString.copyFrom(new byte[]{0}));
        } else if (op.getMNfcOperateCode() == 0x0D) {
            // kept; answered as a batch of no APDU responses
            nfc.cityMask = op.getMNfcCity();
            r.setMNfcData(ByteString.copyFrom(new byte[]{0, 0}));
        } else if (op.getMNfcSubOperateCode() != 0xFF) {
            r.setMNfcData(ByteString.copyFrom(nfc.transmitBatch(data)));
        }
        return r.build();
    }

    /** The day's latest, highest and lowest heart rate. */
    private static PbApi.r_get_ui_hrs_t heartRates(Day day) {
        int max = 0;
        int min = 0;
        if (day != null && day.heartRate != null) {
            for (int bpm : day.heartRate) {
                if (bpm != 0) {
                    max = Math.max(max, bpm);
                    min = min == 0 ? bpm : Math.min(min, bpm);
                }
            }
        }
        return PbApi.r_get_ui_hrs_t.newBuilder().setMUiActHr(day == null ? 0 : day.latestHeartRate())
                .setMUiMaxHr(max).setMUiMinHr(min).build();
    }

    private PbApi.r_get_device_info_t deviceInfo() {
        return PbApi.r_get_device_info_t.newBuilder()
                .setMProjno(ByteString.copyFromUtf8(name))
                .setMFwversion(ByteString.copyFromUtf8(firmware))
                .setMUiversion(1).setMFontversion(1).setMSdversion(1)
                .setMBattvalue(battery).build();
    }

    /**
     * History of one kind between two local-second bounds: error 9 when the watch holds none,
     * else error 0 and then one record a day. A record is a 10-byte header (type, the day's local
     * seconds, payload length, number of records, unit length; little-endian) and the units,
     * sent in packets numbered 0, 1, ... with 0xFFFF on the last.
     */
    private void sendHealthData(PbApi.r_sync_health_data_t query, PbApi.hl_cmds.Builder reply) {
        int type = query.getMSyncType() & 0xFF;
        long start = query.getMSecondStart() & 0xFFFFFFFFL;
        long end = query.getMSecondEnd() & 0xFFFFFFFFL;
        List<byte[]> records = new ArrayList<>();
        for (Map.Entry<LocalDate, Day> entry : days.entrySet()) {
            long second = localSeconds(entry.getKey());
            if (second + 86400 <= start || second > end) {
                continue;
            }
            byte[] units = units(type, entry.getKey(), entry.getValue());
            if (units != null) {
                records.add(header(type, second, units));
            }
        }
        if (records.isEmpty()) {
            sendFrame(reply.setRErrorCode(PbApi.r_error_code_t.newBuilder().setErr(9)).build()
                    .toByteArray(), 0);
            return;
        }
        sendFrame(reply.setRErrorCode(PbApi.r_error_code_t.newBuilder().setErr(0)).build()
                .toByteArray(), 0);
        for (byte[] record : records) {
            // the record count sits in each header
            record[7] = (byte) records.size();
            record[8] = (byte) (records.size() >> 8);
            List<byte[]> packets = split(record, HEALTH_PACKET);
            for (int i = 0; i < packets.size(); i++) {
                int sn = i == packets.size() - 1 ? 0xFFFF : i;
                PbApi.hl_cmds packet = PbApi.hl_cmds.newBuilder().setCmd(cmd_t.CMD_SET_SYNC_HEALTH_DATA)
                        .setResponse(false)
                        .setRGetHealthData(PbApi.r_get_health_data_t.newBuilder().setMSn(sn)
                                .setMData(ByteString.copyFrom(packets.get(i))))
                        .build();
                sendFrame(packet.toByteArray(), i == 0 ? RECORD_GAP_MS : 0);
            }
        }
    }

    /** The units of a day's record of one kind, null when the day holds none of that kind. */
    private byte[] units(int type, LocalDate date, Day day) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (type) {
            case 0:
                if (day.steps == null) {
                    return null;
                }
                // calories (small calories) and distance (centimetres) that a slot's 16 bits can't
                // hold go on into the next slots, so the day's totals stay what the watch holds
                int calories = 0;
                int centimetres = 0;
                for (int i = 0; i < 144; i++) {
                    le16(out, day.steps[i]);
                    calories = fill16(out, calories + day.calories[i]);
                    centimetres = fill16(out, centimetres + day.distance[i] * 100);
                }
                return withUnit(out, 6);
            case 1:
                if (day.sleep == null) {
                    return null;
                }
                for (int stage : day.sleep) {
                    out.write(stage == 1 ? 0x42 : stage == 2 ? 0x32 : stage == 3 ? 0x31 : 0xFF);
                    out.write(0);
                }
                return withUnit(out, 2);
            case 2:
                if (day.heartRate == null) {
                    return null;
                }
                for (int bpm : day.heartRate) {
                    out.write(bpm);
                }
                return withUnit(out, 1);
            case 3:
            case 4:
                if (day.spo2.isEmpty()) {
                    return null;
                }
                for (int[] point : day.spo2) {
                    long second = localSeconds(date) + point[0] * 60L;
                    le16(out, (int) second);
                    le16(out, (int) (second >> 16));
                    out.write(point[1]);
                }
                return withUnit(out, 5);
            case 5:
                if (day.activeSeconds == null) {
                    return null;
                }
                for (int seconds : day.activeSeconds) {
                    le16(out, seconds);
                }
                return withUnit(out, 2);
            default:
                return null;
        }
    }

    /** The unit length is carried in front of the units until the header is built. */
    private static byte[] withUnit(ByteArrayOutputStream out, int unit) {
        byte[] units = out.toByteArray();
        byte[] result = new byte[units.length + 1];
        result[0] = (byte) unit;
        System.arraycopy(units, 0, result, 1, units.length);
        return result;
    }

    private static byte[] header(int type, long second, byte[] unitAndUnits) {
        int length = unitAndUnits.length - 1;
        byte[] record = new byte[10 + length];
        record[0] = (byte) type;
        for (int i = 0; i < 4; i++) {
            record[1 + i] = (byte) (second >> (8 * i));
        }
        record[5] = (byte) length;
        record[6] = (byte) (length >> 8);
        record[9] = unitAndUnits[0];
        System.arraycopy(unitAndUnits, 1, record, 10, length);
        return record;
    }

    /**
     * Workouts that started between two local-second bounds, one record each: the results and
     * the heart rate per second in packets numbered as the health records are. Error 9 when there
     * are none.
     */
    private void sendWorkouts(PbApi.r_set_active_info_t query, PbApi.hl_cmds.Builder reply) {
        long start = query.getMActStartTime() & 0xFFFFFFFFL;
        long end = query.getMActEndTime() & 0xFFFFFFFFL;
        List<Workout> chosen = new ArrayList<>();
        for (Workout workout : workouts) {
            long second = localSeconds(workout.startMillis);
            if (second >= start && second <= end) {
                chosen.add(workout);
            }
        }
        if (chosen.isEmpty()) {
            sendFrame(reply.setRErrorCode(PbApi.r_error_code_t.newBuilder().setErr(9)).build()
                    .toByteArray(), 0);
            return;
        }
        for (Workout workout : chosen) {
            byte[] hr = new byte[workout.heartRate.length];
            for (int i = 0; i < hr.length; i++) {
                hr[i] = (byte) workout.heartRate[i];
            }
            List<byte[]> packets = split(hr, HEALTH_PACKET);
            if (packets.size() == 1) {
                packets.add(new byte[0]);
            }
            for (int i = 0; i < packets.size(); i++) {
                int sn = i == packets.size() - 1 ? 0xFFFF : i;
                PbApi.r_get_active_record_data_t record = PbApi.r_get_active_record_data_t.newBuilder()
                        .setMSn(sn).setMCountNum(chosen.size()).setMTotalLength(hr.length)
                        .setMActiveType(workout.type)
                        .setMActiveStartSecond(localSeconds(workout.startMillis))
                        .setMActiveDurations(workout.seconds).setMActiveStep(workout.steps)
                        .setMActiveDistance(workout.metres).setMActiveCalories(workout.calories)
                        .setMActiveSpeed(workout.metres == 0 ? 0 : workout.seconds * 1000 / workout.metres)
                        .setMActiveAvgHr(workout.avgHr()).setMActiveMaxHr(workout.maxHr())
                        .setMActiveMinHr(workout.minHr()).setMActiveHrCount(hr.length)
                        .setMHrData(ByteString.copyFrom(packets.get(i)))
                        .setMActiveGpsCount(0).setMTotalGpsNum(0).build();
                PbApi.hl_cmds packet = PbApi.hl_cmds.newBuilder().setCmd(cmd_t.CMD_SET_ACTIVE_RECORD_DATA)
                        .setResponse(false).setRGetActiveRecord(record).build();
                sendFrame(packet.toByteArray(), i == 0 ? RECORD_GAP_MS : 0);
            }
        }
    }

    /** Frames a message and notifies it in MTU-sized pieces, after a pause in looper time. */
    private void sendFrame(byte[] pb, long pause) {
        byte[] framed = new byte[pb.length + 9];
        framed[0] = 0x7E;
        framed[1] = 0x6D;
        framed[2] = 3;
        framed[3] = (byte) pb.length;
        framed[4] = (byte) (pb.length >> 8);
        int crc = crc16(pb);
        framed[5] = (byte) crc;
        framed[6] = (byte) (crc >> 8);
        int sum = 0;
        for (int i = 0; i < 7; i++) {
            sum += framed[i] & 0xFF;
        }
        framed[7] = (byte) sum;
        framed[8] = (byte) (sum >> 8);
        System.arraycopy(pb, 0, framed, 9, pb.length);
        long now = android.os.SystemClock.uptimeMillis();
        nextSendAt = Math.max(now, nextSendAt) + pause;
        for (byte[] piece : split(framed, MTU)) {
            main.postAtTime(() -> notify(DATA_OUT, piece), nextSendAt);
        }
    }

    private static List<byte[]> split(byte[] data, int size) {
        List<byte[]> pieces = new ArrayList<>();
        for (int at = 0; at < data.length || pieces.isEmpty(); at += size) {
            int n = Math.min(size, data.length - at);
            byte[] piece = new byte[Math.max(n, 0)];
            System.arraycopy(data, at, piece, 0, piece.length);
            pieces.add(piece);
        }
        return pieces;
    }

    private static void le16(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    /** Writes as much of an amount as a 16-bit slot holds (0xFFFF means no record); returns the rest. */
    private static int fill16(ByteArrayOutputStream out, int amount) {
        int held = Math.min(amount, 0xFFFE);
        le16(out, held);
        return amount - held;
    }

    private static int sum(int[] values) {
        int total = 0;
        if (values != null) {
            for (int v : values) {
                total += v;
            }
        }
        return total;
    }

    /** CRC-16/CCITT-FALSE: polynomial 0x1021, initial value 0xFFFF. */
    static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
