/*
 * Binds a list of Car records to RecyclerView rows that show a photo, labelled last place and
 * time, a nickname, the attr3 and attr4 values, and a status whose text, colour and icon depend on
 * the alarm setting. onCreateViewHolder and onBindViewHolder hand off to inflateContentViewHolder
 * and bindContentViewHolder, and ContentViewHolder is the only row type. The list passed to the
 * constructor is kept as given and read at bind time.
 */
package com.zennetro.zwdpc.ui.mine_myGoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Car;

import java.util.List;

public class MyGoodsAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Car> goodsList;

    public MyGoodsAdapter(Context context, List<Car> goodsList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
    }

    public ContentViewHolder inflateContentViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_mygoods_adapter, viewGroup, false);
        return new ContentViewHolder(v);
    }

    public void bindContentViewHolder(final ContentViewHolder holder, final int position) {
        // Glide loads the photo value asynchronously into the rounded image, tied to the adapter's
        // context.
        Glide.with(context).load(goodsList.get(position).getPhoto())
                .into(holder.img);
        // The last area, last time and name each get a fixed label in front; a null value shows up
        // as the text "null".
        holder.address.setText("上次出现地点：" + goodsList.get(position).getLast_area());
        holder.time.setText("上次出现时间：" + goodsList.get(position).getLast_time());
        holder.name.setText("昵称：" + goodsList.get(position).getName());
        // attr3 fills the color view and attr4 fills the brand view, both shown without a label.
        holder.color.setText(goodsList.get(position).getAttr3());
        holder.brand.setText(goodsList.get(position).getAttr4());

        // alarm setting: 0 = in use, 1 = armed, 2 = alarm raised
        switch (goodsList.get(position).getAlarm_setting()){
            // Each case sets the text, colour and icon together. A value outside 0 to 2 matches no
            // case, so a recycled row keeps the status it had for the item it showed before.
            case 2:
                holder.status.setText("报警中");
                holder.status.setTextColor(context.getResources().getColor(R.color.red));
                holder.statusIcon.setImageResource(R.mipmap.bell);
                break;
            case 1:
                holder.status.setText("设防");
                holder.status.setTextColor(context.getResources().getColor(R.color.light_green));
                holder.statusIcon.setImageResource(R.mipmap.locked);
                break;
            case 0:
                holder.status.setText("骑用");
                holder.status.setTextColor(context.getResources().getColor(R.color.dark_red));
                holder.statusIcon.setImageResource(R.mipmap.unlocked);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as when the parsed reply was null, gives zero rows.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to the default implementation, so the adapter provides no stable row IDs.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast is valid because onCreateViewHolder only ever creates a ContentViewHolder.
        bindContentViewHolder((ContentViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateContentViewHolder(viewGroup, viewType);
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        RoundedImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.color)
        TextView color;
        @BindView(R.id.brand)
        TextView brand;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.status_icon)
        ImageView statusIcon;

        public ContentViewHolder(View v) {
            super(v);
            // Fills every @BindView field from the inflated row, so the views are ready before
            // bindContentViewHolder first uses them.
            ButterKnife.bind(this, v);
        }

    }
}
