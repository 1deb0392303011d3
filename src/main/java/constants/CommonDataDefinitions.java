package constants;

/**
 * Product ids restart per product type. EARBUD_PID_T16 and WATCH_PID_02 are both 2, so a pid
 * identifies a model only together with its HAYLOU_PTYPE value.
 */
public interface CommonDataDefinitions {

    /*haylou productType*/
    int HAYLOU_PTYPE_EARBUD = 0x01;//耳机
    int HAYLOU_PTYPE_WATCH  = 0x02;//手表
    int HAYLOU_PTYPE_WEIGHT = 0x03;//体脂称


    /*0x01  LS01*/
    int WEIGHT_PID_01 = 0x01;//体脂称
    /*0x02  LS02*/
    int WATCH_PID_02 = 0x02;//手表 ls02
    int WATCH_PID_02_GPS = 0x08;//手表 ls02
    /*0x04  LS04*/
    int WATCH_PID_04 = 0x04;//手表 ls04
    /*0x05  LS05*/
    int WATCH_PID_05 = 0x05;//手表 ls05

    int WATCH_PID_05S = 0x06;//手表 ls05s

    int EARBUD_PID_T19 = 1;
    int EARBUD_PID_T16 = 2;

    int WATCH_PID_09B = 10;

    int EARBUD_PID_T17 = 3;

    int EARBUD_PID_GT1_XR = 4;

    int WATCH_PID_09A = 130;
    int WATCH_PID_10 = 17;
    int WATCH_PID_11 = 18;
    int WATCH_PID_12 = 19;

    int WATCH_DEVICE_PRODUCT_LS02 = 2;
    int WATCH_DEVICE_PRODUCT_LS03 = 3;
    int WATCH_DEVICE_PRODUCT_LS04 = 4;
    int WATCH_DEVICE_PRODUCT_LS05 = 5;
    int WATCH_DEVICE_PRODUCT_LS10 = 10;

    int WATCH_DEVICE_PRODUCT_YOUCY_SOLUTION_MAX= 16;


    int WATCH_TIME_UNIT_KM = 0x00;
    int WATCH_TIME_UNIT_24H = 0x01;//24H
    int WATCH_TIME_UNIT_12H = 0x02;//12H

    int WATCH_DISTANCE_UNIT_MILE = 0x02;// 英里


}
