/*
 * Holds the relative request paths for the weight-scale service as shared String constants. Member
 * management sits under fat/member/ and weight records under fat/weight/.
 */
package com.caldatro.haylou.ui.fatweight.api;

public interface FatWeightApi {

    String GET_WEIGHT_USER_INFO = "fat/member/findById";
    String GET_WEIGHT_MEMBER_LIST = "fat/member/list";
    String INIT_WEIGHT_MAIN_MEMBER = "fat/member/buildMainMember";
    String ADD_WEIGHT_MEMBER = "fat/member/addMember";
    String DELETE_WEIGHT_MEMBER = "fat/member/delMember";
    String UPDATE_WEIGHT_MEMBER = "fat/member/editMember";
    String GET_RECENT_REPORT = "fat/weight/report";
    String WEIGHT_CHART_DATA = "fat/weight/recent/history";
    String UPLOAD_WEIGHT_DATA = "fat/weight/upload";
    /**
     * The manual weight upload goes to a member path, not to the fat/weight/upload path used for
     * scale readings.
     */
    String UPLOAD_WEIGHT_DATA_BY_USER = "fat/member/setManualWeight";
    /**
     * These four paths handle weights that are not yet assigned to a member: list them, claim one,
     * clear one or clear all.
     */
    String UNKNOWN_WEIGHT_LIST = "fat/weight/unclaimeds";
    String SAVE_UNKNOWN_WEIGHT = "fat/weight/claimWeight";
    String DELETE_UNKNOWN_WEIGHT = "fat/weight/clearWeight";
    String DELETE_ALL_UNKNOWN_WEIGHT = "fat/weight/clearAllWeight";
    String UPDATE_WEIGHT_DATA = "fat/weight/update";
    String WEIGHT_RECORD_CALENDAR = "fat/weight/calendar";
    String UPLOAD_MEMBER_WEIGHT_TARGET = "fat/member/setTargetWeight";
    String GET_RECENT_WEIGHT = "fat/weight/recent";
    String WEIGHT_DAY_HISTORY = "fat/weight/calendar/weights";


}
