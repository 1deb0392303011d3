/*
 * Static helpers for device data and display: packing ints into bytes and back in both byte
 * orders, converting hex text to and from bytes and ints, summing bytes for a checksum, XOR-ing a
 * buffer with a key, estimating distance and calories from height and weight, converting between
 * metric and imperial units, and formatting numbers and times as text. The only shared state is
 * the constant hexArray digit table. Most decimal results are rounded through getFloatByDcimal or
 * devide, and caculCalorie builds its estimate on caculDistance.
 */
package com.caldatro.haylou.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumUtil {

    //字节(Byte)转换为int时，需要FF进行与于操作，byte转int的时候高24位全部补1了；而在切图中有0xff的地方都是为了将高24为强制置零，只留低8位。
    // byte to int
    public static int bytes2IntLittle(byte[] src) {
        // Needs at least four bytes and ignores the rest; {0x78,0x56,0x34,0x12} gives 0x12345678,
        // the inverse of intToByteLittle.
        return (src[0] & 0xff)| ((src[1] & 0xFF) << 8) | ((src[2] & 0xFF) << 16) | ((src[3] & 0xFF) << 24);
    }

    //byte to int
    public static int bytes2IntBig(byte[] src) {
        // src[0] is the most significant byte, so this reverses intToByteBig;
        // {0x12,0x34,0x56,0x78} gives 0x12345678.
        return (src[3] & 0xff)| ((src[0] & 0xFF) << 24) | ((src[1] & 0xFF) << 16) | ((src[2] & 0xFF) << 8 );
    }

    //对数组做倒叙输出，得到反转之后的数组
    public static byte[] reverseOrderArray(byte[] data){

        // Writes into a new array and leaves the input unchanged; {1,2,3} gives {3,2,1}.
        byte[] sendData = new byte[data.length];

        for (int i = 0; i < data.length; i++) {
            sendData[data.length-1-i] = data[i];

        }
        return sendData;
    }

    //总和校验计算
    public static int getDataSumValue(byte[] data, int start, int end) {
        int sum = 0;
        // The range is start inclusive and end exclusive, each byte counted unsigned from 0 to
        // 255. A null array or an end past the length gives 0 rather than an exception.
        if (data != null && end <= data.length) {
            for (int i = start; i < end; i++) {

                sum += (data[i] & 0xff);
            }
            return sum;
        } else {
            return sum;
        }
    }

    public static int hex2Int(String s) {
        // The "0x" prefix is optional and matched in any case, so "0X1a" and "1A" both give 26.
        if (s.toLowerCase().startsWith("0x")) {
            s = s.substring(2);
        }
        char[] c = s.toCharArray();
        int result = 0;
        for (int i = 0; i < c.length; i++) {
            // A single non-hex character makes the whole result 0, and an empty string also gives
            // 0.
            if (getHexValue(c[i]) == -1) {
                return 0;
            }
            // Each digit is weighted by its place value: "1A" is 1*16 + 10*1 = 26.
            result += (getHexValue(c[i]) * Math.pow(16, c.length - i - 1));
        }
        return result;
    }

    /**
     * Upper-case digit table shared by bytesToHex and dumpBytes, indexed by a 4-bit value from 0
     * to 15.
     */
    static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        // Returns null for both a null and an empty array, so callers cannot tell the two apart.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            // The high nibble comes first, so the bytes {0x0A, 0xFF} give "0AFF".
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String dumpBytes(byte[] bytes) {
        if (bytes == null) return null;
        // Each byte takes three characters, its two hex digits and a space, so the text ends with
        // a space; an empty array gives "".
        final char[] hexChars = new char[bytes.length * 3];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            hexChars[j * 3] = hexArray[v >>> 4];
            hexChars[j * 3 + 1] = hexArray[v & 0x0F];
            hexChars[j * 3 + 2] = 0x20;
        }
        return new String(hexChars);
    }

    public static String dumpInts(int[] values) {
        if (values == null) return null;
        String result = "";
        for (int i = 0; i < values.length; i++) {
            // Each value is followed by a space, so {1,2} gives "1 2 ".
            result += values[i] + " ";
        }
        return result;
    }

    /*
    * 将字符串转换为字节
    * 字节存放的顺序是由高字节到低字节
    * */
    public static byte[] hexToBytes(String hex) {
        int m = 0, n = 0;
        // With an odd length the last character is ignored, so "ABC" gives one byte, 0xAB.
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            // Integer.decode reads the two characters as a hex number from 0 to 255, and the cast
            // to byte keeps its low 8 bits, so "FF" becomes -1.
            ret[i] = Byte.valueOf((byte) Integer.decode("0x" + hex.substring(i * 2, m) + hex.substring(m, n)).intValue());
        }
        return ret;
    }


    private static int getHexValue(char c) {
        // Stays -1 for any character outside 0-9, a-f and A-F; hex2Int relies on that as its
        // failure signal.
        int hexValue = -1;
        if (c >= '0' && c <= '9') {
            hexValue = Integer.parseInt(String.valueOf(c));
        } else if ((c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F')) {
            switch (c) {
                case 'a':
                case 'A':
                    hexValue = 10;
                    break;
                case 'b':
                case 'B':
                    hexValue = 11;
                    break;
                case 'c':
                case 'C':
                    hexValue = 12;
                    break;
                case 'd':
                case 'D':
                    hexValue = 13;
                    break;
                case 'e':
                case 'E':
                    hexValue = 14;
                    break;
                case 'f':
                case 'F':
                    hexValue = 15;
                    break;
                default:
                    break;
            }
        }
        return hexValue;
    }


    public static float caculCalorie(int height, int weight, int distance, boolean male, int profession) {
        float stepCalorieMin = 0.5907296f;//男 单步走
        float runingct = 0.5907296f;
        float cycleIng = 0.5907296f;
        if (profession == 0) {
            if (!male) {
                stepCalorieMin = 0.7918928f;//女 单步走
            }
        } else if (profession == 1) {
            if (!male) {
                runingct = 1.23493f;//持续 单跑
            } else {
                runingct = 0.9288487f;//持续 单跑
            }
        }
        // toMetric is false here, so the distance is never converted to miles before it is
        // multiplied into calories.
        float dis = caculDistance(height, weight, male, profession, false);
        if (profession == 0) {
            // The result is rounded to a whole number; dis is already rounded to two decimals by
            // caculDistance.
            return getFloatByDcimal(dis * distance * stepCalorieMin, 0);
        } else if (profession == 1) {
            return getFloatByDcimal(dis * distance * runingct, 0);
        } else {
            return getFloatByDcimal(dis * distance * cycleIng, 0);
        }
    }

    public static float caculDistance(int height, int weight, boolean male, int profession, boolean toMetric) {
        // Only profession 0 with a female user, or profession 1, replaces the default factor;
        // every other case uses 0.410267.
        float stepLeagthMin = 0.410267f;//男 单步走
        float runingLeagth = 0.410267f;
        float cycleLeagth = 0.410267f;
        if (profession == 0) {
            if (!male) {
                stepLeagthMin = 0.4151582f;//女 单步走
            }
        } else if (profession == 1) {
            if (!male) {
                runingLeagth = 0.5047813f;//跑步
            } else {
                runingLeagth = 0.5461055f;//跑步
            }
        }
        if (profession == 0) {
            // Example for a male walker, height 170 and weight 65: 170*65*0.00001 = 0.1105, times
            // 0.410267 is about 0.0453, which rounds to 0.05.
            float data = getFloatByDcimal(height * weight * 0.00001f * stepLeagthMin, 2);
            // The value is converted to miles only when toMetric is true and
            // CommonUtil.isPublicMetric() returns false.
            return (toMetric&&(!CommonUtil.isPublicMetric())) ? km2Mi(data):data;
        } else if (profession == 1) {
            float data = getFloatByDcimal(height * weight * 0.00001f * runingLeagth, 2);
            return (toMetric&&(!CommonUtil.isPublicMetric())) ? km2Mi(data):data;
        } else {
            float data = getFloatByDcimal(height * weight * 0.00001f * cycleLeagth, 2);
            return (toMetric&&(!CommonUtil.isPublicMetric())) ? km2Mi(data):data;
        }
    }

    public static float caculDistance(int height, int weight, boolean male, int profession){
        // Defaults toMetric to true, so the caller's unit setting applies.
        return caculDistance(height, weight, male, profession, true);
    }

    /**
     * 获取保留规定位数的浮点数
     * @param number
     * @param wei
     * @return
     */
    public static float getFloatByDcimal(float number, int wei){
        // new BigDecimal(float) takes the exact binary value of the float, then rounds half up to
        // wei decimals; 3.14159f with wei 2 gives 3.14.
        BigDecimal bd = new BigDecimal(number);
        bd=bd.setScale(wei, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    public static int getRandom(int min,int max){
        // Math.random() is below 1, so both bounds are reachable; min 1 and max 6 give 1 to 6.
        return (int)(min+Math.random()*(max-min+1));

    }

    public static String getFormatHMS(int time) {
        int second = time % 60;
        int minite = time / 60 % 60;
        // Hours do not wrap at 24; 3725 seconds gives "01:02:05".
        int hour = time / 3600;

        return String.format("%02d:%02d:%02d", hour, minite, second);
    }

    //涉及到小数的除法
    public static float devide(float v1, float v2,int wei){
        // A zero divisor returns 0 instead of letting BigDecimal throw ArithmeticException.
        if(v2 == 0){
            return 0;
        }
        // Float.toString gives the shortest decimal form, so 0.1f divides as 0.1 rather than as
        // its longer binary value.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        // Dividing at scale 4 first, then rounding to wei decimals, means wei above 4 adds no
        // precision.
        float result = b1.divide(b2,4,RoundingMode.HALF_UP).floatValue();
        return getFloatByDcimal(result,wei);
    }

    public static String secondsToMs(int seconds) {
        int minutes = seconds / 60;
        int remainder = seconds % 60;
        // 125 seconds gives "02'05''"; minutes are not capped at 59.
        return String.format("%02d\'%02d\'\'", minutes, remainder);
    }

    /**
     * 距离公制转英制
     * @param kilometre 公制距离
     * @return 英制距离
     */
    public static float km2Mi(float kilometre){
        return getFloatByDcimal(kilometre * 0.62137f,2);
    }

    /**
     * 根据km速度来匹配mi速度
     * @param kmSpeed km速度
     * @return
     */
    public static int kmMatchSpeed2Mi(int kmSpeed){
        // The result is truncated, not rounded: 10 / 0.62137 gives 16.09, then 16.
        return (int) devide(kmSpeed, 0.62137f,2);
    }

    /**
     * 距离英制转公制
     * @param mile 英制距离
     * @return 公制距离
     */
    public static float mi2Km(float mile){
        // Divides by the same factor km2Mi multiplies by, so a conversion there and back returns
        // about the starting value.
        return getFloatByDcimal(mile / 0.62137f,2);
    }

    /**
     * 长度厘米转英尺
     * @param centimeter
     * @return
     */
    public static float cm2Ft(float centimeter){
        // 180 cm gives 5.905..., rounded to 5.9.
        return getFloatByDcimal((float) (centimeter * 0.0328084),1);
    }

    /**
     * 千克转磅
     * @param kg 千克
     * @return
     */
    public static int kg2Pounds(float kg){
        // 70 kg gives 154.32, rounded to 154; pounds2Kg turns 154 back into 70.
        return Math.round(kg * 2.2046f);
    }

    public static int pounds2Kg(float pounds){
        return Math.round(pounds / 2.2046f);
    }

    public static float string2Float(String s) {
        float num = 0;
        try {
            // Any failure, including a null or unparseable string, leaves the result at 0.
            num = Float.valueOf(s);
        } catch (Exception e) {
        }
        return num;
    }

    /** An amount in hundredths as text without trailing zeros: 1050 gives "10.5", 2000 gives "20". */
    public static String formatCents(int cents) {
        // stripTrailingZeros turns 20.00 into 2E+1, and toPlainString prints it as "20" rather
        // than in exponent form.
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    public static String forMatNum(int value) {
        Locale current = Locale.getDefault();
        // The DecimalFormat is built while US is the default locale, so it groups with commas;
        // 1234567 gives "1,234,567". The default locale is restored afterwards.
        Locale.setDefault(Locale.US);
        String formatted = new DecimalFormat("###,###.###").format(value);
        Locale.setDefault(current);
        return formatted;
    }

    public static String forMatNum(DecimalFormat decimalFormat, int value) {
        // The output depends entirely on the pattern and symbols of the formatter the caller
        // passes in.
        return decimalFormat.format(value);
    }

    public static String fomatNum(int value) {
        Locale current = Locale.getDefault();
        Locale.setDefault(Locale.US);
        // Same locale swap as forMatNum, with grouping by three, so an int prints the same way.
        String formatted = new DecimalFormat(",###").format(value);
        Locale.setDefault(current);
        return formatted;
    }

    public static int[] calculatePercent(float... arys) {
        // Zero or one value always gives {100}, even when that value is 0.
        if (arys.length <= 1)
            return new int[]{100};
        int[] percent = new int[arys.length];
        float sum = 0;
        for (float ary : arys) {
            sum += ary;
        }
        // If every value is zero there is no share to split, so all percentages are 0.
        if (sum == 0) {
            for (int i = 0; i < percent.length; i++) {
                percent[i] = 0;
            }
            return percent;
        }
        int sumPercent = 0;
        for (int i = 0; i < arys.length; i++) {
            percent[i] = Math.round(arys[i] * 100 / sum);
            sumPercent += percent[i];
        }

        // Rounding can miss 100: {1,1,1} gives 33 each, 99 in total.
        if (sumPercent == 100)
            return percent;

        int max = 0;
        // Finds the last index holding a positive value; it stays 0 if there is none.
        for (int i = arys.length - 1; i >= 0; i--) {
            if (arys[i] > 0) {
                max = i;
                break;
            }
        }
        for (int i = percent.length - 1; i >= 0; i--) {
            if (max == i) {
                // Puts the rounding gap on that entry, so {1,1,1} becomes {33,33,34}.
                percent[max] += (100 - sumPercent);
                break;
            }
        }

        return percent;
    }

    public static float getSleepLevel(int level, int minute) {
        int level1 = Math.min(level, 9);
        // Minutes are capped at 450 (7.5 hours) and the level at 9. For 420 minutes and level 2:
        // 7-3 = 4, 4/0.5 = 8, 8-2+1 = 7, and the result is 3.5.
        float hourMinus = Math.min(minute / 60.0f, 7.5f) - 3;
        float level2 = devide(hourMinus, 0.5f, 0) - level1 + 1;
        return level2 / 2;
    }

    public static String formatTime(int value) {
        if (value == 0)
            return "--";
        return String.valueOf(value);
    }

    /**
     * 十六进制转十进制
     *
     * @param hexString
     * @return
     */
    public static int hexToDecimal(String hexString) {
        // parseInt accepts values up to 7FFFFFFF; a larger unsigned string such as "FFFFFFFF"
        // throws NumberFormatException.
        int value = Integer.parseInt(hexString, 16);// 转成十进制
        // 大端转换为小端
        ByteBuffer bb = ByteBuffer.allocate(4);
        // ByteOrder.BIG_ENDIAN：高位优先,将int以正常顺序存储
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.asIntBuffer().put(value);
        // ByteOrder.LITTLE_ENDIAN：低位优先,将int以翻转的顺序存储
        bb.order(ByteOrder.LITTLE_ENDIAN);
        // Reading the same four bytes little-endian swaps the byte order, so "01000000" gives 1
        // and "12345678" gives 0x78563412.
        return bb.asIntBuffer().get();
    }

    /**
     * 将源数据逐字节与密钥异或后返回
     *
     * @param data
     * @return
     */
    public static byte[] decrypt(int decryptKey,byte[] data) {
        if (data == null)
            return null;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            // The array is changed in place and returned. The cast to byte keeps only the low 8
            // bits of the key, and applying the same key again restores the input.
            data[i] = (byte) (data[i] ^ decryptKey);
        }
        return data;
    }

    public static String formatNumTo2Digits(int value) {
        if (value >= 10) {
            // Adds a zero only for values below 10, so 5 gives "05" and 12 gives "12".
            return String.valueOf(value);
        } else {
            return "0" + String.valueOf(value);
        }
    }

    /**
     * byte类型转换为int类型数据
     *
     * @param b
     * @return
     */
    public static int b2i(byte b) {
        // Gives the unsigned value, so (byte)0xFF gives 255 instead of -1.
        return b & 0xff;
    }

    public static byte[] intToByteBig(int res) {
        byte[] targets = new byte[4];
        // Most significant byte first: 0x12345678 gives {0x12,0x34,0x56,0x78}.
        targets[3] = (byte) (res & 0xff);// 低位
        targets[2] = (byte) ((res >> 8) & 0xff);// 次低位
        targets[1] = (byte) ((res >> 16) & 0xff); // 次高位
        targets[0] = (byte) ((res >> 24) & 0xff); // 高位
        return targets;
    }

    public static byte[] intToByteLittle(int x) {
        byte[] b = new byte[4];
        // Least significant byte first: 0x12345678 gives {0x78,0x56,0x34,0x12}, which
        // bytes2IntLittle reverses.
        b[0] = (byte) (x & 0xFF);
        b[1] = (byte) ((x >> 8) & 0xFF);
        b[2] = (byte) ((x >> 16) & 0xFF);
        b[3] = (byte) ((x >> 24) & 0xFF);
        return b;
    }

    public static byte[] intToByteLittle64(long x) {
        byte[] b = new byte[8];
        // The eight-byte form of intToByteLittle: byte k holds bits 8k to 8k+7 of the long.
        b[0] = (byte) (x & 0xFF);
        b[1] = (byte) ((x >> 8) & 0xFF);
        b[2] = (byte) ((x >> 16) & 0xFF);
        b[3] = (byte) ((x >> 24) & 0xFF);
        b[4] = (byte) ((x >> 32) & 0xFF);
        b[5] = (byte) ((x >> 40) & 0xFF);
        b[6] = (byte) ((x >> 48) & 0xFF);
        b[7] = (byte) ((x >> 56) & 0xFF);
        return b;
    }
}
