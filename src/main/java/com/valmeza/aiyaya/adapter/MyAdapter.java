/*
 * Builds the rows of a menu list from MyItemBean entries and runs the action for a tapped row. The
 * row's look depends on two keys. A title equal to the version label hides the right text and
 * arrow and shows version_text instead, and the integer type picks which bottom image is shown.
 * The same type then selects the click action, which usually logs a MobUtils event and starts a
 * screen. Rows are recycled through a holder kept in the view tag, so every visibility is set
 * again on each pass.
 */
package com.valmeza.aiyaya.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.MyItemBean;
import com.valmeza.aiyaya.ui.AboutUsActivity;
import com.valmeza.aiyaya.ui.BindingPhoneActivity;
import com.valmeza.aiyaya.ui.FeedBackActivity;
import com.valmeza.aiyaya.ui.MyWalletZhongActivity;
import com.valmeza.aiyaya.ui.QualificationActivity;
import com.valmeza.aiyaya.ui.SettingActivity;
import com.valmeza.aiyaya.ui.material.UploadMaterialActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UpdateUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyAdapter extends ArrayListAdapter<MyItemBean> {
	Context context;
	public MyAdapter(Context context){
		this.context = context;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyItemBean info = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so layout_* attributes on the root of my_list_item are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.my_list_item, null);
			holder.item_layout = (AutoRelativeLayout)convertView.findViewById(R.id.item_layout);
			holder.item_img = (ImageView)convertView.findViewById(R.id.item_img);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.right_text = (TextView)convertView.findViewById(R.id.right_text);
			holder.right_img = (ImageView)convertView.findViewById(R.id.arrow_left_img);
			holder.bottom_img = (ImageView)convertView.findViewById(R.id.bottom_img);
			holder.bottom_big_img = (ImageView)convertView.findViewById(R.id.bottom_big_img);
			holder.version_text = (TextView)convertView.findViewById(R.id.version_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set all three views, because a recycled row may still carry the other
		// branch's visibility.
		if ("版本号".equals(info.getTitle())) {
			holder.right_text.setVisibility(View.INVISIBLE);
			holder.right_img.setVisibility(View.INVISIBLE);
			holder.version_text.setVisibility(View.VISIBLE);
			holder.version_text.setText(info.getRight_text());
		}else {
			holder.right_text.setVisibility(View.VISIBLE);
			holder.right_img.setVisibility(View.VISIBLE);
			holder.version_text.setVisibility(View.GONE);
		}
		// Types 3, 5 and 9 show the small bottom image, type 6 shows the large one, and every
		// other type hides both. Both views are always set, again for recycled rows.
		switch (info.getType()) {
		case 3:
		case 5:
		case 9:
			holder.bottom_img.setVisibility(View.VISIBLE);
			holder.bottom_big_img.setVisibility(View.GONE);
			break;
		case 6:
			holder.bottom_big_img.setVisibility(View.VISIBLE);
			holder.bottom_img.setVisibility(View.GONE);
			break;
		default:
			holder.bottom_big_img.setVisibility(View.GONE);
			holder.bottom_img.setVisibility(View.GONE);
			break;
		}
		holder.item_img.setImageResource(info.getImgId());
		holder.title.setText(info.getTitle());
		holder.right_text.setText(info.getRight_text());
		// A new listener replaces the old one on each bind and captures this row's info.
		holder.item_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (info.getType()) {
				case 5:
					//授权认证
					MobUtils.onEvent(context, "b_my_qualification");
					// Nothing happens when not logged in. A logged-in user with an empty phone is
					// sent to BindingPhoneActivity. A null phone does not equal "", so it goes to
					// QualificationActivity.
					if (UserInfoUtils.isLogin(context)) {
						if (!"".equals(UserInfoUtils.getPhone(context))) {
							context.startActivity(new Intent(context, QualificationActivity.class));
						}else {
							context.startActivity(new Intent(context, BindingPhoneActivity.class));
						}
					}
					break;
				case 4:
					//关于
					MobUtils.onEvent(context, "b_my_about");
					Intent intent = new Intent(context, AboutUsActivity.class);
					intent.putExtra("from", "about");
					context.startActivity(intent);
					break;
				case 3:
					//设置
					MobUtils.onEvent(context, "b_my_setting");
					context.startActivity(new Intent(context, SettingActivity.class));
					break;
				case 2://意见反馈
					MobUtils.onEvent(context, "b_my_customer_service");
					context.startActivity(new Intent(context, FeedBackActivity.class));
					break;
				case 6://版本
					MobUtils.onEvent(context, "b_my_versionname");
					// The true argument's meaning lives in UpdateUtils; this row only logs and
					// delegates.
					UpdateUtils.updateApp(context, true);
					break;
				case 7:
					//发布历史
					CommonTools.openHistoryOrVarious(context, 0);
					break;
				case 8:
					//我的钱包
					Intent intent2 = new Intent(context, MyWalletZhongActivity.class);
					context.startActivity(intent2);
					break;
				case 1:
					//使用说明
					MobUtils.onEvent(context, "b_my_jhzn");
					Intent intent1 = new Intent(context, AboutUsActivity.class);
					intent1.putExtra("from", "guide");
					context.startActivity(intent1);
					break;
				case 9:
					if (UserInfoUtils.isLogin(context)) {
						// The cast requires the adapter's context to be an Activity for this row;
						// when not logged in, nothing happens.
						CommonTools.openUploadMaterialActivity((Activity)context, UploadMaterialActivity.FROM_OTHER, -1);
					}
					break;
				// Unknown types ignore the tap.
				default:
					break;

				}
			}
		});
		return convertView;
	}
	
	/**
	 * Holds a row's views so a recycled convertView skips the findViewById lookups.
	 */
	private static class ViewHolder {
		private AutoRelativeLayout item_layout;
		private ImageView item_img;
		private TextView title;
		private TextView right_text;
		private ImageView right_img;
		private ImageView bottom_img;
		private ImageView bottom_big_img;
		private TextView version_text;
	}

}
