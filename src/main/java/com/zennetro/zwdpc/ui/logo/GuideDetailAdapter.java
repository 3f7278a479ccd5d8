/*
 * Feeds a RecyclerView with one image page per entry in the image id list, followed by footer
 * pages. getItemCount adds footCount to the data size, and getItemViewType uses that split to
 * return 1 for image positions and 2 for positions past the data. onCreateViewHolder inflates an
 * image item for type 1 and wraps the stored footer view for type 2. onBindViewHolder sets the
 * image only on content holders and optionally forwards clicks.
 */
package com.zennetro.zwdpc.ui.logo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.uibase.mrecycleview.MRecycleAdapter;

import java.util.List;

public class GuideDetailAdapter extends MRecycleAdapter {
    /**
     * Number of footer slots; zero until addFootView is called, so the adapter then reports only
     * image pages.
     */
    private int footCount = 0;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    OnItemClickLitener itemClickListener;
    private List<Integer> imageIds;
    private Context context;
    private LayoutInflater inflater;
    private View footView;

    public GuideDetailAdapter(Context context, List<Integer> imageIds) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageIds = imageIds;
    }

    public int getDataCount() {
        return imageIds.size();
    }

    /**
     * Each call adds one footer slot and keeps the given view, then refreshes so the new page
     * appears.
     */
    public void addFootView(View view) {
        footCount++;
        this.footView = view;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With one image and one footer this returns 2.
        return imageIds.size() + footCount;
    }

    @Override
    public int getItemViewType(int position) {
        int dataSize = getDataCount();
        // 2: 尾部视图, 1: 图片内容
        if (footCount != 0 && position >= dataSize) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer holders skip this, so imageIds.get is called only for positions below the data
        // size.
        if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).img
                    .setBackgroundResource(imageIds.get(position));
        }
        // Clicks are forwarded only when a listener is set; the position passed is the one
        // captured at bind time.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than 1 or 2, but getItemViewType only returns those two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_guide_detial_img, parent,
                    false);
            holder = new ContentViewHolder(view);
        } else if (viewType == 2) {
            holder = new BottomViewHolder(footView);
        }
        return holder;
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);

        }
    }
}
