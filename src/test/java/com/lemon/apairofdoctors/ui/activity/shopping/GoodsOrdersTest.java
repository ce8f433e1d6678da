/*
 * Checks the goods-order list: one list answer holds three orders in states 0, 2 and 5, and the
 * test acts on each row's tv_other button. It then opens one order's detail and switches tab.
 * row() finds the first shown recycle_view across all windows through findList, because hidden tab
 * lists stay in the view tree. Rows are read by child position, so all three must be laid out at
 * once.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;

import host.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Goods orders by status (a tall screen, so that three order rows are laid out): cancel an unpaid one, logistics of a shipped one, buy again, the detail. */
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsOrdersTest extends AppTest {

    /**
     * Builds one order record; its state decides the row's status and its tv_other action, and
     * every order holds one sku of goods g1, which buying again opens.
     */
    private static String order(String id, int state, String name) {
        return "{\"appUserOrder\":{\"orderId\":\"" + id + "\",\"state\":" + state + ",\"paidMoney\":88.0},"
                + "\"appUserOrderSkus\":[{\"goodsId\":\"g1\",\"productName\":\"" + name + "\",\"buyCount\":1,"
                + "\"paySkuPrice\":88.0,\"skuSpecs\":\"白\"}]}";
    }

    private View row(int index, int id) {
        RecyclerView list = null;
        // Keeps the first list found, in window order; a hidden list yields null because findList
        // skips views that are not shown.
        for (View v : app.windows()) list = list != null ? list : findList(v);
        // The index is a laid-out child position, equal to the adapter position only while every
        // row fits on screen.
        return list.getChildAt(index).findViewById(id);
    }

    /** The orders list of the tab on screen (the pager keeps every tab's list). */
    private static RecyclerView findList(View v) {
        if (!v.isShown()) return null;
        if (v instanceof RecyclerView && v.getId() == R.id.recycle_view) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void ordersShowByStatusAndEachActionRuns() {
        loggedIn("7", 1);
        app.backend.answer("POST", "/app/goods/list/goods", MallGoodsTest.GOODS);
        app.backend.answer("GET", "/goods/order/all/list", "{\"code\":200,\"data\":{\"records\":["
                + order("O1", 0, "血压计") + "," + order("O2", 2, "体温计") + "," + order("O3", 5, "血糖仪") + "]}}");
        launchToMain();
        app.tap("rb_goods");
        app.tap("iv_gold");
        app.current(ShoppingOrderRecordAct.class);
        app.request("GET", "/goods/order/all/list");
        assertTrue(app.shows("待支付"));
        assertTrue(app.shows("体温计"));

        app.backend.answer("DELETE", "/goods/order/del/O1", "{\"code\":200}");
        // The unpaid order, state 0, offers cancel on its action button.
        assertEquals("取消订单", ((android.widget.TextView) row(0, R.id.tv_other)).getText().toString());
        app.tap(row(0, R.id.tv_other));
        app.request("DELETE", "/goods/order/del/O1");
        assertEquals("订单已取消", app.toast());
        // After the delete succeeds the row shows the cancelled status.
        assertTrue(app.shows("已取消"));

        // Row 1, state 2, opens a web page; row 2, state 5, opens product g1, answered just before
        // its tap.
        app.tap(row(1, R.id.tv_other));
        app.current(WebActivity.class);
        app.back();
        app.backend.answer("GET", "/app/goods/get/g1", GoodsDetailsTest.GOODS);
        app.tap(row(2, R.id.tv_other));
        app.current(ShoppingDetailsAct.class);
        app.back();

        app.backend.answer("GET", "/goods/order/all/details/O2", "{\"code\":200,\"data\":{}}");
        // Tapping the parent of the action button, not the button itself, opens order O2's detail.
        app.tap((View) row(1, R.id.tv_other).getParent());
        app.current(ShoppingOrderDetailsAct.class);
        app.request("GET", "/goods/order/all/details/O2");
        app.back();

        // Selecting the second tab loads the list with state=0; app.until polls because the tab's
        // load is not tied to a tap.
        app.<TabLayout>view("tablayout").getTabAt(1).select();
        app.until("the unpaid tab's list", () -> app.backend.last("GET", "/goods/order/all/list").query.contains("state=0"));
    }
}
