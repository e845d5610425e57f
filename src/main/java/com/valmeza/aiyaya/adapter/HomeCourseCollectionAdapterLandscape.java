/*
 * Turns a list of course beans into cover tiles for a landscape RecyclerView, sizing each cover
 * from its picture's aspect ratio and a container height given through setAllHeight.
 * onBindViewHolder picks a path by the bean's form: collection beans go through
 * onCollectionBindViewHolder and onCoverClick, and bought-course beans go through
 * onMineBuyCourseListBindViewHolder and onBuyListCoverClick; it then places the corner badge and
 * count label. Both binding paths share one size rule keyed on the picspec string, and they reuse
 * a per-position size from mSparseArr when one exists. Clicks open collection, list, detail or
 * login screens, or call the VIP listener, depending on layout, course id, parent flag, device
 * type and login state. clear and clearBuyListData each remove one form, so both kinds can share
 * the list.
 */
package com.valmeza.aiyaya.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.HomeCourseCollectionBean;
import com.valmeza.aiyaya.ui.LoginAndRegisterPadActivity;
import com.valmeza.aiyaya.ui.VideoCourseCollectionListActivity;
import com.valmeza.aiyaya.ui.VideoCourseCollectionsActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.utils.LogUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of both forms live in the inherited mDataList; the form of each bean decides how it is
 * sized and where its click leads.
 */
public class HomeCourseCollectionAdapterLandscape extends ListBaseAdapter<HomeCourseCollectionBean.DataBean.CourseBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * Gap in pixels between the two short tiles stacked in one column; it is subtracted before
     * halving the height and added back to long tiles.
     */
    private int pictureSpace = 20;
    private String TAG = HomeCourseCollectionAdapterLandscape.class.getName();
    /**
     * Height of the container that the tiles fill; 0 means not yet known, and while it is 0 no
     * cover is resized.
     */
    private int mAllHeight = 0;
    /**
     * Maps an adapter position to a {width, height} pair for its cover; a present entry is applied
     * as is in place of the picspec rule.
     */
    private SparseArray<int[]> mSparseArr = new SparseArray<>();
    /**
     * Called for covers whose layout is "7"; it must be set before such a cover is clicked, since
     * onCoverClick calls it without a check.
     */
    VIPButtonListener vipButtonListener;

    public void setOnVIPButtonClickListener(VIPButtonListener vipButtonListener) {
        this.vipButtonListener = vipButtonListener;
    }

    /**
     * Rebinds every row so covers without a stored size are measured against the new height.
     */
    public void setAllHeight(int height) {
        mAllHeight = height;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end, so the inserted range starts at the old size; for example, 10 items plus
     * 5 new ones notifies positions 10 to 14.
     */
    public void addData(List<HomeCourseCollectionBean.DataBean.CourseBean> dataList) {
        int size = mDataList.size();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(size, dataList.size());
    }

    /**
     * The context is kept for inflating rows, loading images and starting activities.
     */
    public HomeCourseCollectionAdapterLandscape(Context context, String tabId) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // Reports zero when the list has not been created, instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row, of either form, uses the same item layout.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_home_course_collection_recommend, parent, false));
    }

    /**
     * Sizes in mSparseArr are keyed by position, so they should be cleared whenever positions
     * shift, such as after insertListAll adds at 0.
     */
    public void clearSparseArray() {
        mSparseArr.clear();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeCourseCollectionBean.DataBean.CourseBean bean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // A collection cover never shows the bought corner badge; a row of any other form binds
        // only the count label below.
        if (bean.getForm() == HomeCourseCollectionBean.DataBean.ClassForm.COURSE) {
            onCollectionBindViewHolder(holder, position);
            viewHolder.iv_home_course_buy_corner.setVisibility(View.GONE);
        } else if (bean.getForm() == HomeCourseCollectionBean.DataBean.ClassForm.MINEBUYLIST) {
            onMineBuyCourseListBindViewHolder(holder, position);


            // Bought courses show the fixed corner badge, except those with layout "13".
            if (bean.getLayout() != null && bean.getLayout().equals("13")) {
                viewHolder.iv_home_course_buy_corner.setVisibility(View.GONE);
            } else {
                //固定角标
                viewHolder.iv_home_course_buy_corner.setVisibility(View.VISIBLE);
            }


            AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) viewHolder.iv_home_course_buy_corner.getLayoutParams();

            // Sets the left margin to the cover width minus the badge width so the badge's right
            // edge lines up with the cover's right edge; for a 300 px cover and a 60 px badge the
            // margin is 240.
            layoutParams.setMargins(viewHolder.iv_cover.getLayoutParams().width - layoutParams.width, 0, 0, layoutParams.bottomMargin);

        }

        //右下角统计
        if (bean.getCcounttext() != null && !bean.getCcounttext().equals("")) {
            viewHolder.tv_ccount_text.setText(bean.getCcounttext());
            viewHolder.tv_ccount_text.setVisibility(View.VISIBLE);
            AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) viewHolder.tv_ccount_text.getLayoutParams();
            layoutParams.setMargins(viewHolder.iv_cover.getLayoutParams().width - layoutParams.width, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        } else {
            viewHolder.tv_ccount_text.setVisibility(View.GONE);

        }

    }

    /**
     * 显示收藏课程列表
     */
    public void onCollectionBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Size rule: shortPicHeight is half of (mAllHeight minus the gap) and the width follows
        // the picture ratio. With mAllHeight 420, a 300x200 picture gives ratio 1.5, short tiles
        // 300x200, and long tiles 630x440 spanning all rows.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final HomeCourseCollectionBean.DataBean.CourseBean bean = mDataList.get(position);
        // A stored size for this position skips the whole computation below.
        int[] scales = mSparseArr.get(position);
        int placeholderId = R.drawable.index_vip_cate_default_short_pic;
        final int picWidth;
        final int picHeight;

        String picspecStr = bean.getPicspec();
        if (scales == null) {

            if (mAllHeight != 0) {
                // Integer.parseInt throws NumberFormatException if picwidth or picheight is null
                // or not a whole number, which fails the bind.
                picWidth = Integer.parseInt(bean.getPicwidth());
                picHeight = Integer.parseInt(bean.getPicheight());

                //默认为短的高度，短图
                int shortPicHeight = (mAllHeight - pictureSpace) / 2;
                //默认为长的高度 ,长图
                int longPicHeight = mAllHeight;
                // Both values are widened to double so the ratio keeps its fraction; a picheight
                // of 0 makes it infinite or NaN.
                double proportion = picWidth * 1.0 / (picHeight * 1.0);
                LogUtil.d(TAG, "proportion:" + proportion);
                LogUtil.d(TAG, "mAllHeight:" + mAllHeight);
                // Width of a short tile that keeps the picture's ratio at the short height.
                int width = (int) (shortPicHeight * proportion);

                final ViewGroup.LayoutParams params1 = viewHolder.iv_cover.getLayoutParams();
                // The row's own layout params, used to set full span when the row is inside a
                // StaggeredGridLayoutManager.
                final ViewGroup.LayoutParams params2 = holder.itemView.getLayoutParams();

                // Picspec "1": a short tile at the ratio width, half the column, using the long
                // placeholder image.
                if ("1".equals(picspecStr)) {
                    //采用短图显示，占视图一半高度
                    params1.width = pictureSpace - pictureSpace + width;
                    params1.height = shortPicHeight;

                    placeholderId = R.drawable.index_vip_cate_default_long_pic;

                    viewHolder.iv_cover.setLayoutParams(params1);

                    // Full span is only set when the parent is a staggered grid; for other layout
                    // managers, params2 is of another type and the span step is skipped.
                    if (params2 != null && params2 instanceof StaggeredGridLayoutManager.LayoutParams) {
                        ((StaggeredGridLayoutManager.LayoutParams) params2).setFullSpan(false);
                    }


                } else if ("0".equals(picspecStr)) {

                    //设置短图占满父控件,占视图一半高度

                    params1.width = width;
                    params1.height = shortPicHeight;

                    placeholderId = R.drawable.index_vip_cate_default_short_pic;

                    viewHolder.iv_cover.setLayoutParams(params1);
                    if (params2 != null && params2 instanceof StaggeredGridLayoutManager.LayoutParams) {
                        ((StaggeredGridLayoutManager.LayoutParams) params2).setFullSpan(false);
                    }


                } else if ("2".equals(picspecStr)) {
                    //采用长图高度显示

                    params1.width = (int) (longPicHeight * proportion);
                    params1.height = mAllHeight + pictureSpace;

                    viewHolder.iv_cover.setLayoutParams(params1);

                    placeholderId = R.drawable.index_vip_cate_default_short_pic;

                    if (params2 != null && params2 instanceof StaggeredGridLayoutManager.LayoutParams) {
                        ((StaggeredGridLayoutManager.LayoutParams) params2).setFullSpan(true);
                    }

                } else if ("3".equals(picspecStr)) {

                    //设置长图占满父控件

                    params1.width = (int) (longPicHeight * proportion);
                    params1.height = mAllHeight + pictureSpace;
                    viewHolder.iv_cover.setLayoutParams(params1);
                    placeholderId = R.drawable.index_vip_cate_default_short_pic;

                    if (params2 != null && params2 instanceof StaggeredGridLayoutManager.LayoutParams) {
                        ((StaggeredGridLayoutManager.LayoutParams) params2).setFullSpan(true);
                    }
                }

                scales = new int[]{params1.width, params1.height};
                LogUtil.d(TAG, "图片宽度=" + scales[0] + ",图片高度=" + scales[1] + ",分类名称：" + bean.getCatename() + ",picspecStr=" + picspecStr
                        + ",proportion=" + proportion + ",picWidth=" + picWidth + ",picHeight=" + picHeight + "，图片地址=" + bean.getCatepic());
            }

        }
        //如果有这个内存存在，获取这个内存中的宽高
        else {
            // Reuses the stored size; this also works while mAllHeight is still 0.
            ViewGroup.LayoutParams params1 = viewHolder.iv_cover.getLayoutParams();
            params1.width = scales[0];
            params1.height = scales[1];
            LogUtil.d(TAG, "params1.width" + params1.width);

            viewHolder.iv_cover.setLayoutParams(params1);
            placeholderId = R.drawable.index_vip_cate_default_short_pic;
        }


        // Sets the count label here too; onBindViewHolder sets it again afterwards and also
        // positions it.
        if (bean.getCcounttext() != null && !bean.getCcounttext().equals("")) {
            viewHolder.tv_ccount_text.setText(bean.getCcounttext());
            viewHolder.tv_ccount_text.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_ccount_text.setVisibility(View.GONE);

        }


        // The image is loaded into the cover at the size chosen above, with the placeholder picked
        // by picspec while it loads.
        GlideUtils.loadImage(mContext, bean.getCatepic(), viewHolder.iv_cover, 6, placeholderId);
        // The bean is final so the listener sees the item bound at this moment; rebinding the
        // holder replaces the listener.
        viewHolder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCoverClick(v, bean);
            }
        });

    }

    /**
     * 显示我的购买课程
     */
    public void onMineBuyCourseListBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Uses the same size rule as onCollectionBindViewHolder; it differs in loading coursepic
        // rather than catepic and in routing clicks to onBuyListCoverClick, and it leaves the
        // count label to onBindViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final HomeCourseCollectionBean.DataBean.CourseBean bean = mDataList.get(position);
        int[] scales = mSparseArr.get(position);
        int placeholderId = R.drawable.index_vip_cate_default_short_pic;
        final int picWidth;
        final int picHeight;

        String picspecStr = bean.getPicspec();
        // Like the collection path, it computes a size only when no size is stored and the
        // container height is known.
        if (scales == null) {

            if (mAllHeight != 0) {
                picWidth = Integer.parseInt(bean.getPicwidth());
                picHeight = Integer.parseInt(bean.getPicheight());

                //默认为短的高度，短图
                int shortPicHeight = (mAllHeight - pictureSpace) / 2;
                //默认为长的高度 ,长图
                int longPicHeight = mAllHeight;
                double proportion = picWidth * 1.0 / (picHeight * 1.0);
                LogUtil.d(TAG, "proportion:" + proportion);
                LogUtil.d(TAG, "mAllHeight:" + mAllHeight);
                int width = (int) (shortPicHeight * proportion);

                final ViewGroup.LayoutParams params1 = viewHolder.iv_cover.getLayoutParams();
                final ViewGroup.LayoutParams params2 = holder.itemView.getLayoutParams();

                if ("1".equals(picspecStr)) {
                    //采用短图显示，占视图一半高度
                    params1.width = pictureSpace - pictureSpace + width;
                    params1.height = shortPicHeight;

                    placeholderId = R.drawable.index_vip_cate_default_long_pic;

                    viewHolder.iv_cover.setLayoutParams(params1);

                    if (params2 != null && params2 instanceof StaggeredGridLayoutManager.LayoutParams) {
                        ((StaggeredGridLayoutManager.LayoutParams) params2).setFullSpan(false);
                    }


                } else if ("0".equals(picspecStr)) {

                    //设置短图占满父控件,占视图一半高度

                    params1.width = width;
                    params1.height = shortPicHeight;

                    placeholderId = R.drawable.index_vip_cate_default_short_pic;

                    viewHolder.iv_cover.setLayoutParams(params1);
                    if (params2 != null && params2 instanceof StaggeredGridLayoutManager.LayoutParams) {
                        ((StaggeredGridLayoutManager.LayoutParams) params2).setFullSpan(false);
                    }


                } else if ("2".equals(picspecStr)) {
                    //采用长图高度显示

                    params1.width = (int) (longPicHeight * proportion);
                    params1.height = mAllHeight + pictureSpace;

                    viewHolder.iv_cover.setLayoutParams(params1);

                    placeholderId = R.drawable.index_vip_cate_default_short_pic;

                    if (params2 != null && params2 instanceof StaggeredGridLayoutManager.LayoutParams) {
                        ((StaggeredGridLayoutManager.LayoutParams) params2).setFullSpan(true);
                    }

                } else if ("3".equals(picspecStr)) {

                    //设置长图占满父控件

                    params1.width = (int) (longPicHeight * proportion);
                    params1.height = mAllHeight + pictureSpace;
                    viewHolder.iv_cover.setLayoutParams(params1);
                    placeholderId = R.drawable.index_vip_cate_default_short_pic;

                    if (params2 != null && params2 instanceof StaggeredGridLayoutManager.LayoutParams) {
                        ((StaggeredGridLayoutManager.LayoutParams) params2).setFullSpan(true);
                    }
                }

                scales = new int[]{params1.width, params1.height};
                LogUtil.d(TAG, "图片宽度=" + scales[0] + ",图片高度=" + scales[1] + ",分类名称：" + bean.getCatename() + ",picspecStr=" + picspecStr
                        + ",proportion=" + proportion + ",picWidth=" + picWidth + ",picHeight=" + picHeight + "，图片地址=" + bean.getCatepic());
            }

        }
        //如果有这个内存存在，获取这个内存中的宽高
        else {
            ViewGroup.LayoutParams params1 = viewHolder.iv_cover.getLayoutParams();
            params1.width = scales[0];
            params1.height = scales[1];
            LogUtil.d(TAG, "params1.width" + params1.width);

            viewHolder.iv_cover.setLayoutParams(params1);
            placeholderId = R.drawable.index_vip_cate_default_short_pic;
        }


        // coursepic is the image for bought courses, while collection tiles use catepic.
        GlideUtils.loadImage(mContext, bean.getCoursepic(), viewHolder.iv_cover, 6, placeholderId);
        viewHolder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyListCoverClick(v, bean);
            }
        });

    }


    /**
     * Routing for collection covers: layout "13" does nothing, "7" goes to the VIP listener, "6"
     * opens the collections screen only for course id "0", other layouts open the list screen for
     * course id "0", and any other id opens one course's details.
     */
    public void onCoverClick(View view, HomeCourseCollectionBean.DataBean.CourseBean bean) {

        if (bean.getLayout() != null && bean.getLayout().equals("13")) {

        } else {

            //VIP专用
            if ("7".equals(bean.getLayout())) {
                vipButtonListener.onVIPClick();
            } else if ("6".equals(bean.getLayout())) {

                if ("0".equals(bean.getCourseID())) {
                    try {
                        // A failure to start this screen is caught and logged, so the click does
                        // nothing rather than crashing.
                        Intent collectionIntent = new Intent(mContext, VideoCourseCollectionsActivity.class);
                        collectionIntent.putExtra("cateid", bean.getCateid());
                        collectionIntent.putExtra("catename", bean.getCatename());
                        // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to work when mContext
                        // is not an Activity.
                        collectionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(collectionIntent);
                    } catch (Exception e) {
                        LogUtil.d(TAG, "home=zxn" + e.getMessage());

                    }

                }


            } else if ("0".equals(bean.getCourseID())) {


                Intent collectionIntent = new Intent(mContext, VideoCourseCollectionListActivity.class);
                collectionIntent.putExtra("cateid", bean.getCateid());
                collectionIntent.putExtra("catename", bean.getCatename());
                collectionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(collectionIntent);
            } else {
                LogUtil.d(TAG, "该分类只有1个视频，to do.....,catename=" + bean.getCatename());

                //TV 或平板
                if (CommonTools.isTV(mContext) || CommonTools.isPad(mContext)) {
                    //判断是否登陆
                    if (CommonTools.isLogin(mContext)) {
                        Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                        // Integer.parseInt throws if the course id is not numeric; it can only be
                        // reached when the id is not "0".
                        intent.putExtra("courseId", Integer.parseInt(bean.getCourseID()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, LoginAndRegisterPadActivity.class);
                        intent.putExtra("type", 1);
                        mContext.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                    intent.putExtra("courseId", Integer.parseInt(bean.getCourseID()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }


            }
        }
    }

    /**
     * 我的购买 课程列表 封面点击
     */
    public void onBuyListCoverClick(View view, HomeCourseCollectionBean.DataBean.CourseBean bean) {

        // Bought covers with layout "13" do nothing when clicked, the same as on the collection
        // path.
        if (bean.getLayout() != null && bean.getLayout().equals("13")) {

        } else {

            // A parent course opens the list screen keyed by its own course id, passed as a String
            // under "parentcourseid", rather than by a category id.
            if ("1".equals(bean.getIsparent())) {
                Intent collectionIntent = new Intent(mContext, VideoCourseCollectionListActivity.class);
                collectionIntent.putExtra("parentcourseid", bean.getCourseID());
                collectionIntent.putExtra("catename", bean.getCatename());
                collectionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(collectionIntent);


            } else {

                //TV 或平板
                if (CommonTools.isTV(mContext) || CommonTools.isPad(mContext)) {
                    //判断是否登陆
                    if (CommonTools.isLogin(mContext)) {
                        Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                        intent.putExtra("courseId", Integer.parseInt(bean.getCourseID()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, LoginAndRegisterPadActivity.class);
                        intent.putExtra("type", 1);
                        mContext.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                    intent.putExtra("courseId", Integer.parseInt(bean.getCourseID()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void clear() {
        // Removes only collection-form items and keeps bought-course items. Matches are gathered
        // first and then removed one by one, so the list is not changed while it is being walked
        // by index.
        if (mDataList != null) {
            List<HomeCourseCollectionBean.DataBean.CourseBean> list = new ArrayList<>();
            for (int j = 0; j < mDataList.size(); j++) {
                HomeCourseCollectionBean.DataBean.CourseBean bean = mDataList.get(j);
                if (bean.getForm() == HomeCourseCollectionBean.DataBean.ClassForm.COURSE) {
                    list.add(bean);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                HomeCourseCollectionBean.DataBean.CourseBean bean = list.get(i);
                if (bean.getForm() == HomeCourseCollectionBean.DataBean.ClassForm.COURSE) {
                    // remove(Object) drops the first element equal to the bean, so each collected
                    // match removes one entry.
                    mDataList.remove(bean);
                }
            }

            // Removals can leave gaps anywhere in the list, so the whole list is refreshed instead
            // of a range.
            notifyDataSetChanged();
        }
    }


    /**
     * The mirror of clear: removes only bought-course items and keeps collection items, using the
     * same two-pass method.
     */
    public void clearBuyListData() {
        if (mDataList != null) {
            List<HomeCourseCollectionBean.DataBean.CourseBean> list = new ArrayList<>();
            for (int j = 0; j < mDataList.size(); j++) {
                HomeCourseCollectionBean.DataBean.CourseBean bean = mDataList.get(j);
                if (bean.getForm() == HomeCourseCollectionBean.DataBean.ClassForm.MINEBUYLIST) {
                    list.add(bean);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                HomeCourseCollectionBean.DataBean.CourseBean bean = list.get(i);
                if (bean.getForm() == HomeCourseCollectionBean.DataBean.ClassForm.MINEBUYLIST) {
                    mDataList.remove(bean);
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Prepends the new items, so every existing row shifts by newEntities.size().
     */
    public void insertListAll(List<HomeCourseCollectionBean.DataBean.CourseBean> newEntities) {
        mDataList.addAll(0, newEntities);
        notifyItemRangeInserted(0, newEntities.size());
    }

    /**
     * Looks up the three views once per inflated row so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_ccount_text;
        ImageView iv_home_course_buy_corner;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            iv_home_course_buy_corner = (ImageView) itemView.findViewById(R.id.iv_home_course_buy_corner);
            tv_ccount_text = (TextView) itemView.findViewById(R.id.tv_ccount_text);

        }
    }

    //VIP按钮点击
    public interface VIPButtonListener {
        void onVIPClick();
    }

    //刷新视图
    public interface OnRefreshListener {

        void onClick();

    }

}
