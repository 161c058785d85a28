/*
 * Holds a page number and a list of DataBean rows, each with a description, two int amounts and a
 * creation time. Only getCreateTime does any work: it reformats the stored time text through
 * TimeUtil and SimpleDateFormat.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import com.dorvivia.apps.stkj.itlike.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Re_Integral {

    private int page;
    private List<DataBean> data;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String TaskDescription;
        private int TaskIntegral;
        private int RemainIntegral;
        private String CreateTime;

        public String getTaskDescription() {
            return TaskDescription;
        }

        public void setTaskDescription(String TaskDescription) {
            this.TaskDescription = TaskDescription;
        }

        public int getTaskIntegral() {
            return TaskIntegral;
        }

        public void setTaskIntegral(int TaskIntegral) {
            this.TaskIntegral = TaskIntegral;
        }

        public int getRemainIntegral() {
            return RemainIntegral;
        }

        public void setRemainIntegral(int RemainIntegral) {
            this.RemainIntegral = RemainIntegral;
        }

        public String getCreateTime() {
            // Hands the raw string and the pattern yyyy-MM-dd to TimeUtil.strToDate; the stored
            // field is not changed, so each call parses it again.
            Date dateTime = TimeUtil.strToDate(CreateTime, "yyyy-MM-dd");
            // Builds a fresh formatter on each call, using the same pattern as the parse, so the
            // returned text is in yyyy-MM-dd form and no formatter instance is shared between
            // calls.
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDate.format(dateTime);
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
