/*
 * Stand-in for the smart watch (not rebuilt: a plain device that lets the app's own Bluetooth code
 * run). What both of its protocols share lives here: the advertisement the app's scan filter
 * expects (manufacturer data 0x5053: 3C, product type 2, product id, checksum, colour, battery,
 * address), the watch's own state (battery, firmware, the settings the app sent it) and the
 * history of steps, sleep, heart rate, SpO2 and workouts that it hands over when the app syncs.
 * The watch keeps local wall-clock time, as the app sets it: "local seconds" are seconds since
 * 1970-01-01 00:00 read in the phone's time zone. HaylouWatch and YoucyWatch speak the two
 * protocols.
 */
package devices;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public abstract class Watch extends GattPeripheral {

    protected final int pid;
    protected int battery = 80;
    protected int color = 1;
    protected String firmware;
    protected final Map<LocalDate, Day> days = new TreeMap<>();
    protected final List<Workout> workouts = new ArrayList<>();

    protected Watch(String address, String name, int pid, String firmware, String[]... services) {
        super(address, name, services);
        this.pid = pid;
        this.firmware = firmware;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /** The day's record, made empty on first use. */
    public Day day(LocalDate date) {
        return days.computeIfAbsent(date, d -> new Day());
    }

    public void addWorkout(Workout workout) {
        workouts.add(workout);
    }

    @Override
    protected byte[] manufacturerData() {
        byte[] mac = macBytes();
        byte[] data = new byte[12];
        data[0] = 0x3C;
        data[1] = 0x02;
        data[2] = (byte) pid;
        data[4] = (byte) color;
        data[5] = (byte) battery;
        System.arraycopy(mac, 0, data, 6, 6);
        int sum = 0;
        for (int i = 4; i < 9; i++) {
            sum += data[i] & 0xFF;
        }
        data[3] = (byte) sum;
        return data;
    }

    protected byte[] macBytes() {
        String[] parts = address.split(":");
        byte[] mac = new byte[6];
        for (int i = 0; i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return mac;
    }

    /** Local seconds of an instant. */
    static long localSeconds(long epochMillis) {
        return (epochMillis + TimeZone.getDefault().getOffset(epochMillis)) / 1000;
    }

    /** Local seconds of a day's midnight. */
    static long localSeconds(LocalDate date) {
        return date.toEpochDay() * 86400L;
    }

    static LocalDate today() {
        return LocalDate.ofEpochDay(Math.floorDiv(localSeconds(System.currentTimeMillis()), 86400L));
    }

    /**
     * One day of history. Steps, calories (small calories), distance (metres), heart rate and
     * active seconds are per ten minutes (144 slots from midnight); a field left null holds no
     * record of its kind. Sleep is per minute over the night that ends this day, from 18:00 of the
     * day before (1440 slots: 0 awake outside sleep, 1 deep, 2 light, 3 woken up). SpO2 is
     * pairs of minute of the day and value.
     */
    public static class Day {
        public int[] steps;
        public int[] calories;
        public int[] distance;
        public int[] heartRate;
        public int[] activeSeconds;
        public int[] sleep;
        public final List<int[]> spo2 = new ArrayList<>();

        /** Puts steps (with calories and metres in proportion) into the slot of a time. */
        public Day walk(int hour, int minute, int count) {
            if (steps == null) {
                steps = new int[144];
                calories = new int[144];
                distance = new int[144];
            }
            int slot = hour * 6 + minute / 10;
            steps[slot] += count;
            calories[slot] += count * 40;
            distance[slot] += count * 7 / 10;
            return this;
        }

        public Day heartRate(int hour, int minute, int bpm) {
            if (heartRate == null) {
                heartRate = new int[144];
            }
            heartRate[hour * 6 + minute / 10] = bpm;
            return this;
        }

        public Day active(int hour, int minute, int seconds) {
            if (activeSeconds == null) {
                activeSeconds = new int[144];
            }
            activeSeconds[hour * 6 + minute / 10] += seconds;
            return this;
        }

        /** Sleep of one stage from a minute after 18:00 the day before, for a number of minutes. */
        public Day sleep(int fromMinuteAfter18, int minutes, int stage) {
            if (sleep == null) {
                sleep = new int[1440];
            }
            for (int i = fromMinuteAfter18; i < fromMinuteAfter18 + minutes && i < 1440; i++) {
                sleep[i] = stage;
            }
            return this;
        }

        public Day spo2(int hour, int minute, int value) {
            spo2.add(new int[]{hour * 60 + minute, value});
            return this;
        }

        public int totalSteps() {
            int total = 0;
            if (steps != null) {
                for (int s : steps) {
                    total += s;
                }
            }
            return total;
        }

        /** The latest heart rate of the day, 0 without one. */
        int latestHeartRate() {
            if (heartRate != null) {
                for (int i = heartRate.length - 1; i >= 0; i--) {
                    if (heartRate[i] != 0) {
                        return heartRate[i];
                    }
                }
            }
            return 0;
        }
    }

    /** One workout: its sport type, start, length and results, and its heart rate per second. */
    public static class Workout {
        public final int type;
        public final long startMillis;
        public final int seconds;
        public final int steps;
        public final int metres;
        public final int calories;
        public final int[] heartRate;

        public Workout(int type, long startMillis, int seconds, int steps, int metres, int calories,
                       int[] heartRate) {
            this.type = type;
            this.startMillis = startMillis;
            this.seconds = seconds;
            this.steps = steps;
            this.metres = metres;
            this.calories = calories;
            this.heartRate = heartRate;
        }

        int maxHr() {
            int max = 0;
            for (int hr : heartRate) {
                max = Math.max(max, hr);
            }
            return max;
        }

        int minHr() {
            int min = 255;
            for (int hr : heartRate) {
                min = Math.min(min, hr);
            }
            return heartRate.length == 0 ? 0 : min;
        }

        int avgHr() {
            long sum = 0;
            for (int hr : heartRate) {
                sum += hr;
            }
            return heartRate.length == 0 ? 0 : (int) (sum / heartRate.length);
        }
    }
}
