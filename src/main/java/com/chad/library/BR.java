/*
 * Maps bindable property names to small integer keys, and each name gets a distinct value from 0
 * through 13.
 */
package com.chad.library;

public class BR {
  public static final int WatchPlateVm = 1;

  /**
   * Zero goes to _all, while every named property uses a value from one up.
   */
  public static final int _all = 0;

  public static final int basicData = 2;

  public static final int dataState = 3;

  public static final int itemType = 4;

  public static final int loginBean = 5;

  public static final int mineVm = 6;

  public static final int otherData = 7;

  public static final int selectIndex = 8;

  public static final int showSwitch = 9;

  public static final int showTestEntry = 10;

  public static final int updateState = 11;

  public static final int visibilChild = 12;

  public static final int vm = 13;
}
