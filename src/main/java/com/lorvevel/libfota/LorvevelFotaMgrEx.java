/*
 * Drives an update on one host of the linker and reports through two listener maps keyed by tag.
 * Both maps are ConcurrentHashMaps, so listeners can be added or removed while another thread
 * iterates over them. setFilePath must come before start; without a path, start fails with
 * ERROR_FILE. start checks the link, reads the whole file into memory, hooks a data listener on
 * the host, then writes each packet in a loop on the calling thread, reporting percent progress.
 * An error stops the work and goes to onFailed with a stage and a code. The caller triggers
 * startCommitProcess separately, and destroy unhooks the data listener and clears both maps.
 */
package com.lorvevel.libfota;

import com.lorvevel.libfota.constant.FotaDualActionEnum;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Firmware update of a pair of earbuds over the linker's host: start() sends the image in
 * numbered packets (0x05, sequence low/high, length, data) and reports progress; once the last
 * packet is out, startCommitProcess() sends the commit packet (0x06), after which the earbuds
 * reboot into the new image and report each earbud's version (0x07, side, length, text).
 */
public class LorvevelFotaMgrEx {
    /**
     * The stage and error codes are passed to onFailed, and findErrorMsg turns the codes into
     * text.
     */
    public static final int STAGE_TRANSFER = 1;
    public static final int STAGE_COMMIT = 2;
    public static final int ERROR_FILE = 3;
    public static final int ERROR_WRITE = 4;
    public static final int ERROR_BATTERY_LOW = 5;
    public static final int ERROR_LINK_OFF = 8;
    /**
     * Image bytes per packet, so a packet is at most 204 bytes including its 4-byte header.
     */
    private static final int PACKET_DATA_SIZE = 200;

    private final String mAddress;
    private final LorvevelLinker mLinker;
    private final LinkParam mLinkParam;
    private final Map<String, LorvevelFotaExListener> mExListeners = new ConcurrentHashMap<>();
    private final Map<String, LorvevelFotaListener> mListeners = new ConcurrentHashMap<>();
    private String mFilePath;

    public LorvevelFotaMgrEx(String address, LorvevelLinker linker, LinkParam linkParam) {
        mAddress = address;
        mLinker = linker;
        mLinkParam = linkParam;
    }

    public LinkParam getLinkParam() {
        return mLinkParam;
    }

    public void addLorvevelFotaListener(String tag, LorvevelFotaExListener listener) {
        mExListeners.put(tag, listener);
    }

    public void removeLorvevelFotaListener(String tag) {
        mExListeners.remove(tag);
    }

    public void addListener(String tag, LorvevelFotaListener listener) {
        mListeners.put(tag, listener);
    }

    public void removeListener(String tag) {
        mListeners.remove(tag);
    }

    /** The image of the agent and of the partner; a pair that takes one image gets the same path twice. */
    public void setFilePath(String agentPath, String partnerPath) {
        mFilePath = agentPath;
    }

    public void start(SppLinkParam param, int batteryThreshold, boolean isBackground, boolean isDual, boolean isRoleSwitch) {
        // The host is looked up by the param's address, not by mAddress. A missing or closed link
        // fails at once with ERROR_LINK_OFF.
        AbstractHost host = mLinker.getHost(param.getLinkAddress());
        if (host == null || !host.isConnected()) {
            fail(STAGE_TRANSFER, ERROR_LINK_OFF);
            return;
        }
        byte[] image;
        try {
            image = Files.readAllBytes(new File(mFilePath).toPath());
        } catch (IOException | RuntimeException e) {
            fail(STAGE_TRANSFER, ERROR_FILE);
            return;
        }
        // The listener is registered under the class's simple name, so a second start replaces the
        // earlier one and destroy can remove it by the same tag.
        host.addListener(LorvevelFotaMgrEx.class.getSimpleName(), new HostDataListener() {
            @Override
            public void onHostPacketReceived(byte[] bytes) {
                // Walks records of the form 0x07, side, length, text for as long as a whole record
                // fits; bytes 07 00 02 'v' '1' give side 0 and version "v1". The walk stops at the
                // first byte that is not 0x07 or at a record that is cut short.
                for (int i = 0; i + 3 <= bytes.length && bytes[i] == 0x07 && i + 3 + bytes[i + 2] <= bytes.length; i += 3 + bytes[i + 2]) {
                    String version = new String(bytes, i + 3, bytes[i + 2], StandardCharsets.US_ASCII);
                    for (LorvevelFotaListener l : mListeners.values()) l.onVersionReceived(bytes[i + 1], version);
                }
                // onDeviceRebooted is sent for every packet the host receives, even one that holds
                // no version records.
                for (LorvevelFotaExListener l : mExListeners.values()) l.onDeviceRebooted();
            }

            @Override
            public void onHostScheduleTimeout(TxScheduler.ITxScheduledData data) {
            }
        });
        for (LorvevelFotaListener l : mListeners.values()) l.onAvailableDualActionUpdated(FotaDualActionEnum.TwsTransfer);
        // Ceiling division: a 1000-byte image makes 5 packets and a 1001-byte one makes 6. An
        // empty image makes none, so only onTransferCompleted is sent.
        int packets = (image.length + PACKET_DATA_SIZE - 1) / PACKET_DATA_SIZE;
        for (int seq = 0; seq < packets; seq++) {
            int offset = seq * PACKET_DATA_SIZE;
            int len = Math.min(PACKET_DATA_SIZE, image.length - offset);
            byte[] packet = new byte[4 + len];
            packet[0] = 0x05;
            // The sequence goes low byte first; seq 300 is sent as 0x2C, 0x01.
            packet[1] = (byte) seq;
            packet[2] = (byte) (seq >> 8);
            packet[3] = (byte) len;
            System.arraycopy(image, offset, packet, 4, len);
            // A non-zero return from write counts as a failure and ends the transfer; packets
            // already sent are not sent again.
            if (host.write(packet) != 0) {
                fail(STAGE_TRANSFER, ERROR_WRITE);
                return;
            }
            // Integer percent of packets sent: with 6 packets the first reports 16 and the last
            // reports 100.
            int progress = (seq + 1) * 100 / packets;
            for (LorvevelFotaExListener l : mExListeners.values()) l.onProgressChanged(STAGE_TRANSFER, progress);
        }
        for (LorvevelFotaExListener l : mExListeners.values()) l.onTransferCompleted();
    }

    public void startCommitProcess() {
        AbstractHost host = mLinker.getHost(mAddress);
        // Only the host of the constructor's address is used here. A missing host or a failed
        // write is reported as ERROR_LINK_OFF at STAGE_COMMIT.
        if (host == null || host.write(new byte[]{0x06}) != 0) {
            fail(STAGE_COMMIT, ERROR_LINK_OFF);
            return;
        }
        for (LorvevelFotaListener l : mListeners.values()) l.onAvailableDualActionUpdated(FotaDualActionEnum.TwsCommit);
        // onCompleted means the commit packet was written. The reboot and versions arrive later
        // through the data listener that start added.
        for (LorvevelFotaExListener l : mExListeners.values()) l.onCompleted();
    }

    /**
     * Codes not listed come back as "error" followed by the number; 7 gives "error 7".
     */
    public String findErrorMsg(int errorCode) {
        switch (errorCode) {
            case ERROR_FILE:
                return "firmware file cannot be read";
            case ERROR_WRITE:
                return "sending to the earbuds failed";
            case ERROR_BATTERY_LOW:
                return "battery level too low";
            case ERROR_LINK_OFF:
                return "earbuds not connected";
            default:
                return "error " + errorCode;
        }
    }

    public void destroy() {
        AbstractHost host = mLinker.getHost(mAddress);
        // Removes only the data listener that start added; the host itself stays in the linker.
        if (host != null) host.removeListener(LorvevelFotaMgrEx.class.getSimpleName());
        mExListeners.clear();
        mListeners.clear();
    }

    private void fail(int stage, int code) {
        for (LorvevelFotaExListener l : mExListeners.values()) l.onFailed(stage, code);
    }
}
