/*
 * Defines sport type codes, plus title and icon arrays whose index is the type code. It also
 * provides lazily built maps from every code 0 to 27 to a title and an icon. Both arrays hold 26
 * entries (indices 0 to 25), so codes 26 and 27 fall back to the sport_type19 title and the free
 * training icon.
 */
package com.caldatro.haylou.ui.main.content;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * desc: 运动相关静态变量
 */
public class SportConstants {
    // 运动总记录类型
    public static final int SPORTTYE_ALL = 0;

    /**
     * Running or jogging
     */
    public static final int SPORTTYE_RUNNING = 1;
    /**
     * 骑行
     */
    public static final int SPORTTYE_RIDE = 2;
    /**
     * 健走
     **/
    public static final int SPORTTYE_WALK = 9;
    /**
     * 室内运动
     **/
    public static final int SPORTTYPE_RUNNING_INDOOR = 21;


    /**
     * A subset of the type codes; each value is below 28, so each has an entry in both maps.
     */
    public static Integer[] SPORT_TYPES = {0, 1, 2, 8, 9, 10, 11, 18, 19, 21, 22, 23, 25};

    /**
     * Index equals type code, so entry 9 (sport_type9) is the title for SPORTTYE_WALK. The strings
     * are resolved once, when the class is first loaded.
     */
    public static String[] SPORT_TPYE_TITLES = {
            Utils.getString(R.string.sport_type0),
            Utils.getString(R.string.sport_type1),
            Utils.getString(R.string.sport_type2),
            Utils.getString(R.string.sport_type3),
            Utils.getString(R.string.sport_type4),
            Utils.getString(R.string.sport_type5),
            Utils.getString(R.string.sport_type6),
            Utils.getString(R.string.sport_type7),
            Utils.getString(R.string.sport_type8),
            Utils.getString(R.string.sport_type9),
            Utils.getString(R.string.sport_type0a),
            Utils.getString(R.string.sport_type0b),
            Utils.getString(R.string.sport_type0c),
            Utils.getString(R.string.sport_type0d),
            Utils.getString(R.string.sport_type0e),
            Utils.getString(R.string.sport_type0f),
            Utils.getString(R.string.sport_type10),
            Utils.getString(R.string.sport_type11),
            Utils.getString(R.string.sport_type12),
            Utils.getString(R.string.sport_type13),
            Utils.getString(R.string.sport_type14),
            Utils.getString(R.string.sport_type15),
            Utils.getString(R.string.sport_type16),
            Utils.getString(R.string.sport_type17),
            Utils.getString(R.string.sport_type18),
            Utils.getString(R.string.sport_type19),
    };

    /**
     * Indexed by type code like the titles: index 1 is outdoor running, 2 is ride, 9
     * (SPORTTYE_WALK) is walking and 21 (SPORTTYPE_RUNNING_INDOOR) is indoor running.
     */
    public static int[] SPORT_TPYE_Icons = {
            R.mipmap.icon_outdoor_running_slice,//Jogging
            R.mipmap.icon_outdoor_running_slice,//Outdoor running
            R.mipmap.icon_cycling_slice,//Ride
            R.mipmap.icon_free_training_slice,//Swimming
            R.mipmap.icon_open_water_swimming_slice,//Open Water Swimming
            R.mipmap.icon_free_training_slice,//Cycling
            R.mipmap.icon_free_training_slice,//Rowing
            R.mipmap.icon_free_training_slice,//Hiking
            R.mipmap.icon_mountaineering_slice,//Mountaineering
            R.mipmap.icon_walking_slice,//Walk
            R.mipmap.icon_basketball_slice,//Basketball
            R.mipmap.icon_football_slice,//Soccer
            R.mipmap.icon_free_training_slice,//Tennis
            R.mipmap.icon_free_training_slice,//Badminton
            R.mipmap.icon_free_training_slice,//Golf
            R.mipmap.icon_football_slice,//post soccer
            R.mipmap.icon_free_training_slice,//Boxing
            R.mipmap.icon_free_training_slice,//Table Tennis
            R.mipmap.icon_spinning_bike_slice,//Indoor cycling
            R.mipmap.icon_yoga_slice,//Yoga
            R.mipmap.icon_free_training_slice,// Gym
            R.mipmap.icon_indoor_runing_slice,//indoor running
            R.mipmap.icon_gymnastics_slice,//gymnastics
            R.mipmap.icon_rowing_slice,//rowing
            R.mipmap.icon_free_training_slice,// gym
            R.mipmap.icon_free_training_slice//other
    };

    /**
     * Built on the first getSportMap call and reused afterwards.
     */
    private static Map<Integer, String> sportMap;

    public static Map<Integer, String> getSportMap() {
        if (null == sportMap) {
            sportMap = new HashMap<Integer, String>();
            // Covers codes 0 to 27; codes past the last array index, 26 and 27, get the
            // sport_type19 title.
            for (int i = 0; i <= 27; i++) {
                sportMap.put(i, i < SPORT_TPYE_TITLES.length ? SPORT_TPYE_TITLES[i] : Utils.getString(R.string.sport_type19));
            }
        }
        return sportMap;
    }

    /**
     * Built on the first getSportIconResMap call and reused afterwards.
     */
    private static Map<Integer, Integer> sportIconResMap;

    public static Map<Integer, Integer> getSportIconResMap() {
        if (null == sportIconResMap) {
            sportIconResMap = new HashMap<Integer, Integer>();
            for (int i = 0; i <= 27; i++) {
                // Codes 26 and 27 are past the last array index and get icon_free_training_slice.
                sportIconResMap.put(i, i < SPORT_TPYE_Icons.length ? SPORT_TPYE_Icons[i] : R.mipmap.icon_free_training_slice);
            }
        }
        return sportIconResMap;
    }

}
