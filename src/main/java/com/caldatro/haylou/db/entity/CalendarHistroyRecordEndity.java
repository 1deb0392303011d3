/*
 * Caches which dates have step, sleep, hrm and spo2 records as four string lists, together with
 * the start and end of the cached range and an id that defaults to 1. Each add method merges new
 * dates without duplicates and then re-sorts its list, so the lists stay in string order.
 */
package com.caldatro.haylou.db.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarHistroyRecordEndity {

    long _id = 1;
    /**
     * Defaults to the moment the object is built, as endDate does.
     */
    Date startDate = new Date();//缓存的开始时间
    Date endDate = new Date();//缓存的结束时间
    /**
     * The lists start empty rather than null, so the add methods work on a fresh object. The full
     * constructor and the setters store the given lists as they are, and a null list there makes
     * the matching add method throw.
     */
    private List<String> stepDateList = new ArrayList<>();
    private List<String> sleepDateList = new ArrayList<>();
    private List<String> hrmDateList = new ArrayList<>();
    private List<String> spo2DateList = new ArrayList<>();

    public CalendarHistroyRecordEndity(){}

    public CalendarHistroyRecordEndity(long _id, Date startDate, Date endDate, List<String> stepDateList, List<String> sleepDateList, List<String> hrmDateList, List<String> spo2DateList) {
        this._id = _id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.stepDateList = stepDateList;
        this.sleepDateList = sleepDateList;
        this.hrmDateList = hrmDateList;
        this.spo2DateList = spo2DateList;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public List<String> getStepDateList() {
        return stepDateList;
    }

    public void setStepDateList(List<String> stepDateList) {
        this.stepDateList = stepDateList;
    }

    public void addStepDateList(List<String> stepDateList) {
        // Each new date is checked with contains, so merging n dates into m costs about n times m
        // comparisons. Natural String order matches date order only for fixed-width date strings.
        for (String s : stepDateList) {
            if(!this.stepDateList.contains(s)){
                this.stepDateList.add(s);
            }
        }
        // Sorting after the merge keeps the whole list ordered even when the incoming dates are
        // unordered, e.g. [b] plus [c, a] gives [a, b, c].
        Collections.sort(this.stepDateList);
    }

    public List<String> getSleepDateList() {
        return sleepDateList;
    }

    public void setSleepDateList(List<String> sleepDateList) {
        this.sleepDateList = sleepDateList;
    }

    public void addSleepDateList(List<String> sleepDateList) {
        for (String s : sleepDateList) {
            if(!this.sleepDateList.contains(s)){
                this.sleepDateList.add(s);
            }
        }
        Collections.sort(this.sleepDateList);
    }

    public List<String> getHrmDateList() {
        return hrmDateList;
    }

    public void setHrmDateList(List<String> hrmDateList) {
        this.hrmDateList = hrmDateList;
    }

    public void addHrmDateList(List<String> hrmDateList) {
        for (String s : hrmDateList) {
            if(!this.hrmDateList.contains(s)){
                this.hrmDateList.add(s);
            }
        }
        Collections.sort(this.hrmDateList);
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public List<String> getSpo2DateList() {
        return spo2DateList;
    }

    public void setSpo2DateList(List<String> spo2DateList) {
        this.spo2DateList = spo2DateList;
    }

    public void addSpo2DateList(List<String> spo2DateList) {
        for (String s : spo2DateList) {
            if(!this.spo2DateList.contains(s)){
                this.spo2DateList.add(s);
            }
        }
        Collections.sort(this.spo2DateList);
    }
}
