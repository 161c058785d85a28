package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import com.dorvivia.apps.stkj.itlike.bean.model.mMate;

// 匹配用户分页
public class Re_Mate extends Re_pageBase<mMate> {
}
