/*
 * Static shared values: a page-size string, a delay, and a reassignable download path.
 */
package com.caldatro.haylou.utils;

public class Conn {
    //公共参数
    public final static String PagerSize = "12";


    public static int Delayed = 1500;

    public static String sdCardPathDown = "";

}
