/*
 * Binds seven views from activity_streaming through Butter Knife fields. initView and widgetClick
 * are empty, and the onCreate override only calls the base class, so the screen adds no behaviour
 * of its own.
 */
package com.valmeza.aiyaya.ui.live;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.widget.CircleImageView;

//开始直播的预览页面
public class StreamingAtivity extends BaseActivity {



    /**
     * Bound by id from activity_streaming; none of these fields is read in this class.
     */
    @BindView(R.id.image_stream_cover)
    ImageView imageStreamCover;
    @BindView(R.id.text_stream_naicname)
    TextView textStreamNaicname;
    @BindView(R.id.edit_steam_headline)
    EditText editSteamHeadline;
    @BindView(R.id.btn_star_live)
    Button btnStarLive;
    @BindView(R.id.image_stream_graphic)
    CircleImageView imageStreamGraphic;
    @BindView(R.id.text_steam_location)
    TextView textSteamLocation;
    @BindView(R.id.text_steam_shape)
    TextView textSteamShape;

    @Override
    public int bindLayout() {
        return R.layout.activity_streaming;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void widgetClick(View v) {

    }



    /**
     * Only forwards to BaseActivity, leaving the base setup unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



}
