package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

/**
 * 日志上传结果 (upload/applog): the files the server took, by name
 */
public class LogBean extends BaseResult {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String name;

        public String getName() {
            return name;
        }
    }
}
