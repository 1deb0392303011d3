/*
 * Reports watch-face progress as one of eight state codes, 0 to 7, with an optional progress value
 * or error. Each constructor sets the state and at most one extra field; the remaining fields keep
 * their defaults of 0 or null.
 */
package com.caldatro.haylou.event;

/**
 * 手表 表盘升级进度event
 *
 */

public class WatchPlateUpdateEvent {
    public static final int PLATE_STATE_INIT = 0;//初始状态
    public static final int PLATE_STATE_DOWNLOADING = 1;//下载表盘中
    public static final int PLATE_STATE_DOWNLOAD_ERROR = 2;//下载表盘出错
    public static final int PLATE_STATE_DOWNLOAD_FINISH = 3;//下载表盘完成
    public static final int PLATE_STATE_UPDATING = 4;//表盘升级中
    public static final int PLATE_STATE_UPDATE_SUCCESS = 5;//升级成功
    public static final int PLATE_STATE_UPDATE_ERROR = 6;//升级失败
    public static final int PLATE_STATE_PLATE_EXIST = 7;//表盘已存在

    public int mState;//表盘状态
    public int updateProgress;//升级进度
    public Throwable errorMsg;//错误信息
    /**
     * No constructor sets this operation id, so it stays 0 unless the field is assigned after
     * construction.
     */
    public int watchFaceOpe=0;  //==operId
//            0：传旧表盘数据-新增
//            1：传旧表盘数据-修改
//            2：传新表盘数据-新增
//            3：传新表盘数据-修改
//            4: 增加(bin表盘)
//            5:删除（bin表盘）
//            6:修改(bin表盘)

    public WatchPlateUpdateEvent(int state) {
        mState = state;
    }

    public WatchPlateUpdateEvent(int state, int progress) {
        mState = state;
        updateProgress = progress;
    }

    public WatchPlateUpdateEvent(int state, Throwable errMsg) {
        mState = state;
        errorMsg = errMsg;
    }
}
