/*
 * Holds the Bluetooth LE UUID strings for one GATT service and its four characteristics, grouped
 * so callers can look them up by position.
 */
package constants;

/**
 * UUID 定义
 */
public final class HaylouWatchBleUUIDs {

    /**
     * Service的UUID定义
     */
    private static final String SERVICE0 = "000001ff-3c17-d293-8e48-14fe2e4da212";

    /**
     * SERVICES has one entry, and its index is the first index into CHARACTERISTICS.
     */
    public static final String SERVICES[] = {
            SERVICE0
    };

    /**
     * 特征值的UUID的枚举定义
     */
    public enum ServicesCharacsId {
        /**
         * Each constant's ordinal picks a column of CHARACTERISTICS[0], e.g.
         * SERVICES0_CHARACS2_ID.ordinal() is 2, selecting SERVICE0_CHARACTERISTIC2.
         */
        SERVICES0_CHARACS0_ID,
        SERVICES0_CHARACS1_ID,
        SERVICES0_CHARACS2_ID,
        SERVICES0_CHARACS3_ID,
    }

    /**
     * Service0下的特征值UUID
     */
    private static final String SERVICE0_CHARACTERISTIC0 = "000002ff-3c17-d293-8e48-14fe2e4da212";
    private static final String SERVICE0_CHARACTERISTIC1 = "000003ff-3c17-d293-8e48-14fe2e4da212";
    private static final String SERVICE0_CHARACTERISTIC2 = "000004ff-3c17-d293-8e48-14fe2e4da212";
    private static final String SERVICE0_CHARACTERISTIC3 = "000005ff-3c17-d293-8e48-14fe2e4da212";

    /**
     * Row i lists the characteristics of SERVICES[i]; the single row holds four UUIDs in
     * declaration order.
     */
    public static final String CHARACTERISTICS[][] = {
            {
                    SERVICE0_CHARACTERISTIC0,
                    SERVICE0_CHARACTERISTIC1,
                    SERVICE0_CHARACTERISTIC2,
                    SERVICE0_CHARACTERISTIC3
            },
    };
}
