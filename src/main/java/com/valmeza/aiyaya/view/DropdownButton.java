/*
 * Shows the name of the selected DropBean next to an arrow and ties its checked state to a popup
 * list: checking shows the popup and swaps the arrow drawable, and unchecking hides it. setData
 * must run first to build the list and popup; before that, clicks only swap the drawable. Button
 * clicks, the popup's dismiss callback and list item clicks all pass through setChecked or
 * onItemClick. These keep the choiced flags, the label and selectPosition in step, and the adapter
 * reads the same list object passed to setData.
 */
package com.valmeza.aiyaya.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.DropBean;
import com.valmeza.aiyaya.utils.PopWinDownUtil;

import java.util.List;

public class DropdownButton extends RelativeLayout implements Checkable,View.OnClickListener,PopWinDownUtil.OnDismissLisener,AdapterView.OnItemClickListener{

    private Context mContext;
    private TextView text;
    private ImageView ivChecked;
    private boolean isCheced;
    private View tabView;
    private PopWinDownUtil popWinDownUtil;
    private DropDownAdapter adapter;
    /**
     * Index in drops of the item currently flagged as choiced; onItemClick clears this one before
     * marking the new one.
     */
    private int selectPosition;
    private List<DropBean> drops;
    private OnDropItemSelectListener onDropItemSelectListener;
    private String num;

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public DropdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        mContext=context;
        tabView = LayoutInflater.from(getContext()).inflate(R.layout.dropdown_tab_button, this,true);
        text=(TextView) tabView.findViewById(R.id.textView);
        ivChecked=(ImageView) tabView.findViewById(R.id.iv_checked);
        setOnClickListener(this);
    }

    public void setData(List<DropBean> dropList, View dropdownView){
        // A null or empty list leaves the button without a popup, so later checks only change the
        // icon.
        if(dropList==null||dropList.isEmpty())
            return;
        drops=dropList;
        // The last item becomes the default: with three items, index 2 is flagged, its name is
        // shown and selectPosition is set to 2.
        drops.get(drops.size()-1).setChoiced(true);
        text.setText(drops.get(drops.size()-1).getName());
        selectPosition = drops.size()-1;//最后一项为默认选项
        View view = LayoutInflater.from(mContext).inflate(R.layout.dropdown_content, null);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        adapter = new DropDownAdapter(dropList,mContext);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);

        popWinDownUtil = new PopWinDownUtil(mContext, view, dropdownView);
        // When the popup is dismissed it calls back into onDismiss, which unchecks the button.
        popWinDownUtil.setOnDismissListener(this);
    }
    public void setText(CharSequence charSequence){
        text.setText(charSequence);
    }

    @Override
    public void setChecked(boolean checked){
        isCheced = checked;
        // The popWinDownUtil null check covers calls made before setData has built the popup.
        if(isChecked()){
            ivChecked.setImageResource(R.drawable.gift_icon_arrow_b);
            if(popWinDownUtil!=null)
                popWinDownUtil.show();
        }else{
            ivChecked.setImageResource(R.drawable.gift_icon_arrow_d);
            if(popWinDownUtil!=null)
                popWinDownUtil.hide();
        }
    }

    @Override
    public boolean isChecked() {
        return isCheced;
    }

    @Override
    public void toggle() {
        setChecked(!isCheced);
    }

    @Override
    public void onClick(View v) {
        setChecked(!isCheced);
    }

    @Override
    public void onDismiss() {
        // Keeps the arrow icon and checked state in step when the popup closes on its own;
        // setChecked then calls hide again.
        setChecked(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions equal indexes in drops because the adapter holds that same list. Picking
        // position 0 after the default 2 clears item 2, flags item 0 and then redraws the rows.
        drops.get(selectPosition).setChoiced(false);
        drops.get(position).setChoiced(true);
        text.setText(drops.get(position).getName());
        adapter.notifyDataSetChanged();
        selectPosition = position;
        popWinDownUtil.hide();
        if(onDropItemSelectListener!=null)
            onDropItemSelectListener.onDropItemSelect(position);
    }
  class  DropDownAdapter extends BaseAdapter{

       private List<DropBean> drops;
       private Context context;
      public DropDownAdapter(List<DropBean> drops, Context context){
          this.drops = drops;
          this.context = context;
      }


      @Override
      public int getCount() {
          return drops.size();
      }

      /**
       * Returns the position itself rather than the DropBean at that position.
       */
      @Override
      public Object getItem(int position) {
          return position;
      }

      @Override
      public long getItemId(int position) {
          return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
          ViewHolder viewHolder = null;
          // Reused rows keep their TextView in a ViewHolder tag, so findViewById runs only when a
          // row is first inflated. Only the name is bound for each row.
          if(convertView==null) {
              viewHolder = new ViewHolder();
              convertView = LayoutInflater.from(context).inflate(R.layout.dropdown_item,parent,false);
              viewHolder.tv = (TextView) convertView.findViewById(R.id.name);
              convertView.setTag(viewHolder);
          }else{
              viewHolder = (ViewHolder) convertView.getTag();
          }
          viewHolder.tv.setText(drops.get(position).getName());
          return convertView;
      }

      private class ViewHolder{
          TextView tv;
      }
  }
    public interface OnDropItemSelectListener{
        void onDropItemSelect(int item);
    }
    public void setOnDropItemSelectListener(OnDropItemSelectListener onDropItemSelectListener){
        this.onDropItemSelectListener = onDropItemSelectListener;
    }
}
