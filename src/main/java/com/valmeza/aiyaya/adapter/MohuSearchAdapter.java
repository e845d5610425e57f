/*
 * Lists suggestion strings for SearchVideoActivity and highlights the characters of each one that
 * match the activity's current input. The constructor casts the context, so the adapter must be
 * created with that activity. getView reuses rows through a holder kept in the view tag. It sets
 * the text, asks getPostion for indexes to mark, and gives each index a one-character color span.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ui.SearchVideoActivity;

import java.util.ArrayList;

public class MohuSearchAdapter extends ArrayListAdapter<String>{
	Context context;
	public MohuSearchAdapter(Context context){
		this.context = context;
		// Throws ClassCastException if the context is any other type; getView needs activity for
		// getEditText.
		activity = (SearchVideoActivity)context;
	}
	
	class ViewHolder{
		TextView history;
	}
	SearchVideoActivity activity;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.search_mohu_list_item, null);
			holder.history = (TextView)convertView.findViewById(R.id.history_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String string = getItem(position);
		holder.history.setText(string);
		SpannableStringBuilder builder = new SpannableStringBuilder(holder.history.getText().toString());
		// 高亮与输入内容匹配的字符
		ArrayList<Integer> postion = getPostion(activity.getEditText(), string);
		for(int i=0;i < postion.size();i++){
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#f85959"));
			// Each index comes from indexOf on the same string, so index + 1 never passes its
			// length; a repeated index just adds another span on the same character.
			builder.setSpan(blueSpan, postion.get(i), postion.get(i) + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.history.setText(builder);
			
		}
		holder.history.setText(builder);
		return convertView;
	}
	/**
	 * For each input character, adds the first index of that character in string. It then
	 * repeatedly searches for the whole input from the last index + 1 and adds every hit. Example:
	 * input "ab" and string "abab" give [0, 2] for 'a' and [1, 2] for 'b', so [0, 2, 1, 2], which
	 * highlights indexes 0, 1 and 2. An empty input returns an empty list, and a null input
	 * throws.
	 */
	private ArrayList<Integer> getPostion(String editText, String string) {
		ArrayList<Integer> postionlist = new ArrayList<Integer>();
		int index = -1;
		for (int i =0; i <editText.length();i++) {
			index = string.indexOf(editText.charAt(i));
			if(index != -1){
				postionlist.add(index);
			}
			while (index != -1) {
				index++;
				index = string.indexOf(editText, index);
				if(index != -1){
					postionlist.add(index);
				}
			}
		}
		return postionlist;
	}

}
