/*
 * Nested classes with no fields or methods, so nothing is stored.
 */
package com.dorvivia.apps.stkj.itlike.bean;

public class GetNewsList {
    public static class MsgBean {
        public static class DataBean {
        }
    }
}
