/*
 * Exercises the home tab inside MainActivity for the signed-in first user, who owns the two cars
 * shown at rows 0 and 1. Tests act through the row views and then confirm each change twice: on
 * screen after waiting for the reply, and on the server by re-reading the car list through car().
 * rowsShowAlarmAndLinkStates skips the server entirely and binds HomeAdapter directly to three
 * hand-made cars, one for each alarm_setting and link value.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennetro.zwdpc.Event.RefreshEvent;
import com.zennetro.zwdpc.model.Goods;
import com.zennetro.zwdpc.ui.goods.GoodsDetailActivity;
import com.zennetro.zwdpc.ui.home.HomeAdapter;
import com.zennetro.zwdpc.ui.main.MainActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 6: the home tab lists the server's cars and arms, alarms and unshares them.
 */
public class HomeTest extends AppTestBase {
    /**
     * openHome sets this field and view and text read it, so every test that uses those helpers
     * must call openHome first.
     */
    private RecyclerView list;

    /** Signs in as 张三, opens the main screen and waits for the list. */
    private void openHome() {
        signIn("13800000001");
        MainActivity main = start(MainActivity.class);
        list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("home")
                .getView().findViewById(R.id.recycle);
        // Waiting for both rows, not only for the adapter, ensures the server's reply is bound
        // before any row is read.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
    }

    private View view(int row, int id) {
        // findViewByPosition returns null for a row that is not laid out, so row indexes must stay
        // within the two shown rows.
        return list.getLayoutManager().findViewByPosition(row).findViewById(id);
    }

    private TextView text(int row, int id) {
        return (TextView) view(row, id);
    }

    /** The car as the server lists it to the signed-in user. */
    private JSONObject car(int rfid) throws Exception {
        // The list field holds the cars as a JSON string rather than as an array, so it is parsed
        // a second time.
        JSONArray cars = new JSONArray(post("Product/getList").getJSONObject("result").getString("list"));
        for (int i = 0; i < cars.length(); i++) {
            if (cars.getJSONObject(i).getInt("rfid") == rfid) {
                return cars.getJSONObject(i);
            }
        }
        // A car that is not in the list gives null, so a caller's getInt would then throw
        // NullPointerException.
        return null;
    }

    /**
     * Confirms the showing dialog whose message starts with the given prefix by clicking its sure
     * button. Dismissed dialogs are skipped, and the test fails if no dialog matches.
     */
    private static void sure(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = (TextView) d.findViewById(R.id.message);
            if (d.isShowing() && m != null && m.getText().toString().startsWith(message)) {
                click(d.findViewById(R.id.sure));
                return;
            }
        }
        throw new AssertionError("no dialog " + message);
    }

    @Test
    public void listShowsTheServersCarsAndRowOpensDetail() {
        openHome();
        assertEquals("昵称：小蓝", text(0, R.id.name).getText());
        assertEquals("上次出现地点：北京市海淀区中关村大街1号", text(1, R.id.address).getText());
        assertEquals("上次出现时间：2026-11-30 09:00:00", text(1, R.id.time).getText());
        assertEquals("昵称：小白", text(1, R.id.name).getText());

        click(view(1, R.id.ll));
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002, detail.getIntExtra("rfid", 0));
        assertEquals(1, detail.getIntExtra("rfid_area", 0));
    }

    @Test
    public void statusIconArmsAndDisarms() throws Exception {
        openHome();
        // The status icon toggles the car between riding (alarm_setting 0) and armed (1), one step
        // per click.
        click(view(1, R.id.status_icon));
        waitFor(() -> "设防".equals(text(1, R.id.status).getText().toString()));
        assertEquals(1, car(1002).getInt("alarm_setting"));

        click(view(1, R.id.status_icon));
        waitFor(() -> "骑用".equals(text(1, R.id.status).getText().toString()));
        assertEquals(0, car(1002).getInt("alarm_setting"));
    }

    @Test
    public void bellRaisesAnAlarmAndStatusIconCancelsIt() throws Exception {
        openHome();
        // Raising an alarm goes through a confirm dialog, sets alarm_setting to 2 and hides the
        // bell row. From that state the status icon asks to cancel, and confirming resets the
        // value to 0.
        click(text(0, R.id.bell));
        sure("您设防中的电动车出现位置变动");
        waitFor(() -> "报警中".equals(text(0, R.id.status).getText().toString()));
        assertEquals(2, car(1001).getInt("alarm_setting"));
        assertEquals(View.GONE, view(0, R.id.bell_ll).getVisibility());

        click(view(0, R.id.status_icon));
        sure("确定取消报警？");
        waitFor(() -> "骑用".equals(text(0, R.id.status).getText().toString()));
        assertEquals(0, car(1001).getInt("alarm_setting"));
    }

    @Test
    public void cancelShareUnsharesAndReloads() throws Exception {
        signIn("13800000001");
        // Sharing car 1001 with the second user beforehand makes its row open with the
        // cancel-share button visible.
        post("Product/addLink", "mobile", "13800000002", "name", "李四",
                "list", "[{\"rfid\":1001,\"rfid_area\":1}]");
        openHome();
        TextView cancel = text(0, R.id.share_cancle);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        click(cancel);
        waitFor(() -> text(0, R.id.share_cancle).getVisibility() == View.GONE);
        // After cancelling, the server's link value for the car is back to 0.
        assertEquals(0, car(1001).getInt("link"));
    }

    @Test
    public void refreshEventReloadsTheList() {
        openHome();
        // Editing the car on the server does not change the open screen by itself; only the posted
        // refresh event makes the list fetch it again.
        post("Product/edit", "rfid", "1002", "rfid_area", "1", "name", "小绿", "remark", "备用车");
        EventBus.getDefault().post(new RefreshEvent("home", true));
        waitFor(() -> "昵称：小绿".equals(text(1, R.id.name).getText().toString()));
    }

    @Test
    public void serverRefusalIsToasted() {
        // The screen is started without signIn, so the list request is refused and the server's
        // message is shown as a toast.
        start(MainActivity.class);
        waitFor(() -> ShadowToast.showedToast("请先登录"));
    }

    @Test
    public void rowsShowAlarmAndLinkStates() {
        MainActivity main = start(MainActivity.class);
        // Gson's lenient parsing accepts the unquoted keys, and every field not given is left at
        // its default.
        List<Goods> goods = new Gson().fromJson("[{alarm_setting:0,link:0},{alarm_setting:1,link:1},"
                + "{alarm_setting:2,link:2}]", new TypeToken<List<Goods>>() {}.getType());
        HomeAdapter adapter = new HomeAdapter(main, goods);
        // Entry i of each table is the expected look for alarm_setting i and link i. For example,
        // link 0 shows no share icon, which icon reports as 0, and link 2 hides the cancel button.
        String[] texts = {"骑用", "设防", "报警中"};
        int[] colors = {R.color.dark_red, R.color.light_green, R.color.red};
        int[] icons = {R.mipmap.unlocked, R.mipmap.locked, R.mipmap.bell};
        int[] cancels = {View.GONE, View.VISIBLE, View.GONE};
        int[] shares = {0, R.mipmap.inshare, R.mipmap.sharing};
        for (int i = 0; i < 3; i++) {
            // Each holder is created and bound by hand outside any RecyclerView, so no layout pass
            // is involved.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
            adapter.onBindViewHolder(holder, i);
            View row = holder.itemView;
            TextView status = (TextView) row.findViewById(R.id.status);
            assertEquals(texts[i], status.getText());
            assertEquals(main.getResources().getColor(colors[i]), status.getCurrentTextColor());
            assertEquals(icons[i], icon(row, R.id.status_icon));
            assertEquals(cancels[i], row.findViewById(R.id.share_cancle).getVisibility());
            assertEquals(shares[i], icon(row, R.id.share));
        }
    }

    private static int icon(View row, int id) {
        ImageView image = (ImageView) row.findViewById(id);
        // 0 stands for an ImageView with no drawable, which matches the 0 entry in shares.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
