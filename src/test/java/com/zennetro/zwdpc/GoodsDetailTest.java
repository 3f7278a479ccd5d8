/*
 * Opens the car detail screen with the car's rfid and area as intent extras and checks what it
 * loads, what it sends and what it refuses. One test follows the normal path from the loaded
 * fields to the operation screen and then to a saved edit, which is confirmed by reading the car
 * back from the server. Another test checks the order of submit's guards, and the third asks for a
 * car the user does not own.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.zennetro.zwdpc.ui.goods.GoodsDetailActivity;
import com.zennetro.zwdpc.ui.goods.OperationActivity;


import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7: the car detail loads the car, edits it once the edit button is on, and opens the records.
 */
public class GoodsDetailTest extends AppTestBase {

    /**
     * Signing in before the start means the screen's first load request already carries the
     * session cookie.
     */
    private GoodsDetailActivity open(int rfid, int area) {
        signIn("13800000001");
        return start(GoodsDetailActivity.class, new Intent().putExtra("rfid", rfid).putExtra("rfid_area", area));
    }

    private static TextView text(GoodsDetailActivity a, int id) {
        return (TextView) a.findViewById(id);
    }

    @Test
    public void loadsTheCarOpensRecordsAndSavesAnEdit() throws Exception {
        GoodsDetailActivity a = open(1001, 1);
        // The title is filled only once the reply reaches the main looper, so the other fields are
        // asserted after this wait.
        waitFor(() -> "小蓝".equals(text(a, R.id.title).getText().toString()));
        assertEquals("车主姓名：张三", text(a, R.id.ownner_name).getText().toString());
        assertEquals("蓝色", text(a, R.id.color).getText().toString());
        assertEquals("雅迪", text(a, R.id.brand).getText().toString());
        assertEquals("1001", text(a, R.id.rfid).getText().toString());
        assertEquals("北京市朝阳区建国路88号", text(a, R.id.address).getText().toString());
        assertEquals("2026-12-01 18:30:00", text(a, R.id.time).getText().toString());
        assertEquals("小蓝", text(a, R.id.car_name).getText().toString());
        assertEquals("上班骑的车", text(a, R.id.note).getText().toString());

        click(a.findViewById(R.id.go));
        Intent go = nextStarted();
        assertEquals(OperationActivity.class.getName(), go.getComponent().getClassName());
        assertEquals("小蓝", go.getStringExtra("name"));
        assertEquals(1001, go.getIntExtra("rfid", 0));
        assertEquals(1, go.getIntExtra("rfid_area", 0));

        click(a.findViewById(R.id.edit_img));
        text(a, R.id.car_name).setText("大蓝");
        text(a, R.id.note).setText("周末骑");
        click(a.findViewById(R.id.submit));
        waitForToast("修改成功");
        // A saved edit posts exactly one refresh event, named home with refresh true, which the
        // home list listens for.
        assertEquals("[hometrue]", refreshes.toString());
        // Reading the car back from the server shows the edit was stored and not only shown on
        // screen.
        JSONObject car = post("Product/getDetial", "rfid", "1001", "rfid_area", "1").getJSONObject("result");
        assertEquals("大蓝", car.getString("name"));
        assertEquals("周末骑", car.getString("remark"));
    }

    @Test
    public void submitNeedsEditModeThenANameAndARemark() {
        GoodsDetailActivity a = open(1001, 1);
        waitFor(() -> "小蓝".equals(text(a, R.id.title).getText().toString()));
        text(a, R.id.car_name).setText("");
        click(a.findViewById(R.id.submit));
        // Before the edit button is pressed, submit does nothing at all, not even the empty-name
        // toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.edit_img));
        click(a.findViewById(R.id.submit));
        assertEquals("请输入车昵称", ShadowToast.getTextOfLatestToast());

        text(a, R.id.car_name).setText("大蓝");
        text(a, R.id.note).setText("");
        click(a.findViewById(R.id.submit));
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherUsersCarShowsTheServersRefusal() {
        GoodsDetailActivity a = open(2001, 2);
        waitForToast("车辆不存在");
        // After the refusal the title stays at its empty initial text.
        assertEquals("", text(a, R.id.title).getText().toString());
    }
}
