/*
 * Lists the TVs the device manager has found, naming each and marking the one currently cast to.
 * The list is a snapshot that reloadTvDeviceAdapter copies from the manager's singleton, and
 * refresh copies it again and redraws. A tap passes the row's device to the ItemClickListener if
 * one is set.
 */
package com.valmeza.aiyaya.airscreen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.air.tvplay.entity.TvDevice;
import com.air.tvplay.listener.ItemClickListener;
import com.air.tvplay.manager.DeviceManager;
import com.valmeza.aiyaya.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * TVs found for casting, by name; the one being cast to is marked. A tap hands the device to the
 * ItemClickListener.
 */
public class TvDeviceAdapter extends RecyclerView.Adapter<TvDeviceAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * A private copy, so the manager's collection can change without shifting positions under the
     * RecyclerView until the next reload.
     */
    private List<TvDevice> mDevices = new ArrayList<>();
    private ItemClickListener mItemClickListener;

    public TvDeviceAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        // No notify is needed here, since a freshly constructed adapter is not yet attached to a
        // view.
        reloadTvDeviceAdapter();
    }

    /**
     * Takes the devices found so far from the device manager.
     */
    public void reloadTvDeviceAdapter() {
        // Does not notify the view by itself; refresh pairs it with notifyDataSetChanged.
        mDevices.clear();
        Collection<TvDevice> devices = DeviceManager.getInstance().getTvDeviceList();
        // A null collection from the manager leaves the list empty.
        if (devices != null) {
            mDevices.addAll(devices);
        }
    }

    public void refresh() {
        reloadTvDeviceAdapter();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_tv_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TvDevice device = mDevices.get(position);
        holder.tv_name_tv_device.setText(device.getName());
        // The mark is matched by reference: only the very TvDevice object the manager holds as
        // current shows it. INVISIBLE keeps the mark's space, so the names stay aligned.
        holder.iv_selected_tv_device.setVisibility(device == DeviceManager.getInstance().getCurrTvDevice() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The action code is always 0, and the device is the one bound to this row.
                    mItemClickListener.onItemAction(0, device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_tv_device;
        View iv_selected_tv_device;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name_tv_device = (TextView) itemView.findViewById(R.id.tv_name_tv_device);
            iv_selected_tv_device = itemView.findViewById(R.id.iv_selected_tv_device);
        }
    }
}
