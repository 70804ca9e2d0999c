/*
 * Gives each data-binding variable name a distinct int id. Bindings compare these ids in
 * setVariable and pass them to notifyPropertyChanged. _all, which is 0, stands for every property.
 */
package com.pridalin.deedmarket;

public class BR {
  public static final int _all = 0;

  public static final int bullet = 1;

  public static final int callback = 2;

  public static final int data = 3;

  public static final int detail = 4;

  public static final int feature = 5;

  public static final int isMine = 6;

  public static final int key = 7;

  public static final int message = 8;

  public static final int notif = 9;

  public static final int part = 10;

  public static final int time = 11;

  public static final int uri = 12;
}
