/*
 * Turns a list of marker questions into ViewPager pages, with one widget per question chosen by
 * its type. Each created widget is kept by question id, so the dialog can later ask the right page
 * to show its analysis. The page view itself is the object returned from instantiateItem, so
 * isViewFromObject only has to compare by identity.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerQuestion;
import com.weldemex.kuozhi.clean.module.course.question.marker.item.widget.ChoiceQuestionMarkerWidget;
import com.weldemex.kuozhi.clean.module.course.question.marker.item.widget.DetermineQuestionMarkerWidget;
import com.weldemex.kuozhi.clean.module.course.question.marker.item.widget.FillQuestionMarkerWidget;
import com.weldemex.kuozhi.clean.module.course.question.marker.item.widget.IBaseQuestionMarkerWidget;
import com.weldemex.kuozhi.clean.module.course.question.marker.item.widget.SingleChoiceQuestionMarkerWidget;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class QuestionMarkerAdapter extends PagerAdapter {


    private List<QuestionMarkerQuestion> mItems;
    /**
     * Keyed by question id and filled as pages are instantiated; a repeated id replaces the
     * earlier widget.
     */
    private LinkedTreeMap<Integer, IBaseQuestionMarkerWidget> mItemWidgetMap = new LinkedTreeMap<>();
    private Context mContext;

    public QuestionMarkerAdapter(Context context, List<QuestionMarkerQuestion> questionMarkerQuestionList) {
        mItems = questionMarkerQuestionList;
        mContext = context;
    }

    public List<QuestionMarkerQuestion> getItems() {
        return mItems;
    }

    public QuestionMarkerQuestion getCurrentItem(int position) {
        // The position comes from the pager; an index outside the list throws from List.get.
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        QuestionMarkerQuestion question = mItems.get(position);
        IBaseQuestionMarkerWidget questionMarkerWidget = getWidgetByQuestionType(question);
        // The widget is initialised before its view is added to the container and registered for
        // showAnalysis.
        questionMarkerWidget.init();
        mItemWidgetMap.put(question.getId(), questionMarkerWidget);
        container.addView(questionMarkerWidget.getWidget());
        return questionMarkerWidget.getWidget();
    }

    public IBaseQuestionMarkerWidget getWidgetByQuestionType(QuestionMarkerQuestion question) {
        // choice and uncertain_choice share one widget. Any other type throws
        // IllegalStateException, which surfaces from instantiateItem.
        switch (question.getType()) {
            case single_choice:
                return new SingleChoiceQuestionMarkerWidget(mContext, question);
            case choice:
            case uncertain_choice:
                return new ChoiceQuestionMarkerWidget(mContext, question);
            case determine:
                return new DetermineQuestionMarkerWidget(mContext, question);
            case fill:
                return new FillQuestionMarkerWidget(mContext, question);
            default:
                throw new IllegalStateException("Unexpected value: " + question.getType());
        }
    }

    public void showAnalysis(QuestionMarkerQuestion question) {
        // Does nothing when the question's page has not been instantiated yet or its id is not in
        // the map.
        if (mItemWidgetMap != null && mItemWidgetMap.size() > 0 && mItemWidgetMap.get(question.getId()) != null) {
            mItemWidgetMap.get(question.getId()).showAnalysis();
        }
    }


}
