/*
 * Covers the product screen reached from the mall grid. Its static helpers open product g1 as a
 * user does and find visible text, topmost window first; ConfirmGoodsOrderTest reuses openProduct,
 * byText and GOODS. byText searches windows from last to first and walks each view tree depth
 * first through find, skipping hidden branches. As a result, text in a dialog wins over the same
 * text on the screen beneath it. The tests pick a spec in the cart dialog and check quantity
 * limits against the stock of 5 per sku.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.ui.activity.my.customer.MyCustomerAct;

import host.AppDriver;
import host.AppTest;

import org.junit.Test;

/** A product: pictures, price and specs; picking a spec and quantity; the cart; customer service. */
public class GoodsDetailsTest extends AppTest {

    /**
     * Two images give the page counter 1/2; attribute 颜色 with values 白;黑 maps to sku s1 at 88.0
     * and s2 at 90.0, each with stock 5.
     */
    static final String GOODS = "{\"code\":200,\"data\":{\"productName\":\"血压计\",\"price\":99.5,"
            + "\"image\":\"a.jpg,b.jpg\",\"picWidth\":100,\"picHeight\":100,\"detailsText\":\"d1.jpg\","
            + "\"attributesList\":[{\"goodsAttributeName\":\"颜色\",\"goodsAttributeValue\":\"白;黑\"}],"
            + "\"skuSpecs\":[{\"skuId\":\"s1\",\"skuPrice\":88.0,\"skuStock\":5,\"image\":\"w.jpg\",\"skuSpecs\":\"{\\\"颜色\\\":\\\"白\\\"}\"},"
            + "{\"skuId\":\"s2\",\"skuPrice\":90.0,\"skuStock\":5,\"image\":\"k.jpg\",\"skuSpecs\":\"{\\\"颜色\\\":\\\"黑\\\"}\"}]}}";

    /** Opens the mall tab and taps the first product, as a user does. */
    static void openProduct(AppDriver app) {
        // The grid answer comes from MallGoodsTest so its first row is g1, whose detail is
        // answered next; cart size 1 is the badge before any add.
        app.backend.answer("POST", "/app/goods/list/goods", MallGoodsTest.GOODS);
        app.backend.answer("GET", "/app/goods/get/g1", GOODS);
        app.backend.answer("GET", "/cart/sku/size", "{\"code\":200,\"data\":1}");
        app.tap("rb_goods");
        app.request("POST", "/app/goods/list/goods");
        RecyclerView grid = app.view("rv_home");
        app.tap(grid.getChildAt(0));
        app.current(ShoppingDetailsAct.class);
        app.request("GET", "/app/goods/get/g1");
    }

    /** The visible TextView showing this text (or it and a space first), topmost window first. */
    public static TextView byText(AppDriver app, String text) {
        // Counting down from the last window searches the topmost dialog first.
        for (int i = app.windows().size() - 1; i >= 0; i--) {
            TextView found = find(app.windows().get(i), text);
            if (found != null) return found;
        }
        // The failure message carries app.describe() so a miss shows what was on screen.
        throw new AssertionError("no text " + text + " in\n" + app.describe());
    }

    /** Taps the list row (RecyclerView item) that shows this text. */
    public static void tapRow(AppDriver app, String text) {
        View v = byText(app, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        app.tap(v);
    }

    private static TextView find(View v, String text) {
        // isShown is false for any view under a hidden parent, so a hidden view cuts off its whole
        // subtree.
        if (!v.isShown()) return null;
        String t = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        // The prefix form accepts a label followed by a space: "黑" matches "黑" and "黑 " but not
        // "黑色".
        if (t != null && (t.equals(text) || t.startsWith(text + " "))) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aProductShowsItsSpecsAndGoesIntoTheCart() {
        loggedIn("7", 1);
        launchToMain();
        openProduct(app);
        assertTrue(app.shows("血压计"));
        assertTrue(app.shows("￥99.5"));
        assertEquals("1/2", app.text("tv_pageIndex_ImageNoteHead"));
        assertEquals("颜色", app.text("tv_choice_item"));
        assertEquals("1", app.text("count_tv"));

        app.tap("tv_add_shopping_cart");
        // Adding before any spec is chosen is refused by this toast.
        app.tap("tv_add");
        assertEquals("请选择颜色", app.toast());
        app.tap(byText(app, "黑"));
        // Choosing 黑 switches to sku s2, so the dialog's price moves to 90.0.
        assertEquals("￥90.0", app.text("tv_money"));
        app.tap("iv_buy_add");
        assertEquals("2", app.text("tv_num"));
        app.backend.answer("POST", "/cart", "{\"code\":200,\"data\":3}");
        app.tap("tv_add");
        String body = app.request("POST", "/cart").body;
        // The body carries s2 and the raised quantity 2; the answer's data 3 becomes the badge
        // count once the dialog is closed.
        assertTrue(body, body.contains("\"skuId\":\"s2\"") && body.contains("\"sum\":\"2\""));
        assertEquals("加入成功", app.toast());
        app.tap("iv_break");
        assertEquals("3", app.text("count_tv"));
        // The chosen spec stays in the spec row, with a trailing space.
        assertEquals("黑 ", app.text("tv_choice_item"));

        app.tap("tv_service");
        app.current(MyCustomerAct.class);
    }

    @Test
    public void noMoreThanTheStockGoesIntoTheCart() {
        loggedIn("7", 1);
        launchToMain();
        openProduct(app);
        app.tap("tv_add_shopping_cart");
        app.tap(byText(app, "黑"));
        // Typing 5, equal to the stock, is accepted, but the plus button then gives the stock
        // toast and leaves 5.
        app.type("tv_num", "5");
        app.tap("iv_buy_add");
        assertEquals("库存不足", app.toast());
        assertEquals("5", app.text("tv_num"));
        // A typed 6 stays in the field, but adding is refused, and no POST /cart is sent at all.
        app.type("tv_num", "6");
        app.tap("tv_add");
        assertEquals("库存不足", app.toast());
        assertNull(app.backend.last("POST", "/cart"));
    }
}
