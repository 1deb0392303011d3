/*
 * Handles the NFC bus-card and door-card features on the client side. Server calls go through the
 * activity's requestHttpNFC, with JSON bodies built from maps or beans. Alipay payment and
 * authorization run the Alipay SDK tasks through RxHelper.runInThread. Card commands are queued on
 * the activity's control helper with setNfcCmds. Ordering, paying and card commands are separate
 * steps: getOperationCommandStart opens an action for an orderNo and getOperationCommandNext
 * carries each later body. Installed cards reach the device as a 32-bit mask and as a 100-byte
 * remark block, both ordered by the static CITY_CODES and DOOR_CODES arrays, and the static
 * nfcOperationCode is overwritten by the command-start methods and deleteCard.
 */
package com.caldatro.haylou.ui.device.card.data;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.google.protobuf.ByteString;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.service.watch.haylou.HaylouControlHelper;
import com.caldatro.haylou.service.watch.youcy.YoucyControlHelper;
import com.caldatro.haylou.ui.device.card.bean.AuthResult;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.ui.device.card.bean.OperationNextCommandJson;
import com.caldatro.haylou.ui.device.card.bean.PayResult;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.bean.TransactionDetails;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field is static, so all instances share nfcOperationCode, orderNo, cplc and the code
 * arrays; an instance carries no state of its own.
 */
public class CardRepository {

    public static final int SHIFT_OUT = 4;
    public static final int SHIFT_IN = 5;

    //获取公交卡列表
    public void getCardList(BaseFunActivity activity, HttpCallback callback){
        // Calls the service's getCityList endpoint; the result only arrives through callback, and
        // nothing is cached here.
        activity.requestHttpNFC(activity.buildNfcHttpService().getCityList(),
                callback);
    }

    /**
     * Sends cityCode and type as a JSON body to the getCardRecharge endpoint; type is passed
     * through unchecked.
     */
    public void getCardInfo(BaseFunActivity activity, String cityCode, int type, HttpCallback callback){
        Map<String,Object> map = new HashMap<>();
        map.put("cityCode",cityCode);
        map.put("type",type);
        activity.requestHttpNFC(activity.buildNfcHttpService().getCardRecharge(HttpRequest.getBody(map)),
                callback);
    }

    /**
     * Runs the Alipay payment in RxHelper's call() and reports the outcome in onNext or onError.
     * The listener receives exactly one of onCompleted or onError, unless the listener or the SDK
     * result is null, in which case nothing is reported.
     */
    public void onAliPay(Activity activity,String orderInfo,PayResultListener listener) {
        RxHelper.runInThread(activity, new RxHelper.ISimperRxListener<Map<String, String>>() {
            @Override
            public Map<String, String> call(){
                PayTask alipay = new PayTask(activity);
                // payV2 waits for the user to finish the Alipay flow, which is why it runs inside
                // call(). The "" + prefix turns a null orderInfo into the string "null" instead of
                // passing null to the SDK.
                Map<String, String> result = alipay.payV2("" + orderInfo, true);
                LogUtil.d("wl","--onAliPay--"+result.toString());
                return result;
            }

            @Override
            public void onNext( Map<String, String> result) {
                // A null SDK result is dropped silently, so a caller waiting for the listener gets
                // no callback in that case.
                if(listener != null && result != null){
                    PayResult payResult = new PayResult(result);
                    LogUtil.d("wl","本地支付结果："+payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        listener.onCompleted();
                    } else {
                        // Every status other than "9000" is passed on raw, for example "6001", so
                        // the caller must interpret it.
                        listener.onError(resultStatus);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(listener != null){
                    // A thrown exception reaches the listener only as its toString text, not as
                    // the Throwable.
                    listener.onError(throwable.toString());
                }
            }
        });
    }

    public interface PayResultListener {
        void onCompleted();
        void onError(String error);
    }

    /**
     * Same background pattern as onAliPay, but uses authV2 and returns the auth code instead of a
     * payment status.
     */
    public void onAliPayAuth(Activity activity,String auth,AuthResultListener listener) {
        RxHelper.runInThread(activity, new RxHelper.ISimperRxListener<Map<String, String>>() {
            @Override
            public Map<String, String> call(){
                AuthTask authTask = new AuthTask(activity);
                return authTask.authV2(auth, true);
            }

            @Override
            public void onNext( Map<String, String> result) {
                if(listener != null && result != null){
                    AuthResult authResult = new AuthResult(result, true);
                    String resultCode = authResult.getResultCode();
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                        listener.onAuth(authResult.getAuthCode());
                    }else{
                        // The SDK's status and result code are not passed on; the listener only
                        // gets this fixed message.
                        listener.onError("支付宝授权失败");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(listener != null){
                    listener.onError(throwable.toString());
                }
            }
        });
    }

    public interface AuthResultListener {
        void onAuth(String authCode);
        void onError(String error);
    }

    //* paymentChannel  支付渠道
    //* cityCode        城市编码
    //* payAmount       支付金额
    //* issueCouponAmount       出卡券金额
    //* rechargeCouponAmount    充值券金额
    //* orderType       订单类型
    //* phone           手机号

    /*支付宝支付： 02*/
    /*微信支付：   03*/
    public static final String ALI_PAY = "02";
    public static final String ALI_PAY2 = "07";
    public static final String WX_PAY  = "03";

    /**
     * Creates a new card order. All amounts are ints sent as given, and the server decides their
     * unit. getCardShiftOrder uses the same endpoint and adds an orderNo.
     */
    public void getCardOrder(BaseFunActivity activity, String paymentChannel, String cityCode, int payAmount, int issueCouponAmount, int rechargeCouponAmount, int orderType, String phone,HttpCallback callback){
        Map<String,Object> map = new HashMap<>();
        map.put("paymentChannel",paymentChannel);
        map.put("cityCode",cityCode);
        map.put("payAmount",payAmount);
        map.put("issueCouponAmount",issueCouponAmount);
        map.put("rechargeCouponAmount",rechargeCouponAmount);
        map.put("orderType",orderType);
        map.put("phone",phone);
        activity.requestHttpNFC(activity.buildNfcHttpService().getCardOrder(HttpRequest.getBody(map)),
                callback);
    }

    /**
     * Shared mutable state: getOperationCommandStart and deleteCard overwrite it, and
     * getAccessCardOperationCmdStart also overwrites it for issue and delete. It keeps its last
     * value for any action type those methods do not match.
     */
    public static int nfcOperationCode;

    public static final String ACTION_TYPE_ISSUE = "issue";//发卡
    public static final String ACTION_TYPE_TOPUP = "topup";//充值
    public static final String ACTION_TYPE_SHIFTIN = "shiftin";
    public static final String ACTION_TYPE_SHIFTOUT = "shiftout";
    public static final String ACTION_TYPE_ISSUETOPUP = "issueTopup";//发卡充值
    public static final String ACTION_TYPE_ISSUECARD = "issuecard";
    public static final String ACTION_TYPE_COMPTOPUP = "comptopup";
    public static final String ACTION_TYPE_CONFIRMRECHARGE = "confirmRecharge";
    public static final String ACTION_TYPE_DELETE = "delete";
    public static final String ACTION_TYPE_DELETEAPP = "deleteapp";//删除应用
    /**
     * Holds the same string as ACTION_TYPE_DELETEAPP, so either constant produces the same request
     * value.
     */
    public static final String SNBTICKET_DELETEAPP = "deleteapp";  // 删除应用
    public static final String SNBTICKET_SAFEDELETEAPP = "safedeleteapp"; // 安全删除应用

    /**
     * Builds the first command request for an action. Later steps go through
     * getOperationCommandNext. The operation code is stored before the request is sent, so it is
     * already set when the callback runs.
     */
    public void getOperationCommandStart(BaseFunActivity activity,
                                         String phone,
                                         String cityCode,
                                         String actionType,
                                         String orderNo,
                                         String snbTicket,
                                         HttpCallback callback){
        Map<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("cityCode",cityCode);
        map.put("actionType",actionType);
        map.put("orderNo",orderNo);
        // The snbTicket key is left out entirely when the ticket is null or empty, rather than
        // sent empty.
        if(!TextUtils.isEmpty(snbTicket)){
            map.put("snbTicket", snbTicket);
        }
        // issueTopup sets 5, topup sets 4, and shiftin or shiftout set 6. Any other action type,
        // for example "issue", leaves nfcOperationCode at whatever the previous operation set.
        if(ACTION_TYPE_ISSUETOPUP.equals(actionType)){
            nfcOperationCode = 5;
        }else if(ACTION_TYPE_TOPUP.equals(actionType)){
            nfcOperationCode = 4;
        }else if(ACTION_TYPE_SHIFTOUT.equals(actionType)||ACTION_TYPE_SHIFTIN.equals(actionType)){
            nfcOperationCode = 6;
        }
        activity.requestHttpNFC(activity.buildNfcHttpService().getOperationCommand(HttpRequest.getBody(map)),
                callback);
    }

    public void getOperationCommandNext(BaseFunActivity activity,
                                        OperationNextCommandJson body,
                                        HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().getOperationNextCommand(HttpRequest.getBodyBean(body)),
                callback);
    }

    /**
     * Does nothing without a control helper or with an empty aid. Otherwise it queues the
     * card-number commands built by CardCmdRepository with arguments 10 and 1.
     */
    public void queryCardNumber(BaseActivity activity,String aid){
        if(activity.getControlHelper() == null || TextUtils.isEmpty(aid))return;
        activity.getControlHelper().setNfcCmds(activity, CardCmdRepository.getCardNumberCmd(aid),
                10,1);

        // 此AID的卡另外查询有效期
        if("A0000053425748544B".equals(aid)){
            activity.getControlHelper().setNfcCmds(activity, CardCmdRepository.getCardValidPeriod(aid),
                    10,1);
        }
    }

    public void queryCardBalance(BaseActivity activity,String aid){
        if(activity.getControlHelper() == null || TextUtils.isEmpty(aid))return;
        activity.getControlHelper().setNfcCmds(activity, CardCmdRepository.getCardBalanceCmd(aid),
                10,1);
    }

    /**
     * Builds a two-step command list in place of a CardCmdRepository call. Step 0 is a fixed
     * command, and step 1 wraps cardNumber in a length-prefixed field.
     */
    public void checkCardStatus(BaseActivity activity,String cardNumber){
        if(activity.getControlHelper() == null || TextUtils.isEmpty(cardNumber))return;
        OperationCommand operationCommand = new OperationCommand();
        operationCommand.setNext_step("0");
        List<OperationCommand.Command> commands = new ArrayList<OperationCommand.Command>();


        OperationCommand.Command command = operationCommand.new Command();
        command.index = "0";
        command.command = "00A4040009A00000015143525300";
        LogUtil.d("wl","查询卡片状态是否启用指令（instance aid）："+command.command);
        commands.add(command);

        command = operationCommand.new Command();
        // Length is half the hex string, as two hex digits. A 16-character cardNumber gives "4F08"
        // + cardNumber, 20 characters in all.
        String AID = "4F"+String.format("%02x", cardNumber.length()/2)+cardNumber;
        command.index = "1";
        // That 20-character field is 10 bytes, so the length is "0A" after upper-casing, giving
        // "80F240000A4F08…". An odd-length cardNumber is rounded down by the integer division.
        command.command = "80F24000"+String.format("%02x", AID.length()/2).toUpperCase()+AID;
        LogUtil.d("wl","查询卡片状态是否启用指令222："+command.command);
        commands.add(command);
        operationCommand.setCommands(commands);

        activity.getControlHelper().setNfcCmds(activity, operationCommand,
                10,1);
    }

    /**
     * Builds the same two-step list as checkCardStatus, but step 1 carries a status command chosen
     * by the flag.
     */
    public void setCardStatus(BaseActivity activity, String cardNumber,boolean status){
        if(activity.getControlHelper() == null || TextUtils.isEmpty(cardNumber))return;
        OperationCommand operationCommand = new OperationCommand();
        operationCommand.setNext_step("0");
        List<OperationCommand.Command> commands = new ArrayList<OperationCommand.Command>();


        OperationCommand.Command command = operationCommand.new Command();
        command.index = "0";
        command.command = "00A4040009A00000015143525300";
        LogUtil.d("wl","设置卡片状态是否启用指令（instance aid）："+command.command);
        commands.add(command);

        command = operationCommand.new Command();
        String AID = "4F"+String.format("%02x", cardNumber.length()/2)+cardNumber;
        command.index = "1";
        String statusCmd = "";
        int cmdCode = 2;
        // Enabling uses prefix "80F00101" with argument 2, and disabling uses "80F00100" with
        // argument 3, so the two cases reach setNfcCmds with different codes.
        if(status){
            statusCmd = "80F00101";
            cmdCode = 2;
        }else{
            statusCmd = "80F00100";
            cmdCode = 3;
        }
        // Unlike checkCardStatus, this length is not upper-cased. A 10-byte field therefore
        // appears as "0a".
        command.command = statusCmd+String.format("%02x", AID.length()/2)+AID;
        LogUtil.d("wl","设置卡片状态是否启用指令222："+command.command+","+status);
        commands.add(command);
        operationCommand.setCommands(commands);

        activity.getControlHelper().setNfcCmds(activity, operationCommand,
                cmdCode,1);
    }

    public void getOpenCardList(BaseActivity activity,HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().getCardList(),
                callback);
    }

    public void getShiftInCardList(BaseFunActivity activity, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().getShiftInCardList(),
                callback);
    }
    /**
     * Differs from getCardOrder only by the extra orderNo field. Both post to the same
     * getCardOrder endpoint.
     */
    public void getCardShiftOrder(BaseFunActivity activity,
                                  String paymentChannel,
                                  String cityCode,
                                  int payAmount,
                                  int issueCouponAmount,
                                  int rechargeCouponAmount,
                                  int orderType,
                                  String phone, String orderNo,
                                  HttpCallback callback){
        Map<String,Object> map = new HashMap<>();
        map.put("paymentChannel",paymentChannel);
        map.put("cityCode",cityCode);
        map.put("payAmount",payAmount);
        map.put("issueCouponAmount",issueCouponAmount);
        map.put("rechargeCouponAmount",rechargeCouponAmount);
        map.put("orderType",orderType);
        map.put("phone",phone);
        map.put("orderNo",orderNo);
        activity.requestHttpNFC(activity.buildNfcHttpService().getCardOrder(HttpRequest.getBody(map)),
                callback);
    }

    public boolean isFirstOpenCard(){
        // Defaults to true when the flag has never been stored, so a fresh install counts as a
        // first open.
        return SpUtil.getBoolean("first_open_card", true);
    }

    public void setIsFirstOpenCard(boolean isFirst){
        SpUtil.put("first_open_card", isFirst);
    }

    public static final int CITY_CARD = 0x00;
    public static final int DOOR_CARD = 0x01;
    public static final int BLANK_CARD = 0x04;
    public static final int COPY_CARD = 0x05;

    public static final int OPEN_CARD = 0x01;
    public static final int RECHARGE = 0x02;
    public static final int OPEN_CARD_AND_RECHARGE = 0x03;

    /**
     * Queues the CPLC read with argument 14. HaylouControlHelper uses the setNfcCmds overload
     * without the activity; YoucyControlHelper gets the activity. A helper of any other type, or a
     * null helper, sends nothing.
     */
    public void getDeviceCPLC(BaseActivity activity){
        if (activity.getControlHelper() != null && activity.getControlHelper() instanceof HaylouControlHelper) {
            activity.getControlHelper().setNfcCmds(CardCmdRepository.getCPLC(),
                    14,1);
        } else if (activity.getControlHelper() != null && activity.getControlHelper() instanceof YoucyControlHelper) {
            activity.getControlHelper().setNfcCmds(activity, CardCmdRepository.getCPLC(),
                    14,1);
        }
    }

    /**
     * Sends the given mask as the trailing argument with code 13. The fourth argument is 1 for
     * HaylouControlHelper and 0 for YoucyControlHelper.
     */
    public void sendCityCodeToDevice(BaseActivity activity,long cityCode){
        if (activity.getControlHelper() != null && activity.getControlHelper() instanceof HaylouControlHelper) {
            activity.getControlHelper().setNfcCmds(activity,null,
                    13,
                    1,
                    cityCode);
        } else if (activity.getControlHelper() != null && activity.getControlHelper() instanceof YoucyControlHelper) {
            activity.getControlHelper().setNfcCmds(activity,null,
                    13,
                    0,
                    cityCode);
            LogUtil.d("wl","指令通知设备更新公交卡:"+cityCode);
        }
    }

    /**
     * Builds the same 32-bit installed-card mask as getCityCode and sends it with code 13. The
     * mask is all zeros when json or its data is null, and the mask is still sent in that case.
     */
    public void sendCityCodeToDevice(BaseActivity activity,CardListJson json){
        // Thirty-two characters, one per bit; the rightmost character is bit 0.
        StringBuffer sb = new StringBuffer("00000000000000000000000000000000");
        if(json!=null&&json.getData()!=null){
            if(json.getData().nfc!=null&&json.getData().nfc.size()>0) {
                for (int i = 0; i < CITY_CODES.length; i++) {
                    for (TrafficCard.Card card : json.getData().nfc) {
                        if(CITY_CODES[i].equals(card.appCode)){
                            // City index i sets character 31 - i, that is bit i. The 27 city codes
                            // fill bits 0 to 26, so "9005" at index 0 sets bit 0. The break stops
                            // the scan at the first card with that code, so duplicates do not
                            // matter.
                            sb.replace(31 - i, 31 - i + 1, "1");
                            break;
                        }
                    }
                }
            }

            if(json.getData().mifare!=null&&json.getData().mifare.size()>0) {
                for (int i = 0; i < DOOR_CODES.length; i++) {
                    for (DoorCard.Card card : json.getData().mifare) {
                        if(DOOR_CODES[i].equals(card.appCode)){
                            // Door index i sets character 4 - i, that is bit 27 + i. "010200" sets
                            // bit 27 and "010204" sets bit 31. The two ranges stay apart only
                            // while CITY_CODES.length + DOOR_CODES.length is at most 32.
                            sb.replace(DOOR_CODES.length - 1 - i, DOOR_CODES.length - i, "1");
                            break;
                        }
                    }
                }
            }
        }

        // parseLong with radix 2 reads the 32 characters as an unsigned value. Cards "9005" and
        // "010200" give 1 + 134217728 = 134217729, which always fits in a long.
        if (activity.getControlHelper() != null && activity.getControlHelper() instanceof HaylouControlHelper) {
            activity.getControlHelper().setNfcCmds(activity,null,
                    13,
                    1,
                    Long.parseLong(sb.toString(),2));
        } else if (activity.getControlHelper() != null && activity.getControlHelper() instanceof YoucyControlHelper) {
            activity.getControlHelper().setNfcCmds(activity,null,
                    13,
                    0,
                    Long.parseLong(sb.toString(),2));
        }
        LogUtil.d("wl","指令通知设备更新公交卡:"+sb.toString());
    }

    /**
     * Returns the mask that sendCityCodeToDevice(activity, json) sends, without sending it. A null
     * json or null data gives 0.
     */
    public long getCityCode(CardListJson json){
        StringBuffer sb = new StringBuffer("00000000000000000000000000000000");
        if(json!=null&&json.getData()!=null){
            if(json.getData().nfc!=null&&json.getData().nfc.size()>0) {
                for (int i = 0; i < CITY_CODES.length; i++) {
                    for (TrafficCard.Card card : json.getData().nfc) {
                        if(CITY_CODES[i].equals(card.appCode)){
                            sb.replace(31 - i, 31 - i + 1, "1");
                            break;
                        }
                    }
                }
            }

            if(json.getData().mifare!=null&&json.getData().mifare.size()>0) {
                for (int i = 0; i < DOOR_CODES.length; i++) {
                    for (DoorCard.Card card : json.getData().mifare) {
                        if(DOOR_CODES[i].equals(card.appCode)){
                            sb.replace(DOOR_CODES.length - 1 - i, DOOR_CODES.length - i, "1");
                            break;
                        }
                    }
                }
            }
        }
        return Long.parseLong(sb.toString(),2);
    }

    /**
     * Unlike the other queries, cardNumber is not checked for emptiness. The command set goes
     * through the overload without the activity, with argument 12.
     */
    public void getTransactionRecords(BaseActivity activity,String cardNumber){
        if(activity.getControlHelper() == null)return;
        activity.getControlHelper().setNfcCmds(CardCmdRepository.getTransactionRecords(cardNumber),
                12,1);
    }

    /**
     * Posts the card's transaction records to the same addRecharge endpoint that addRecharge uses,
     * with a cardNo-and-records body instead of order fields.
     */
    public void addTransactionDetails(BaseFunActivity activity,
                                      String cardNo,
                                      List<TransactionDetails> records,
                                      HttpCallback callback){
        Map<String,Object> map = new HashMap<>();
        map.put("cardNo",cardNo);
        map.put("records",records);
        activity.requestHttpNFC(activity.buildNfcHttpService().addRecharge(HttpRequest.getBody(map)),
                callback);
    }

    public static final int RECHARGE_TYPE1 = 1;
    public static final int RECHARGE_TYPE2 = 2;

    /**
     * Reports a recharge for an order. rechargeType is passed as given, and RECHARGE_TYPE1 and
     * RECHARGE_TYPE2 are the values defined here.
     */
    public void addRecharge(BaseFunActivity activity,
                            String orderNo,
                            String cardNo,
                            int payAmount,
                            int rechargeType,
                            HttpCallback callback){
        Map<String,Object> map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("cardNo",cardNo);
        map.put("payAmount",payAmount);
        map.put("rechargeType",rechargeType);
        activity.requestHttpNFC(activity.buildNfcHttpService().addRecharge(HttpRequest.getBody(map)),
                callback);
    }

    /**
     * Paging values go to the service unchanged, so the caller chooses pageNum's starting value.
     */
    public void getRechargeList(BaseFunActivity activity,
                                String cardNo,
                                int recordType,
                                int pageNum,
                                int pageSize,
                                HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().getRechargeList(cardNo,recordType,pageNum,pageSize),
                callback);
    }

    public void getOrderList(BaseFunActivity activity,HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().getOrderList(),
                callback);
    }

    public void sendSMSCode(BaseFunActivity activity, String userId, String phone, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().sendSMSCode(userId,phone),
                callback);
    }

    public void verifySMSCode(BaseFunActivity activity, String phone, String cityCode, String code, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().verifySMSCode(phone,cityCode,code),
                callback);
    }

    public void getCardNo(BaseFunActivity activity, String cityCode, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().getCardNo(cityCode),
                callback);
    }

    /**
     * cancelOrder, toPayOrder and applyRefund each send only the orderNo and leave every result to
     * the callback.
     */
    public void cancelOrder(BaseFunActivity activity, String orderNo, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().cancelOrder(orderNo),
                callback);
    }

    public void toPayOrder(BaseFunActivity activity, String orderNo, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().toPayOrder(orderNo),
                callback);
    }

    public void applyRefund(BaseFunActivity activity, String orderNo, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().applyRefund(orderNo),
                callback);
    }

    /**
     * Sets operation code 8 before asking the server for the delete commands, so the shared code
     * is already 8 when the response arrives.
     */
    public void deleteCard(BaseFunActivity activity, String cityCode, String authCode, HttpCallback callback){
        nfcOperationCode = 8;
        activity.requestHttpNFC(activity.buildNfcHttpService().getDeleteCardOperationCommand(cityCode,authCode),
                callback);
    }

    public void getAliPayToken(BaseFunActivity activity, String authCode, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().getAliPayToken(authCode),
                callback);
    }

    public void getDeleteCardList(BaseFunActivity activity, HttpCallback callback){
        // With no logged-in user an empty id is sent, so the request is still made.
        activity.requestHttpNFC(activity.buildNfcHttpService().getDeleteCardList(
                HyApplication.mApp.getUserInfo() != null ? "" + HyApplication.mApp.getUserInfo().getUserId() : ""),
                callback);
    }

    /**
     * Handles only ACTION_TYPE_ISSUE and ACTION_TYPE_DELETE. Any other action type sends nothing,
     * never calls callback, and leaves nfcOperationCode unchanged.
     */
    public void getAccessCardOperationCmdStart(BaseActivity activity,
                                               String actionType,
                                               int mifareType,
                                               String cardData,
                                               HttpCallback callback){
        Map<String,Object> map = new HashMap<>();
        map.put("actionType",actionType);
        map.put("mifareType",mifareType);
        if(ACTION_TYPE_ISSUE.equals(actionType)){
            // For mifareType 5 with card data, data is the hex string decoded to bytes and
            // Base64-encoded. uid is its first 8 hex characters, so "A1B2C3D4…" gives "A1B2C3D4".
            // Data shorter than 8 characters makes substring throw.
            if(mifareType == 5 && !TextUtils.isEmpty(cardData)){
                map.put("data", Base64.getEncoder().encodeToString(NumUtil.hexToBytes(cardData)));
                map.put("uid", cardData.substring(0, 8));
            }
            nfcOperationCode = 5;
            String addNfcAppCode = SpUtil.getAddNfcAppCode();
            // A stored add code marks an earlier add that was never reported. It is posted first,
            // and the command request only starts after that post returns.
            if(!TextUtils.isEmpty(addNfcAppCode)){
                // 先上报未完成的添加记录，再请求指令
                addDoorCardRecord(activity, addNfcAppCode, new HttpCallback() {
                    @Override
                    public void onNext(BaseResult result) {
                        // The stored code is cleared on both success and failure, so each pending
                        // record is reported at most once before the new request.
                        SpUtil.setAddNfcAppCode("");
                        activity.requestHttpNFC(activity.buildNfcHttpService().getAccessCardOperationCommand(HttpRequest.getBody(map)),
                                callback);
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        SpUtil.setAddNfcAppCode("");
                        activity.requestHttpNFC(activity.buildNfcHttpService().getAccessCardOperationCommand(HttpRequest.getBody(map)),
                                callback);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a transport error the stored code is kept and no command request is
                        // made. The caller's callback gets the error and the record is retried on
                        // the next call.
                        super.onError(throwable);
                        if(callback != null){
                            callback.onError(throwable);
                        }
                    }
                });
            }else{
                activity.requestHttpNFC(activity.buildNfcHttpService().getAccessCardOperationCommand(HttpRequest.getBody(map)),
                        callback);
            }
        }else if(ACTION_TYPE_DELETE.equals(actionType)){
            if(mifareType == 5 && !TextUtils.isEmpty(cardData)){
                // For delete the card data is sent as appCode, not decoded as it is for issue.
                map.put("appCode", cardData);
            }
            nfcOperationCode = 8;
            String delNfcAppCode = SpUtil.getDelNfcAppCode();
            // Same report-then-request order as the issue branch, using the stored delete code.
            if(!TextUtils.isEmpty(delNfcAppCode)){
                // 先上报未完成的删除记录，再请求指令
                deleteDoorCardRecord(activity, delNfcAppCode, new HttpCallback() {
                    @Override
                    public void onNext(BaseResult result) {
                        SpUtil.setDelNfcAppCode("");
                        activity.requestHttpNFC(activity.buildNfcHttpService().getAccessCardOperationCommand(HttpRequest.getBody(map)),
                                callback);
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        SpUtil.setDelNfcAppCode("");
                        activity.requestHttpNFC(activity.buildNfcHttpService().getAccessCardOperationCommand(HttpRequest.getBody(map)),
                                callback);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if(callback != null){
                            callback.onError(throwable);
                        }
                    }
                });
            }else{
                activity.requestHttpNFC(activity.buildNfcHttpService().getAccessCardOperationCommand(HttpRequest.getBody(map)),
                        callback);
            }
        }
    }

    public void getAccessCardOperationCmdNext(BaseFunActivity activity,
                                              OperationNextCommandJson body,
                                              HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().getAccessCardOperationNextCommand(HttpRequest.getBodyBean(body)),
                callback);
    }

    /**
     * HaylouControlHelper starts the copy through copyNfcAccessCard with 0. YoucyControlHelper
     * queues command 102 with no data. Any other helper type does nothing.
     */
    public void startCheck(BaseActivity activity){
        if(activity.getControlHelper() == null)return;
        if (activity.getControlHelper() != null && activity.getControlHelper() instanceof HaylouControlHelper) {
            activity.getControlHelper().copyNfcAccessCard(activity, 0);
        } else if (activity.getControlHelper() != null && activity.getControlHelper() instanceof YoucyControlHelper) {
            activity.getControlHelper().setNfcCmds(activity,null,
                    102,0);
        }
    }

    public void getInstallDoorCardList(BaseActivity activity, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().getDoorCardList(),
                callback);
    }

    public void addDoorCardRecord(BaseActivity activity, String appCode, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().addDoorCardRecord(appCode),
                callback);
    }

    public void deleteDoorCardRecord(BaseActivity activity, String appCode, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().deleteDoorCardRecord(appCode),
                callback);
    }

    public void modifyRemark(BaseActivity activity, String appCode, String remark, HttpCallback callback){
        activity.requestHttpNFC(activity.buildNfcHttpService().modifyRemark(appCode,remark),
                callback);
    }

    /**
     * Builds remarks only when the helper is a HaylouControlHelper, so other helper types get
     * nothing from this overload. json and its data must be non-null, or the mifare access throws.
     */
    public void sendDoorCardRemarkToDevice(BaseActivity activity, CardListJson json){
        if (activity.getControlHelper() != null && activity.getControlHelper() instanceof HaylouControlHelper) {
            // 每张门禁卡的备注占20字节，按DOOR_CODES顺序排列
            byte[] remarks = new byte[100];
            // With no door cards the block stays all zeros and is still sent, which blanks every
            // remark on the device.
            if(json.getData().mifare!=null&&json.getData().mifare.size()>0) {
                for (int i = 0; i < DOOR_CODES.length; i++) {
                    byte[] remark = new byte[20];
                    for (DoorCard.Card card : json.getData().mifare) {
                        if(DOOR_CODES[i].equals(card.appCode) && !TextUtils.isEmpty(card.remark)){
                            byte[] bytes = card.remark.getBytes();
                            // A remark longer than 20 bytes is cut, and a shorter one leaves zero
                            // bytes after it in its slot.
                            System.arraycopy(bytes, 0, remark, 0, Math.min(bytes.length, 20));
                        }
                    }
                    // Slot i starts at byte i * 20. Five DOOR_CODES fill exactly 100 bytes, so a
                    // sixth code would write past the array.
                    System.arraycopy(remark, 0, remarks, i * 20, 20);
                }
            }
            ByteString remarkData = ByteString.copyFrom(remarks);
            LogUtil.d("wl","指令--同步门禁卡备注名称："+remarkData.toString());
            if (activity.getControlHelper() != null && activity.getControlHelper() instanceof HaylouControlHelper) {
                activity.getControlHelper().setNfcCmds(activity,remarkData,
                        13,255);
            } else if (activity.getControlHelper() != null && activity.getControlHelper() instanceof YoucyControlHelper) {
                activity.getControlHelper().setNfcCmds(activity,remarks,
                        101,0);
            }
        }
    }

    /**
     * Sends an already-built block, such as one from getDoorCardRemarks. HaylouControlHelper gets
     * the ByteString and YoucyControlHelper gets its bytes with code 101.
     */
    public void sendDoorCardRemarkToDevice(BaseActivity activity, ByteString remarkData){
        LogUtil.d("wl","指令--同步门禁卡备注名称："+remarkData.toString());
        if (activity.getControlHelper() != null && activity.getControlHelper() instanceof HaylouControlHelper) {
            activity.getControlHelper().setNfcCmds(activity,remarkData,
                    13,255);
        } else if (activity.getControlHelper() != null && activity.getControlHelper() instanceof YoucyControlHelper) {
            activity.getControlHelper().setNfcCmds(activity,remarkData.toByteArray(),
                    101,0);
        }
    }

    /**
     * Builds the same 100-byte block as sendDoorCardRemarkToDevice(activity, json) without sending
     * it. json and its data must be non-null.
     */
    public ByteString getDoorCardRemarks(CardListJson json){
        byte[] remarks = new byte[100];
        if(json.getData().mifare!=null&&json.getData().mifare.size()>0) {
            for (int i = 0; i < DOOR_CODES.length; i++) {
                byte[] remark = new byte[20];
                for (DoorCard.Card card : json.getData().mifare) {
                    if(DOOR_CODES[i].equals(card.appCode) && !TextUtils.isEmpty(card.remark)){
                        // Only the first 20 bytes of a remark in the platform default charset,
                        // which on Android is UTF-8, are kept; anything longer is cut off.
                        // Six Chinese characters take 18 bytes and fit; seven take 21 and don't.
                        byte[] bytes = card.remark.getBytes();
                        System.arraycopy(bytes, 0, remark, 0, Math.min(bytes.length, 20));
                    }
                }
                // A door code with no matching card or an empty remark still takes its slot as 20
                // zero bytes, which keeps every later slot at a fixed offset.
                System.arraycopy(remark, 0, remarks, i * 20, 20);
            }
        }
        ByteString remarkData = ByteString.copyFrom(remarks);
        LogUtil.d("wl","指令--获取门禁卡备注名称："+remarkData.toString());
        return remarkData;
    }

    // 下标先对应CITY_CODES，之后接着DOOR_CODES
    public String getCardCode(int index){
        // With 27 city codes and 5 door codes, this index equals the bit position in getCityCode's
        // mask. For example, 0 gives "9005" and 27 gives "010200".
        if(index < CITY_CODES.length){
            if(index < 0){
                return "";
            }
            return CITY_CODES[index];
        }
        // Out-of-range indexes, for example 32 or -1, give an empty string instead of throwing.
        if(index >= CITY_CODES.length + DOOR_CODES.length){
            return "";
        }
        return DOOR_CODES[index - CITY_CODES.length];
    }

    /**
     * Array position is the bit position in the mask and the index in getCardCode. Reordering or
     * inserting entries changes which card each device bit means.
     */
    public static String[] CITY_CODES = {
        "9005","9002","0898","1592","1576","0574","2551","0027","1371","1512",
            "9009","0532","9001","1029","0432","0451","0311","1022","0411","0024",
            "0719","0575","0891","0912","0510","0731","0519",
    };

    /**
     * Position here sets the mask bit, 27 + i, and the 20-byte remark slot, i * 20, so both the
     * order and the count of 5 matter.
     */
    public static String[] DOOR_CODES = {
            "010200","010201","010202","010203","010204",
    };

    public static String NFC_PLATFORM = "HaylouFun";
    public static String NFC_MODULE_LS04 = "LS04";
    public static String NFC_MODULE_LS05S = "LS05S";

    public static String orderNo = "63040027032021010716084334885567";
    /**
     * Starts empty. getDeviceCPLC only queues the read and does not write this field.
     */
    public static String cplc = "";
}
