package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import com.dorvivia.apps.stkj.itlike.bean.model.mMate;

import java.util.List;

// 匹配用户分页
public class Re_Mate {
    private int page;
    private List<mMate> data;

    public int getPage() {
        return page;
    }

    public List<mMate> getData() {
        return data;
    }
}
