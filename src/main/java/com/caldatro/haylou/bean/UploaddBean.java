/*
 * Wraps the upload response, whose Data holds the stored file's path. getData() returns null until
 * data is set, so check it before reading the path.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 上传文件结果 (uploadFile): the path of the stored file
 */
public class UploaddBean extends BaseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
