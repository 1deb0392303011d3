/*
 * Opens an RFCOMM socket to a device on a background thread and keeps reading on that thread until
 * the socket fails or is closed. Connect, failure, disconnect and received frames are reported on
 * the main thread. A generation counter is bumped whenever the socket is closed. It lets a connect
 * thread see that disconnect, stopService or a newer connect has replaced it, and then exit
 * without calling any listener.
 */
package com.caldatro.haylou.bluetooth.spp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Classic Bluetooth serial port (RFCOMM) link. Every command goes out between the set head and
 * tail; received bytes are handed on frame by frame, from a head to the next tail, both included.
 * Service states: 0 none, 1 listening (started), 2 connecting, 3 connected.
 */
@SuppressLint("MissingPermission")
public class BluetoothSPP {
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    /**
     * The well-known Serial Port Profile UUID, used when setupService gets an empty value.
     */
    private static final UUID UUID_SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UUID mUuid = UUID_SPP;
    private byte[] mHead = new byte[0];
    private byte[] mTail = new byte[0];
    private volatile int mState = STATE_NONE;
    private BluetoothSocket mSocket;
    /**
     * Incremented by every closeSocket. A connect thread captures it and treats any change as
     * cancellation.
     */
    private volatile int mGeneration;
    private BluetoothConnectionListener mConnectionListener;
    private OnDataReceivedListener mDataListener;

    public BluetoothSPP(Context context) {
    }

    public void setupService(String uuid) {
        // Call this before connect, because the UUID is read when the socket is created. A
        // malformed string makes UUID.fromString throw IllegalArgumentException.
        mUuid = TextUtils.isEmpty(uuid) ? UUID_SPP : UUID.fromString(uuid);
    }

    public void startService(boolean isAndroid) {
        mState = STATE_LISTEN;
    }

    public void stopService() {
        closeSocket();
        mState = STATE_NONE;
    }

    public int getServiceState() {
        return mState;
    }

    public void setCMDHead(byte[] head) {
        mHead = head;
    }

    public void setCMDTail(byte[] tail) {
        mTail = tail;
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        mConnectionListener = listener;
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        mDataListener = listener;
    }

    public void connect(final BluetoothDevice device) {
        // Closing any previous socket also bumps the generation, so an older connect thread stops
        // quietly.
        closeSocket();
        mState = STATE_CONNECTING;
        // Read after closeSocket, so the captured value equals the current generation.
        final int gen = mGeneration;
        new Thread(() -> {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) adapter.cancelDiscovery();
                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(mUuid);
                // Inside the lambda, this is the BluetoothSPP instance, so these blocks share
                // closeSocket's lock. Storing the socket here lets disconnect close it while
                // connect() below is still blocking.
                synchronized (this) {
                    if (gen != mGeneration) { socket.close(); return; }
                    mSocket = socket;
                }
                // Blocks until the link is up or fails. A closeSocket from another thread makes it
                // throw.
                socket.connect();
                synchronized (this) {
                    // A cancel that lands just after a successful connect is sent to the catch
                    // path, where the generation check ends the thread silently.
                    if (gen != mGeneration) throw new IOException("cancelled");
                    mState = STATE_CONNECTED;
                }
                mHandler.post(() -> {
                    if (mConnectionListener != null) mConnectionListener.onDeviceConnected(device.getName(), device.getAddress());
                });
                // Runs on this thread until the stream fails. read never returns normally, so the
                // catch below handles every end of a live connection.
                read(socket.getInputStream());
            } catch (IOException e) {
                boolean wasConnected;
                synchronized (this) {
                    // Superseded: whoever bumped the generation has already closed the socket, so
                    // there is no state change and no callback.
                    if (gen != mGeneration) return;
                    // Separates a drop after onDeviceConnected (reported as disconnected) from an
                    // attempt that never connected (reported as connection failed).
                    wasConnected = mState == STATE_CONNECTED;
                    closeSocket();
                    mState = STATE_LISTEN;
                }
                mHandler.post(() -> {
                    if (mConnectionListener == null) return;
                    if (wasConnected) mConnectionListener.onDeviceDisconnected();
                    else mConnectionListener.onDeviceConnectionFailed();
                });
            }
        }).start();
    }

    public void disconnect() {
        // Bumps the generation, so the reader thread exits through its generation check and no
        // listener is called.
        closeSocket();
        mState = STATE_LISTEN;
    }

    public void sendCMD(byte[] data) {
        // Commands sent while not connected are dropped without notice.
        if (mState != STATE_CONNECTED) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: head {0xAA}, data {0x01,0x02} and tail {0x0D} go out as AA 01 02 0D in a single
        // write on the caller's thread.
        out.write(mHead, 0, mHead.length);
        out.write(data, 0, data.length);
        out.write(mTail, 0, mTail.length);
        try {
            mSocket.getOutputStream().write(out.toByteArray());
        } catch (IOException | NullPointerException e) {
            disconnect();
        }
    }

    /**
     * Reassembles frames byte by byte. With head {0xAA} and tail {0x0D}, input 01 AA 05 0D drops
     * 01, keeps AA, then emits AA 05 0D when the tail byte arrives. While the buffer is no longer
     * than the head, a buffer that stops matching the head's prefix is discarded.
     */
    private void read(InputStream in) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            for (int i = 0; i < n; i++) {
                frame.write(buf[i]);
                // f is a fresh copy each time, so later bytes cannot change the frame already
                // posted.
                byte[] f = frame.toByteArray();
                if (f.length <= mHead.length && !Arrays.equals(f, Arrays.copyOf(mHead, f.length))) {
                    frame.reset();      // not the start of a frame: skip
                } else if (f.length >= mHead.length + mTail.length
                        && Arrays.equals(Arrays.copyOfRange(f, f.length - mTail.length, f.length), mTail)) {
                    // The tail test needs at least head-plus-tail bytes, so tail-like bytes inside
                    // the head do not end a frame.
                    frame.reset();
                    mHandler.post(() -> {
                        if (mDataListener != null) mDataListener.onDataReceived(f, new String(f));
                    });
                }
            }
        }
        // in.read returns -1 at end of stream. Throwing here routes that into the connect thread's
        // catch.
        throw new IOException("stream closed");
    }

    private synchronized void closeSocket() {
        // The generation is bumped before closing, so a connect thread sees the change once its
        // blocking call throws.
        mGeneration++;
        try {
            if (mSocket != null) mSocket.close();
        } catch (IOException ignored) {
        }
        mSocket = null;
    }
}
