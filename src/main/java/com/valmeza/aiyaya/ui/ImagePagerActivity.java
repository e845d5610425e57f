/*
 * Reads a list of image URLs and a start index from the launching intent, pages through them full
 * screen, and shows a position counter. initView builds the list before the adapter reads it, then
 * keeps the counter in step through a page-change listener. Each page is an ImageView filled by
 * Glide. Tapping a page calls finish, which is overridden here to add a fade.
 */
package com.valmeza.aiyaya.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen viewer that pages through the images in the "image_urls" extra, starting at
 * "image_index". A tap on an image closes the viewer.
 */
public class ImagePagerActivity extends BaseActivity {
    @BindView(R.id.vp_image_pager)
    ViewPager vp_image_pager;
    @BindView(R.id.tv_indicator_image_pager)
    TextView tv_indicator_image_pager;

    private ArrayList<String> mUrls;

    @Override
    public int bindLayout() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        // A missing extra becomes an empty list, so the adapter reports zero pages and the counter
        // stays blank instead of failing on null.
        mUrls = getIntent().getStringArrayListExtra("image_urls");
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("image_index", 0);
        // mUrls must already be set here, because the adapter reads the field for its count and
        // pages.
        vp_image_pager.setAdapter(new ImagePagerAdapter());
        vp_image_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // ViewPager clamps the index to the page range, so the counter uses getCurrentItem: index
        // 7 with five images shows "5/5". The explicit call is needed because no page-change
        // callback fires when the index is the page already shown, such as 0.
        vp_image_pager.setCurrentItem(index);
        showIndicator(vp_image_pager.getCurrentItem());
    }

    /**
     * e.g. the second of five images reads "2/5".
     */
    private void showIndicator(int position) {
        tv_indicator_image_pager.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    @Override
    public void finish() {
        super.finish();
        // Calling overridePendingTransition after super.finish applies the fade to this screen's
        // exit, both for page taps and for any other finish call.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void widgetClick(View v) {

    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison matches a page to its view, and destroyItem can cast the key back to a
            // View.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImagePagerActivity.this).load(mUrls.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
