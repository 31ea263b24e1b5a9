/*
 * Base for the discover-page card grids: it holds one DiscoverData block and serves its items list
 * as the adapter's rows. The final onBindViewHolder fixes the same order for every row: first size
 * the image container, then adjust the item margins, then call the subclass's onBindView with that
 * row's item. Subclasses change layout by overriding the two adjust hooks, not the bind itself.
 * setData replaces the block and redraws the whole list.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolService;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.ScreenUtils;

import utils.ConvertUtils;
import utils.GlideApp;
import utils.GlideRequests;

public abstract class BaseDiscoverDataItemAdapter<T extends BaseDiscoverViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Screen width in pixels, read once at construction; the image-size hooks derive all card
     * widths from it.
     */
    protected int screenW;
    protected Context mContext;
    private DiscoverItemRes.DiscoverData mCourse;
    protected GlideRequests glideRequests;
    /**
     * Lets subclasses ask, on each bind, whether student counts should be shown.
     */
    protected SchoolService mSchoolService = new SchoolServiceImpl();

    public BaseDiscoverDataItemAdapter(Context context) {
        this.mContext = context;
        this.screenW = ScreenUtils.getScreenSize(context).x;
        this.glideRequests = GlideApp.with(context);
    }

    @Override
    public final void onBindViewHolder(@NonNull T holder, int position) {
        DiscoverItemRes.DiscoverItem course = getItem(position);

        //调整图片尺寸(如果有必要就在子类中覆写 View)
        adjustImageSize(holder, position);

        //item Margin (如果有必要就在子类中覆写 View)
        adjustItemView(holder, position);

        onBindView(holder, position, course);
    }

    /**
     * Default rule: even positions get a 4-pixel end margin and odd ones none, and only when the
     * row is laid out by a GridLayoutManager; other layout managers leave the margin untouched.
     */
    protected void adjustItemView(T holder, final int position) {
        //item Margin (如果有必要就在子类中覆写 View)
        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMarginEnd(position % 2 == 0 ? 4 : 0);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    public abstract void onBindView(@NonNull T holder, int position, DiscoverItemRes.DiscoverItem item);

    /**
     * Default 16:9 sizing. Two cards share the screen width less 44dp; e.g. a 1080-pixel screen at
     * density 3 gives (1080 - 132) / 2 = 474 wide and 474 * 9 / 16 = 266 high, with integer
     * division dropping the remainder.
     */
    protected void adjustImageSize(@NonNull T holder, int position) {
        // 图片修改成16:9的比例值
        ViewGroup.LayoutParams lp = holder.flImgContainer.getLayoutParams();
        int padding = ConvertUtils.dp2px(44);
        lp.width = (screenW - padding) / 2;
        lp.height = lp.width * 9 / 16;
        holder.flImgContainer.setLayoutParams(lp);
    }

    /**
     * Empties the current block's items list in place, and sends no change notification. When no
     * block is set, only a throwaway list is cleared.
     */
    public void clear() {
        getListData().clear();
    }

    public void setData(DiscoverItemRes.DiscoverData course) {
        this.mCourse = course;
        notifyDataSetChanged();
    }

    /**
     * Before any setData call there is no block, so a fresh empty list is returned and the item
     * count is zero.
     */
    private List<DiscoverItemRes.DiscoverItem> getListData() {
        if (mCourse != null) {
            return mCourse.items;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * A position past the end of the items list throws IndexOutOfBoundsException from the list.
     */
    public DiscoverItemRes.DiscoverItem getItem(int position) {
        return getListData().get(position);
    }

    @Override
    public int getItemCount() {
        return getListData().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
