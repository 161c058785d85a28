/*
 * Read-only holder of the download URL, description and force flag; isIsForce is the getter name
 * formed from the IsForce field.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

// 版本更新信息，IsForce 为强制更新
public class Re_AppVersion {
    private String AppUrl;
    private String Description;
    private boolean IsForce;

    public String getAppUrl() {
        return AppUrl;
    }

    public String getDescription() {
        return Description;
    }

    public boolean isIsForce() {
        return IsForce;
    }
}
