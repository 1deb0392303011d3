/*
 * Constants shared by the card feature: server endpoint paths, help and agreement page prefixes,
 * record-type and card-type codes, fixed hex values, and NFC command strings. They are grouped
 * into a transit-card part and a door-card part. Several names share one path string, so those
 * names can be used interchangeably.
 */
package com.caldatro.haylou.ui.device.card.data;

public interface CardApi {
    /**
     * Endpoint paths below begin with "/", and this base has no trailing slash.
     */
    String BASE_URL = "https://nfc.wearable.example:899";

    //城市列表
    String CITY_LIST = "/app/v1/city/list";
    //城市列表
    String CITY_LIST_TEST = "/app/v1/city/prd/list";
    //创建开卡订单
    String CARD_ORDER = "/app/v1/open/card";
    //添加充值
    String ADD_RECHARGE = "/app/v1/recharge/add";
    String CARD_NO = "/app/v1/intact/card";

    /**
     * Holds the same path string as CANCEL_ORDER.
     */
    String ORDER_CANCEL = "/app/v1/order/cancel";
    //充值列表
    String RECHARGE_LIST = "/app/v1/recharge/list/";
    String DELETE_CARD = "/app/v1/delete/card";
    //退款
    String REFUND = "/app/v1/order/refund";
    //指令开始工作
    String CARD_CMD_START = "/app/v1/start/work";
    //下一步指令
    String CARD_CMD_NEXT = "/app/v1/next/step";
    //在位卡列表
    String CARD_LIST = "/app/v1/install/cards";
    //申请列表
    String DELETE_CARD_LIST = "/app/v1/apply/list";
    //订单列表
    String ORDER_LIST = "/app/v1/order/list";
    //订单详情
    String ORDER_DETAILS = "/app/v1/order/detai";
    //重新支付
    String CONTINUE_TO_PAY_ORDER = "/app/v1/order/pay";

    /**
     * Holds the same path string as CONTINUE_TO_PAY_ORDER.
     */
    String ORDER_PAY = "/app/v1/order/pay";
    //取消订单
    String CANCEL_ORDER = "/app/v1/order/cancel";
    //获取alipay token
    String ALI_PAY_TOKEN = "/app/v1/apply/auth";
    //支付退款
    String ORDER_REFUND = "/app/v1/order/refund";
    //卡片使用信息
    String CARD_INFORMATION = "/app/v1/query/transaction";
    //迁入卡列表
    String SHIFT_IN_CARD_LIST = "/app/v1/shift/cards";

    //发送验证码
    String SEND_SMS_CODE ="/app/v1/cms/send";
    //校验验证码
    String VERIFY_SMS_CODE ="/app/v1/cms/verfiy";

    int TYPE_CONSUME = 1;
    int TYPE_RECHARGE = 2;
    //空白卡
    int BLANK_CARD = 0x04;
    //复制卡
    int COPY_CARD = 0x05;

    /**
     * Ends with "type=", so a type value must be appended before the string is used as a page
     * address.
     */
    String CARD_OPENING_AGREEMENT = "http://mgr.wearable.example:9092/help/doc/detail?appName=nfc&type=";

    /**
     * Ends with "lang=", so a language value is appended by the caller.
     */
    String NFC_HELP ="http://handbook.wearable.example:9096/commonProblem/list?appName=nfc&lang=";

    //门卡帮助
    String NFC_HELP_DOOR_CARD ="http://handbook.wearable.example:9096/commonProblem/list?appName=AccessCard&lang=";
    //门卡隐私政策
    String NFC_PRIVATE_DOOR_CARD ="http://mgr.wearable.example:9092/help/doc/detail?appName=AccessCard&type=private";

    String LS_NFC_IMEI ="657B9B52D4E4639EB69916563BD341F";
    String LS_NFC_CPLC ="47900573470121980100820421081994734348100000005100000443082BC44B800100000000004D5055";

    /**
     * Equals one of the AIDs in the city-card case groups of CardCmdRepository.
     */
    String LS_NFC_AID ="A00000063201010511215449414E4A49";

    /**
     * CardCmdRepository writes this same select prefix inline in front of each AID length byte
     * instead of referring to this constant.
     */
    String NFC_OPERATION_HEADER = "00A40400";
    //NFC_设备指令_选择CRS
    String NFC_OPERATION_SELECT_CRS = "00A4040009A00000015143525300";

    //NFC_设备指令_查询卡号
    String NFC_OPERATION_QUERY_CARD_NUMBER = "00B0950000";
    //NFC_设备指令_查询余额
    String NFC_OPERATION_QUERY_BALANCE = "805C000204";
    //NFC_设备指令_查询卡片状态
    String NFC_OPERATION_QUERY_CARD_STATUS = "80F24000";
    //NFC_设备指令_卡片启用
    String NFC_OPERATION_ENABLE_CARD = "80F00101";
    //NFC_设备指令_卡片停用
    String NFC_OPERATION_DISABLE_CARD = "80F00100";
///////////////////门卡门卡门卡////////////////////////////////////////
    //批量删除门卡
    String DELETE_ACCESS_CARD = "delete";
    //添加门卡
    String OPEN_ACCESS_CARD = "issue";
    //在位门卡列表--正常
    String INSTALL_DOOR_CARD_LIST = "/app/v1/install/mifare/cards";
    //添加门卡开卡记录
    String ADD_DOOR_CARD_RECORD = "/app/v1/mifare/record/add";
    //修改门卡开卡记录备注
    String MODIFY_DOOR_CARD_REMARK = "/app/v1/mifare/record/modify";
    //删除开卡记录
    String DELETE_DOOR_CARD_RECORD ="/app/v1/mifare/record/del";

    //门卡操作
    String ACCESS_CARD_OPERATION = "/app/v1/mifare/open";
    //门卡操作下一步
    String ACCESS_CARD_OPERATION_NEXT = "/app/v1/mifare/next";
}
