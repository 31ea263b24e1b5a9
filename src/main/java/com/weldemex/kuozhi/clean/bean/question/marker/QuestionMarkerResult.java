/*
 * The learner's results for the question markers of one task: one record per marker, and
 * finished once every question of the task is answered.
 */
package com.weldemex.kuozhi.clean.bean.question.marker;

import java.util.List;

public class QuestionMarkerResult {
    private boolean finished;
    private List<Record> list;

    public boolean isFinished() {
        return finished;
    }

    public List<Record> getList() {
        return list;
    }

    public static class Record {
        private int second;
        private String num;
        private String rightNum;

        public int getSecond() {
            return second;
        }

        public String getNum() {
            return num;
        }

        public String getRightNum() {
            return rightNum;
        }
    }
}
