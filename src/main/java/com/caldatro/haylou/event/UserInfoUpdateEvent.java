/*
 * Constructing it saves the application's current user info through insert-or-replace; any
 * Exception is printed and swallowed, so construction still succeeds.
 */
package com.caldatro.haylou.event;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.db.DBManager;

public class UserInfoUpdateEvent extends BaseEvent {

    public UserInfoUpdateEvent() {
        try {
            DBManager.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(HyApplication.mApp.getUserInfo());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
