/*
 * Holds a weather response: a city with its Chinese and English names and an array of per-day
 * forecast records, each with temperatures, conditions, air quality, PM2.5, UV index and humidity.
 * The result fields come from BaseResult and the payload sits in data. Data and WeatherInfo are
 * inner (non-static) classes, so an instance can only be created through an enclosing WeatherBean.
 * All members are plain getters and setters with no checks or conversions.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

public class WeatherBean extends BaseResult {

    /**
     * Stays null until setData is called, so callers must check it before reaching the city or the
     * forecast.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        String city;
        /**
         * The getter and setter hand over this array reference as it is. Nothing here fixes its
         * length or order, and it is null until set.
         */
        WeatherInfo wea7day[];

        String cityEn;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public WeatherInfo[] getWea7day() {
            return wea7day;
        }

        public void setWea7day(WeatherInfo[] wea7day) {
            this.wea7day = wea7day;
        }

        public String getCityEn() {
            return cityEn;
        }

        public void setCityEn(String cityEn) {
            this.cityEn = cityEn;
        }
    }

    public class WeatherInfo {
        private String date;

        /**
         * The int fields in this class default to 0 when never set, so a reading of 0 cannot be
         * told apart from a value that was never supplied.
         */
        private int week;

        private int currTem;

        private int highTem;

        private int lowtem;

        private String wea;

        /**
         * 对天气的描述
         */
        private String weaDesc;

        /**
         * Stored as an int, with its level and description kept separately as text in airLevel and
         * airDesc.
         */
        private int air;

        private String airLevel;

        /**
         * 对空气的描述
         */
        private String airDesc;
        /**
         * pm2.5
         */
        private int pm25;

        private int uvIndex;

        private int humidity;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getCurrTem() {
            return currTem;
        }

        public void setCurrTem(int currTem) {
            this.currTem = currTem;
        }

        public int getHighTem() {
            return highTem;
        }

        public void setHighTem(int highTem) {
            this.highTem = highTem;
        }

        public int getLowtem() {
            return lowtem;
        }

        public void setLowtem(int lowtem) {
            this.lowtem = lowtem;
        }

        public String getWea() {
            return wea;
        }

        public void setWea(String wea) {
            this.wea = wea;
        }

        public String getWeaDesc() {
            return weaDesc;
        }

        public void setWeaDesc(String weaDesc) {
            this.weaDesc = weaDesc;
        }

        public int getAir() {
            return air;
        }

        public void setAir(int air) {
            this.air = air;
        }

        public String getAirLevel() {
            return airLevel;
        }

        public void setAirLevel(String airLevel) {
            this.airLevel = airLevel;
        }

        public String getAirDesc() {
            return airDesc;
        }

        public void setAirDesc(String airDesc) {
            this.airDesc = airDesc;
        }

        public int getPm25() {
            return pm25;
        }

        public void setPm25(int pm25) {
            this.pm25 = pm25;
        }

        public int getUvIndex() {
            return uvIndex;
        }

        public void setUvIndex(int uvIndex) {
            this.uvIndex = uvIndex;
        }

        public int getHumidity() {
            return humidity;
        }

        public void setHumidity(int humidity) {
            this.humidity = humidity;
        }
    }
}
