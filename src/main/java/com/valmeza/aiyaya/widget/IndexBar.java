/*
 * Splits its padded height into equal slots, one per letter in mIndexDatas, and draws each letter
 * centred in its slot. Touching or sliding maps the finger's y to a slot, shows that letter in the
 * optional pop-up TextView and scrolls the optional layout manager to the first source item with
 * that tag. setmSourceDatas fills each item's pinyin, sorts the shared list in place and, in
 * real-index mode, rebuilds the letters from the tags present, so setNeedRealIndex must be called
 * before it. The static getTag and toPinyin also group rows for TitleItemDecoration.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valmeza.aiyaya.beans.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 右侧字母索引条：竖排画出 A-Z 和 #，按下或滑过某个字母时在提示框里显示该字母，并把列表滚到该字母的第一条。
 * The source list is given each item's pinyin (from getTarget()) and sorted by it, so the adapter
 * and the title decoration built on the same list show the rows grouped by letter.
 */
public class IndexBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final String OTHER_TAG = "#";

    /**
     * Starts as the full A-Z plus #; it is replaced only in setmSourceDatas.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    /**
     * Read only inside setmSourceDatas, so it has an effect only if set before the data.
     */
    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    /**
     * Background shown while the bar is pressed; it is cleared to transparent on release.
     */
    private int mPressedBackground = Color.parseColor("#39000000");
    /**
     * Height of one letter slot in pixels; it is zero until the view has a size or when there are
     * no letters.
     */
    private float mGapHeight;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(Color.parseColor("#666666"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Slot height depends on the view height, so it is recomputed on every resize.
        computeGapHeight();
    }

    private void computeGapHeight() {
        int count = mIndexDatas.size();
        // For example, 540px tall with 10px padding top and bottom and 27 letters gives 520 / 27,
        // about 19.26px per slot.
        mGapHeight = count > 0 ? (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String index = mIndexDatas.get(i);
            mPaint.getTextBounds(index, 0, index.length(), mTextBounds);
            float x = (getWidth() - mPaint.measureText(index)) / 2f;
            // Slot i starts at top + i × gap; adding half of the gap plus the text height puts the
            // glyph's bounds in the middle of the slot.
            float y = top + mGapHeight * i + (mGapHeight + mTextBounds.height()) / 2f;
            canvas.drawText(index, x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(mPressedBackground);
                // fall through: the pressed letter is shown right away
            case MotionEvent.ACTION_MOVE:
                if (mGapHeight > 0 && !mIndexDatas.isEmpty()) {
                    // Finger y maps to a slot index, clamped so touches above or below the letters
                    // pick the first or last. With 19.26px slots, y = 100 below the top padding is
                    // slot 5, which is F in the full list.
                    int pressI = (int) ((event.getY() - getPaddingTop()) / mGapHeight);
                    pressI = Math.max(0, Math.min(pressI, mIndexDatas.size() - 1));
                    onIndexPressed(mIndexDatas.get(pressI));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                // Up, cancel and any other action end the press: the background is cleared and the
                // pop-up hidden.
                setBackgroundResource(android.R.color.transparent);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Always consumes the event so the bar keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager != null) {
            int position = getPosByTag(text);
            // Letters with no matching item, which can occur in full A-Z mode, leave the list
            // where it is.
            if (position != -1) {
                // Offset 0 puts the group's first row at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * Linear search for the first item whose tag matches; because setmSourceDatas sorts by tag,
     * that is the start of the group.
     */
    private int getPosByTag(String tag) {
        if (mSourceDatas == null || TextUtils.isEmpty(tag)) {
            return -1;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(getTag(mSourceDatas.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 按下时显示字母的提示框
     */
    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    /**
     * true：只显示数据里出现过的字母；false：显示完整的 A-Z 和 #
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    /**
     * Fills each item's pinyin, sorts the list in place by it (the "#" group last) and redraws.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> mSourceDatas) {
        this.mSourceDatas = mSourceDatas;
        if (mSourceDatas != null) {
            for (BaseIndexPinyinBean bean : mSourceDatas) {
                // Pinyin is stored on each bean, so getTag and the comparator need not
                // transliterate again.
                bean.setPyCity(toPinyin(bean.getTarget()));
            }
            // Sorts the caller's list itself, so anything holding the same list sees the new
            // order; nothing here notifies an adapter.
            Collections.sort(mSourceDatas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean l, BaseIndexPinyinBean r) {
                    String lt = getTag(l);
                    String rt = getTag(r);
                    // Different groups sort by letter, with # after every letter group; within a
                    // group the full pinyin decides.
                    if (!lt.equals(rt)) {
                        if (OTHER_TAG.equals(lt)) return 1;
                        if (OTHER_TAG.equals(rt)) return -1;
                        return lt.compareTo(rt);
                    }
                    return l.getPyCity().compareTo(r.getPyCity());
                }
            });
            if (isNeedRealIndex) {
                // Real-index mode lists each letter once in first-seen order, which after the sort
                // is alphabetical with # last.
                mIndexDatas = new ArrayList<>();
                for (BaseIndexPinyinBean bean : mSourceDatas) {
                    String tag = getTag(bean);
                    if (!mIndexDatas.contains(tag)) {
                        mIndexDatas.add(tag);
                    }
                }
            } else {
                mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
            }
        }
        // The letter count may have changed, so slot height and drawing are refreshed.
        computeGapHeight();
        invalidate();
        return this;
    }

    /**
     * 首字母（大写），不是字母时为"#"
     */
    public static String getTag(BaseIndexPinyinBean bean) {
        String pinyin = bean.getPyCity();
        // Falls back to transliterating directly when the pinyin has not been filled yet, e.g. for
        // beans never passed to setmSourceDatas.
        if (TextUtils.isEmpty(pinyin)) {
            pinyin = toPinyin(bean.getTarget());
        }
        if (!TextUtils.isEmpty(pinyin)) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            // Anything not A-Z after uppercasing, such as a digit or an untransliterated
            // character, groups under #.
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return OTHER_TAG;
    }

    /**
     * 汉字转拼音（大写、无声调），其它字符原样保留
     */
    static String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String latin = text;
        try {
            // The ICU rule turns Han characters into Latin letters and then strips accents down to
            // ASCII.
            latin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
        } catch (Throwable e) {
            // no transliterator on this system: the name sorts under its own first character
        }
        // Spaces between syllables are removed, and the result is uppercased with a fixed locale
        // so sorting does not depend on the device language.
        return latin.replace(" ", "").toUpperCase(Locale.US);
    }
}
