/*
 * Turns a list of Lost records into RecyclerView rows, each showing the creation date and a
 * sentence that wraps the item's name in a fixed prefix and suffix, with only the name coloured
 * red. onCreateViewHolder and onBindViewHolder hand off to inflateContentViewHolder and
 * bindContentViewHolder, and ContentViewHolder is the only row type.
 */
package com.zennetro.zwdpc.ui.mine_infos;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Lost;

import java.util.List;

public class LostAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Lost> lostList;
    private ForegroundColorSpan highlightSpan;

    public LostAdapter(Context context, List<Lost> lostList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.lostList = lostList;
        // One red span object is created here and reused for every row that gets bound.
        highlightSpan = new ForegroundColorSpan(Color.RED);
    }

    public ContentViewHolder inflateContentViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_lost, viewGroup, false);
        return new ContentViewHolder(v);
    }

    public void bindContentViewHolder(final ContentViewHolder holder, final int position) {
        holder.time.setText(lostList.get(position).getCreate_date());
        holder.name.setText("为您的" + lostList.get(position).getName() + "报警");

        // The span covers only the name. For the name "Bike" the text is 3 + 4 + 2 = 9 characters,
        // so the span runs from index 3 to 9 - 2 = 7, which is exactly the four name characters. A
        // null name turns into the text "null" and is highlighted the same way.
        SpannableStringBuilder builder = new SpannableStringBuilder(holder.name.getText().toString());
        builder.setSpan(highlightSpan, "为您的".length() ,
                holder.name.getText().toString().length() - "报警".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.name.setText(builder);


    }

    @Override
    public int getItemCount() {
        // A null list, for example when the parsed reply was null, counts as zero rows instead of
        // throwing.
        return lostList == null ? 0 : lostList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast is valid because onCreateViewHolder only ever returns a ContentViewHolder.
        bindContentViewHolder((ContentViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateContentViewHolder(viewGroup, viewType);
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.name)
        TextView name;

        public ContentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
