/*
 * Exercises the shipping-address list and its editor. The list loads two addresses,
 * ConfirmGoodsOrderTest.ADDR as the default first row and SECOND. The default then moves to a2, a1
 * is deleted, a2 is edited, and a third address is added through the three-level region picker.
 * Each step registers its answer just before the tap that sends it, and GET /address is answered
 * anew before saving, so the reloaded list reflects the edit. row and type reach into the current
 * list's rows and into an InputTextLayout's text field.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.InputTextLayout;

import host.AppTest;

import org.junit.Test;

/** Shipping addresses: set the default, delete, edit and add (with the region picker). */
public class AddressesTest extends AppTest {

    /**
     * Not the default (defaultType 0); it carries province, city and district ids and names, which
     * the editor shows joined by commas.
     */
    private static final String SECOND = "{\"id\":\"a2\",\"name\":\"李四\",\"phone\":\"13900000000\",\"provinceId\":\"1\","
            + "\"provinceName\":\"浙江省\",\"cityId\":\"2\",\"cityName\":\"杭州市\",\"districtId\":\"3\",\"districtName\":\"西湖区\","
            + "\"address\":\"文二路2号\",\"defaultType\":0}";
    /**
     * Three levels nested under list: one province, one city and two districts, with ids 3 and 4;
     * the add flow picks id 4.
     */
    private static final String REGIONS = "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"浙江省\",\"list\":[{\"id\":2,"
            + "\"name\":\"杭州市\",\"list\":[{\"id\":3,\"name\":\"西湖区\"},{\"id\":4,\"name\":\"滨江区\"}]}]}]}";

    private android.view.View row(int index, int id) {
        RecyclerView list = app.current().findViewById(R.id.recycle_view);
        // getChildAt counts the rows laid out on screen, not adapter positions; this holds here
        // because the list has at most two rows.
        return list.getChildAt(index).findViewById(id);
    }

    private void type(String layout, String text) {
        // Sets the text on the layout's inner EditText directly, without typing.
        app.<InputTextLayout>view(layout).getContentEt().setText(text);
    }

    @Test
    public void addressesAreSetDefaultDeletedEditedAndAdded() {
        loggedIn("7", 1);
        app.backend.answer("GET", "/address", "{\"code\":200,\"data\":[" + ConfirmGoodsOrderTest.ADDR + "," + SECOND + "]}");
        app.open(new Intent(app.app, ManageAddressesAct.class));
        app.request("GET", "/address");
        assertTrue(((CheckBox) row(0, R.id.check_box)).isChecked());

        app.backend.answer("GET", "/address/default/a2", "{\"code\":200}");
        app.tap(row(1, R.id.ll_default_address));
        app.request("GET", "/address/default/a2");
        // Making a2 the default must also uncheck the first row.
        assertFalse(((CheckBox) row(0, R.id.check_box)).isChecked());
        assertTrue(((CheckBox) row(1, R.id.check_box)).isChecked());

        app.tap(row(0, R.id.tv_delete_address));
        assertTrue(app.shows("确定要删除该地址吗"));
        app.backend.answer("DELETE", "/address/del/a1", "{\"code\":200}");
        app.tap("tv_confirm_TitleHintDialog");
        app.request("DELETE", "/address/del/a1");
        // After a1 is deleted, only a2 remains, so row 0 now refers to SECOND.
        assertFalse(app.shows("张三"));

        app.tap(row(0, R.id.iv_edit));
        app.current(AddAddressesAct.class);
        assertEquals("编辑收货地址", app.text("tv_title"));
        assertTrue(app.shows("浙江省,杭州市,西湖区"));
        // A seven-digit phone is refused with a toast before any request.
        type("itl_phone", "1390000");
        app.tap("tv_save");
        assertEquals("请填写正确的联系方式", app.toast());
        type("itl_phone", "13900000001");
        app.backend.answer("PUT", "/address/update", "{\"code\":200,\"data\":\"a2\"}");
        app.backend.answer("GET", "/address", "{\"code\":200,\"data\":[" + SECOND.replace("13900000000", "13900000001") + "]}");
        app.tap("tv_save");
        String put = app.request("PUT", "/address/update").body;
        // The update must keep SECOND's id and district id while sending the new phone.
        assertTrue(put, put.contains("\"phone\":\"13900000001\"") && put.contains("\"id\":\"a2\"")
                && put.contains("\"districtId\":\"3\""));
        assertEquals("保存成功", app.toast());
        app.current(ManageAddressesAct.class);

        app.tap("ll_add");
        assertEquals("新增收货地址", app.text("tv_title"));
        type("itl_name", "王五");
        type("itl_phone", "13700000000");
        type("itl_detailed_address", "江南大道3号");
        app.backend.answer("GET", "/api/region/threeLevel", REGIONS);
        app.tap("itl_address");
        // tapRow picks by visible text at each level: province, then city, then district.
        GoodsDetailsTest.tapRow(app, "浙江省");
        GoodsDetailsTest.tapRow(app, "杭州市");
        GoodsDetailsTest.tapRow(app, "滨江区");
        assertTrue(app.shows("浙江省,杭州市,滨江区"));
        app.backend.answer("POST", "/address/inster", "{\"code\":200,\"data\":\"a3\"}");
        app.tap("tv_save");
        String post = app.request("POST", "/address/inster").body;
        // The district id 4 and its name come from the picker, and the typed name is sent as well.
        assertTrue(post, post.contains("\"districtId\":\"4\"") && post.contains("\"districtName\":\"滨江区\"")
                && post.contains("王五"));
        app.current(ManageAddressesAct.class);
    }
}
