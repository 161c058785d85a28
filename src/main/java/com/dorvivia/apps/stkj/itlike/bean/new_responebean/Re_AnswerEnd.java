/*
 * Holds two string values, AnswerID and Score, each with a plain getter and setter and no checks
 * or conversion.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

public class Re_AnswerEnd {

    private String AnswerID;
    private String Score;

    public String getAnswerID() {
        return AnswerID;
    }

    public void setAnswerID(String AnswerID) {
        this.AnswerID = AnswerID;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }
}
