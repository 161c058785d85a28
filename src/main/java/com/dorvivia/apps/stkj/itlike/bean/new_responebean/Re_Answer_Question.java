/*
 * Carries one page of question records: an int page number plus a list of nested DataBean entries.
 * Each entry is a flat holder of question text, four item strings, int codes and loosely typed
 * extras. Nothing here computes or validates. Every accessor only reads or writes its own field,
 * so callers fill the object through the setters and read it back through the getters.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import java.util.List;

public class Re_Answer_Question {

    /**
     * Starts at 0 until setPage is called; no range is enforced, so negative values are kept as
     * given.
     */
    private int page;
    /**
     * Stays null until setData runs; getData hands back this same list reference, so edits made by
     * a caller show up in this object.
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

    /**
     * Static nested type, so entries can be created without an outer Re_Answer_Question instance;
     * there is one entry per element of data.
     */
    public static class DataBean {

        private String QuestionID;
        private int QuestionType;
        private String Question;
        /**
         * Declared as Object, as are Tag1, Tag2 and AdWord, so any value type can be stored and a
         * reader must check or cast before use.
         */
        private Object ImageUrl;
        /**
         * Item1 to Item4 are four separate string fields rather than a list, so code that walks
         * them has to name each one.
         */
        private String Item1;
        private String Item2;
        private String Item3;
        private String Item4;
        /**
         * Stored as a bare int; the class keeps no link between this value and Item1 to Item4, so
         * any mapping between them lives in calling code.
         */
        private int Answer;
        private int Difficulty;
        private int Star;
        private int Status;
        private Object Tag1;
        private Object Tag2;
        private int Second;
        private Object AdWord;
        private String CreaterID;
        private String CreateTime;

        public String getQuestionID() {
            return QuestionID;
        }
        public void setQuestionID(String QuestionID) {
            this.QuestionID = QuestionID;
        }
        public int getQuestionType() {
            return QuestionType;
        }

        public void setQuestionType(int QuestionType) {
            this.QuestionType = QuestionType;
        }

        public String getQuestion() {
            return Question;
        }

        public void setQuestion(String Question) {
            this.Question = Question;
        }

        public Object getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(Object ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getItem1() {
            return Item1;
        }

        public void setItem1(String Item1) {
            this.Item1 = Item1;
        }

        public String getItem2() {
            return Item2;
        }

        public void setItem2(String Item2) {
            this.Item2 = Item2;
        }

        public String getItem3() {
            return Item3;
        }

        public void setItem3(String Item3) {
            this.Item3 = Item3;
        }

        public String getItem4() {
            return Item4;
        }

        public void setItem4(String Item4) {
            this.Item4 = Item4;
        }

        public int getAnswer() {
            return Answer;
        }

        public void setAnswer(int Answer) {
            this.Answer = Answer;
        }

        public int getDifficulty() {
            return Difficulty;
        }

        public void setDifficulty(int Difficulty) {
            this.Difficulty = Difficulty;
        }

        public int getStar() {
            return Star;
        }

        public void setStar(int Star) {
            this.Star = Star;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public Object getTag1() {
            return Tag1;
        }

        public void setTag1(Object Tag1) {
            this.Tag1 = Tag1;
        }

        public Object getTag2() {
            return Tag2;
        }

        public void setTag2(Object Tag2) {
            this.Tag2 = Tag2;
        }

        public int getSecond() {
            return Second;
        }

        public void setSecond(int Second) {
            this.Second = Second;
        }

        public Object getAdWord() {
            return AdWord;
        }

        public void setAdWord(Object AdWord) {
            this.AdWord = AdWord;
        }

        public String getCreaterID() {
            return CreaterID;
        }

        public void setCreaterID(String CreaterID) {
            this.CreaterID = CreaterID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
