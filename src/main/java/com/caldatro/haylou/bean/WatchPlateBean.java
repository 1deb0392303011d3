/*
 * Holds the online watch-face list. Each WatchPlateEntity names a face and carries its two preview
 * images, the face file, and that file's MD5 and size. Entities implement Parcelable so one can
 * travel between components. The Parcel constructor and writeToParcel must handle the seven fields
 * in the same order, or values shift into the wrong fields.
 */
package com.caldatro.haylou.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

/**
 * 在线表盘列表 (plate/list); an entity is passed on as an Intent extra, read back as a Parcelable.
 */
public class WatchPlateBean extends BaseResult {
    /**
     * Null until set. A response without a list leaves it null.
     */
    private List<WatchPlateEntity> data;

    public List<WatchPlateEntity> getData() {
        return data;
    }

    public void setData(List<WatchPlateEntity> data) {
        this.data = data;
    }

    public static class WatchPlateEntity implements Parcelable {
        private String plateCode;
        private String plateName;
        private String plateImg1;
        private String plateImg2;
        private String plateFile;
        private String fileMd5;
        private long fileSize;

        /**
         * Creates an entity without a Parcel, with string fields null and fileSize 0.
         */
        public WatchPlateEntity() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: six strings, then the size
         * as a long.
         */
        protected WatchPlateEntity(Parcel in) {
            plateCode = in.readString();
            plateName = in.readString();
            plateImg1 = in.readString();
            plateImg2 = in.readString();
            plateFile = in.readString();
            fileMd5 = in.readString();
            fileSize = in.readLong();
        }

        /**
         * Parcelable requires this: Android uses CREATOR to rebuild entities, and arrays of them,
         * from a Parcel.
         */
        public static final Creator<WatchPlateEntity> CREATOR = new Creator<WatchPlateEntity>() {
            @Override
            public WatchPlateEntity createFromParcel(Parcel in) {
                return new WatchPlateEntity(in);
            }

            @Override
            public WatchPlateEntity[] newArray(int size) {
                return new WatchPlateEntity[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 declares that the entity holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(plateCode);
            dest.writeString(plateName);
            dest.writeString(plateImg1);
            dest.writeString(plateImg2);
            dest.writeString(plateFile);
            dest.writeString(fileMd5);
            // fileSize goes last and as a long, matching the readLong at the end of the Parcel
            // constructor.
            dest.writeLong(fileSize);
        }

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
