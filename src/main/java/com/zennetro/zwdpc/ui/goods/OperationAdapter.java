/*
 * Shows a list of Operation records, one row per record with its creation time, a status text and
 * an icon chosen by the record's type number. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createContentViewHolder and bindContentViewHolder. There is
 * a single row type, so every holder is a ContentViewHolder, and the list given to the constructor
 * is used by reference.
 */
package com.zennetro.zwdpc.ui.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Operation;

import java.util.List;

public class OperationAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, e.g. when the server list parses to null; getItemCount then reports 0, so no
     * row is bound.
     */
    private List<Operation> items;

    public OperationAdapter(Context context, List<Operation> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public ContentViewHolder createContentViewHolder(ViewGroup viewGroup, int type) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the row XML's layout params apply.
        View actionView = inflater.inflate(R.layout.item_operation_adapter, viewGroup, false);
        return new ContentViewHolder(actionView);
    }

    public void bindContentViewHolder(ContentViewHolder holder, int position) {
        holder.time.setText(items.get(position).getCreatetime());
        // Types 1 to 7 each set a label and an icon; types 1 and 4 share the unlocked icon, and 6
        // and 7 share the unlink icon.
        switch (items.get(position).getType()) {
            case 1:
                holder.status.setText("骑用");
                holder.img.setImageResource(R.mipmap.unlocked_black);
                break;
            case 2:
                holder.status.setText("设防");
                holder.img.setImageResource(R.mipmap.locked_black);
                break;
            case 3:
                holder.status.setText("报警");
                holder.img.setImageResource(R.mipmap.bell_black);
                break;
            case 4:
                holder.status.setText("取消报警");
                holder.img.setImageResource(R.mipmap.unlocked_black);
                break;
            case 5:
                holder.status.setText("共享");
                holder.img.setImageResource(R.mipmap.link_black1);
                break;
            case 6:
                holder.status.setText("取消共享");
                holder.img.setImageResource(R.mipmap.unlink);
                break;
            case 7:
                holder.status.setText("解除共享");
                holder.img.setImageResource(R.mipmap.unlink);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ContentViewHolder.
        this.bindContentViewHolder((ContentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createContentViewHolder(parent, viewType);
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.status)
        TextView status;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView during construction, so they are ready
            // before the first bind.
            ButterKnife.bind(this, itemView);
        }

    }
}
