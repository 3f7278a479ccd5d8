/*
 * Tests ShareGoodActivity's friend check and share submit against the API server. open signs in as
 * the first user, fetches that user's cars from Product/getList, and hands them over as the "cars"
 * parcelable list. A passed check hides the check button and image. Only after that does a checked
 * car row let submit send Product/addLink, which queues one push for the friend on the server. The
 * refusal test covers each input the check and submit steps reject.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennetro.zwdpc.model.Goods;
import com.zennetro.zwdpc.ui.goods_share.ShareGoodActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 10: sharing cars with a checked friend.
 */
public class ShareTest extends AppTestBase {

    private ShareGoodActivity open() throws Exception {
        signIn("13800000001");
        // The server returns the list as a JSON-encoded string inside result, so it needs a second
        // parse into Goods.
        String list = post("Product/getList").getJSONObject("result").getString("list");
        // The anonymous TypeToken subclass keeps the type argument ArrayList<Goods>, which erasure
        // would otherwise lose.
        ArrayList<Goods> cars = new Gson().fromJson(list, new TypeToken<ArrayList<Goods>>() { }.getType());
        return start(ShareGoodActivity.class, new Intent().putParcelableArrayListExtra("cars", cars));
    }

    private static void check(ShareGoodActivity a, String phone, String name) {
        ((TextView) a.findViewById(R.id.phone)).setText(phone);
        ((TextView) a.findViewById(R.id.name)).setText(name);
        click(a.findViewById(R.id.check));
    }

    @Test
    public void aCheckedFriendGetsTheChosenCar() throws Exception {
        ShareGoodActivity a = open();
        check(a, "13800000002", "李四");
        // The hidden check button is the test's only sign that the server accepted the friend.
        waitFor(() -> a.findViewById(R.id.check).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.img).getVisibility());

        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycle);
        // Row 0 is the first car of getList, where the server lists the user's own cars first.
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("小蓝", ((TextView) row.findViewById(R.id.name)).getText().toString());
        click(row.findViewById(R.id.check));
        click(a.findViewById(R.id.submit));
        waitFor(a::isFinishing);
        assertEquals("[hometrue]", refreshes.toString());
        assertEquals("共享请求已发送，等待朋友确认", ShadowToast.getTextOfLatestToast());
        // pushesFor takes and clears the friend's queue, so exactly one message means one addLink
        // call.
        List<String> pushes = server.pushesFor("13800000002");
        assertEquals(1, pushes.size());
        assertTrue(pushes.get(0).contains("向您共享了车辆 小蓝，"));
    }

    @Test
    public void checkNeedsPhoneNameAndTheRightFriendSubmitNeedsACar() throws Exception {
        ShareGoodActivity a = open();
        check(a, "", "李四");
        // Empty fields are refused before any request, so the toast is read at once; the name
        // mismatch below comes back from the server, so its toast is awaited.
        assertEquals("请输入对方手机号", ShadowToast.getTextOfLatestToast());
        check(a, "13800000002", "");
        assertEquals("请输入对方姓名", ShadowToast.getTextOfLatestToast());
        check(a, "13800000002", "王五");
        waitForToast("姓名与手机号不符");
        // A refused check keeps the check button visible so the user can retry.
        assertEquals(View.VISIBLE, a.findViewById(R.id.check).getVisibility());

        check(a, "13800000002", "李四");
        waitFor(() -> a.findViewById(R.id.check).getVisibility() == View.GONE);
        click(a.findViewById(R.id.submit));
        // A checked friend is not enough: submit with no car checked must be refused locally.
        assertEquals("请选择要共享的车辆", ShadowToast.getTextOfLatestToast());
    }
}
