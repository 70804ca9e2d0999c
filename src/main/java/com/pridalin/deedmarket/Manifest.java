/*
 * Holds the full name of the app's C2D_MESSAGE permission as a string constant.
 */
package com.pridalin.deedmarket;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.pridalin.deedmarket.permission.C2D_MESSAGE";
  }
}
