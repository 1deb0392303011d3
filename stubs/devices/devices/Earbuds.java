/*
 * Stand-in for the earbuds and their charging case (not rebuilt: a plain device that lets the
 * app's own Bluetooth code run). The case advertises what the app's pop-up reads (manufacturer
 * data 0x5053, 27 bytes: 3C, product type 1, product id, checksum, connection flags, case state
 * with the lid bit, advertisement counter, right, left and case battery with the charging bit
 * 0x80, both earbud addresses and a name tag); opening the lid sends a new advertisement. Over
 * GATT (service 0000c010) each characteristic (keys, version, status, language, reset, EQ, name,
 * bass, ANC mode, in-ear detection, low latency) answers with what it was last set to; a write
 * on status, ANC mode or low latency is also notified back. On their serial port (SPP) they take
 * a firmware update: the image in numbered packets (05, sequence low and high, length, data), then
 * a commit (06) after which they run the version the image names and report it for each earbud
 * (07, side, length, text).
 */
package devices;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Earbuds extends GattPeripheral {

    static final String SERVICE = "0000c010-0000-1000-8000-00805f9b34fb";

    private static UUID characteristic(int shortId) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortId));
    }

    public static final UUID LEFT_CLICK = characteristic(0x01);
    public static final UUID RIGHT_CLICK = characteristic(0x02);
    public static final UUID LEFT_DOUBLE = characteristic(0x03);
    public static final UUID RIGHT_DOUBLE = characteristic(0x04);
    public static final UUID LEFT_TRIPLE = characteristic(0x05);
    public static final UUID RIGHT_TRIPLE = characteristic(0x06);
    public static final UUID VERSION = characteristic(0x07);
    public static final UUID STATUS = characteristic(0x08);
    public static final UUID LANGUAGE = characteristic(0x09);
    public static final UUID FACTORY_RESET = characteristic(0x0a);
    public static final UUID EQ = characteristic(0x0b);
    public static final UUID NAME = characteristic(0x0c);
    public static final UUID BASS = characteristic(0x0d);
    public static final UUID ANC_MODE = characteristic(0x0e);
    public static final UUID IN_EAR = characteristic(0x20);
    public static final UUID LOW_LATENCY = characteristic(0x21);

    private final int pid;
    private final String leftAddress;
    private boolean lidOpen;
    private int adCount;
    /** Battery of case, left and right; bit 7 set while charging. */
    private final int[] batteries = {0x80 | 90, 80, 85};
    private final Map<UUID, byte[]> values = new LinkedHashMap<>();

    /**
     * @param rightAddress the address the case advertises from (the right earbud's)
     */
    public Earbuds(String rightAddress, String leftAddress, String name, int pid) {
        super(rightAddress, name, new String[]{SERVICE, LEFT_CLICK.toString(), RIGHT_CLICK.toString(),
                LEFT_DOUBLE.toString(), RIGHT_DOUBLE.toString(), LEFT_TRIPLE.toString(),
                RIGHT_TRIPLE.toString(), VERSION.toString(), STATUS.toString(), LANGUAGE.toString(),
                FACTORY_RESET.toString(), EQ.toString(), NAME.toString(), BASS.toString(),
                ANC_MODE.toString(), IN_EAR.toString(), LOW_LATENCY.toString()});
        this.pid = pid;
        this.leftAddress = leftAddress;
        reset();
    }

    /** Factory settings: default keys, flat EQ, the model's name, detection on, modes off. */
    private void reset() {
        values.put(LEFT_CLICK, new byte[]{1});
        values.put(RIGHT_CLICK, new byte[]{1});
        values.put(LEFT_DOUBLE, new byte[]{2});
        values.put(RIGHT_DOUBLE, new byte[]{2});
        values.put(LEFT_TRIPLE, new byte[]{3});
        values.put(RIGHT_TRIPLE, new byte[]{3});
        values.put(VERSION, new byte[]{1, 6, 0});
        values.put(LANGUAGE, new byte[]{2});
        values.put(FACTORY_RESET, new byte[]{0});
        values.put(EQ, new byte[]{0});
        values.put(NAME, name.getBytes(StandardCharsets.UTF_8));
        values.put(BASS, new byte[]{0});
        values.put(ANC_MODE, new byte[]{1});
        values.put(IN_EAR, new byte[]{1});
        values.put(LOW_LATENCY, new byte[]{0});
    }

    /** What a characteristic holds now. */
    public byte[] value(UUID characteristic) {
        return characteristic.equals(STATUS) ? status() : values.get(characteristic);
    }

    /** The firmware version the earbuds run, as major, minor and patch. */
    public void setVersion(int major, int minor, int patch) {
        values.put(VERSION, new byte[]{(byte) major, (byte) minor, (byte) patch});
    }

    public void setBatteries(int box, int left, int right) {
        batteries[0] = box;
        batteries[1] = left;
        batteries[2] = right;
    }

    /** How strongly the phone hears the case's advertisements, in dBm. */
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Pairs the earbuds with the phone over classic Bluetooth and connects them, as the system
     * settings would: both earbuds' audio link (A2DP) is up, and the adapter's A2DP proxy says so.
     */
    public void pair() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(getDevice());
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setBondedDevices(bonded);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(getDevice());
        shadowDevice.setConnected(true);
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        ShadowBluetoothA2dp shadowA2dp = Shadow.extract(a2dp);
        shadowA2dp.addDevice(getDevice(), BluetoothProfile.STATE_CONNECTED);
        shadowA2dp.addDevice(adapter.getRemoteDevice(leftAddress), BluetoothProfile.STATE_CONNECTED);
        shadowAdapter.setProfileProxy(BluetoothProfile.A2DP, a2dp);
        // the adapter's own classic connection state comes from the Bluetooth system service,
        // which Robolectric leaves out: a plain one answers "connected" to that query alone
        try {
            Class<?> service = Class.forName("android.bluetooth.IBluetooth");
            Object connected = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                    (proxy, method, args) -> method.getName().equals("getAdapterConnectionState")
                            ? BluetoothAdapter.STATE_CONNECTED : defaultValue(method.getReturnType()));
            Field field = BluetoothAdapter.class.getDeclaredField("mService");
            field.setAccessible(true);
            field.set(adapter, connected);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the serial port for the app's firmware update; what the app writes is read on the
     * main looper.
     */
    public void openSerialPort() throws IOException {
        BluetoothSocket socket = getDevice().createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        ShadowBluetoothSocket port = Shadow.extract(socket);
        InputStream fromApp = port.getOutputStreamSink();
        OutputStream toApp = port.getInputStreamFeeder();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] chunk = new byte[fromApp.available()];
                    received.write(chunk, 0, fromApp.read(chunk, 0, chunk.length));
                    byte[] b = received.toByteArray();
                    int i = 0;
                    while (i < b.length) {
                        if (b[i] == 0x05 && i + 4 <= b.length && i + 4 + (b[i + 3] & 0xFF) <= b.length) {
                            image.write(b, i + 4, b[i + 3] & 0xFF);
                            i += 4 + (b[i + 3] & 0xFF);
                        } else if (b[i] == 0x06) {
                            i++;
                            reboot(image.toByteArray(), toApp);
                            image.reset();
                        } else {
                            break;
                        }
                    }
                    received.reset();
                    received.write(b, i, b.length - i);
                } catch (IOException e) {
                    return;
                }
                main.postDelayed(this, 50);
            }
        });
    }

    /** Runs the version that the image names (its last "major.minor.patch") and reports it for both earbuds. */
    private void reboot(byte[] image, OutputStream toApp) throws IOException {
        Matcher m = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)").matcher(new String(image, StandardCharsets.US_ASCII));
        String version = null;
        while (m.find()) {
            version = m.group();
            values.put(VERSION, new byte[]{(byte) Integer.parseInt(m.group(1)),
                    (byte) Integer.parseInt(m.group(2)), (byte) Integer.parseInt(m.group(3))});
        }
        if (version == null) {
            return;
        }
        // both reports in one write, so that the app reads them whole
        ByteArrayOutputStream reports = new ByteArrayOutputStream();
        byte[] text = ("V" + version).getBytes(StandardCharsets.US_ASCII);
        for (int side = 0; side < 2; side++) {
            reports.write(new byte[]{0x07, (byte) side, (byte) text.length});
            reports.write(text);
        }
        toApp.write(reports.toByteArray());
    }

    private static Object defaultValue(Class<?> type) {
        return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : type == long.class ? 0L : null;
    }

    /**
     * The case advertises its state of now: the scanner shadow forgets what it advertised before,
     * which it would otherwise hand again to every scan that starts.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void advertise() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner != null) {
            try {
                Field kept = ShadowBluetoothLeScanner.class.getDeclaredField("scanResults");
                kept.setAccessible(true);
                ((Set<ScanResult>) kept.get(Shadow.extract(scanner))).removeIf(r -> r.getDevice().equals(getDevice()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        super.advertise();
    }

    /** Opening the case wakes the earbuds: a new advertisement with the lid bit set. */
    public void openLid() {
        lidOpen = true;
        adCount = (adCount + 1) & 0xFF;
        advertise();
    }

    public void closeLid() {
        lidOpen = false;
        advertise();
    }

    private byte[] status() {
        return new byte[]{(byte) batteries[0], (byte) batteries[1], (byte) batteries[2]};
    }

    @Override
    protected byte[] manufacturerData() {
        byte[] d = new byte[27];
        d[0] = 0x3C;
        d[1] = 0x01;
        d[2] = (byte) pid;
        d[4] = (byte) (0x80 | 0x40 | 0x20 | 0x10);
        d[5] = (byte) (lidOpen ? 0x02 : 0x00);
        d[6] = (byte) adCount;
        d[7] = (byte) batteries[2];
        d[8] = (byte) batteries[1];
        System.arraycopy(mac(address), 0, d, 9, 6);
        d[15] = (byte) batteries[0];
        System.arraycopy(mac(leftAddress), 0, d, 16, 6);
        byte[] tag = name.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(tag, 0, d, 22, Math.min(5, tag.length));
        int sum = 0;
        for (int i = 4; i < 9; i++) {
            sum += d[i] & 0xFF;
        }
        d[3] = (byte) sum;
        return d;
    }

    private static byte[] mac(String address) {
        String[] parts = address.split(":");
        byte[] mac = new byte[6];
        for (int i = 0; i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return mac;
    }

    @Override
    protected byte[] onRead(UUID characteristic) {
        byte[] value = value(characteristic);
        return value == null ? new byte[0] : value.clone();
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (FACTORY_RESET.equals(characteristic)) {
            reset();
            return;
        }
        if (NAME.equals(characteristic)) {
            name = new String(value, StandardCharsets.UTF_8);
        }
        values.put(characteristic, value.clone());
        if (ANC_MODE.equals(characteristic) || LOW_LATENCY.equals(characteristic)) {
            notify(characteristic, value.clone());
        }
    }
}
