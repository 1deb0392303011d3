/*
 * Collects int message codes in three groups: BLE connection states in the 0x0004xxxx range,
 * notification codes 0 to 14, and message ids in the 0x0001xxxx to 0x0003xxxx blocks, which the
 * file's own comment marks as sent from the activity to the blecom service.
 */
package constants;

public final class WatchServiceActivityMessageId {
	//连接成功
	public static final int WATCH_BLE_STATE_CONNECTED = 0x00044000;
	/**
	 * Connected sub-states share the base 0x00044000 and add 1 to 7 in the low digits, so masking
	 * any of them with 0xFFFFF000 gives WATCH_BLE_STATE_CONNECTED.
	 */
	public static final int WATCH_BLE_STATE_CONNECTED_VERIFY_START = 0x00044001;
	public static final int WATCH_BLE_STATE_CONNECTED_VERIFY_CANCEL = 0x00044002;
	public static final int WATCH_BLE_STATE_CONNECTED_VERIFY_CONFIRM = 0x00044003;
	public static final int WATCH_BLE_STATE_CONNECTED_VERIFY_SUCC = 0x00044004;
	public static final int WATCH_BLE_STATE_CONNECTED_VERIFY_RESET = 0x00044005;
	public static final int WATCH_BLE_STATE_CONNECTED_READING_DATA = 0x00044006;
	public static final int WATCH_BLE_STATE_CONNECTED_IDLE = 0x00044007;
	//连接中
	public static final int WATCH_BLE_STATE_CONNECTING = 0x00043000;
	/**
	 * Top-level states step down by 0x1000: connected 0x44000, connecting 0x43000, disconnected
	 * 0x42000, failed 0x41000.
	 */
	public static final int WATCH_BLE_STATE_DISCONNECTED = 0x00042000;

	//连接失败
	public static final int WATCH_BLE_STATE_CONNNECT_FAILED = 0x00041000;

	/**
	 * Notification codes run from 0 to 14 with no gaps, so none of them falls inside the hex-range
	 * blocks above and below.
	 */
	public static final int MESSAGE_NOTIFY_ACTIVITY_SHOW_MSG = 0;
	public static final int MESSAGE_NOTIFY_ACTIVITY_REGISTERED = 1;

	public static final int MESSAGE_NOTIFY_BLECOM_SERVICE_VERIFY_START = 2;
	public static final int MESSAGE_NOTIFY_BLECOM_SERVICE_VERIFY_SUCCEED = 3;
	public static final int MESSAGE_NOTIFY_BLECOM_SERVICE_VERIFY_CONFIRM = 4;
	public static final int MESSAGE_NOTIFY_BECOME_SERVICE_VERIFY_CANCEL = 5;
	public static final int MESSAGE_NOTIFY_BLOOM_SERVICE_VERIFY_INVALIDED_ID = 6;
	public static final int MESSAGE_NOTIFY_BLOOM_SERVICE_VERIFY_VALID_ID = 7;
	public static final int MESSAGE_NOTIFY_BLECOM_SERVICE_CONNECTED = 8;
	public static final int MESSAGE_NOTIFY_BLECOM_SERVICE_DISCONNECTED = 9;
	public static final int MESSAGE_NOTIFY_ACTIVITY_BATT_UPDATED = 10;
	public static final int MESSAGE_NOTIFY_ACTIVITY_CONNECTTING = 11;

	public static final int MESSAGE_NOTIFY_ACTIVITY_SPORT_READ_FINISH = 12;
	public static final int MESSAGE_NOTIFY_BECOME_SERVICE_VERIFY_RESET = 13;
	public static final int MESSAGE_NOTIFY_BLECOM_SERVICE_STATE_CHANGED = 14;


	//////////////////////////////////////ACTIVITY 发送到blecom service的消息ID
	public static final int MSG_SET_WATCH_DATA_TIME = 0x00010000;
	public static final int MSG_TEST_WRITE_GENERATE_TEST_DATA_0 = 0x00010001;
	public static final int MSG_TEST_WRITE_GENERATE_TEST_DATA_STEP = 0x00010002;
	public static final int MSG_TEST_WRITE_GENERATE_TEST_DATA_SLEEP = 0x00010003;
	public static final int MSG_TEST_WRITE_GENERATE_TEST_DATA_HEATRATE = 0x00010004;
	public static final int MSG_TEST_WRITE_GENERATE_TEST_DATA_SPORT = 0x00010005;
	/**
	 * Read requests use 0x00010006 to 0x00010009 and their finish codes 0x0001000a to 0x0001000d,
	 * both in the order steps, sleep, heart rate, sport.
	 */
	public static final int MSG_READ_SLEEP_DATA = 0x00010007;
	public static final int MSG_READ_STEPS_DATA = 0x00010006;
	public static final int MSG_READ_HEARRATE_DATA = 0x00010008;
	public static final int MSG_READ_SPORT_DATA = 0x00010009;
	public static final int MSG_CONN_STATE_CHANGE = 0x0001000e;

	public static final int MSG_READING_DATA = 0x00010003;
	public static final int MSG_READ_STEPS_DATA_finish =0x0001000a;
	public static final int MSG_READ_SLEEP_DATA_finish =0x0001000b;
	public static final int MSG_READ_HEARRATE_DATA_finish =0x0001000c;
	public static final int MSG_READ_SPORT_DATA_finish =0x0001000d;

	/**
	 * Service binding uses the 0x00020000 block and client registration the 0x00030000 block,
	 * apart from the 0x00010000 data messages.
	 */
	public static final int MSG_WATCH_BLECOM_SERVICE_BOUNDED = 0x00020001;
	public static final int MSG_REGISTER_ACTIVITY_CLIENT = 0x00030001;
	public static final int MSG_UNREGISTER_ACTIVITY_CLIENT = 0x00030002;

}
