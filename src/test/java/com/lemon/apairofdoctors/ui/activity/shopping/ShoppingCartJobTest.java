/*
 * Exercises the cart with two items: c1 at 10.0 times 1 and c2 at 5.5 times 2, both with stock 9.
 * The long test reaches the cart from the mall tab, selects, changes a quantity, deletes c2 in
 * edit mode and checks out to the confirm screen. The other two open the cart directly: one types
 * a quantity in the number dialog, the other restores checks saved in SPUtils. row() reads views
 * from the current activity's recycle_view by child position.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.SPUtils;

import host.AppTest;

import java.util.Arrays;

import org.junit.Test;

/** The cart: select, change quantity, delete, the total, and checking out. */
public class ShoppingCartJobTest extends AppTest {

    /**
     * Totals: c1 alone is 10.0; raised to 2 it is 20.0; with both selected it is 20.0 plus 2 times
     * 5.5, so 31.0.
     */
    static final String CART = "{\"code\":200,\"data\":["
            + "{\"id\":\"c1\",\"goodsId\":\"g1\",\"productName\":\"血压计\",\"skuPrice\":10.0,\"sum\":1,\"skuStock\":9,"
            + "\"state\":0,\"skuSpecs\":\"{\\\"颜色\\\":\\\"白\\\"}\"},"
            + "{\"id\":\"c2\",\"goodsId\":\"g2\",\"productName\":\"体温计\",\"skuPrice\":5.5,\"sum\":2,\"skuStock\":9,"
            + "\"state\":0,\"skuSpecs\":\"{\\\"型号\\\":\\\"A\\\"}\"}]}";

    private View row(int index, int id) {
        RecyclerView list = app.current().findViewById(R.id.recycle_view);
        return list.getChildAt(index).findViewById(id);
    }

    @Test
    public void theCartSelectsChangesDeletesAndChecksOut() {
        loggedIn("7", 1);
        app.backend.answer("POST", "/app/goods/list/goods", MallGoodsTest.GOODS);
        app.backend.answer("GET", "/cart/sku/size", "{\"code\":200,\"data\":2}");
        app.backend.answer("GET", "/cart", CART);
        launchToMain();
        app.tap("rb_goods");
        app.tap("iv_shopping_cart");
        app.current(ShoppingCartAct.class);
        app.request("GET", "/cart");
        assertTrue(app.shows("体温计"));

        app.tap("tv_settlement");
        // Settling with nothing selected is refused by this toast.
        assertEquals("请先选择商品", app.toast());
        app.tap(row(0, R.id.ll_check_box));
        assertEquals("￥10.0", app.text("tv_num_money"));
        app.tap(row(0, R.id.iv_buy_remove));
        // At quantity 1 the minus button is refused, so c1 stays at 1.
        assertEquals("至少购买一件", app.toast());
        app.backend.answer("POST", "/cart/sum", "{\"code\":200}");
        app.tap(row(0, R.id.iv_buy_add));
        // Plus sends the new quantity 2 to /cart/sum, and the total doubles to 20.0.
        assertTrue(app.request("POST", "/cart/sum").body.contains("\"sum\":\"2\""));
        assertEquals("￥20.0", app.text("tv_num_money"));
        app.tap("ll_select_all");
        assertEquals("￥31.0", app.text("tv_num_money"));

        // tv_set_up switches to edit mode, where checking row 1 marks c2; the dialog then counts
        // one kind of goods.
        app.tap("tv_set_up");
        app.tap(row(1, R.id.ll_check_box));
        app.tap("tv_delete");
        assertTrue(app.shows("确认要删除这1种商品吗"));
        app.backend.answer("POST", "/cart/del", "{\"code\":200,\"data\":1}");
        app.tap("tv_right");
        // The delete body is a JSON array of the marked ids, here only c2; the total falls back to
        // c1's 20.0.
        assertEquals("[\"c2\"]", app.request("POST", "/cart/del").body);
        assertTrue(!app.shows("体温计"));
        assertEquals("￥20.0", app.text("tv_num_money"));

        app.backend.answer("GET", "/api/user_coupon/usable", ConfirmGoodsOrderTest.NO_COUPONS);
        app.backend.answer("GET", "/address/default/getuser", ConfirmGoodsOrderTest.ADDRESS);
        // Checkout carries the c1 total to the confirm screen, which gets the same coupon and
        // address answers as ConfirmGoodsOrderTest.
        app.tap("tv_settlement");
        app.current(ConfirmShoppingOrderAct.class);
        assertEquals("￥20.0", app.text("tv_num_money"));
        app.back();
        app.back();
        // The /cart/sku/size answer is still 2, so the badge's 1 is not that answer.
        assertEquals("1", app.text("count_tv"));
    }

    @Test
    public void aQuantityIsTypedInTheCartsNumberDialog() {
        loggedIn("7", 1);
        app.backend.answer("GET", "/cart", CART);
        app.open(new Intent(app.app, ShoppingCartAct.class));
        app.request("GET", "/cart");
        // Tapping row 1's quantity opens the number dialog for c2.
        app.tap(row(1, R.id.tv_num));
        // more digits than a quantity holds
        app.type("et_num", "99999999999");
        app.tap("tv_confirm");
        // Eleven digits get the same toast as an empty entry.
        assertEquals("请输入购买数量后确定", app.toast());
        app.backend.answer("POST", "/cart/sum", "{\"code\":200}");
        app.type("et_num", "3");
        app.tap("tv_confirm");
        String body = app.request("POST", "/cart/sum").body;
        // The body names the cart row id c2 in its skuId field with the typed 3, and the row then
        // shows 3.
        assertTrue(body, body.contains("\"skuId\":\"c2\"") && body.contains("\"sum\":\"3\""));
        assertEquals("3", ((android.widget.TextView) row(1, R.id.tv_num)).getText().toString());
    }

    @Test
    public void aSavedCheckOnAnItemNowOutOfStockIsNotRestored() {
        loggedIn("7", 1);
        // Both ids are saved as checked before the cart loads.
        SPUtils.getInstance().saveShoppingCart(Arrays.asList("c1", "c2"));
        // The replace sets c2's stock to 0; it matches only c2's fragment, since c1 has sum 1.
        app.backend.answer("GET", "/cart", CART.replace("\"sum\":2,\"skuStock\":9", "\"sum\":2,\"skuStock\":0"));
        app.open(new Intent(app.app, ShoppingCartAct.class));
        app.request("GET", "/cart");
        // only the item in stock stays checked and counted
        assertEquals("￥10.0", app.text("tv_num_money"));
    }
}
