/*
 * Covers the mall tab's goods grid and the goods search. The first test goes from the tab to the
 * history search screen and checks the empty-query toast. It also checks that the query sent drops
 * the typed space while the history keeps it. The second opens the search screen directly and
 * fires the keyboard's search action. texts() collects every TextView text under a view, depth
 * first, to read the history labels in order.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The mall tab: goods grid, the cart badge, and searching goods with history. */
public class MallGoodsTest extends AppTest {

    /**
     * One record g1 with an empty image; other tests reuse it so the first grid row is always g1.
     */
    static final String GOODS = "{\"code\":200,\"data\":{\"total\":1,\"records\":[{\"id\":\"g1\","
            + "\"productName\":\"血压计\",\"price\":99.5,\"image\":\"\"}]}}";

    @Test
    public void theMallTabListsGoodsAndSearchKeepsHistory() {
        loggedIn("7", 1);
        app.backend.answer("POST", "/app/goods/list/goods", GOODS);
        app.backend.answer("GET", "/cart/sku/size", "{\"code\":200,\"data\":3}");
        launchToMain();
        app.tap("rb_goods");
        app.request("POST", "/app/goods/list/goods");
        assertTrue(app.shows("血压计"));
        assertTrue(app.shows("￥99.5"));
        // The badge shows the cart size answered above, 3.
        assertEquals("3", app.text("count_tv"));

        app.tap("tv_search");
        app.tap("tv_confirm_search");
        // Searching with an empty field is refused by this toast.
        assertEquals("请输入搜索内容", app.toast());
        app.type("et_history_search", "血 压");
        app.tap("tv_confirm_search");
        app.current(SearchShoppingAct.class);
        // The typed "血 压" is sent as productName 血压, without the space.
        assertTrue(app.request("POST", "/app/goods/list/goods").body.contains("\"productName\":\"血压\""));
        assertTrue(app.shows("血压计"));
        app.back();
        // the history keeps what was typed, spaces and all
        assertEquals("[血 压]", texts(app.view("fl_label")).toString());
    }

    @Test
    public void theKeyboardsSearchKeySearchesGoods() {
        loggedIn("7", 1);
        app.backend.answer("POST", "/app/goods/list/goods", GOODS);
        app.open(new Intent(app.app, HistorySearchShoppingAct.class));
        app.type("et_history_search", "血压");
        // onEditorAction is called directly with IME_ACTION_SEARCH, as the keyboard key would;
        // settle lets the next activity start before current() checks it.
        app.<TextView>view("et_history_search").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        app.current(SearchShoppingAct.class);
        assertTrue(app.request("POST", "/app/goods/list/goods").body.contains("\"productName\":\"血压\""));
    }

    /**
     * A view adds its own text before its children's, so labels come back in layout order.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
