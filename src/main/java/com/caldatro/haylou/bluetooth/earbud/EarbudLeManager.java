/*
 * Manages the Bluetooth LE link to a pair of earbuds through the Nordic BleManager request queue.
 * The app first registers a service UUID and an ordered list of characteristic UUIDs. During
 * service discovery the callback resolves that list into a characteristic array, and every later
 * read, write and notification call indexes that array by an EARBUD_CHARAC_UUID ordinal. Each
 * incoming value, whether from a read or a notification, is turned into a hex string and sent to
 * callbacks.onDataRead under that characteristic's UUID constant.
 */
package com.caldatro.haylou.bluetooth.earbud;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.caldatro.haylou.bluetooth.earbud.EarbudCommunicationDataCallbacks.ReadBassDataCallback;
import com.caldatro.haylou.bluetooth.earbud.EarbudCommunicationDataCallbacks.ReadDataCallback;
import com.caldatro.haylou.bluetooth.earbud.EarbudCommunicationDataCallbacks.ReadEqDataCallback;
import com.caldatro.haylou.bluetooth.earbud.EarbudCommunicationDataCallbacks.ReadLeftDoubleClickDataCallback;
import com.caldatro.haylou.bluetooth.earbud.EarbudCommunicationDataCallbacks.ReadNameDataCallback;
import com.caldatro.haylou.bluetooth.earbud.EarbudCommunicationDataCallbacks.ReadRightDoubleClickDataCallback;
import com.caldatro.haylou.bluetooth.earbud.EarbudCommunicationDataCallbacks.ReadStatusDataCallback;
import com.caldatro.haylou.bluetooth.earbud.EarbudCommunicationDataCallbacks.ReadVersionDataCallback;
import com.caldatro.haylou.bluetooth.earbud.EarbudsBleUUIDs.EARBUD_CHARAC_UUID;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

public class EarbudLeManager extends BleManager<EarbudLeManagerCallbacks> {
	private final static String TAG = "EarbudLeManager";
	/**
	 * Shared instance created lazily by getInstance and cleared by close, so the next getInstance
	 * after close builds a new manager.
	 */
	private static EarbudLeManager instance = null;

	/**
	 * Compared with the UUID.toString() form of each discovered service, which is lowercase, so
	 * the value must be lowercase to match.
	 */
	private String mRegisteredServiceUuid = null;

	/**
	 * Order matters: position i here becomes position i of mEarbudCharacteristics, which the rest
	 * of the class reads by enum ordinal, so this list must follow EARBUD_CHARAC_UUID order.
	 */
	private String[] mRegisteredCharacteristics = null;

	/**
	 * Stays null until a matching service has been discovered; an entry is null when the service
	 * lacks that characteristic.
	 */
	private BluetoothGattCharacteristic[] mEarbudCharacteristics = null;


	public static EarbudLeManager getInstance(Context context) {
		if (instance == null) {
			instance = new EarbudLeManager(context);
		}
		return instance;
	}

	public EarbudLeManager(Context context) {
		super(context);
	}

	@Override
	protected BleManagerGattCallback getGattCallback() {
		return new EarbudBleManagerGattCallback();
	}

	/*
	 * 供应用调用
	 */
	public void registerServiceUuidAndCharacteristics(String serviceUuid, String[] CharacteristicsUuid) {
		// Must be called before connecting, because isRequiredServiceSupported reads both fields
		// during discovery; with no service UUID set, no service matches.
		mRegisteredServiceUuid = serviceUuid;
		mRegisteredCharacteristics = CharacteristicsUuid;
	}

	private class EarbudBleManagerGattCallback extends BleManagerGattCallback {
		@Override
		protected void initialize() {
			super.initialize();
			LogUtil.d("BleManagerGattCallback initialize");
		}

		@Override
		protected void onDeviceDisconnected() {

		}

		/**
		 * The library calls this after service discovery; returning false makes it treat the
		 * device as unsupported, and returning true lets initialization continue.
		 */
		@Override
		protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
			BluetoothGattService customService = null;
			BluetoothGattCharacteristic[] regCharacs = null;

			List<BluetoothGattService> gattServices = gatt.getServices();
			for (BluetoothGattService srv : gattServices) {
				// The first service whose string UUID equals the registered one wins; later
				// duplicates are ignored.
				if (srv.getUuid().toString().equals(mRegisteredServiceUuid)) {
					LogUtil.d("BleManagerGattCallback find Acme earbud service uuid");
					customService = srv;
					break;
				}
			}

			if (customService != null) {
				int CHARACTERISTICS_NUM = mRegisteredCharacteristics.length;
				regCharacs = new BluetoothGattCharacteristic[CHARACTERISTICS_NUM];
				for (int i = 0; i < CHARACTERISTICS_NUM; i++) {
					// getCharacteristic returns null for a UUID the service does not have, so the
					// matching slot stays null rather than failing discovery.
					regCharacs[i] = customService.getCharacteristic(UUID.fromString(mRegisteredCharacteristics[i]));
				}
				// Published before the listener is notified, so a caller reacting to
				// onRegisteredServiceMatched can already issue reads and writes.
				mEarbudCharacteristics = regCharacs;

				callbacks.onRegisteredServiceMatched(regCharacs);

				return true;
			}


			return false;
		}
	}

	/**
	 * Clearing the singleton means a closed manager is never handed out again.
	 */
	@Override
	public void close() {
		super.close();
		instance = null;
	}

	/**
	 * Needs discovery to have filled mEarbudCharacteristics. Each callback is attached before its
	 * enable request is queued, so the first notification already has a handler. Only STATUS,
	 * CHAR_ADVANCE and CHAR_LOW_LATENCY get notifications, and they reuse the same callback
	 * objects as readCharacteristic, so pushed and polled values arrive under the same key.
	 */
	public void enableNotifications() {

		setNotificationCallback(mEarbudCharacteristics[EARBUD_CHARAC_UUID.STATUS.ordinal()])
				.with(readStatusDataCallback);
		enableNotifications(mEarbudCharacteristics[EARBUD_CHARAC_UUID.STATUS.ordinal()]).enqueue();

		setNotificationCallback(mEarbudCharacteristics[EARBUD_CHARAC_UUID.CHAR_ADVANCE.ordinal()])
				.with(readAdvaceCallback);
		enableNotifications(mEarbudCharacteristics[EARBUD_CHARAC_UUID.CHAR_ADVANCE.ordinal()]).enqueue();

		setNotificationCallback(mEarbudCharacteristics[EARBUD_CHARAC_UUID.CHAR_LOW_LATENCY.ordinal()])
				.with(readLowLatencyCallback);
		enableNotifications(mEarbudCharacteristics[EARBUD_CHARAC_UUID.CHAR_LOW_LATENCY.ordinal()]).enqueue();
	}


	/**
	 * Each callback field below changes the received bytes to hex with NumUtil.bytesToHex and
	 * forwards them under one characteristic constant. Only the version and name handlers also
	 * log.
	 */
	private ReadVersionDataCallback readVersionDataCallback = new ReadVersionDataCallback() {
		@Override
		void onVersionDataRead(byte[] versionData) {
			LogUtil.d("readVersionDataCallback onVersionDataRead size:" + versionData.length);
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_VERSION, NumUtil.bytesToHex(versionData));
		}
	};

	private ReadNameDataCallback readNameDataCallback = new ReadNameDataCallback() {
		@Override
		void onNameRead(byte[] nameData) {
			LogUtil.d("readNameDataCallback onNameRead:" + NumUtil.bytesToHex(nameData));
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_NAME, NumUtil.bytesToHex(nameData));
		}
	};

	private ReadLeftDoubleClickDataCallback readLeftDoubleClickDataCallback = new ReadLeftDoubleClickDataCallback() {
		@Override
		void onLeftDoubleClickRead(byte[] clickData) {
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_LEFT_CLICK_DOUBLE, NumUtil.bytesToHex(clickData));
		}
	};
	private ReadRightDoubleClickDataCallback readRightDoubleClickDataCallback = new ReadRightDoubleClickDataCallback() {
		@Override
		void onRightDoubleClickRead(byte[] clickData) {
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_RIGHT_CLICK_DOUBLE, NumUtil.bytesToHex(clickData));
		}
	};

	private ReadStatusDataCallback readStatusDataCallback = new ReadStatusDataCallback() {
		@Override
		void onStatusDataRead(byte[] statusData) {
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_STATUS, NumUtil.bytesToHex(statusData));
		}
	};

	private ReadEqDataCallback readEqDataCallback = new ReadEqDataCallback() {
		@Override
		void onEqDataRead(byte[] eqData) {
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_EQ, NumUtil.bytesToHex(eqData));
		}
	};

	private ReadBassDataCallback readBassDataCallback = new ReadBassDataCallback() {
		@Override
		void onBassDataRead(byte[] bassData) {
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_LOW_SOUND, NumUtil.bytesToHex(bassData));
		}
	};
	/**
	 * The ReadDataCallback fields are plain handlers shared by reads and, for advance and low
	 * latency, by notifications.
	 */
	private ReadDataCallback readAdvaceCallback = new ReadDataCallback() {
		@Override
		void onDataRead(byte[] values) {
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_ADVANCE, NumUtil.bytesToHex(values));
		}
	};

	private ReadDataCallback readInEarTestCallback = new ReadDataCallback() {
		@Override
		void onDataRead(byte[] values) {
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_IN_EAR_TEST, NumUtil.bytesToHex(values));
		}
	};

	private ReadDataCallback readLowLatencyCallback = new ReadDataCallback() {
		@Override
		void onDataRead(byte[] values) {
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_LOW_LATENCY, NumUtil.bytesToHex(values));
		}
	};


	private ReadDataCallback leftClickCallback = new ReadDataCallback() {
		@Override
		void onDataRead(byte[] values) {
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_LEFT_CLICK, NumUtil.bytesToHex(values));
		}
	};

	private ReadDataCallback rightClickCallback = new ReadDataCallback() {
		@Override
		void onDataRead(byte[] values) {
			callbacks.onDataRead(EarbudsBleUUIDs.CHAR_RIGHT_CLICK, NumUtil.bytesToHex(values));
		}
	};


	/**
	 * Maps a UUID string to its characteristic slot and handler, then queues one read whose result
	 * goes to that handler.
	 */
	public void readCharacteristic(final String characterUuid) {
		BluetoothGattCharacteristic blueCharacter = null;
		DataReceivedCallback dataCallback = null;
		// The input is lowercased before matching, so callers may pass it in any case.
		switch (characterUuid.toLowerCase()) {
			case EarbudsBleUUIDs.CHAR_VERSION:
				dataCallback = readVersionDataCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.VERSION.ordinal()];
				break;
			case EarbudsBleUUIDs.CHAR_NAME:
				dataCallback = readNameDataCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.NAME.ordinal()];
				break;
			case EarbudsBleUUIDs.CHAR_LEFT_CLICK_DOUBLE:
				dataCallback = readLeftDoubleClickDataCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.LEFT_CLICK_DOUBLE.ordinal()];
				break;
			case EarbudsBleUUIDs.CHAR_RIGHT_CLICK_DOUBLE:
				dataCallback = readRightDoubleClickDataCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.RIGHT_CLICK_DOUBLE.ordinal()];
				break;
			case EarbudsBleUUIDs.CHAR_STATUS:
				dataCallback = readStatusDataCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.STATUS.ordinal()];
				break;
			case EarbudsBleUUIDs.CHAR_LEFT_CLICK:
				dataCallback = leftClickCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.LEFT_CLICK.ordinal()];
				break;
			case EarbudsBleUUIDs.CHAR_EQ:
				dataCallback = readEqDataCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.EQ.ordinal()];
				break;
			case EarbudsBleUUIDs.CHAR_LOW_SOUND:
				dataCallback = readBassDataCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.LOW_SOUND.ordinal()];
				break;
			case EarbudsBleUUIDs.CHAR_RIGHT_CLICK:
				dataCallback = rightClickCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.RIGHT_CLICK.ordinal()];
				break;
			case EarbudsBleUUIDs.CHAR_ADVANCE:
				dataCallback = readAdvaceCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.CHAR_ADVANCE.ordinal()];
				break;
			case EarbudsBleUUIDs.CHAR_IN_EAR_TEST:
				dataCallback = readInEarTestCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.CHAR_IN_EAR_TEST.ordinal()];
				break;
			case EarbudsBleUUIDs.CHAR_LOW_LATENCY:
				dataCallback = readLowLatencyCallback;
				blueCharacter = mEarbudCharacteristics[EARBUD_CHARAC_UUID.CHAR_LOW_LATENCY.ordinal()];
				break;
		}

		// An unknown UUID, or a slot left null by discovery, skips the read silently instead of
		// queuing a request.
		if (blueCharacter != null && dataCallback != null) {
			LogUtil.d("read: " + blueCharacter.getUuid().toString());
			readCharacteristic(blueCharacter).with(dataCallback).enqueue();
		}
	}


	/**
	 * @param index 哪个特性
	 * @param data  写入的byte数据
	 */
	public void writeCharacteristic(int index, byte[] data) {
		// Does nothing until service discovery has filled the array; index is an
		// EARBUD_CHARAC_UUID ordinal.
		if (mEarbudCharacteristics == null || mEarbudCharacteristics[index] == null) {
			return;
		}

		LogUtil.d("writeCharacteristic---" + NumUtil.dumpBytes(data) + "  uuid=" + mEarbudCharacteristics[index].getUuid().toString());
		// Only a success callback is attached, so a failed write leaves no log here.
		writeCharacteristic(mEarbudCharacteristics[index], data).done(new SuccessCallback() {
			@Override
			public void onRequestCompleted(BluetoothDevice device) {
				LogUtil.d("EarbudLeManager writeCharacteristic succeeded");
			}
		}).enqueue();
	}

	/**
	 * Takes a dash-separated list: the first field is a decimal value or "ff", and every later
	 * field is a decimal level. For example, "ff-12-14" becomes bytes 0xff, 0, 2, and "5-10"
	 * becomes 5, -2.
	 */
	public void writeEq(final String data) {

		String[] arr = data.split("-");
		int len = arr.length;
		byte[] buffer = new byte[len];
		for (int i = 0; i < len; i++) {
			if (i == 0) {
				// Integer.valueOf throws NumberFormatException for anything that is neither "ff"
				// nor a decimal number.
				buffer[i] = (byte) ((arr[i].equals("ff")) ? 0xff : Integer.valueOf(arr[i]));
			} else {
				// remaining values are shifted down by 12 before sending
				buffer[i] = (byte) (Integer.valueOf(arr[i]) - 12);
			}
		}

		// Unlike writeCharacteristic, this indexes the array with no null check, so it must only
		// run after discovery.
		writeCharacteristic(mEarbudCharacteristics[EARBUD_CHARAC_UUID.EQ.ordinal()], buffer)
				.done(new SuccessCallback() {
					@Override
					public void onRequestCompleted(BluetoothDevice device) {
						LogUtil.d("EarbudLeManager write eq succeeded");
					}
				}).enqueue();

	}

	/**
	 * Drops every request still pending in the BleManager queue.
	 */
	public void cancleQueen() {
		cancelQueue();
	}
}
