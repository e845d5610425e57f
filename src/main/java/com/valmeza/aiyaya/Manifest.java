/*
 * Exposes the app's custom JPush message permission name as a string constant for code that needs
 * it.
 */
package com.valmeza.aiyaya;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.valmeza.aiyaya.permission.JPUSH_MESSAGE";
  }
}
