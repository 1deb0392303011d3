/*
 * Stand-in for the body-fat scale (not rebuilt: a plain device that lets the app's own code run).
 * The scale has no GATT service: it shows each weighing in its advertisement, manufacturer data
 * 0x5053 of 3C, product type 3, product id, then one 6-byte frame XOR-ed with 0xA0 as the app's
 * NumUtil.decrypt(160, ...) undoes it. A frame is four big-endian bytes (weight frame 0xAD: grams
 * in bits 0-17, kilogram and pound decimals in bits 18-20 and 21-23, the lock flag in bit 31;
 * impedance frame 0xA6: ohms in the first two bytes), the frame type, and the unit in the top
 * three bits of the last byte over the low five bits of the sum of the first five. A weighing is
 * the run of advertisements a scale sends while someone stands on it: the weight settling, the
 * locked weight, then the impedance, each in its own advertisement.
 */
package devices;

public class Scale extends GattPeripheral {

    /** Looper time between two advertisements, longer than the app's one-second scan batches. */
    private static final long ADVERT_GAP_MS = 1500;

    private final int pid;
    private final int unit;
    private byte[] frame = frame(0, 0xAD, 0);

    /**
     * @param unit the unit the scale shows, as its top three bits carry it (0 kilograms)
     */
    public Scale(String address, String name, int pid, int unit) {
        super(address, name);
        this.pid = pid;
        this.unit = unit;
    }

    /** Someone of this weight and impedance steps on the scale. */
    public void weigh(int grams, int ohms) {
        int weight = grams & 0x3FFFF | 1 << 18 | 1 << 21;
        int[] frames = {weight, weight, weight | 1 << 31};
        long delay = 0;
        for (int value : frames) {
            byte[] next = frame(value, 0xAD, unit);
            main.postDelayed(() -> show(next), delay);
            delay += ADVERT_GAP_MS;
        }
        byte[] impedance = frame(ohms << 16, 0xA6, unit);
        main.postDelayed(() -> show(impedance), delay);
    }

    private void show(byte[] next) {
        frame = next;
        advertise();
    }

    private static byte[] frame(int value, int type, int unit) {
        byte[] f = new byte[6];
        f[0] = (byte) (value >>> 24);
        f[1] = (byte) (value >>> 16);
        f[2] = (byte) (value >>> 8);
        f[3] = (byte) value;
        f[4] = (byte) type;
        int sum = 0;
        for (int i = 0; i < 5; i++) {
            sum += f[i] & 0xFF;
        }
        f[5] = (byte) (unit << 5 | sum & 0x1F);
        for (int i = 0; i < 6; i++) {
            f[i] ^= (byte) 0xA0;
        }
        return f;
    }

    @Override
    protected byte[] manufacturerData() {
        byte[] d = new byte[9];
        d[0] = 0x3C;
        d[1] = 0x03;
        d[2] = (byte) pid;
        System.arraycopy(frame, 0, d, 3, 6);
        return d;
    }

    @Override
    protected void onWrite(java.util.UUID characteristic, byte[] value) {
    }

    @Override
    protected byte[] onRead(java.util.UUID characteristic) {
        return new byte[0];
    }
}
