/*
 * Wraps a list of mSmallSecretary messages; there is no setter, and getData returns the held list
 * itself.
 */
package com.dorvivia.apps.stkj.itlike.bean;

import com.dorvivia.apps.stkj.itlike.bean.model.mSmallSecretary;

import java.util.List;

// 小秘书消息列表
public class Secretary {
    private List<mSmallSecretary> data;

    public List<mSmallSecretary> getData() {
        return data;
    }
}
