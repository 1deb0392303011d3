package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 在线表盘列表 (plate/list); an entity is passed on as an Intent extra, hence Serializable.
 */
public class WatchPlateBean extends BaseResult {
    private List<WatchPlateEntity> data;

    public List<WatchPlateEntity> getData() {
        return data;
    }

    public void setData(List<WatchPlateEntity> data) {
        this.data = data;
    }

    public static class WatchPlateEntity implements Serializable {
        private String plateCode;
        private String plateName;
        private String plateImg1;
        private String plateImg2;
        private String plateFile;
        private String fileMd5;
        private long fileSize;

        public String getPlateCode() {
            return plateCode;
        }

        public String getPlateName() {
            return plateName;
        }

        public String getPlateImg1() {
            return plateImg1;
        }

        public String getPlateImg2() {
            return plateImg2;
        }

        public String getPlateFile() {
            return plateFile;
        }

        public String getFileMd5() {
            return fileMd5;
        }

        public long getFileSize() {
            return fileSize;
        }
    }
}
