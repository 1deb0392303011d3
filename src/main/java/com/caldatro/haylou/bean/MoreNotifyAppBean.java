/*
 * Carries a response payload holding an int wildcard and an appList whose entries are sorted by
 * flag. Entries with flag 0 go into appListPlus and entries with flag 1 go into appListExclude.
 * The getters fill both derived lists lazily from whatever appList holds when they are called.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class MoreNotifyAppBean extends BaseResult {

    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        int            wildcard;
        List<AppInfo>  appList;             // 可选APP列表
        List<AppInfo>  appListPlus;             // 所有提醒app集合，flag为0
        List<AppInfo>  appListExclude;          // 所有排除app集合，flag为1


        public int getWildcard() {
            return wildcard;
        }

        public void setWildcard(int wildcard) {
            this.wildcard = wildcard;
        }

        public List<AppInfo> getAppList() {
            return appList;
        }

        public void setAppList(List<AppInfo> appList) {
            this.appList = appList;
        }

        /**
         * Appends the appList entries with flag 0 to appListPlus without clearing it, skipping
         * entries already present, so earlier contents stay. Never returns null.
         */
        public List<AppInfo> getAppListPlus() {
            if (appListPlus == null) {
                appListPlus = new ArrayList<>();
            }
            if (appList != null && !appList.isEmpty()) {
                for (AppInfo appInfo : appList) {
                    if (appInfo.flag == 0 && !appListPlus.contains(appInfo)) {
                        appListPlus.add(appInfo);
                    }
                }
            }
            return appListPlus;
        }

        /**
         * Works like getAppListPlus but for flag 1. It creates the list on first use, then adds
         * appList entries with flag 1 that are not already contained, judged by AppInfo's equals.
         * Entries later removed from appList stay in the result, and entries with any flag other
         * than 0 or 1 land in neither list.
         */
        public List<AppInfo> getAppListExclude() {
            if (appListExclude == null) {
                appListExclude = new ArrayList<>();
            }
            if (appList != null && !appList.isEmpty()) {
                for (AppInfo appInfo : appList) {
                    if (appInfo.flag == 1 && !appListExclude.contains(appInfo)) {
                        appListExclude.add(appInfo);
                    }
                }
            }
            return appListExclude;
        }
    }
}
