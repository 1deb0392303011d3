/*
 * Manages one Bluetooth RFCOMM (SPP) link: open looks up the remote device and connects a socket,
 * init then takes the socket's streams and starts a reader thread, and close stops that thread and
 * tears the socket down. Events go to the shared SppListenerMgr singleton, with connect, init and
 * disconnect notices posted to the main thread. Two timers drive reconnection: a repeating task
 * polls the adapter's A2DP state every 3 s, and once it is connected a one-shot 6 s timer resets
 * the failure counter. mFlowLock guards the socket, streams, reader thread and timers. open must
 * succeed before init, since init reads the adapter and link parameters that open stores.
 */
package com.lorvevel.liblinker.physical.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblinker.physical.AbstractPhysical;
import com.lorvevel.libutils.Converter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class SppController extends AbstractPhysical {
    private static final String TAG = "SppController";
    /**
     * Period in ms of the profile check, used both as its first delay and as its repeat interval.
     */
    private static final int TIME_CHECK_PROFILE = 3000;
    /**
     * Failed checks the counter may reach before the check gives up and reports error 2002.
     */
    private static final int MAX_CONNECTION_ERROR = 80; //80 * 3000ms = 4min

    private ConnectedThread mConnectedThread;
    private BluetoothAdapter mBluetoothAdapter = null;

    SppLinkParam mSppLinkParam;
    Context mCtx;
    private BluetoothSocket mbsSocket = null;
    /**
     * Set by doConnect and cleared by doInit failures and doDisconnect; volatile so isOpened reads
     * the latest value without taking mFlowLock.
     */
    volatile boolean mIsConnected;
    private InputStream mInStream = null;
    private OutputStream mOutStream = null;
    /**
     * Posts the connected, initialized and disconnected notices so listeners receive them on the
     * main thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by write, doConnect, doInit, doDisconnect, the reader-thread helpers and the timer
     * methods.
     */
    private Object mFlowLock = new Object();
    private Timer mTimerForCheckProfile;
    private Timer mTimerForConnectionError;
    /**
     * Raised by CheckProfileTask and startCheckConnectable, and set back to 0 only by the
     * stable-connection timer.
     */
    private int mConnectionErrorCounter = 0;
    private SppListenerMgr mSppListenerMgr = SppListenerMgr.getInstance();

    public SppController(Context ctx) {
        mCtx = ctx;
    }

    /**
     * The manager keys listeners by address and keeps the first one, so a second add for the same
     * address is ignored.
     */
    public void addSppStateListener(String addr, SppListener listener) {
        mSppListenerMgr.addListener(addr, listener);
    }

    public void removeSppStateListener(String addr) {
        mSppListenerMgr.removeListener(addr);
    }

    /**
     * Returns 2002 for a null param, a missing adapter or address, a disabled adapter or no
     * device, and otherwise doConnect's 0 or 2004. The cast throws ClassCastException for any
     * LinkParam that is not an SppLinkParam.
     */
    @Override
    public synchronized int open(final LinkParam param) {
        gLogger.d(TAG, "open: " + (param == null ? null : param.getLinkAddress()));
        if (param == null) {
            gLogger.e(TAG, "address is invalid");
            return 2002;
        }
        // Stored before the adapter checks because init, createRfcomm and doDisconnect later read
        // the address and UUID from it.
        mSppLinkParam = (SppLinkParam) param;

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null || param.getLinkAddress() == null) {
            gLogger.e(TAG, "BluetoothAdapter not initialized or invalid parameter.");
            return 2002;
        }

        //Can't connect to paired device, when BT is not enabled
        if (!mBluetoothAdapter.isEnabled()) {
            gLogger.e(TAG, "mBluetoothAdapter is not enable.");
            return 2002;
        }

        // Look up the remote device by its address
        final BluetoothDevice btDevice = mBluetoothAdapter.getRemoteDevice(param.getLinkAddress());
        if (btDevice == null) {
            gLogger.e(TAG, "Device not found.  Unable to connect.");
            return 2002;
        }

        return doConnect(btDevice);
    }

    /**
     * Reuses the adapter and link param stored by open. Returns 2003 when no socket is connected,
     * otherwise doInit's 0 or 2004.
     */
    @Override
    public int init() {
        final BluetoothDevice btDevice = mBluetoothAdapter.getRemoteDevice(mSppLinkParam.getLinkAddress());
        if (btDevice == null) {
            gLogger.e(TAG, "Device not found.  Unable to connect.");
            return 2003;
        }

        if (!isOpened()) {
            gLogger.e(TAG, "not connected.");
            return 2003;
        }

        return doInit(btDevice);
    }

    /**
     * Flags the reader thread to stop, then closes the streams and socket. Returns 0 only when a
     * socket existed and was closed, otherwise 2004, so a second close in a row returns 2004.
     */
    @Override
    public synchronized int close() {
        gLogger.d(TAG, "close()");

        stopConnectedThread();
        return doDisconnect();
    }

    @Override
    public boolean isOpened() {
        return mIsConnected;
    }

    /**
     * Returns 0 on success or 1 on any exception, and in that case closes the whole link after
     * releasing mFlowLock.
     */
    @Override
    public int write(byte[] data) {
        gLogger.d(TAG, "write: " + Converter.byte2HexStr(data));

        int ret = 0;
        synchronized (mFlowLock) {
            try {
                mOutStream.write(data);
            } catch (Exception e) {
                gLogger.e(TAG, "IOException" + e.getMessage());
                ret = 1;
            }
        }
        if (ret != 0) {
            close();
        }
        return ret;
    }

    /**
     * Cancels any running check, then counts one more failure if the stable-connection timer is
     * still pending, which means the link dropped within 6 s of becoming ready. If the counter is
     * still below 80 it notifies waiting and schedules CheckProfileTask every 3 s. Otherwise it
     * reports error 2002 and schedules nothing, so a counter at 79 that gets raised here ends the
     * retries.
     */
    @Override
    public void startCheckConnectable() {
        gLogger.d(TAG, "startCheckConnectable");
        synchronized (mFlowLock) {

            if(mTimerForCheckProfile!=null){
                mTimerForCheckProfile.cancel();
                mTimerForCheckProfile=null;
            }

            if(mTimerForConnectionError !=null ) {
                gLogger.d(TAG, "mConnectionErrorCounter = " + mConnectionErrorCounter);
                mConnectionErrorCounter++;
            }
            if(mConnectionErrorCounter < MAX_CONNECTION_ERROR ) {
                mSppListenerMgr.onSppWaitingReady();
                mTimerForCheckProfile = new Timer();
                mTimerForCheckProfile.schedule( new CheckProfileTask(),TIME_CHECK_PROFILE,TIME_CHECK_PROFILE );
            }
            else{
                mSppListenerMgr.onSppError(2002);
            }
        }
    }

    /**
     * Stops only the repeating check; any pending stable-connection timer keeps running.
     */
    @Override
    public void stopCheckConnectable() {
        gLogger.d(TAG, "stopCheckConnectable");
        synchronized (mFlowLock) {
            if(mTimerForCheckProfile!=null){
                mTimerForCheckProfile.cancel();
                mTimerForCheckProfile=null;
            }
        }
    }

    /**
     * Runs on the Timer thread and skips a tick without counting it while the adapter is off. An
     * A2DP connected state stops polling, waits 1 s, signals ready to reconnect and arms the 6 s
     * stable timer. Any other state adds one failure, so 80 non-connected ticks, about 240 s, end
     * the checks with error 2002.
     */
    class CheckProfileTask extends TimerTask {
        public void run() {
            if(mBluetoothAdapter!=null && mBluetoothAdapter.isEnabled()) {

                gLogger.d(TAG, "mConnectionErrorCounter = " + mConnectionErrorCounter);
                gLogger.d(TAG, "MAX_CONNECTION_ERROR = " + MAX_CONNECTION_ERROR);

                if(mConnectionErrorCounter >= MAX_CONNECTION_ERROR){
                    gLogger.d(TAG, "Connection Timeout!!");
                    stopCheckConnectable();
                    mSppListenerMgr.onSppError(2002);
                    return;
                }

                gLogger.d(TAG, "checking profile");
                // Reconnection readiness is judged from the adapter's A2DP profile state, not from
                // the SPP socket.
                int state = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
                gLogger.d(TAG, "profile state: " + state);
                if (BluetoothProfile.STATE_CONNECTED == state) {
                    stopCheckConnectable();
                    // This sleep happens after the timer is cancelled, so no further tick runs
                    // while it waits.
                    SystemClock.sleep(1000);
                    mSppListenerMgr.onSppReadyToReconnect();
                    startStableConnectionTimer();

                } else {
                    mConnectionErrorCounter++;
                }
            }
        }
    }

    /**
     * Connects while holding mFlowLock. On success it marks the link connected, posts
     * onSppConnected 100 ms later and returns 0. Any exception returns 2004 and closes the socket,
     * including the NullPointerException thrown when createRfcomm returned null.
     */
    private int doConnect(BluetoothDevice remote) {
        gLogger.d(TAG, "Trying to connect" + remote.getAddress());
        synchronized (mFlowLock) {
            int ret = 0;
            try {
                mbsSocket = createRfcomm(remote);
                mbsSocket.connect();

                mIsConnected = true;
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSppListenerMgr.onSppConnected();
                    }
                }, 100);
            } catch (IOException e) {
                gLogger.e(TAG, "IOException:" + e.getMessage());
                mIsConnected = false;
                ret = 2004;
            } catch (Exception e) {
                gLogger.e(TAG, "Exception:" + e.getMessage());
                mIsConnected = false;
                ret = 2004;
            }

            if (ret != 0 && mbsSocket != null) {
                try {
                    mbsSocket.close();
                } catch (IOException ignored) {
                }
            }

            return ret;
        }
    }

    /**
     * Takes both streams before starting the reader so that handleInputStream finds mInStream set,
     * then posts onSppInitialized 100 ms later. A failure clears mIsConnected and returns 2004;
     * the socket is left for close() to release.
     */
    private int doInit(final BluetoothDevice remote) {
        gLogger.d(TAG, "doInit()");
        synchronized (mFlowLock) {
            int ret = 0;
            try {

                mOutStream = mbsSocket.getOutputStream();
                mInStream = mbsSocket.getInputStream();
                // startConnectedThread takes mFlowLock again, which is allowed because Java
                // monitors are reentrant.
                startConnectedThread(remote.getAddress());
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSppListenerMgr.onSppInitialized();
                    }
                }, 100);
            } catch (IOException e) {
                gLogger.e(TAG, "IOException:" + e.getMessage());
                mIsConnected = false;
                ret = 2004;
            } catch (Exception e) {
                gLogger.e(TAG, "Exception:" + e.getMessage());
                mIsConnected = false;
                ret = 2004;
            }

            return ret;
        }
    }

    /**
     * Closes the input stream, the output stream and then the socket. It returns 0 and posts
     * onSppDisconnected only when a socket existed and nothing threw; with no socket, or after an
     * exception that nulls all three fields, it returns 2004 and posts nothing. mIsConnected is
     * cleared in every case.
     */
    private int doDisconnect() {
        gLogger.d(TAG, "Trying to disconnect: " + mSppLinkParam.getLinkAddress());
        // only true when an open socket was actually closed
        boolean result = false;
        synchronized (mFlowLock){
            try {
                if (mInStream != null) {
                    mInStream.close();
                    mInStream = null;
                }

                if (mOutStream != null) {
                    mOutStream.close();
                    mOutStream = null;
                }

                if (mbsSocket != null) {
                    gLogger.e(TAG, "BluetoothSocket closing");
                    mbsSocket.close() ;
                    // Checks isConnected up to 3 times, 500 ms apart, for at most 1.5 s;
                    // afterwards the field is cleared whatever the socket reports.
                    for (int timeout = 0;timeout < 3;timeout++){
                        final boolean isConnected = mbsSocket.isConnected();

                        if(isConnected){
                            SystemClock.sleep(500);
                            continue;
                        }
                        gLogger.e(TAG, "BluetoothSocket closed");
                        break;
                    }
                    mbsSocket = null;
                    result = true;
                }
            }
            catch (Exception e) {
                mInStream = null;
                mOutStream = null;
                mbsSocket = null;
                result = false;
                gLogger.e(TAG, "IOException" + e.getMessage());
            }

            mIsConnected = false;
            if(result)
            {
                SystemClock.sleep(100);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSppListenerMgr.onSppDisconnected();
                    }
                });
            }
        }
        return result?0:2004;
    }

    /**
     * Returns null when socket creation throws.
     */
    private BluetoothSocket createRfcomm(BluetoothDevice btDevice) {
        gLogger.e(TAG, "createRfcomm: " + mSppLinkParam.getSppUUID().toString());
        BluetoothSocket bts = null;
        try {
            bts = btDevice.createRfcommSocketToServiceRecord(mSppLinkParam.getSppUUID());
        } catch (Exception e) {}
        return bts;
    }

    /**
     * Stops any earlier reader so that only one ConnectedThread is referenced. cancel only sets a
     * flag, so the old thread ends after its current read returns or throws.
     */
    public void startConnectedThread(String addr) {
        stopConnectedThread();
        synchronized (mFlowLock) {
            mConnectedThread = new ConnectedThread();
            mConnectedThread.bdAddr = addr;
            mConnectedThread.start();
        }
    }

    public void stopConnectedThread() {
        synchronized (mFlowLock) {
            if (mConnectedThread != null){
                mConnectedThread.cancel();
                mConnectedThread = null;
            }
        }
    }

    /**
     * Blocks for one read of up to 2000 bytes and hands listeners a copy trimmed to the count
     * read, on this reader thread. For example, 12 bytes read yield a 12-byte array, while a
     * result of 0 or -1 delivers nothing.
     */
    private void handleInputStream() throws IOException {
        gLogger.d(TAG, "handleInputStream()");
        final int maxBufferSize = 2000;
        byte[] rawBytes = new byte[maxBufferSize];

        int length = mInStream.read(rawBytes);

        // pass the received bytes on to the listeners
        if (length > 0) {
            byte[] realData = new byte[length];
            System.arraycopy(rawBytes, 0, realData, 0, length);
            gLogger.d(TAG, "read: " + Converter.byte2HexStr(realData));
            mSppListenerMgr.onSppDataReceived(realData);
        }
    }

    /**
     * Reads in a loop until cancelled. An IOException closes the whole link and ends the thread,
     * while any other exception is logged and the loop continues.
     */
    private class ConnectedThread extends Thread {
        /**
         * Checked before each read and cleared by cancel().
         */
        private boolean mmIsRunning = true;
        public String bdAddr;

        public ConnectedThread() {
        }

        public void run() {
            gLogger.d(TAG, "ConnectedThread running");
            while(mmIsRunning)
            {
                try {
                    if (mbsSocket != null){
                        handleInputStream();
                    }
                } catch (IOException e) {
                    // A read failure after cancel is only logged differently; both cases close the
                    // link.
                    if (mmIsRunning) {
                        gLogger.d(TAG, "Connected thread IO exec: " + e.getMessage());
                    }else{
                        gLogger.d(TAG, "Connected thread IO exec: " + e.getMessage() + "--by user");
                    }
                    // close() also clears mConnectedThread, which refers to this thread, before
                    // closing the streams and socket.
                    close();
                    return;
                } catch (IndexOutOfBoundsException ioobe) {
                    gLogger.d(TAG, "Connected thread ioobe");
                    ioobe.printStackTrace();
                } catch (Exception ex) {
                    gLogger.d(TAG, "Connected thread Except: " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
            gLogger.d(TAG, "ConnectedThread closed");
        }

        public void cancel() {
            mmIsRunning = false;
            gLogger.d(TAG, "ConnectedThread cancel");
        }
    }

    /**
     * Replaces any pending timer with a daemon one-shot that resets the failure counter after 6 s
     * and then clears itself. For example, a drop 4 s after ready adds one failure in
     * startCheckConnectable, while a drop 7 s after ready finds the counter back at 0.
     */
    void startStableConnectionTimer(){
        stopStableConnectionTimer();
        gLogger.d(TAG, "startStableConnectionTimer");
        synchronized (mFlowLock) {
            mTimerForConnectionError = new Timer(true);
            mTimerForConnectionError.schedule(new TimerTask() {
                @Override
                public void run() {
                    mConnectionErrorCounter = 0;
                    mTimerForConnectionError.cancel();
                    mTimerForConnectionError = null;
                }
            }, 6000);
        }
    }

    void stopStableConnectionTimer(){
        gLogger.d(TAG, "stopStableConnectionTimer");
        synchronized (mFlowLock) {
            if(mTimerForConnectionError !=null) {
                mTimerForConnectionError.cancel();
                mTimerForConnectionError = null;
            }
        }
    }
}
