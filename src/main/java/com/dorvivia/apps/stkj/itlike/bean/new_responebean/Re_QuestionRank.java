/*
 * Wraps a page number and a list of DataBean rows, each with Rank, UserID, Score, NickName,
 * PhotoPath and QuestionType. Fields are set and read only through their accessors, and there is
 * no ordering or scoring logic.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import java.util.List;

public class Re_QuestionRank {

    private int page;
    /**
     * Entries are kept in whatever order the list was built; nothing here sorts by Rank or Score.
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

        /**
         * Rank, Score and QuestionType are primitive ints and default to 0 when unset.
         */
        private int Rank;
        private String UserID;
        private int Score;
        private String NickName;
        private String PhotoPath;
        private int QuestionType;

        public int getRank() {
            return Rank;
        }

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
        }

        public int getQuestionType() {
            return QuestionType;
        }

        /**
         * The lowercase parameter lets the assignment reach the field without this.
         */
        public void setQuestionType(int questionType) {
            QuestionType = questionType;
        }
    }
}
