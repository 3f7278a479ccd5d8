/*
 * Shows one row per vehicle, with its name and a tick box. Ticks are recorded in checkedRfids as
 * the string form of each vehicle's rfid, and the activity reads that list on submit. The tick
 * lives in the check box's selected flag, not its checked state. Each bind re-derives it from
 * checkedRfids, so recycled rows show the right tick.
 */
package com.zennetro.zwdpc.ui.goods_share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆共享列表
 */
public class ShareGoodsAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    List<Goods> goodsList;
    /**
     * Holds strings such as "7" for rfid 7, so contains and remove compare by value.
     */
    ArrayList<String> checkedRfids;

    public ShareGoodsAdapter(Context context,List<Goods> goodsList){
        this.context=context;
        this.inflater= LayoutInflater.from(context);
        this.goodsList=goodsList;
        this.checkedRfids=new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContentViewHolder(parent,viewType);
    }
    public ContentViewHolder createContentViewHolder(ViewGroup parent, int viewType){
        View view=inflater.inflate(R.layout.item_share_goods,parent,false);
        return new ContentViewHolder(view);
    }

    public ArrayList<String> getCheckedRfids() {
        return checkedRfids;
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.check)
        CheckBox check;
        @BindView(R.id.name)
        TextView name;

        public ContentViewHolder(View view) {
            super(view);
           ButterKnife.bind(this,view);
        }
    }

    public void bindContentViewHolder(final ContentViewHolder holder, final int position){
        holder.name.setText(goodsList.get(position).getName());
        //判断是否已经选中
        if(checkedRfids.contains(goodsList.get(position).getRfid()+"")){
            holder.check.setSelected(true);
        }else {
            holder.check.setSelected(false);
        }
        // A new listener replaces the previous one on every bind. It captures this bind's
        // position.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.check.isSelected()){
                    // Building a String keeps this on remove(Object), so the value is removed
                    // rather than an index being treated as one.
                    checkedRfids.remove(""+goodsList.get(position).getRfid());
                    holder.check.setSelected(false);
                }else {
                    // This branch runs only when the box is unselected, and selection mirrors the
                    // set, so the same rfid is not added twice.
                    checkedRfids.add(""+goodsList.get(position).getRfid());
                    holder.check.setSelected(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, for example when the intent had no "cars" extra, shows zero rows.
        return (goodsList==null)?0:goodsList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder is a ContentViewHolder.
        bindContentViewHolder((ContentViewHolder)holder,position);
    }


}
