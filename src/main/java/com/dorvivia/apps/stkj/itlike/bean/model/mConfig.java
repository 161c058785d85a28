/*
 * Persists configuration lookup rows through LitePal; extending DataSupport maps each non-static
 * field to a column. mJob and mResume document their int fields as values under a named
 * ConfigType, such as JobType or Region, and this table's ConfigType and ConfigValue columns pair
 * up with those values.
 */
package com.dorvivia.apps.stkj.itlike.bean.model;

import org.litepal.crud.DataSupport;

public class mConfig extends DataSupport{

    /**
     * ConfigType : 配置类型
     * ConfigKey : 配置中文key
     * ConfigValue : 配置值
     * OrderNum : 排序码
     */

    private String ConfigType;
    private String ConfigKey;
    private int ConfigValue;
    private int OrderNum;

    public String getConfigType() {
        return ConfigType;
    }

    public void setConfigType(String ConfigType) {
        this.ConfigType = ConfigType;
    }

    public String getConfigKey() {
        return ConfigKey;
    }

    public void setConfigKey(String ConfigKey) {
        this.ConfigKey = ConfigKey;
    }

    public int getConfigValue() {
        return ConfigValue;
    }

    public void setConfigValue(int ConfigValue) {
        this.ConfigValue = ConfigValue;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }
}
