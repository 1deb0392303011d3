/*
 * Stand-in for a Youcy-protocol watch (product ids 2, 4 and 5; not rebuilt). It speaks the app's
 * byte protocol (service.watch.youcy): the app writes commands on 00006001 (service 000060ff),
 * the watch answers by notifications on 00006101 (service 000061ff), whose read gives the
 * watch's largest payload (two bytes, big-endian), and the read of 000033f1 (service 000055ff)
 * gives its 20-byte feature configuration. The first byte of a command is its opcode. The watch
 * answers the verification (accepted at once, as when the user confirms on the watch), battery,
 * version, today's steps and heart rate, the quick switches, and the history of steps (0x0A),
 * sleep (0x1D/0x1E), heart rate (0x18), SpO2 (0x86 0xFA) and workouts (0x19 0xFA) from its own
 * state (it records no GPS track: 81 80 00); every other command is a setting (time, user
 * parameters, alarms, reminders, switches), which is kept (lastCommand) and needs no answer.
 * A reset (07) forgets the user, the history, the settings and the files it was given.
 * AGPS, on a watch given the GPS feature (gps): 81 83 00 t readies a file of type t (81 83 00 00),
 * its 82 packets (index, data) come on 00006101, acknowledged (81 83 02) every 2048 bytes and at
 * its end (81 83 01), when it is kept (agps; an end with no data keeps nothing); 81 83 07 ends
 * the type (81 83 03).
 * Watch faces (0x1A): 1A 01 gives the dial's size (240 x 280, type 1), 1A 02 opens a transfer
 * whose 1B frames come on 00006101, acknowledged (1A 03 04) every 4096 bytes, and 1A 03 closes
 * it (1A 03 00); the file received is kept (dial).
 * NFC (0x84, also written on 00006101) reaches its secure element (nfc): an open of the channel
 * (84 00 01) is answered "send" (84 03 02), a close (84 00 00) "closed" (84 03 04); an APDU batch
 * comes as a header (84 01, its length and CRC-32, little-endian) and data packets (84 02), and
 * once whole is run and its responses go back the same way (after 500 ms, as card operations
 * take); a card update (84 04, the city mask) is kept and answered 84 04.
 */
package devices;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

public class YoucyWatch extends Watch {

    static final UUID WRITE = UUID.fromString("00006001-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE_2 = UUID.fromString("00006002-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("00006101-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY_2 = UUID.fromString("00006102-0000-1000-8000-00805f9b34fb");
    static final UUID CONFIG = UUID.fromString("000033f1-0000-1000-8000-00805f9b34fb");

    private static final int PAYLOAD = 128;

    /** Feature bytes: multi-language (6.0), SpO2 (7.6), sport (8.6), GPS (16.1). */
    private final byte[] config = new byte[20];
    private int userId;
    private int quickSwitches;
    private final Map<Integer, byte[]> lastCommand = new HashMap<>();
    private ByteArrayOutputStream dial = new ByteArrayOutputStream();
    private int blockBytes;
    /** The card chip behind the NFC channel. */
    public final SecureElement nfc = new SecureElement(macBytes());
    private ByteArrayOutputStream nfcBatch = new ByteArrayOutputStream();
    private int nfcBatchBytes;
    private final List<byte[]> agps = new ArrayList<>();
    private ByteArrayOutputStream agpsFile = new ByteArrayOutputStream();

    public YoucyWatch(String address, String name, int pid) {
        super(address, name, pid, "LS05V1.2",
                new String[]{"000060ff-0000-1000-8000-00805f9b34fb", WRITE.toString(), WRITE_2.toString()},
                new String[]{"000061ff-0000-1000-8000-00805f9b34fb", NOTIFY.toString(), NOTIFY_2.toString()},
                new String[]{"000055ff-0000-1000-8000-00805f9b34fb", CONFIG.toString()});
        config[6] = 1;
        config[7] = 1 << 6;
        config[8] = 1 << 6;
    }

    /** The last command with an opcode (its first byte), null if none came. */
    public byte[] lastCommand(int opcode) {
        return lastCommand.get(opcode);
    }

    /** The last watch face file received whole, empty before. */
    public byte[] dial() {
        return dial.toByteArray();
    }

    /** Gives the watch the GPS feature (config bit 16.1), so that the app hands it AGPS files. */
    public YoucyWatch gps() {
        config[16] |= 1 << 1;
        return this;
    }

    /** The AGPS files received whole, in order. */
    public List<byte[]> agps() {
        return agps;
    }

    /** The user id the app verified itself with, 0 before. */
    public int verifiedUser() {
        return userId;
    }

    /** Sends bytes of the watch's own, such as a key press or "find my phone". */
    public void send(byte... data) {
        notify(NOTIFY, data);
    }

    @Override
    protected byte[] onRead(UUID characteristic) {
        if (CONFIG.equals(characteristic)) {
            return config.clone();
        }
        if (NOTIFY.equals(characteristic)) {
            return new byte[]{(byte) (PAYLOAD >> 8), (byte) PAYLOAD};
        }
        return new byte[0];
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] v) {
        if (NOTIFY.equals(characteristic) && v.length > 3 && v[0] == 0x1B) {
            dial.write(v, 3, v.length - 3);
            blockBytes += v.length - 3;
            if (blockBytes == 4096) {
                blockBytes = 0;
                send(0x1A, 0x03, 0x04);
            }
            return;
        }
        if (NOTIFY.equals(characteristic) && v.length > 3 && (v[0] & 0xFF) == 0x82) {
            agpsFile.write(v, 3, v.length - 3);
            if (agpsFile.size() % 2048 == 0) {
                send(0x81, 0x83, 0x02);
            }
            return;
        }
        if (NOTIFY.equals(characteristic) && v.length >= 2 && (v[0] & 0xFF) == 0x84) {
            nfcWrite(v);
            return;
        }
        if (!WRITE.equals(characteristic) || v.length == 0) {
            return;
        }
        int opcode = v[0] & 0xFF;
        lastCommand.put(opcode, v);
        switch (opcode) {
            case 0x20:
                if (v.length >= 6) {
                    userId = (v[2] & 0xFF) << 24 | (v[3] & 0xFF) << 16 | (v[4] & 0xFF) << 8 | (v[5] & 0xFF);
                }
                send(0x20, 0x04, 0x01);
                break;
            case 0x1A:
                if (v[1] == 0x01) {
                    send(0x1A, 0x01, 0, 0, 0, 1, 240 >> 8, 240 & 0xFF, 280 >> 8, 280 & 0xFF, 1, 0, 4, 0, 0);
                } else if (v[1] == 0x02) {
                    dial = new ByteArrayOutputStream();
                    blockBytes = 0;
                    send(0x1A, 0x02);
                } else if (v[1] == 0x03) {
                    send(0x1A, 0x03, 0x00);
                }
                break;
            case 0x03:
                send(0x03, battery);
                break;
            case 0x02:
                byte[] version = firmware.getBytes(StandardCharsets.US_ASCII);
                byte[] answer = new byte[version.length + 1];
                answer[0] = 0x02;
                System.arraycopy(version, 0, answer, 1, version.length);
                send(answer);
                break;
            case 0x09:
                Day today = days.get(today());
                send(stepPacket(0x09, today(), LocalDateTime.now().getHour(),
                        today == null ? new int[4] : hourTotals(today, LocalDateTime.now().getHour())));
                break;
            case 0x16:
                Day day = days.get(today());
                send(0x16, 0x01, 0x00, day == null ? 0 : day.latestHeartRate());
                break;
            case 0x15:
                // do-not-disturb period: its switch is bit 3 of the quick switches
                if (v.length >= 7) {
                    quickSwitches = v[6] == 1 ? quickSwitches | 8 : quickSwitches & ~8;
                }
                break;
            case 0x0C:
                send(0x0C, 0x02, quickSwitches);
                break;
            case 0x0A:
                sendSteps(date(v, 1));
                break;
            case 0x1D:
                sendSleep();
                break;
            case 0x18:
                sendHeartRate(v.length >= 5 ? date(v, 1) : LocalDate.MIN);
                break;
            case 0x86:
                if (v.length >= 6 && (v[1] & 0xFF) == 0xFA) {
                    sendSpo2(date(v, 2));
                }
                break;
            case 0x19:
                if (v.length >= 6 && (v[1] & 0xFF) == 0xFA) {
                    sendWorkouts(date(v, 2));
                }
                break;
            case 0x81:
                // the watch records no GPS track
                if (v.length >= 2 && (v[1] & 0xFF) == 0x80) {
                    send(0x81, 0x80, 0x00);
                } else if (v.length >= 3 && (v[1] & 0xFF) == 0x83) {
                    agpsCommand(v[2]);
                }
                break;
            case 0x07:
                userId = 0;
                quickSwitches = 0;
                lastCommand.clear();
                days.clear();
                workouts.clear();
                dial = new ByteArrayOutputStream();
                agps.clear();
                break;
            default:
                break;
        }
    }

    private void agpsCommand(byte sub) {
        if (sub == 0x00) {
            agpsFile = new ByteArrayOutputStream();
            send(0x81, 0x83, 0x00, 0x00);
        } else if (sub == 0x01) {
            if (agpsFile.size() > 0) {
                agps.add(agpsFile.toByteArray());
            }
            agpsFile = new ByteArrayOutputStream();
            send(0x81, 0x83, 0x02);
        } else if (sub == 0x07) {
            send(0x81, 0x83, 0x03);
        }
    }

    private void nfcWrite(byte[] v) {
        ByteBuffer in = ByteBuffer.wrap(v).order(ByteOrder.LITTLE_ENDIAN);
        switch (v[1]) {
            case 0x00:
                send(0x84, 0x03, v.length > 2 && v[2] == 1 ? 0x02 : 0x04);
                break;
            case 0x01:
                nfcBatch = new ByteArrayOutputStream();
                nfcBatchBytes = v.length >= 6 ? in.getInt(2) : 0;
                break;
            case 0x02:
                nfcBatch.write(v, 2, v.length - 2);
                if (nfcBatch.size() >= nfcBatchBytes) {
                    byte[] answer = nfc.transmitBatch(nfcBatch.toByteArray());
                    CRC32 crc = new CRC32();
                    crc.update(answer);
                    byte[] header = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0x84).put((byte) 0x01)
                            .putInt(answer.length).putInt((int) crc.getValue()).array();
                    main.postDelayed(() -> {
                        send(header);
                        for (int at = 0; at < answer.length; at += 242) {
                            byte[] packet = new byte[2 + Math.min(242, answer.length - at)];
                            packet[0] = (byte) 0x84;
                            packet[1] = 0x02;
                            System.arraycopy(answer, at, packet, 2, packet.length - 2);
                            send(packet);
                        }
                    }, 500);
                }
                break;
            case 0x04:
                if (v.length >= 10) {
                    nfc.cityMask = in.getLong(2);
                }
                send(0x84, 0x04);
                break;
            default:
                break;
        }
    }

    private void send(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        send(data);
    }

    private static LocalDate date(byte[] v, int at) {
        int year = (v[at] & 0xFF) << 8 | (v[at + 1] & 0xFF);
        try {
            return LocalDate.of(year, v[at + 2], v[at + 3]);
        } catch (RuntimeException e) {
            return LocalDate.MIN;
        }
    }

    /** Steps, active minutes, metres and calories (kilocalories) of one hour of a day. */
    private static int[] hourTotals(Day day, int hour) {
        int[] totals = new int[4];
        if (day.steps == null) {
            return totals;
        }
        for (int slot = hour * 6; slot < hour * 6 + 6; slot++) {
            totals[0] += day.steps[slot];
            totals[2] += day.distance[slot];
            totals[3] += day.calories[slot];
        }
        if (day.activeSeconds != null) {
            for (int slot = hour * 6; slot < hour * 6 + 6; slot++) {
                totals[1] += day.activeSeconds[slot] / 60;
            }
        }
        totals[3] /= 1000;
        return totals;
    }

    /** One hour of steps: date, hour, steps, active minutes, metres, kilocalories. */
    private static byte[] stepPacket(int opcode, LocalDate date, int hour, int[] totals) {
        byte[] p = new byte[18];
        p[0] = (byte) opcode;
        p[1] = (byte) (date.getYear() >> 8);
        p[2] = (byte) date.getYear();
        p[3] = (byte) date.getMonthValue();
        p[4] = (byte) date.getDayOfMonth();
        p[5] = (byte) hour;
        p[6] = (byte) (totals[0] >> 8);
        p[7] = (byte) totals[0];
        p[10] = (byte) totals[1];
        p[11] = (byte) (totals[2] >> 8);
        p[12] = (byte) totals[2];
        p[16] = (byte) (totals[3] >> 8);
        p[17] = (byte) totals[3];
        return p;
    }

    /** Each hour with steps of each day from the asked date on, then 0A FD. */
    private void sendSteps(LocalDate from) {
        for (Map.Entry<LocalDate, Day> entry : days.entrySet()) {
            if (entry.getKey().isBefore(from) || entry.getValue().steps == null) {
                continue;
            }
            for (int hour = 0; hour < 24; hour++) {
                int[] totals = hourTotals(entry.getValue(), hour);
                if (totals[0] > 0 || totals[1] > 0) {
                    send(stepPacket(0x0A, entry.getKey(), hour, totals));
                }
            }
        }
        send(0x0A, 0xFD);
    }

    /**
     * Each night: 1D 01 with its date and number of items, then the items (state, stage, hour,
     * minute, activity) in 1E packets, one item where the stage changes (to 0 where it ends);
     * then 1D 02.
     */
    private void sendSleep() {
        for (Map.Entry<LocalDate, Day> entry : days.entrySet()) {
            int[] sleep = entry.getValue().sleep;
            if (sleep == null) {
                continue;
            }
            ByteArrayOutputStream items = new ByteArrayOutputStream();
            int count = 0;
            for (int i = 0; i < sleep.length; i++) {
                if (i == 0 ? sleep[0] != 0 : sleep[i] != sleep[i - 1]) {
                    int minuteOfDay = (18 * 60 + i) % 1440;
                    items.write(1);
                    items.write(sleep[i]);
                    items.write(minuteOfDay / 60);
                    items.write(minuteOfDay % 60);
                    items.write(0);
                    items.write(0);
                    count++;
                }
            }
            LocalDate date = entry.getKey();
            send(0x1D, 0x01, date.getYear() >> 8, date.getYear() & 0xFF, date.getMonthValue(),
                    date.getDayOfMonth(), count);
            byte[] all = items.toByteArray();
            for (int at = 0; at < all.length; at += 18) {
                int n = Math.min(18, all.length - at);
                byte[] packet = new byte[n + 1];
                packet[0] = 0x1E;
                System.arraycopy(all, at, packet, 1, n);
                send(packet);
            }
        }
        send(0x1D, 0x02);
    }

    /**
     * Each day's heart rate in packets 1..24: packet k holds the twelve ten-minute values of
     * hours k-2 and k-1 (FF where there is none); then 18 FD.
     */
    private void sendHeartRate(LocalDate from) {
        for (Map.Entry<LocalDate, Day> entry : days.entrySet()) {
            int[] hr = entry.getValue().heartRate;
            if (hr == null || entry.getKey().isBefore(from)) {
                continue;
            }
            LocalDate date = entry.getKey();
            for (int k = 1; k <= 24; k++) {
                byte[] p = new byte[18];
                p[0] = 0x18;
                p[1] = (byte) (date.getYear() >> 8);
                p[2] = (byte) date.getYear();
                p[3] = (byte) date.getMonthValue();
                p[4] = (byte) date.getDayOfMonth();
                p[5] = (byte) k;
                for (int i = 0; i < 12; i++) {
                    int slot = (k - 2) * 6 + i;
                    p[6 + i] = (byte) (slot < 0 || hr[slot] == 0 ? 0xFF : hr[slot]);
                }
                send(p);
            }
        }
        send(0x18, 0xFD);
    }

    /**
     * Each day's SpO2 in two-hour packets (86 FA, date, the closing hour, then twelve values:
     * :10 to :50 of the first hour, :00 to :50 of the second, :00 of the closing hour); then
     * 86 FA FD.
     */
    private void sendSpo2(LocalDate from) {
        for (Map.Entry<LocalDate, Day> entry : days.entrySet()) {
            List<int[]> points = entry.getValue().spo2;
            if (points.isEmpty() || entry.getKey().isBefore(from)) {
                continue;
            }
            LocalDate date = entry.getKey();
            for (int hour = 2; hour <= 24; hour += 2) {
                byte[] p = new byte[20];
                p[0] = (byte) 0x86;
                p[1] = (byte) 0xFA;
                p[2] = (byte) (date.getYear() >> 8);
                p[3] = (byte) date.getYear();
                p[4] = (byte) date.getMonthValue();
                p[5] = (byte) date.getDayOfMonth();
                p[6] = (byte) (hour % 24);
                boolean any = false;
                for (int i = 0; i < 12; i++) {
                    int minute = i == 11 ? hour * 60 : i < 5 ? (hour - 2) * 60 + 10 + i * 10
                            : (hour - 1) * 60 + (i - 5) * 10;
                    p[8 + i] = (byte) 0xFF;
                    for (int[] point : points) {
                        if (point[0] / 10 * 10 == minute) {
                            p[8 + i] = (byte) point[1];
                            any = true;
                        }
                    }
                }
                if (any) {
                    send(p);
                }
            }
        }
        send(0x86, 0xFA, 0xFD);
    }

    /**
     * 19 FA with the number of workouts since the asked date, then for each: its dates (type,
     * heart-rate length, start, end), its results (steps, calories, kilometres and hundredths,
     * heart rates, pace), its heart rate 17 values a packet, and 19 FD.
     */
    private void sendWorkouts(LocalDate from) {
        List<Workout> chosen = new ArrayList<>();
        for (Workout workout : workouts) {
            if (!toLocal(workout.startMillis).toLocalDate().isBefore(from)) {
                chosen.add(workout);
            }
        }
        send(0x19, 0xFA, 0, 0, 0, 0, 0, 0, chosen.size() >> 8, chosen.size() & 0xFF);
        for (Workout w : chosen) {
            LocalDateTime start = toLocal(w.startMillis);
            LocalDateTime end = toLocal(w.startMillis + w.seconds * 1000L);
            send(0x19, 0x01, 0x00, w.type, w.heartRate.length >> 8, w.heartRate.length & 0xFF,
                    start.getYear() >> 8, start.getYear() & 0xFF, start.getMonthValue(),
                    start.getDayOfMonth(), start.getHour(), start.getMinute(), start.getSecond(),
                    end.getYear() >> 8, end.getYear() & 0xFF, end.getMonthValue(), end.getDayOfMonth(),
                    end.getHour(), end.getMinute(), end.getSecond());
            int pace = w.metres == 0 ? 0 : w.seconds * 1000 / w.metres;
            send(0x19, 0x01, 0x01, w.steps >> 16, (w.steps >> 8) & 0xFF, w.steps & 0xFF, 0, 0,
                    (w.calories >> 8) & 0xFF, w.calories & 0xFF, w.metres / 1000, w.metres % 1000 / 10,
                    w.avgHr(), w.maxHr(), w.minHr(), (pace >> 8) & 0xFF, pace & 0xFF, 1);
            for (int at = 0, k = 2; at < w.heartRate.length; at += 17, k++) {
                int n = Math.min(17, w.heartRate.length - at);
                byte[] p = new byte[n + 3];
                p[0] = 0x19;
                p[1] = 0x01;
                p[2] = (byte) k;
                for (int i = 0; i < n; i++) {
                    p[3 + i] = (byte) w.heartRate[at + i];
                }
                send(p);
            }
            send(0x19, 0xFD);
        }
    }

    private static LocalDateTime toLocal(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }
}
