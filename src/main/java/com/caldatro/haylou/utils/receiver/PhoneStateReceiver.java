/*
 * Relays phone events to the connected watch: incoming-call ringing state and received SMS texts
 * go through the watch service's control helper, with the number replaced by a contact name when
 * one is found. Call reports are gated by a stored setting, while SMS forwarding is not. Name
 * resolution first tries the contacts provider's indexed lookup. If that finds nothing, it scans
 * every stored phone number and accepts one that differs from the input only by a leading prefix
 * in the countryCode table. In the broadcast paths, an event that arrives while the watch service
 * or its control helper is absent is dropped.
 */
package com.caldatro.haylou.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

public class PhoneStateReceiver extends BroadcastReceiver {
    private final static String TAG = "PhoneStateReceiver-";
    /**
     * Set on each call-state broadcast from the receiving context and read right after.
     */
    private TelephonyManager tm;
    /**
     * Accepted number prefixes, compared as whole integers by isCorrectCountryCode; repeated
     * entries are harmless because the search stops at the first hit.
     */
    static final private int[] countryCode = {
        86,
        93,
        355,
        213,
        376,
        244,
        1264,
        1268,
        54,
        374,
        297,
        247,
        61,
        43,
        994,
        1242,
        973,
        880,
        1246,
        375,
        32,
        501,
        229,
        1441,
        975,
        591,
        267,
        55,
        673,
        359,
        226,
        257,
        237,
        1,
        34,
        238,
        235,
        236,
        56,
        1345,
        619164,
        619162,
        57,
        1767,
        269,
        242,
        682,
        506,
        385,
        53,
        357,
        420,
        45,
        246,
        298,
        299,
        253,
        1809,
        593,
        20,
        503,
        240,
        372,
        251,
        291,
        500,
        679,
        358,
        33,
        594,
        241,
        220,
        995,
        49,
        233,
        350,
        30,
        1473,
        1671,
        502,
        245,
        590,
        224,
        592,
        509,
        504,
        36,
        354,
        353,
        91,
        62,
        98,
        964,
        972,
        39,
        225,
        1876,
        81,
        962,
        855,
        7,
        254,
        996,
        686,
        850,
        965,
        856,
        371,
        961,
        266,
        231,
        218,
        4175,
        370,
        352,
        261,
        265,
        60,
        960,
        223,
        356,
        1670,
        692,
        596,
        230,
        269,
        222,
        691,
        52,
        1808,
        373,
        377,
        212,
        258,
        95,
        389,
        976,
        264,
        674,
        977,
        31,
        64,
        505,
        227,
        234,
        683,
        672,
        47,
        968,
        92,
        680,
        507,
        595,
        51,
        63,
        48,
        351,
        35196,
        35191,
        1787,
        974,
        262,
        40,
        7,
        250,
        684,
        685,
        378,
        966,
        221,
        248,
        232,
        65,
        421,
        386,
        677,
        27,
        252,
        82,
        34,
        94,
        290,
        1758,
        1784,
        249,
        597,
        268,
        46,
        41,
        963,
        7,
        255,
        66,
        228,
        690,
        676,
        216,
        90,
        993,
        688,
        256,
        44,
        380,
        598,
        1,
        1808,
        907,
        998,
        678,
        3906698,
        58,
        84,
        1284,
        1340,
        1808,
        967,
        381,
        243,
        260,
        263,
        259,
        969,
        689,
        675,
        1681,
        852,
        853,
        239,
        306,
        971,
        689,
        967,
        387,
        1649,
        1868,
        508,
        64672,
        599,
        687,
        886,
        1664,
        1869
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action){
            case "android.intent.action.PHONE_STATE":
                // Call-state reporting stays off while the stored setting "watch_call_reminder" is
                // 0, which is also its value when never saved.
                if(SpUtil.getInt("watch_call_reminder",0) == 0){
                    return;
                }
                listenPhoneState(context,intent);
                break;
            case "android.provider.Telephony.SMS_RECEIVED":
                Bundle bundle = intent.getExtras();
                String format = intent.getStringExtra("format");
                if (bundle != null) {
                    // An SMS may arrive as several PDUs; each is decoded and forwarded as its own
                    // message, so one long text can reach the watch in parts.
                    Object[] pdus = (Object[])bundle.get("pdus");
                    for (Object pdu : pdus) {
                        // The two-argument createFromPdu, which takes the format extra, is only
                        // used from API 23 (M); on older releases the PDUs are skipped and nothing
                        // is sent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu,
                                    format);
                            String sender = smsMessage.getOriginatingAddress();
                            try {
                                // A failed lookup leaves sender as the raw originating address.
                                sender = getContactName(sender);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String messageText = smsMessage.getMessageBody();
                            WatchComService watchBleComService = HyApplication.mApp.getWatchBleComService();
                            if(watchBleComService!= null){
                                if(watchBleComService.getControlHelper() != null){
                                    watchBleComService.getControlHelper().sendMsg("com.android.mms",messageText,sender);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void listenPhoneState(Context context, Intent intent) {
        // The state extra is only logged; the reported state comes from
        // TelephonyManager.getCallState below.
        String state = intent.getStringExtra("state");
        tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        LogUtil.d(TAG, "state="+state);

        // Only actions other than the outgoing-call one reach the lookup; an intent with no
        // incoming_number extra then ends at the empty check.
        if (!intent.getAction()
                .equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            String phoneNumber = intent.getExtras().getString("incoming_number");
            if (TextUtils.isEmpty(phoneNumber)) {
                LogUtil.d(TAG, "获取手机号失败");
                return;
            }
            String userName = getContactName(phoneNumber);
            LogUtil.d(TAG, "userName="+userName+" phoneNumber="+phoneNumber);
            if(HyApplication.mApp.getWatchBleComService() == null){
                return;
            }
            if(tm != null){
                WatchComService watchBleComService = HyApplication.mApp.getWatchBleComService();
                // Only RINGING is reported as true; OFFHOOK and IDLE both report false with the
                // same name.
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_IDLE:
                        if(watchBleComService != null && watchBleComService.getControlHelper() != null){
                            watchBleComService.getControlHelper().updateMobCallStatus(false,userName);
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        if(watchBleComService != null && watchBleComService.getControlHelper() != null){
                            watchBleComService.getControlHelper().updateMobCallStatus(true,userName);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Registers a PhoneStateListener on the application's TelephonyManager instead of relying on
     * broadcasts, and sends the raw incomingNumber rather than a contact name. Any exception from
     * listen is swallowed.
     */
    private void listenPhoneState(){
        TelephonyManager tm = (TelephonyManager) HyApplication.mApp.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                tm.listen(new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        if(HyApplication.mApp.getWatchBleComService() == null){
                            return;
                        }
                        LogUtil.d("PhoneStateListener- = "+incomingNumber);
                        // Ringing maps to true and every other state to false.
                        if(state == TelephonyManager.CALL_STATE_RINGING){
                            HyApplication.mApp.getWatchBleComService().getControlHelper().updateMobCallStatus(true,incomingNumber);
                        }else{
                            HyApplication.mApp.getWatchBleComService().getControlHelper().updateMobCallStatus(false,incomingNumber);
                        }
                    }
                }, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception ignored) {
            }
        }
    }
    /**
     * Returns true when prefix, after one optional leading "+", parses to an integer found in
     * countryCode; a lone "+" also returns true. Parsing drops leading zeros, so "086" matches as
     * 86, while "0" does not match. Empty text, non-numeric text or a value too long for an int
     * throws inside the try and yields false after logging.
     */
    private static boolean isCorrectCountryCode(String prefix) {
        try {
            if (prefix.startsWith("+")) {
                if(prefix.length() == 1){
                    return true;
                }
                prefix = prefix.substring(1);
            }
            int code = Integer.parseInt(prefix);
            for(int i = 0; i < countryCode.length; i++){
                if(code == countryCode[i]){
                    return true;
                }
            }
        }
        catch (Exception e) {
            LogUtil.d(TAG, e.toString());
        }
        return false;
    }
    /**
     * Scans every phone row in the contacts provider, comparing digit-only numbers. A row matches
     * if equal, or if one number is the other with a listed prefix in front. For example, "861234"
     * against "1234" leaves "86", which is in the table. Returns the first matching row's name.
     * With no match, returns the input stripped to digits. Input without digits, such as the
     * sender name "BANK", is no number and is returned as it is, unmatched.
     */
    public static String getContactUserName(String phoneNum) {
        // Checked before the query, so input without digits skips the contacts scan entirely.
        if (TextUtils.isEmpty(phoneNum.replaceAll("[\\D]", ""))) return phoneNum;
        String contactName = null;
        Cursor contactsCursor = null;

        try {
            ContentResolver contentResolver = ContextHolder.getContext().getContentResolver();
            // No selection or sort order: every phone row is read in the provider's default order,
            // and the first row passing either test below wins.
            contactsCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null,
                    null, null);
            LogUtil.d(TAG, "get All phone Name!");
            // Spaces, dashes, parentheses and "+" are removed from the input here and from each
            // stored number below, so only digits are compared.
            phoneNum = phoneNum.replaceAll("[\\D]", "");

            if(contactsCursor != null) {
                while (contactsCursor.moveToNext()) {
                    // contactName is overwritten on every row; only a matching row's name is ever
                    // returned, and falling out of the loop returns phoneNum instead.
                    contactName = contactsCursor.getString(0);
                    String number = contactsCursor.getString(1);

                    if(number == null){
                        continue;
                    }
                    number = number.replaceAll("[\\D]", "");

                    if(number.equals(phoneNum)) {
                        LogUtil.d(TAG, "equals! get the Correct Data! name is " + contactName);
                        contactsCursor.close();
                        return contactName;
                    }

                    // Stored number longer than the incoming one: its extra leading digits form
                    // the prefix. With stored "01234" and incoming "1234", the prefix is "0". That
                    // parses to 0, which is not in the table, so the row is skipped.
                    if(number.endsWith(phoneNum)){
                        // Always positive here: equal strings already returned, and phoneNum
                        // cannot be empty after the digit check at the top.
                        int prefixLength = number.length() - phoneNum.length();
                        String prefix = number.substring(0,prefixLength);
                        if(isCorrectCountryCode(prefix)){
                            LogUtil.d(TAG, "right! " + contactName);
                            contactsCursor.close();
                            return contactName;
                        }else{
                            continue;
                        }
                    }else if(phoneNum.endsWith(number)){
                        int prefixLength = phoneNum.length() - number.length();
                        String prefix = phoneNum.substring(0,prefixLength);
                        if(isCorrectCountryCode(prefix)){
                            LogUtil.d(TAG, "right! " + contactName);
                            contactsCursor.close();
                            return contactName;
                        }else{
                            continue;
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            LogUtil.d(TAG, e.toString());
        }
        finally {
            // Closes the cursor on every path, including a query or read that throws. After an
            // exception the method still returns phoneNum, which is digit-only only if the failure
            // came after the stripping step.
            try {
                if(contactsCursor != null) {
                    contactsCursor.close();
                }
            }
            catch (Exception e) {
                LogUtil.d(TAG, e.toString());
            }
        }

        return phoneNum;
    }
    /**
     * Tries the indexed PhoneLookup query first and falls back to the full scan in
     * getContactUserName when that yields no name. Returns null only for empty input; otherwise a
     * name, the digit-only number, or input without digits as it is.
     */
    private String getContactName(String number) {
        if (TextUtils.isEmpty(number)) return null;
        ContentResolver cr = ContextHolder.getContext().getContentResolver();
        String[] projection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor cursor = null;
        try {
            // Uri.encode keeps characters such as "+" or "#" in the number from breaking the
            // lookup path.
            cursor = cr.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    projection,
                    null,
                    null,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                cursor = cr.query(Uri.withAppendedPath(Contacts.Phones.CONTENT_FILTER_URL, Uri.encode(number)),
                        projection, null, null, null);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // Column 1 of the projection is DISPLAY_NAME; a missing cursor or one with no rows leaves
        // name empty, which triggers the full scan.
        String name = "";
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
            name = cursor.getString(1);
        if (cursor != null) cursor.close();
        if(TextUtils.isEmpty(name)){
            name = getContactUserName(number);
        }
        return name;
    }
}
