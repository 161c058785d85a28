/*
 * Generic read-only page of T items that the Re_* list beans extend with their own item type.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import java.util.List;

// 分页结果：page 为下一次请求的页码
public class Re_pageBase<T> {
    private int page;
    private List<T> data;

    public int getPage() {
        return page;
    }

    public List<T> getData() {
        return data;
    }
}
