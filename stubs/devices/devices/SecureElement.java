/*
 * Stand-in for the watch's NFC secure element (part of the watch stand-in; not rebuilt). It runs
 * the APDUs the app passes through from the NFC host and its own card commands, on its own state:
 * its CPLC (made from the watch's address), the card service's applets (transit and door cards)
 * with their activation, card file, balance and transaction records, and the city mask and door
 * card names the app last sent. The host's card service writes the applets with INSTALL (80E60C00),
 * UPDATE BINARY of the card file (00D69500), LOAD of an amount (80520000) and DELETE (80E40000).
 * A ride (pay) takes the fare off a card and keeps its record; holdCard puts a physical access
 * card in front of the watch's reader.
 */
package devices;

import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SecureElement {

    /** The card service (CRS) applet, always present. */
    static final String CRS = "A00000015143525300";

    /** One card on the element. */
    public static class Applet {
        public final String aid;
        public boolean active;
        public byte[] file = new byte[0];
        public int balance;
        /** Newest first. */
        public final List<byte[]> records = new ArrayList<>();

        Applet(String aid) {
            this.aid = aid;
        }
    }

    private final byte[] cplc = new byte[42];
    private final Map<String, Applet> applets = new LinkedHashMap<>();
    private String selected;
    private byte[] heldCard;
    public long cityMask;
    public byte[] doorCardNames;

    SecureElement(byte[] mac) {
        // IC fabricator and type, then the serial number from the watch's address
        cplc[0] = 0x47;
        cplc[1] = (byte) 0x90;
        System.arraycopy(mac, 0, cplc, 12, 6);
    }

    public String cplc() {
        return hex(cplc);
    }

    /** The card of an AID, null when none is installed. */
    public Applet applet(String aid) {
        return applets.get(aid);
    }

    /** A physical access card (its UID and sectors) held to the reader; null takes it away. */
    public void holdCard(byte[] data) {
        heldCard = data;
    }

    byte[] heldCard() {
        return heldCard == null ? new byte[0] : heldCard;
    }

    /** A ride paid with a card at a reader: the fare taken off and recorded (type 06 bus, 09 metro). */
    public void pay(String aid, int fare, int type, String terminal) {
        Applet a = applets.get(aid);
        a.balance -= fare;
        record(a, fare, type, terminal);
    }

    private static void record(Applet a, int amount, int type, String terminal) {
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        int atc = a.records.size() + 1;
        r.write(atc >> 8);
        r.write(atc);
        r.writeBytes(new byte[3]);
        r.writeBytes(new byte[]{(byte) (amount >> 24), (byte) (amount >> 16), (byte) (amount >> 8), (byte) amount});
        r.write(type);
        r.writeBytes(bytes(terminal));
        r.writeBytes(bytes(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))));
        a.records.add(0, r.toByteArray());
    }

    /** Runs one command APDU and gives its response (data and status word). */
    byte[] transmit(byte[] apdu) {
        String c = hex(apdu);
        byte[] data = apdu.length > 5 ? java.util.Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
        Applet a = selected == null ? null : applets.get(selected);
        if (c.startsWith("80CA9F7F")) {
            return concat(bytes("9F7F2A"), cplc, OK);
        } else if (c.startsWith("00A40400")) {
            String aid = hex(data);
            if (!aid.equals(CRS) && !applets.containsKey(aid)) {
                return NOT_FOUND;
            }
            selected = aid;
            return OK;
        } else if (c.startsWith("00A40000")) {
            return a == null ? NOT_FOUND : OK;
        } else if (c.startsWith("00B0")) {
            return a == null ? NOT_FOUND : concat(a.file, OK);
        } else if (c.startsWith("805C")) {
            int b = a == null ? 0 : a.balance;
            return a == null ? NOT_FOUND : concat(new byte[]{(byte) (b >> 24), (byte) (b >> 16), (byte) (b >> 8), (byte) b}, OK);
        } else if (c.startsWith("00B2")) {
            int n = apdu[2] & 0xFF;
            return a == null || n < 1 || n > a.records.size() ? bytes("6A83") : concat(a.records.get(n - 1), OK);
        } else if (c.startsWith("0020")) {
            return a == null ? NOT_FOUND : OK;
        } else if (c.startsWith("00D69500")) {
            if (a == null) {
                return NOT_FOUND;
            }
            a.file = data;
            return OK;
        } else if (c.startsWith("80520000")) {
            if (a == null) {
                return NOT_FOUND;
            }
            int amount = (data[0] & 0xFF) << 24 | (data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | (data[3] & 0xFF);
            a.balance += amount;
            record(a, amount, 0x02, "000000000000");
            return OK;
        }
        // the card service's commands name an applet by its AID (tag 4F)
        String aid = data.length > 2 && data[0] == 0x4F ? hex(java.util.Arrays.copyOfRange(data, 2, 2 + data[1])) : null;
        Applet target = aid == null ? null : applets.get(aid);
        if (c.startsWith("80E60C00") && aid != null) {
            if (target != null) {
                return bytes("6985");
            }
            applets.put(aid, new Applet(aid));
            return OK;
        } else if (c.startsWith("80E40000") && aid != null) {
            if (applets.remove(aid) == null) {
                return NOT_FOUND;
            }
            return OK;
        } else if (c.startsWith("80F24000") && CRS.equals(selected)) {
            if (target == null) {
                return NOT_FOUND;
            }
            byte[] status = concat(bytes("4F"), new byte[]{data[1]}, bytes(aid), bytes("9F700207" + (target.active ? "01" : "00")));
            return concat(new byte[]{0x61, (byte) status.length}, status, OK);
        } else if (c.startsWith("80F001") && CRS.equals(selected)) {
            if (target == null) {
                return NOT_FOUND;
            }
            target.active = apdu[3] == 1;
            return OK;
        }
        return bytes("6D00");
    }

    /**
     * A batch as the app frames it: a 2-byte count, then per command AB, 2-byte number, 2-byte
     * length, the APDU and CD (little-endian); the responses come back framed the same way.
     */
    byte[] transmitBatch(byte[] batch) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (batch.length < 2) {
            return new byte[0];
        }
        int count = (batch[0] & 0xFF) | (batch[1] & 0xFF) << 8;
        out.write(count);
        out.write(count >> 8);
        int at = 2;
        for (int i = 0; i < count && at + 5 <= batch.length; i++) {
            int sn = (batch[at + 1] & 0xFF) | (batch[at + 2] & 0xFF) << 8;
            int length = (batch[at + 3] & 0xFF) | (batch[at + 4] & 0xFF) << 8;
            byte[] response = transmit(java.util.Arrays.copyOfRange(batch, at + 5, at + 5 + length));
            at += length + 6;
            out.write(0xAB);
            out.write(sn);
            out.write(sn >> 8);
            out.write(response.length);
            out.write(response.length >> 8);
            out.writeBytes(response);
            out.write(0xCD);
        }
        return out.toByteArray();
    }

    private static final byte[] OK = {(byte) 0x90, 0x00};
    private static final byte[] NOT_FOUND = {0x6A, (byte) 0x82};

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.writeBytes(p);
        }
        return out.toByteArray();
    }

    static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }
}
