/*
 * Holds the app's custom permission names as string constants in the nested permission class.
 */
package com.dorvivia.apps.stkj.itlike;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.dorvivia.apps.stkj.itlike.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.dorvivia.apps.stkj.itlike.permission.MIPUSH_RECEIVE";
  }
}
