/*
 * The offline course list: a three-column category picker over the list of the chosen category's
 * offline courses. It starts with the courses of the category it was launched with (0 = all);
 * each category reported by the picker replaces the list, and tapping a course opens its detail
 * page.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.api.CategoryApi;
import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.utils.ItemClickSupport;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.clean.widget.category.CategorySelectView;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfflineCourseListActivity extends ActionBarBaseActivity {
    public static final String EXTRA_FILTER = "filter";
    public static final String EXTRA_CATEGORY_ID = "category_id";

    private CategorySelectView mCategorySelectView;
    /**
     * Built with the activity, so the list starts empty until the first answer arrives.
     */
    private final CourseAdapter mCourseAdapter = new CourseAdapter();
    private Subscription mCategorySubscription;
    private Subscription mCourseSubscription;

    public static void launch(Context context, String filter, int categoryId) {
        Intent intent = new Intent(context, OfflineCourseListActivity.class);
        intent.putExtra(EXTRA_FILTER, filter);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course_list);
        setBackMode("返回", "线下课程");
        mCategorySelectView = findViewById(R.id.category_select_view);
        // Each category the picker reports starts a new load by its id, replacing what the list
        // shows.
        mCategorySelectView.setItemSelectListener(category -> loadCourses(category.id));

        RecyclerView rvCourse = findViewById(R.id.rv_offline_course);
        rvCourse.setLayoutManager(new LinearLayoutManager(this));
        rvCourse.setAdapter(mCourseAdapter);
        // The click position indexes mList, which is only replaced together with
        // notifyDataSetChanged, so the course opened is the row drawn.
        ItemClickSupport.addTo(rvCourse).setOnItemClickListener((recyclerView, position, v) ->
                RouterHelper.getInstance().toOfflineCoursePage(mCourseAdapter.mList.get(position).getId()));

        // Categories are fetched once and handed to the picker; this runs alongside the first
        // course load.
        mCategorySubscription = api(getApi().getCategories()).subscribe(new BaseSubscriber<List<Category>>(true) {
            @Override
            public void onNext(List<Category> categories) {
                mCategorySelectView.setData(categories);
            }
        });
        // The first load uses the category from the launch intent, 0 when the extra is missing.
        loadCourses(getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0));
    }

    /**
     * Replaces the list with the courses of that category; an answer still pending for an earlier
     * category is dropped.
     */
    private void loadCourses(int categoryId) {
        // Unsubscribing first means only the latest category reaches onNext, e.g. picking A then B
        // quickly shows B's courses even if A's answer arrives later.
        if (mCourseSubscription != null) {
            mCourseSubscription.unsubscribe();
        }
        mCourseSubscription = api(getApi().getOfflineCourses(categoryId)).subscribe(new BaseSubscriber<List<OfflineCourse>>(true) {
            @Override
            public void onNext(List<OfflineCourse> courses) {
                // The answer replaces the whole list and every row is redrawn.
                mCourseAdapter.mList = courses;
                mCourseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a client with the app's token as it is at call time, so a later load uses a token
     * changed after onCreate.
     */
    private CategoryApi getApi() {
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(CategoryApi.class);
    }

    /**
     * Runs the request on the IO scheduler and delivers results on the main thread, where the
     * picker and adapter are touched.
     */
    private static <T> Observable<T> api(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are set in onCreate, so they are non-null here; unsubscribing keeps
        // late answers from reaching destroyed views.
        mCategorySubscription.unsubscribe();
        mCourseSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Each row is the inflated item_offline_course_title view, which must be a TextView for the
     * cast in onBindViewHolder.
     */
    private class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Package-visible so the activity replaces it on each load and the click handler reads it
         * by position.
         */
        List<OfflineCourse> mList = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; binding needs
            // nothing beyond itemView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offline_course_title, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mList.get(position).getTitle());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
