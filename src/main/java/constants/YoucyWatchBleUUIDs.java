/*
 * Lists the BLE UUID strings of three GATT services and their characteristics, with enums whose
 * ordinals index the SERVICES and CHARACTERISTICS arrays.
 */
package constants;

/**
 * UUID 定义
 */
public final class YoucyWatchBleUUIDs {

    /**
     * Service的UUID定义
     */
    public static final String SERVICE0 = "000060ff-0000-1000-8000-00805f9b34fb";
    public static final String SERVICE1 = "000061ff-0000-1000-8000-00805f9b34fb";
    public static final String SERVICE2 = "000055ff-0000-1000-8000-00805f9b34fb";

    /**
     * Order here fixes the row order of CHARACTERISTICS and matches ServicesId ordinals 0 to 2.
     */
    public static final String SERVICES[] = {SERVICE0, SERVICE1, SERVICE2};

    /**
     * Service及特征值的枚举定义
     */
    public enum ServicesId {
        SERVICE0_ID,
        SERVICE1_ID,
        SERVICE2_ID
    }

    /**
     * Each per-service enum indexes one row: SERVICES1_CHARACS1_ID has ordinal 1, so
     * CHARACTERISTICS[1][1] yields SERVICE1_CHARACTERISTIC1.
     */
    public enum Services0CharacsId {
        SERVICES0_CHARACS0_ID,
        SERVICES0_CHARACS1_ID,
    }

    public enum Services1CharacsId {
        SERVICES1_CHARACS0_ID,
        SERVICES1_CHARACS1_ID,
    }

    public enum Services2CharacsId {
        SERVICES2_CHARACS0_ID,
    }

    /**
     * Service0下的特征值UUID
     */
    private static final String SERVICE0_CHARACTERISTIC0 = "00006001-0000-1000-8000-00805f9b34fb";
    private static final String SERVICE0_CHARACTERISTIC1 = "00006002-0000-1000-8000-00805f9b34fb";

    /**
     * Service1下的特征值UUID
     */
    private static final String SERVICE1_CHARACTERISTIC0 = "00006101-0000-1000-8000-00805f9b34fb";
    private static final String SERVICE1_CHARACTERISTIC1 = "00006102-0000-1000-8000-00805f9b34fb";

    /**
     * Service2下的特征值UUID
     */
    private static final String SERVICE2_CHARACTERISTIC0 = "000033f1-0000-1000-8000-00805f9b34fb";

    /**
     * Rows are ragged, with two, two and one entries, so CHARACTERISTICS[2][1] throws
     * ArrayIndexOutOfBoundsException even though index 1 is valid for rows 0 and 1.
     */
    public static final String CHARACTERISTICS[][] = {
            {
                    SERVICE0_CHARACTERISTIC0,
                    SERVICE0_CHARACTERISTIC1,
            },
            {
                    SERVICE1_CHARACTERISTIC0,
                    SERVICE1_CHARACTERISTIC1,
            },
            {
                    SERVICE2_CHARACTERISTIC0,
            },
    };

}
