/*
 * Feeds a list of Shop records into a RecyclerView, one row per shop. onCreateViewHolder and
 * onBindViewHolder hand off to createContentHolder and bindContentHolder, which inflate item_shop
 * and fill in the logo, the name (shown twice) and the summary text. Tapping a row starts
 * ShopDetailActivity with that shop's name and link as extras. The list is kept by reference, so
 * rows show whatever the caller's list holds at bind time.
 */
package com.zennetro.zwdpc.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Shop;
import com.zennetro.zwdpc.util.Util;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    Context context;
    List<Shop> shops;

    public ShopAdapter(Context context, List<Shop> shops) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.shops = shops;
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        RoundedImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.name2)
        TextView name2;
        @BindView(R.id.detail)
        TextView detail;
        @BindView(R.id.ll)
        LinearLayout ll;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ContentViewHolder createContentHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // parent, while the RecyclerView does the attaching itself.
        View view = inflater.inflate(R.layout.item_shop, parent, false);
        return new ContentViewHolder(view);
    }

    public void bindContentHolder(ContentViewHolder holder, final int position) {
        Glide.with(context).load(shops.get(position).getLogo()).into(holder.img);
        holder.name.setText(shops.get(position).getName());
        holder.name2.setText(shops.get(position).getName());
        holder.detail.setText(shops.get(position).getJianjie());
        // The listener keeps the position given at bind time and reads the shop again on tap; the
        // extra keys name and link are the ones ShopDetailActivity reads.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("name", shops.get(position).getName());
                intent.putExtra("link", shops.get(position).getLink());
                Util.StartActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bindContentHolder is never called to index into a null
        // list.
        return shops == null ? 0 : shops.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only creates ContentViewHolder, so
        // this cast always holds.
        bindContentHolder((ContentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContentHolder(parent, viewType);
    }
}
