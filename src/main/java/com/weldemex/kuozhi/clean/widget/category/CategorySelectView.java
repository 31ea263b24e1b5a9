/*
 * Shows a three-column cascading category picker. Tapping a first-level item fills the second
 * column with its children, tapping a second-level item fills the third, and the chosen leaf goes
 * to an ICategoryItemSelectListener. The layout is inflated in the constructor, but the
 * RecyclerViews are bound and the adapters created in onFinishInflate, so setData only works after
 * inflation has finished. A category with no children ends the cascade at its own level and is
 * reported as the selection.
 */
package com.weldemex.kuozhi.clean.widget.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.clean.utils.ItemClickSupport;
import com.weldemex.kuozhi.clean.widget.category.adapter.OneCategoryAdapter;
import com.weldemex.kuozhi.clean.widget.category.adapter.ThreeCategoryAdapter;
import com.weldemex.kuozhi.clean.widget.category.adapter.TwoCategoryAdapter;

import java.util.List;

public class CategorySelectView extends FrameLayout {
    private Context mContext;

    @BindView(R.id.rv_one)
    RecyclerView mRvOne;
    @BindView(R.id.rv_two)
    RecyclerView mRvTwo;
    @BindView(R.id.rv_three)
    RecyclerView mRvThree;

    private OneCategoryAdapter mOneCategoryAdapter;
    private TwoCategoryAdapter mTwoCategoryAdapter;
    private ThreeCategoryAdapter mThreeCategoryAdapter;
    private ICategoryItemSelectListener mItemSelectListener;

    public CategorySelectView(@NonNull Context context) {
        this(context, null);
    }

    public CategorySelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategorySelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Attaches the layout with this view as parent; the bound fields stay null until
        // onFinishInflate runs ButterKnife.bind.
        LayoutInflater.from(mContext).inflate(R.layout.view_category_list, this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Adapters are built after binding because each init step needs its RecyclerView field to
        // be set.
        initView();
    }

    private void initView() {
        initRvOne();
        initRvTwo();
        initRvThree();
    }

    private void initRvOne() {
        mRvOne.setLayoutManager(new LinearLayoutManager(mContext));
        mOneCategoryAdapter = new OneCategoryAdapter(mContext);
        mRvOne.setAdapter(mOneCategoryAdapter);

        ItemClickSupport.addTo(mRvOne).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Clearing the third column first removes the grandchildren of the previously
                // chosen branch; the second column is then replaced by setData.
                mOneCategoryAdapter.setSelected(position);
                mThreeCategoryAdapter.clearData();
                Category category = mOneCategoryAdapter.getCategory(position);
                if (category != null) {
                    mTwoCategoryAdapter.setData(category.getChildren());
                    // With an empty children list, the first-level category itself is the
                    // selection. getChildren must not return null here, and the listener must
                    // already be set, since both are used without a null check.
                    if (category.getChildren().size() == 0) {
                        mItemSelectListener.onItemSelected(category);
                    }
                }
            }
        });

    }

    private void initRvTwo() {
        mRvTwo.setLayoutManager(new LinearLayoutManager(mContext));
        mTwoCategoryAdapter = new TwoCategoryAdapter(mContext);
        mRvTwo.setAdapter(mTwoCategoryAdapter);

        ItemClickSupport.addTo(mRvTwo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Nothing else is cleared here, because setData below replaces the third column's
                // contents.
                mTwoCategoryAdapter.setSelected(position);
                Category category = mTwoCategoryAdapter.getCategory(position);
                if (category != null) {
                    mThreeCategoryAdapter.setData(category.getChildren());
                    if (category.getChildren().size() == 0) {
                        mItemSelectListener.onItemSelected(category);
                    }
                }
            }
        });


    }

    private void initRvThree() {
        mRvThree.setLayoutManager(new LinearLayoutManager(mContext));
        mThreeCategoryAdapter = new ThreeCategoryAdapter(mContext);
        mRvThree.setAdapter(mThreeCategoryAdapter);

        ItemClickSupport.addTo(mRvThree).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Every third-level item counts as a leaf: it is reported with no children check.
                Category category = mThreeCategoryAdapter.getCategory(position);
                mItemSelectListener.onItemSelected(category);
            }
        });
    }

    public void setItemSelectListener(ICategoryItemSelectListener categoryItemSelectListener) {
        this.mItemSelectListener = categoryItemSelectListener;
    }

    /**
     * Feeds only the first column; the other two fill as the user taps.
     */
    public void setData(List<Category> categoryList) {
        mOneCategoryAdapter.setData(categoryList);
    }
}
