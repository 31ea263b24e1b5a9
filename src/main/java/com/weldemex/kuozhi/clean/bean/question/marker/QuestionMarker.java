/*
 * A question marker: the questions that pop up at one second of a task.
 */
package com.weldemex.kuozhi.clean.bean.question.marker;

import java.util.ArrayList;
import java.util.List;

public class QuestionMarker {
    private int id;
    private int second;
    private List<QuestionMarkerQuestion> items;

    public int getId() {
        return id;
    }

    public List<QuestionMarkerQuestion> getItems() {
        return items;
    }

    /**
     * The questions the learner has not answered yet, in order.
     */
    public List<QuestionMarkerQuestion> getItemsByExcludeIsResponseItem() {
        List<QuestionMarkerQuestion> list = new ArrayList<>();
        for (QuestionMarkerQuestion item : items) {
            if (!item.isResponse()) {
                list.add(item);
            }
        }
        return list;
    }
}
