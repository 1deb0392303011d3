/*
 * Controls earbuds over a classic Bluetooth serial (SPP) link, as an alternative to the LE
 * manager. init creates the BluetoothSPP object, which adds the 0xab 0xcd head and the 0xef tail
 * to every frame, and registers this class for connection and data events. It must run before
 * connect, sendCMD or isConnected, which all use bt. Outgoing reads and writes share one sequence
 * counter, and every received frame goes to EarbudCmdParser, which reports to the state listener.
 */
package com.caldatro.haylou.bluetooth.earbud;

import android.bluetooth.BluetoothDevice;

import com.caldatro.haylou.bluetooth.spp.BluetoothSPP;
import com.caldatro.haylou.utils.ContextHolder;

public class EarbudSppControl extends EarbudControlCompat implements BluetoothSPP.BluetoothConnectionListener,
		BluetoothSPP.OnDataReceivedListener {
	private BluetoothSPP bt;
	private String uuid = "";
	/**
	 * Frame sequence number shared by readCmd and writeCmd. It is reset to 0 when it reaches 0xff,
	 * so values run 0 to 254 and 0xff is never sent.
	 */
	int opCodeSn;

	EarbudCmdParser responseParser;

	/**
	 * Only the first call does anything, because bt is non-null afterwards; mgrType is not used.
	 */
	@Override
	public void init(int mgrType, EarbudStateListener listener) {
		if (bt == null) {
			bt = new BluetoothSPP(ContextHolder.getContext());

			bt.setCMDHead(new byte[]{(byte) 0xab, (byte) 0xcd});
			bt.setCMDTail(new byte[]{(byte) 0xef});

			bt.setupService(uuid);

			bt.startService(true);

			setStateListener(listener);

			bt.setBluetoothConnectionListener(this);
			bt.setOnDataReceivedListener(this);


			responseParser = new EarbudCmdParser(listener);

		}
	}

	@Override
	public void connect(BluetoothDevice device) {
		bt.connect(device);

	}

	@Override
	public void disconnect() {
		// service state 3: connected
		if (bt.getServiceState() == BluetoothSPP.STATE_CONNECTED) {
			bt.disconnect();
		}

		bt.stopService();
	}

	/**
	 * CMD 0 sends a read and CMD 1 a write; any other value is ignored.
	 */
	@Override
	public void sendCMD(int CMD, int characterType, byte[] value) {
		switch (CMD) {
			case 0:
				readCmd(value);
				break;
			case 1:
				writeCmd(characterType, value);
				break;
		}
	}

	/*
	读:
    数据类型     1  0x00 请求
    序列号       1  0x00-0xff
    固定值       1  0x04
    包数据部分   N  需要读取的特性
    起始符 0xab 0xcd 与结束符 0xef 由 BluetoothSPP 添加
	 */
	public void readCmd(byte[] charUuid) {
		byte[] cmd;
		if (opCodeSn == 0xff){
			opCodeSn = 0;
		}
		// The buffer has a fixed size of 10. With the 4-byte request from doAfterConnected, the
		// UUID fills positions 3 to 6 and the remaining bytes stay 0.
		cmd = new byte[10];
		int pos = 0;
		cmd[pos++] = 0x00;
		cmd[pos++] = (byte) opCodeSn++;
		cmd[pos++] = 4;
		System.arraycopy(charUuid, 0, cmd, pos, charUuid.length);

		bt.sendCMD(cmd);
	}

	/*
发送:
起始symbol   2  固定值：0xab 0xcd
数据类型     1  0x00 请求;0x01 发送
命令码       1  需要读取或设置的信息
序列号       1  0x00-0xff
包数据长度   1  0x00-0xff
包数据部分   N  具体的数据包内容
结束符       1  固定值：0xef
 */
	/**
	 * 指令发送
	 *
	 * @param characteristicUUID 命令
	 * @param msg                数据
	 */
	public void writeCmd(int characteristicUUID, byte[] msg) {
		byte[] cmd;
		if (opCodeSn == 0xff){
			opCodeSn = 0;
		}
		// Builds type 0x01, command code, sequence, payload length and then the payload. For
		// example, command 7 with sequence 3 and payload {0x02} starts 01 07 03 01 02.
		cmd = new byte[5 + msg.length];
		int pos = 0;
		cmd[pos++] = 0x01;
		cmd[pos++] = (byte) characteristicUUID;
		cmd[pos++] = (byte) opCodeSn++;
		// The length is cast to a byte, so a payload of 256 bytes or more wraps.
		cmd[pos++] = (byte) msg.length;
		System.arraycopy(msg, 0, cmd, 4, msg.length);

		bt.sendCMD(cmd);
	}

	@Override
	public boolean isConnected() {
		return bt.getServiceState() == BluetoothSPP.STATE_CONNECTED;
	}

	@Override
	public void doAfterConnected() {
		//请求所有特性
		byte[] charAllUuid = {(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff};
		readCmd(charAllUuid);
	}

	@Override
	public void writeEq(String data) {

	}

	@Override
	public void onDeviceConnected(String name, String address) {

	}

	@Override
	public void onDeviceDisconnected() {

	}

	@Override
	public void onDeviceConnectionFailed() {

	}

	/**
	 * Only the raw bytes are parsed; the message string is not used.
	 */
	@Override
	public void onDataReceived(byte[] data, String message) {
		responseParser.parseResponseCMD(data);
	}
}
