/*
 * Wraps a single chat message under a ChatInfo object, in the shape of the sample above. Every
 * message field is kept as a string and exposed through plain getters and setters. Nothing is
 * validated or converted here, so the type code and the date text are stored exactly as supplied.
 */
package com.dorvivia.apps.stkj.itlike.bean;

public class SaveChat {

    /**
     * ChatInfo : {"SenderID":"发言人ID","RecipientID":"收取人ID","ChatContect":"发言内容","ChatType":"发言类型1文字，2图片，3音频，4表情 ","CreateTime":"时间：YYYY-MM-DD"}
     */

    private ChatInfoBean ChatInfo;

    public ChatInfoBean getChatInfo() {
        return ChatInfo;
    }

    public void setChatInfo(ChatInfoBean ChatInfo) {
        this.ChatInfo = ChatInfo;
    }

    /**
     * Every field is a String, including ChatType and CreateTime, so a type code is held as text
     * such as "1"; no conversion to a number or date happens here.
     */
    public static class ChatInfoBean {
        /**
         * SenderID : 发言人ID
         * RecipientID : 收取人ID
         * ChatContect : 发言内容
         * ChatType : 发言类型1文字，2图片，3音频，4表情
         * CreateTime : 时间：YYYY-MM-DD
         */

        private String SenderID;
        private String RecipientID;
        private String ChatContect;
        private String ChatType;
        private String CreateTime;

        public String getSenderID() {
            return SenderID;
        }

        public void setSenderID(String SenderID) {
            this.SenderID = SenderID;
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
