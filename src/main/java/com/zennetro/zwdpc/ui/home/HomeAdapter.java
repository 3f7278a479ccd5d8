/*
 * Shows a list of Goods in a RecyclerView, one card per item, and turns taps on a card into server
 * requests that change the item's alarm, lost-bike or link state. onCreateViewHolder inflates the
 * card layout, and onBindViewHolder fills it from goodsList and wires its click listeners. The
 * alarm-toggle and lost-bike requests post through HttpUtil; on a zero code they write the new
 * alarm_setting back into goodsList and repaint the same holder in place. The link request instead
 * posts a RefreshEvent on the EventBus. Each request shows a loading dialog first and dismisses it
 * on both error and reply.
 */
package com.zennetro.zwdpc.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.zennetro.zwdpc.AnjuApplication;
import com.zennetro.zwdpc.Event.RefreshEvent;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.model.Goods;
import com.zennetro.zwdpc.model.Param;
import com.zennetro.zwdpc.ui.goods.GoodsDetailActivity;
import com.zennetro.zwdpc.uibase.DamonDialog;
import com.zennetro.zwdpc.uibase.DialogFactory;
import com.zennetro.zwdpc.util.HttpUtil;
import com.zennetro.zwdpc.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    Context context;

    /**
     * Kept by reference, not copied, so the adapter and whoever passed it in share one list, and
     * alarm_setting changes made here are visible to both.
     */
    List<Goods> goodsList;
    /**
     * Both dialogs are created once and shared by every card. Each tap sets the content and
     * listener again before showing the dialog.
     */
    DamonDialog cancelDialog;
    DamonDialog alarmDialog;

    /**
     * A null goodsList is tolerated because getItemCount then reports zero rows, so no bind code
     * touches it.
     */
    public HomeAdapter(Context context, List<Goods> goodsList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
        cancelDialog = new DamonDialog(context);
        alarmDialog = new DamonDialog(context);
    }

    /**
     * Sends one rfid and rfid_area pair to Product/acc_link, wrapped in a one-element JSON array
     * under rfid_list, together with the status number. On code 0 the card is left unchanged and a
     * RefreshEvent tagged "home" is posted instead. Any other code shows the server's result text
     * as a toast.
     */
    private void linkProduct(int position, int status) {
        // Uses the application's current context, not the adapter's context as addLostBike and
        // toggleElecWall do.
        final Dialog dialog = DialogFactory.createLoadingDialog(AnjuApplication.getInstance().getCurrentContext(), null);
        dialog.show();

        try {
            List<Param> params = new ArrayList<>();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("rfid", goodsList.get(position).getRfid());
            jsonObject.put("rfid_area", goodsList.get(position).getRfid_area());
            jsonArray.put(jsonObject);
            // The array is sent as a string, giving the form
            // rfid_list=[{"rfid":...,"rfid_area":...}].
            params.add(new Param("rfid_list", jsonArray.toString()));
            params.add(new Param("status", status + ""));
            HttpUtil.postAsyn("Product/acc_link",
                new HttpUtil.ResultCallback<JSONObject>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        handleResult(response);
                    }

                    public void handleResult(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // If the code or result key is missing, a JSONException is thrown and
                            // caught below. The dialog has already been dismissed at that point.
                            if (response.getInt("code") == 0) {
                                //linkOk
                                EventBus.getDefault().post(new RefreshEvent("home", true));
                            } else {
                                Util.showToast(AnjuApplication.getInstance().getCurrentContext(),
                                    response.getString("result"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every row uses the same layout, and viewType is ignored. attachToRoot is false because the
     * RecyclerView adds the view itself.
     */
    public ContentViewHolder createContentViewHolder(ViewGroup viewGroup, int viewType) {
        View itemLayoutView =
            inflater.inflate(R.layout.item_home_adapter, viewGroup, false);
        return new ContentViewHolder(itemLayoutView);
    }

    /**
     * The holder may be recycled from another row, so text, colour, icon and visibility are set
     * again from goodsList for this position.
     */
    public void bindContentViewHolder(final ContentViewHolder holder, final int position) {
        Glide.with(context).load(goodsList.get(position).getPhoto()).into(holder.img);
        holder.address.setText("上次出现地点：" + goodsList.get(position).getLast_area());
        holder.time.setText("上次出现时间：" + goodsList.get(position).getLast_time());
        holder.name.setText("昵称：" + goodsList.get(position).getName());

        // alarm_setting 0 shows the unlocked icon in dark red, 1 shows the locked icon in light
        // green, and 2 shows the bell in red. Any other value leaves whatever the holder last
        // showed.
        switch (goodsList.get(position).getAlarm_setting()) {
            case 0:
                holder.status.setText("骑用");
                holder.status.setTextColor(context.getResources().getColor(R.color.dark_red));
                holder.statusIcon.setImageResource(R.mipmap.unlocked);
                break;
            case 1:
                holder.status.setText("设防");
                holder.status.setTextColor(context.getResources().getColor(R.color.light_green));
                holder.statusIcon.setImageResource(R.mipmap.locked);
                break;
            case 2:
                holder.status.setText("报警中");
                holder.status.setTextColor(context.getResources().getColor(R.color.red));
                holder.statusIcon.setImageResource(R.mipmap.bell);
                break;
            default:
        }

        // Link values: 0 hides cancel-share. 1 shows it with the "inshare" icon. 2 shows the
        // "sharing" icon and hides the button.
        switch (goodsList.get(position).getLink()) {
            case 0:
                holder.shareCancle.setVisibility(View.GONE);
                holder.share.setImageDrawable(null);
                break;
            case 1:
                holder.shareCancle.setVisibility(View.VISIBLE);
                holder.share.setImageResource(R.mipmap.inshare);
                // Cancelling a share sends status 3 through linkProduct.
                holder.shareCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        linkProduct(position, 3);
                    }
                });
                break;
            case 2:
                holder.share.setImageResource(R.mipmap.sharing);
                holder.shareCancle.setVisibility(View.GONE);
                break;
        }

        // Tapping the card opens GoodsDetailActivity, with rfid and rfid_area as extras that
        // identify the item.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("rfid", goodsList.get(position).getRfid());
                intent.putExtra("rfid_area", goodsList.get(position).getRfid_area());
                Util.StartActivity(intent);
            }
        });

        // alarm_setting is read when the icon is tapped, not when the card is bound. A value
        // written back by toggleElecWall or addLostBike therefore takes effect without a rebind.
        // States 0 and 1 toggle at once. State 2 asks for confirmation and then sends lost-bike
        // type 0.
        holder.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (goodsList.get(position).getAlarm_setting()) {
                    case 0:
                        toggleElecWall(holder, position);
                        break;
                    case 1:
                        toggleElecWall(holder, position);
                        break;
                    case 2:
                        cancelDialog.setContent("确定取消报警？", "确定", new DamonDialog.OnDamonDialogClickListner() {
                            @Override
                            public void onClick(int id) {
                                // Only the sure button sends the request; any other id just closes
                                // the dialog.
                                switch (id) {
                                    case R.id.sure:
                                        addLostBike(holder, position, 0);
                                        break;

                                    default:
                                }

                                cancelDialog.dismissDialog();
                            }
                        });
                        cancelDialog.showDialog();
                        break;
                }
            }
        });

        // A can_lostbike value of exactly 1 shows the bell row with its report and cancel buttons;
        // any other value hides the row.
        if (goodsList.get(position).getCan_lostbike() == 1) {
            holder.bellLl.setVisibility(View.VISIBLE);
            holder.bell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming sends lost-bike type 1. On success that sets alarm_setting to 2
                    // and shows the bell state.
                    alarmDialog.setContentWithBackground("您设防中的电动车出现位置变动，请速看。如确认丢失 请报警！\n 郑重提示，虚假报警将负法律责任",
                        "报警", R.mipmap.red_bg, new DamonDialog.OnDamonDialogClickListner() {
                            @Override
                            public void onClick(int id) {
                                switch (id) {
                                    case R.id.sure:
                                        //报警
                                        addLostBike(holder, position, 1);
                                        break;

                                    default:
                                }

                                alarmDialog.dismissDialog();
                            }
                        });
                    alarmDialog.showDialog();
                }
            });

            // Cancel sends type 0 at once, with no confirmation dialog, unlike the cancel path
            // from the status icon.
            holder.cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addLostBike(holder, position, 0);
                }
            });
        } else {
            holder.bellLl.setVisibility(View.GONE);
        }
    }

    /**
     * Posts rfid, rfid_area and type to Product/addLostbike. On code 0, type 0 sets alarm_setting
     * to 0 and type 1 sets it to 2, and the holder's label and icon are repainted to match. The
     * bell row is then hidden for any type. A non-zero code shows the result text as a toast and
     * changes nothing.
     */
    protected void addLostBike(final ContentViewHolder holder, final int position, final int type) {
        final Dialog dialog = DialogFactory.createLoadingDialog(context, null);
        dialog.show();

        List<Param> params = new ArrayList<>();
        // Appending "" turns each value into its string form for the form parameter.
        params.add(new Param("rfid", goodsList.get(position).getRfid() + ""));
        params.add(new Param("rfid_area", goodsList.get(position).getRfid_area() + ""));
        params.add(new Param("type", type + ""));
        HttpUtil.postAsyn("Product/addLostbike",
            new HttpUtil.ResultCallback<JSONObject>() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                }

                @Override
                public void onResponse(JSONObject response) {
                    handleResult(response);
                }

                public void handleResult(JSONObject response) {
                    try {
                        dialog.dismiss();
                        if (response.getInt("code") == 0) {
                            switch (type) {
                                case 0:
                                    goodsList.get(position).setAlarm_setting(0);
                                    holder.status.setText("骑用");
                                    holder.status.setTextColor(context.getResources().getColor(R.color.dark_red));
                                    holder.statusIcon.setImageResource(R.mipmap.unlocked);
                                    break;
                                case 1:
                                    goodsList.get(position).setAlarm_setting(2);
                                    holder.status.setText("报警中");
                                    holder.status.setTextColor(context.getResources().getColor(R.color.red));
                                    holder.statusIcon.setImageResource(R.mipmap.bell);
                                    break;
                            }
                            // Hidden after any successful request, so the report and cancel
                            // buttons disappear until the card is bound again with can_lostbike 1.
                            holder.bellLl.setVisibility(View.GONE);

                        } else {
                            Util.showToast(context, response.getString("result"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, params);
    }

    /**
     * Switches the item between alarm_setting 0 and 1 through Product/elecWall, sending the
     * current link value as well. The type sent is the target state. On code 0 the reply handler
     * reads alarm_setting again and flips it the same way, then repaints the holder. A non-zero
     * code shows the result text as a toast.
     */
    protected void toggleElecWall(final ContentViewHolder holder, final int position) {
        final Dialog dialog = DialogFactory.createLoadingDialog(context, null);
        dialog.show();

        List<Param> params = new ArrayList<>();
        params.add(new Param("rfid", goodsList.get(position).getRfid() + ""));
        params.add(new Param("rfid_area", goodsList.get(position).getRfid_area() + ""));
        params.add(new Param("link", goodsList.get(position).getLink() + ""));

        // For example, alarm_setting 0 adds type=1 and 1 adds type=0. Any other value adds no
        // type, but the icon click only calls this method for 0 and 1.
        switch (goodsList.get(position).getAlarm_setting()) {
            case 0:
                params.add(new Param("type", 1 + ""));
                break;
            case 1:
                params.add(new Param("type", 0 + ""));
                break;
        }

        HttpUtil.postAsyn("Product/elecWall",
            new HttpUtil.ResultCallback<JSONObject>() {
                @Override
                public void onError(Request request, Exception e) {
                    dialog.dismiss();
                }

                @Override
                public void onResponse(JSONObject response) {
                    handleResult(response);
                }

                public void handleResult(JSONObject response) {
                    try {
                        dialog.dismiss();
                        if (response.getInt("code") == 0) {
                            // The flip uses the value held when the reply arrives. For example, 1
                            // becomes 0 and the card shows the unlocked icon in dark red.
                            switch (goodsList.get(position).getAlarm_setting()) {
                                case 0:
                                    goodsList.get(position).setAlarm_setting(1);
                                    holder.status.setText("设防");
                                    holder.status.setTextColor(context.getResources().getColor(R.color.light_green));
                                    holder.statusIcon.setImageResource(R.mipmap.locked);
                                    break;
                                case 1:
                                    goodsList.get(position).setAlarm_setting(0);
                                    holder.status.setText("骑用");
                                    holder.status.setTextColor(context.getResources().getColor(R.color.dark_red));
                                    holder.statusIcon.setImageResource(R.mipmap.unlocked);
                                    break;
                            }

                        } else {
                            Util.showToast(context, response.getString("result"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, params);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return (null != goodsList ? goodsList.size() : 0);
    }

    @Override
    public long getItemId(int pos) {
        return super.getItemId(pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns a ContentViewHolder.
        bindContentViewHolder((ContentViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createContentViewHolder(viewGroup, viewType);
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img) RoundedImageView img;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.address) TextView address;
        @BindView(R.id.time) TextView time;
        @BindView(R.id.ll) LinearLayout ll;
        @BindView(R.id.status) TextView status;
        @BindView(R.id.status_icon) ImageView statusIcon;
        @BindView(R.id.share) ImageView share;
        @BindView(R.id.bell) TextView bell;
        @BindView(R.id.share_cancle) TextView shareCancle;
        @BindView(R.id.cancle) TextView cancle;
        @BindView(R.id.bell_ll) LinearLayout bellLl;

        public ContentViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
