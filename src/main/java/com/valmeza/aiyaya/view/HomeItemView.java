/*
 * Shows a home-page block of up to four video cards in two rows, each with a cover image, a title,
 * a name line and up to four corner badges. Construction inflates home_view_layout into this view
 * and binds the annotated fields. setData then fills the cards from a list of beans: it hides
 * every badge, loads covers through Glide, sets texts, shows badges via setViewTag and
 * setTextViewBgColor, and installs click listeners that open video details through CommonTools.
 * The second row is shown only when the list has exactly four entries.
 */
package com.valmeza.aiyaya.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.NewZiZhiBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 *首页Item布局
 */
public class HomeItemView extends LinearLayout {
    @BindView(R.id.video_layout1)
    AutoRelativeLayout videoLayout1;
    @BindView(R.id.video_layout2)
    AutoRelativeLayout videoLayout2;
    @BindView(R.id.video_layout3)
    AutoRelativeLayout videoLayout3;
    @BindView(R.id.video_layout4)
    AutoRelativeLayout videoLayout4;
    @BindView(R.id.fl)
    AutoLinearLayout fl;
    @BindView(R.id.bottom_layout)
    AutoLinearLayout bottom_layout;
    @BindView(R.id.tizhu_layout1)
    AutoRelativeLayout tizhuLayout1;
    @BindView(R.id.tizhu_layout2)
    AutoRelativeLayout zizhuLayout2;
    @BindView(R.id.tizhu_layout3)
    AutoRelativeLayout zizhuLayout3;
    @BindView(R.id.tizhu_layout4)
    AutoRelativeLayout tizhuLayout4;

    @BindView(R.id.video_img1)
    ImageView videoImg1;
    @BindView(R.id.video_title1)
    TextView videoTitle1;
    @BindView(R.id.tizhu_icon1)
    CircleImageView tizhuIcon1;
    @BindView(R.id.tizhu_name1)
    TextView tizhuName1;
    @BindView(R.id.left_top_text1)
    TextView leftTopText1;
    @BindView(R.id.right_top_text1)
    TextView rightTopText1;
    @BindView(R.id.left_bottom_text1)
    TextView leftBottomText1;
    @BindView(R.id.right_bottom1)
    TextView rightBottom1;
    @BindView(R.id.video_img2)
    ImageView videoImg2;
    @BindView(R.id.video_title2)
    TextView videoTitle2;
    @BindView(R.id.tizhu_icon2)
    CircleImageView tizhuIcon2;
    @BindView(R.id.tizhu_name2)
    TextView tizhuName2;
    @BindView(R.id.left_top_text2)
    TextView leftTopText2;
    @BindView(R.id.right_top_text2)
    TextView rightTopText2;
    @BindView(R.id.left_bottom_text2)
    TextView leftBottomText2;
    @BindView(R.id.right_bottom2)
    TextView rightBottom2;
    @BindView(R.id.video_img3)
    ImageView videoImg3;
    @BindView(R.id.video_title3)
    TextView videoTitle3;
    @BindView(R.id.tizhu_icon3)
    CircleImageView tizhuIcon3;
    @BindView(R.id.tizhu_name3)
    TextView tizhuName3;
    @BindView(R.id.left_top_text3)
    TextView leftTopText3;
    @BindView(R.id.right_top_text3)
    TextView rightTopText3;
    @BindView(R.id.left_bottom_text3)
    TextView leftBottomText3;
    @BindView(R.id.right_bottom3)
    TextView rightBottom3;
    @BindView(R.id.video_img4)
    ImageView videoImg4;
    @BindView(R.id.video_title4)
    TextView videoTitle4;
    @BindView(R.id.tizhu_icon4)
    CircleImageView tizhuIcon4;
    @BindView(R.id.tizhu_name4)
    TextView tizhuName4;
    @BindView(R.id.left_top_text4)
    TextView leftTopText4;
    @BindView(R.id.right_top_text4)
    TextView rightTopText4;
    @BindView(R.id.left_bottom_text4)
    TextView leftBottomText4;
    @BindView(R.id.right_bottom4)
    TextView rightBottom4;
    @BindView(R.id.tizhu_title_layout1)
    AutoRelativeLayout tizhuTitleLayout1;
    @BindView(R.id.tizhu_title_layout2)
    AutoRelativeLayout tizhuTitleLayout2;
    @BindView(R.id.tizhu_title_layout3)
    AutoRelativeLayout tizhuTitleLayout3;
    @BindView(R.id.tizhu_title_layout4)
    AutoRelativeLayout tizhuTitleLayout4;

    /**
     * Holds the inflated content; because inflate is given this view as root, it returns this view
     * itself.
     */
    private View v;
    int width;

    /**
     * All three constructors call initView directly rather than chaining, so each construction
     * path inflates and binds once.
     */
    public HomeItemView(Context context) {
        super(context);
        initView();
    }

    public HomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView () {
        WindowManager  wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        if (v == null) {
            // Inflating with this view as root attaches home_view_layout's children directly to it
            // instead of nesting a separate root.
            v = View.inflate(getContext(), R.layout.home_view_layout,this);
        }

        // Fills every @BindView field by id from the children just attached; it has to follow the
        // inflate because the ids only exist once those children are in place.
        ButterKnife.bind(v, this);
    }

    /**
     * 传入数据，设置每项的视频图片、标题、名称和标签
     * @param info  传入的数据
     */
    public void setData(final List<NewZiZhiBean.DataBean.ListBeanX.ListBean> info) {
        // Resets all sixteen badges to GONE first, because setViewTag only ever makes a badge
        // visible; without this, badges from an earlier setData call would stay on screen.
        setViewHide();
        //item1
        Glide.with(getContext()).load(info.get(0).getVideopic())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_image))
                .transition(new DrawableTransitionOptions().crossFade()).into(videoImg1);
        // The first two cards are always filled, so info needs at least two entries; on a shorter
        // list get(1) throws IndexOutOfBoundsException.
        videoTitle1.setText(info.get(0).getVideoname());
        tizhuName1.setText(info.get(0).getAuctionname());
        tizhuLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        videoLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only videotype 1 passes its own season string; any other type sends "-1". The
                // value goes through Integer.parseInt, so for type 1 a season of "3" becomes 3,
                // while a non-numeric season throws NumberFormatException inside the click.
                String season = info.get(0).getVideotype() == 1? info.get(0).getSeason() : "-1";
                CommonTools.openVideoDetaisl(getContext(), info.get(0).getVideoid(), info.get(0).getVideourl(), 0, info.get(0).getVideotype(), Integer.parseInt(season));
            }
        });
        // Each label is routed to one corner by its position; if two labels share a position, the
        // later one in the list overwrites the earlier text and background.
        for (int i=0; i<info.get(0).getLabels().size(); i++) {
            setViewTag(info.get(0).getLabels().get(i), leftTopText1, rightTopText1, leftBottomText1, rightBottom1);
        }

        //item2
        Glide.with(getContext()).load(info.get(1).getVideopic())
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_image)).into(videoImg2);
        videoTitle2.setText(info.get(1).getVideoname());
        tizhuName2.setText(info.get(1).getAuctionname());
        zizhuLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        for (int i=0; i<info.get(1).getLabels().size(); i++) {
            setViewTag(info.get(1).getLabels().get(i), leftTopText2, rightTopText2, leftBottomText2, rightBottom2);
        }
        videoLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String season = info.get(1).getVideotype() == 1? info.get(1).getSeason() : "-1";
                CommonTools.openVideoDetaisl(getContext(), info.get(1).getVideoid(), info.get(1).getVideourl(), 0, info.get(1).getVideotype(), Integer.parseInt(season));
            }
        });


        // The bottom row is filled only for exactly four entries; with three or five entries
        // bottom_layout is hidden and only the first two cards show.
        if (info.size() == 4) {
            // Set visible explicitly because an earlier setData call with a different list size
            // may have set it GONE.
            bottom_layout.setVisibility(VISIBLE);
            //item3
            Glide.with(getContext()).load(info.get(2).getVideopic())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_image))
                    .transition(new DrawableTransitionOptions().crossFade()).into(videoImg3);
            videoTitle3.setText(info.get(2).getVideoname());
            tizhuName3.setText(info.get(2).getAuctionname());
            for (int i=0; i<info.get(2).getLabels().size(); i++) {
                setViewTag(info.get(2).getLabels().get(i), leftTopText3, rightTopText3, leftBottomText3, rightBottom3);
            }
            zizhuLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            videoLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same season rule as the first card, evaluated from info when the card is
                    // tapped rather than when setData runs.
                    String season = info.get(2).getVideotype() == 1? info.get(2).getSeason() : "-1";
                    CommonTools.openVideoDetaisl(getContext(), info.get(2).getVideoid(), info.get(2).getVideourl(), 0, info.get(2).getVideotype(), Integer.parseInt(season));
                }
            });

            //item4
            Glide.with(getContext()).load(info.get(3).getVideopic())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_image)).into(videoImg4);
            videoTitle4.setText(info.get(3).getVideoname());
            tizhuName4.setText(info.get(3).getAuctionname());
            tizhuLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            for (int i=0; i<info.get(3).getLabels().size(); i++) {
                setViewTag(info.get(3).getLabels().get(i), leftTopText4, rightTopText4, leftBottomText4, rightBottom4);
            }
            videoLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String season = info.get(3).getVideotype() == 1? info.get(3).getSeason() : "-1";
                    CommonTools.openVideoDetaisl(getContext(), info.get(3).getVideoid(), info.get(3).getVideourl(), 0, info.get(3).getVideotype(), Integer.parseInt(season));
                }
            });


        } else {
            bottom_layout.setVisibility(GONE);
        }

    }

    /**
     * Exact strings compared in setTextViewBgColor; matching is case-sensitive, so an upper-case
     * spelling of the same code falls through to the default background.
     */
    public final static String COLOR_RED = "#f85959";
    public final static String COLOR_BLUE = "#2468ae";


    /**
     * Only badges are reset; covers, titles and names are simply overwritten by setData. On a
     * two-entry list the bottom row keeps its old content but is hidden.
     */
    private void setViewHide() {
        leftTopText1.setVisibility(GONE);
        leftTopText2.setVisibility(GONE);
        leftTopText3.setVisibility(GONE);
        leftTopText4.setVisibility(GONE);

        leftBottomText1.setVisibility(GONE);
        leftBottomText2.setVisibility(GONE);
        leftBottomText3.setVisibility(GONE);
        leftBottomText4.setVisibility(GONE);

        rightBottom1.setVisibility(GONE);
        rightBottom2.setVisibility(GONE);
        rightBottom3.setVisibility(GONE);
        rightBottom4.setVisibility(GONE);

        rightTopText1.setVisibility(GONE);
        rightTopText2.setVisibility(GONE);
        rightTopText3.setVisibility(GONE);
        rightTopText4.setVisibility(GONE);


    }


    /**
     * Static so it works on any set of four badge views. A labelposition of 1 to 4 picks left-top,
     * right-top, left-bottom or right-bottom, and any other position leaves all four untouched.
     * The chosen badge gets the label text, becomes visible and takes a background from the
     * label's color.
     */
    public static void setViewTag(NewZiZhiBean.DataBean.ListBeanX.ListBean.LabelsBean bean, TextView leftTopText1, TextView rightTopText1, TextView leftBottomText1, TextView rightBottom1) {
        switch (bean.getLabelposition()) {
            case 1:
                leftTopText1.setText(bean.getLabelname());
                leftTopText1.setVisibility(VISIBLE);
                setTextViewBgColor(leftTopText1, bean.getColor());
                break;
            case 2:
                rightTopText1.setText(bean.getLabelname());
                rightTopText1.setVisibility(VISIBLE);
                setTextViewBgColor(rightTopText1, bean.getColor());
                break;
            case 3:
                leftBottomText1.setText(bean.getLabelname());
                leftBottomText1.setVisibility(VISIBLE);
                setTextViewBgColor(leftBottomText1, bean.getColor());
                break;
            case 4:
                rightBottom1.setText(bean.getLabelname());
                rightBottom1.setVisibility(VISIBLE);
                setTextViewBgColor(rightBottom1, bean.getColor());
                break;
        }
    }

    /**
     * Picks a drawable by exact match on the color string: COLOR_RED and COLOR_BLUE get their own
     * backgrounds. Anything else, including null since equals is called on the constant, gets
     * home_item_yuanjian_type1.
     */
    public static void setTextViewBgColor(TextView leftTopText1, String color) {
        if (COLOR_RED.equals(color)) {
            leftTopText1.setBackgroundResource(R.drawable.home_item_yuanjian_red);
        } else if (COLOR_BLUE.equals(color)) {
            leftTopText1.setBackgroundResource(R.drawable.home_item_yuanjian_blue);
        } else {
            leftTopText1.setBackgroundResource(R.drawable.home_item_yuanjian_type1);
        }
    }
}
