/*
 * One question of a question marker. Choice answers are option indexes ("0" is A), a determine
 * answer is "1" (正确) or "0" (错误), a fill answer holds one text per blank. response is the
 * learner's answer, checkStatus the server's verdict ("right" or "wrong").
 */
package com.weldemex.kuozhi.clean.bean.question.marker;

import java.util.List;

public class QuestionMarkerQuestion {
    public enum Type {
        single_choice, choice, uncertain_choice, determine, fill, essay
    }

    private int id;
    private Type type;
    private String stem;
    private List<String> metas;
    private List<String> answer;
    private String analysis;
    private String checkStatus;
    private List<String> response;
    private boolean isResponse;

    public int getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public String getStem() {
        return stem;
    }

    public List<String> getMetas() {
        return metas;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public List<String> getResponse() {
        return response;
    }

    public void setResponse(List<String> response) {
        this.response = response;
    }

    public boolean isResponse() {
        return isResponse;
    }
}
