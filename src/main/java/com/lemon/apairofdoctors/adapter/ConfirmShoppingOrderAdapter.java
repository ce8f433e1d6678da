/*
 * Binds product rows on the order confirmation screen from string maps keyed "image",
 * "productName", "num", "skuPrice" and "skuSpecs". The image is loaded with rounded corners of
 * radius 8. The price gets a leading currency sign at its own size. The specs JSON object is
 * reduced to its values joined by commas.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;

import java.util.List;
import java.util.Map;

public class ConfirmShoppingOrderAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public ConfirmShoppingOrderAdapter(List<Map<String, String>> data) {
        super(R.layout.item_confirm_shopping_order, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> stringStringMap) {
        ImageView imageView = baseViewHolder.getView(R.id.img);
        ImageUtils.loadFilletImg(getContext(), stringStringMap.get("image"), imageView, 8);
        baseViewHolder.setText(R.id.tv_title, stringStringMap.get("productName"));
        baseViewHolder.setText(R.id.tv_num, stringStringMap.get("num"));

        SpannableString price = new SpannableString("￥" + stringStringMap.get("skuPrice"));
        // The span covers index 0 to 1, only the "￥" sign, and sets it to 13 dip because of the
        // true flag. The digits keep the view's own text size.
        price.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        baseViewHolder.setText(R.id.tv_money, price);

        String skuSpecs = stringStringMap.get("skuSpecs");
        StringBuffer stringBuffer = new StringBuffer();
        //规格JSON转换Map
        Map<String, String> retMap = new Gson().fromJson(skuSpecs, new TypeToken<Map<String, String>>() {
        }.getType());
        // Gson returns null for null or empty input, so a missing specs string leaves the model
        // text empty.
        if (retMap != null) {
            // Only the values are kept, in the order the parsed map returns them. For example,
            // {"color":"red","size":"L"} becomes "red,L,", and the trailing comma is removed
            // below.
            for (Object obj : retMap.keySet()) {
                stringBuffer.append(retMap.get(obj) + ",");
            }
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        }


        baseViewHolder.setText(R.id.tv_model, stringBuffer.toString());
    }
}
