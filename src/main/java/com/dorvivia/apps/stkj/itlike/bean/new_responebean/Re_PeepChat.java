/*
 * Wraps a page number and a list of DataBean rows, each carrying a chat id, sender and recipient
 * ids, an int SendGender code, content, a type string and a creation time, all as plain fields
 * with paired accessors.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import java.util.List;

public class Re_PeepChat {

    private int page;
    /**
     * Null until setData is called; the getter returns the same list object, so callers share it
     * with this instance.
     */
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

        private String ChatID;
        private String SenderID;
        /**
         * The only int in the row, so it reads 0 when unset, while every string field reads null.
         */
        private int SendGender;
        private String RecipientID;
        private String ChatContect;
        /**
         * ChatType is a String here, not an int code, so comparisons against it must use string
         * equality.
         */
        private String ChatType;
        private String CreateTime;

        public String getChatID() {
            return ChatID;
        }

        public void setChatID(String ChatID) {
            this.ChatID = ChatID;
        }

        public String getSenderID() {
            return SenderID;
        }

        public void setSenderID(String SenderID) {
            this.SenderID = SenderID;
        }

        public int getSendGender() {
            return SendGender;
        }

        public void setSendGender(int SendGender) {
            this.SendGender = SendGender;
        }

        public String getRecipientID() {
            return RecipientID;
        }

        public void setRecipientID(String RecipientID) {
            this.RecipientID = RecipientID;
        }

        public String getChatContect() {
            return ChatContect;
        }

        public void setChatContect(String ChatContect) {
            this.ChatContect = ChatContect;
        }

        public String getChatType() {
            return ChatType;
        }

        public void setChatType(String ChatType) {
            this.ChatType = ChatType;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
