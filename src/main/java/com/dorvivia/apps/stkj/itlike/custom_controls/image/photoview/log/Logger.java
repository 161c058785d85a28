/*
 * Logging abstraction with verbose, debug, info, warning and error levels. Each level takes a
 * class name and a message, optionally with a Throwable, and every method returns an int.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls.image.photoview.log;

public interface Logger {

    public int d(String classname, String msg);

    public int e(String classname, String msg);

    public int i(String classname, String msg);

    public int d(String classname, String msg, Throwable tr);

    public int e(String classname, String msg, Throwable tr);

    public int i(String classname, String msg, Throwable tr);

    public int v(String classname, String msg, Throwable tr);

    public int v(String classname, String msg);

    public int w(String classname, String msg);

    public int w(String classname, String msg, Throwable tr);

}
