package com.lemon.apairofdoctors.ui.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppTest;

import org.junit.Test;

/** The mall tab: goods grid, the cart badge, and searching goods with history. */
public class MallGoodsTest extends AppTest {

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
        assertEquals("3", app.text("count_tv"));

        app.tap("tv_search");
        app.tap("tv_confirm_search");
        assertEquals("请输入搜索内容", app.toast());
        app.type("et_history_search", "血 压");
        app.tap("tv_confirm_search");
        app.current(SearchShoppingAct.class);
        assertTrue(app.request("POST", "/app/goods/list/goods").body.contains("\"productName\":\"血压\""));
        assertTrue(app.shows("血压计"));
        app.back();
        assertTrue(app.shows("血压"));
    }
}
