/*
 * Bottom-sheet picker for a product's specification. The shopper taps one value per attribute, and
 * the dialog matches those choices against every SKU. Once each attribute has a value, it shows
 * that SKU's image, price and total, and caps quantity at its stock. Each SKU becomes a string map
 * whose "selector" entry marks whether it matches the current choices, while dtoList holds the
 * attributes still unchosen; both action buttons refuse to act until dtoList is empty. Buying
 * opens ConfirmShoppingOrderAct with the chosen SKU map, adding to the cart hands quantity and
 * skuId to the AddCart callback, and setInlet picks which buttons show.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.AppGoodsGetGroupIdVO;
import com.lemon.apairofdoctors.adapter.GoodsSpecificationsAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.shopping.ConfirmShoppingOrderAct;
import com.lemon.apairofdoctors.utils.DoubleUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSpecificationsDialog extends Dialog {
    private View contentView;
    private Activity context;
    private ImageView iv_break;
    private ImageView iv_cover;
    private BaseTv tv_select_model;
    private BaseTv tv_money;
    private RecyclerView recycle_view;
    private ImageView iv_buy_remove;
    private BaseEt tv_num;
    private ImageView iv_buy_add;
    private BaseTv tv_payment;
    /**
     * Receives the quantity text and skuId when the add-to-cart press passes its checks; it is
     * called once for each SKU map flagged "1".
     */
    public AddCart addCart;
    private BaseTv tv_add;
    private String cover;
    private AppGoodsGetGroupIdVO data;
    private GoodsSpecificationsAdapter adapter;
    /**
     * Unit price of the matched SKU. It stays 0 until every attribute is chosen, and while it is 0
     * the buy button shows no amount.
     */
    private double Money;
    /**
     * Stock of the matched SKU, used as the quantity ceiling; it is 0 until a full match.
     */
    private int skuStock;
    private String goodsID;
    /**
     * Button mode: 0 shows both buttons, 1 only buy now, 2 only add to cart.
     */
    private int inlet;
    ConstraintLayout constraint_layout;
    /**
     * One map per SKU, in the same order as data.skuSpecs. Each holds skuId, image, skuStock,
     * skuPrice, every attribute name and value from its spec JSON, and a "selector" flag of "1" or
     * "0" once any value has been picked.
     */
    private List<Map<String, String>> mapList;

    public interface AddCart {
        /**
         * Invoked with the quantity text and the selected SKU id.
         */
        void setOnAddCart(String num, String skuId);
    }

    /**
     * Attribute name to the value last tapped for it; tapping another value of the same attribute
     * replaces the entry.
     */
    private Map<String, String> selectorMap = new HashMap<>();
    /**
     * Attribute names that have had a value chosen; entries are only ever put as true.
     */
    private Map<String, Boolean> booleanMap = new HashMap<>();
    /**
     * Attributes that still lack a chosen value, starting as all of data.attributesList; empty
     * means a full combination is chosen.
     */
    List<AppGoodsGetGroupIdVO.AttributesListDTO> dtoList = new ArrayList<>();

    /**
     * Only stores the arguments; views are built in onCreate, which reads data.image, data.price,
     * attributesList and skuSpecs.
     */
    public GoodsSpecificationsDialog(Activity context, AppGoodsGetGroupIdVO data, String goodsID, AddCart addCart) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.data = data;
        this.goodsID = goodsID;
        this.addCart = addCart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_goods_specifications, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(layoutParams);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得dialog的window窗口
        WindowManager.LayoutParams layoutParams1 = dialogWindow.getAttributes();
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Pins the window to the bottom at full width and 70% of the screen height, e.g. 1400 px
        // on a 2000 px display; initView caps the inner layout at the same height.
        layoutParams1.height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.7);
        dialogWindow.setAttributes(layoutParams1);

        initView();
    }

    /**
     * Stores the mode and, if the views already exist, restyles them at once; when called before
     * onCreate it only stores the mode and initView applies it later. Each branch shows its own
     * buttons and hides the other, so switching modes on a shown dialog works.
     */
    public void setInlet(int inlet) {
        this.inlet = inlet;
        if (contentView == null) {
            return;
        }
        //0是全部显示，1立即购买，2加入购物车
        if (inlet == 0) {
            tv_payment.setBackgroundResource(R.drawable.shape_orange_deep_radius_right_17);
            tv_add.setBackgroundResource(R.drawable.shape_orange_radius_left_17);
            tv_payment.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
        }
        if (inlet == 1) {
            tv_payment.setBackgroundResource(R.drawable.shape_orange_deep_radius_17);
            tv_payment.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.GONE);
        }

        if (inlet == 2) {
            tv_add.setBackgroundResource(R.drawable.shape_orange_radius_17);
            tv_add.setVisibility(View.VISIBLE);
            tv_payment.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the views, applies the button mode, and shows the product's default cover and price.
     * It then builds mapList from the SKU list so that adapter taps can be matched against it.
     */
    private void initView() {
        iv_break = contentView.findViewById(R.id.iv_break);
        iv_cover = contentView.findViewById(R.id.iv_cover);
        tv_select_model = contentView.findViewById(R.id.tv_select_model);
        tv_money = contentView.findViewById(R.id.tv_money);
        recycle_view = contentView.findViewById(R.id.recycle_view);
        iv_buy_remove = contentView.findViewById(R.id.iv_buy_remove);
        tv_num = contentView.findViewById(R.id.tv_num);
        iv_buy_add = contentView.findViewById(R.id.iv_buy_add);
        tv_payment = contentView.findViewById(R.id.tv_payment);
        tv_add = contentView.findViewById(R.id.tv_add);
        constraint_layout = contentView.findViewById(R.id.constraint_layout);
        iv_break.setOnClickListener(this::OnClick);
        iv_cover.setOnClickListener(this::OnClick);
        iv_buy_remove.setOnClickListener(this::OnClick);
        iv_buy_add.setOnClickListener(this::OnClick);
        tv_payment.setOnClickListener(this::OnClick);
        tv_add.setOnClickListener(this::OnClick);
        tv_num.addTextChangedListener(mTextWatcher);
        // Setting "1" goes through the text watcher, which shows the plain buy label because Money
        // is still 0.
        tv_num.setText("1");
        // Unlike setInlet, these branches only hide the unused button and do not set the kept one
        // visible.
        if (inlet == 0) {
            tv_payment.setBackgroundResource(R.drawable.shape_orange_deep_radius_right_17);
            tv_add.setBackgroundResource(R.drawable.shape_orange_radius_left_17);
        }
        if (inlet == 1) {
            tv_payment.setBackgroundResource(R.drawable.shape_orange_deep_radius_17);
            tv_add.setVisibility(View.GONE);
        }
        if (inlet == 2) {
            tv_add.setBackgroundResource(R.drawable.shape_orange_radius_17);
            tv_payment.setVisibility(View.GONE);
        }
        constraint_layout.setMaxHeight((int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.7));
        // The default cover is the first comma-separated entry of data.image, e.g. "a.jpg,b.jpg"
        // gives "a.jpg"; an empty or null image gives null.
        cover = TextUtils.isEmpty(data.image) ? null : Arrays.asList(data.image.split(",")).size() > 0 ? Arrays.asList(data.image.split(",")).get(0) : null;
        ImageUtils.loadFilletImg(context, cover, iv_cover, 8);
        tv_money.setText("￥" + data.price);
        tv_payment.setText("立即购买");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        adapter = new GoodsSpecificationsAdapter(data.attributesList);
        recycle_view.setAdapter(adapter);
        //已选择map结构
        mapList = new ArrayList<>();
        // Index i here matches index i of data.skuSpecs, which the buy button relies on when it
        // copies skuSpecs back into the map.
        for (int i = 0; i < data.skuSpecs.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("skuId", data.skuSpecs.get(i).skuId);
            map.put("image", data.skuSpecs.get(i).image);
            map.put("skuStock", String.valueOf(data.skuSpecs.get(i).skuStock));
            map.put("skuPrice", String.valueOf(data.skuSpecs.get(i).skuPrice));
            String skuSpecs = data.skuSpecs.get(i).skuSpecs;
            // Each SKU's spec is a JSON object of attribute name to value. Its entries are copied
            // into the SKU map under the same names the adapter reports, e.g. {"Color":"Red"} adds
            // Color=Red.
            Map<String, String> readJson = new Gson().fromJson(skuSpecs, new TypeToken<Map<String, String>>() {
            }.getType());
            for (Object o : readJson.keySet()) {
                Object o1 = readJson.get(o);
                map.put(String.valueOf(o), String.valueOf(o1));
                LogUtil.getInstance().e("readJson key=" + o + ",value=" + o1);
            }
            mapList.add(map);
        }
        dtoList.addAll(data.attributesList);

        // Runs on every tap of an attribute value. It records the choice, re-flags every SKU,
        // recomputes the unchosen attributes, and shows the matching SKU when none remain.
        adapter.setOnBtnClickListener(new GoodsSpecificationsAdapter.UIBtnInterface() {
            @Override
            public void OnButtonEvent(String assort_name, String btnName) {
                selectorMap.put(assort_name, btnName);
                // A SKU is flagged "1" only if it has every chosen attribute with the chosen
                // value. For example, choices {Color=Red} flag Color=Red,Size=L as "1" and
                // Color=Blue,Size=L as "0".
                for (int i = 0; i < mapList.size(); i++) {
                    //重置selector
                    mapList.get(i).put("selector", "1");
                    for (Map.Entry<String, String> s : selectorMap.entrySet()) {
                        if (mapList.get(i).get(s.getKey()) == null || !mapList.get(i).get(s.getKey()).equals(s.getValue())) {
                            mapList.get(i).put("selector", "0");
                        }
                    }
                }
                booleanMap.put(assort_name, true);

                // Rebuilt from the full list on each tap, then the first attribute with each
                // chosen name is removed; e.g. with Color and Size and only Color chosen, it
                // leaves [Size].
                dtoList.clear();
                dtoList.addAll(data.attributesList);
                for (Map.Entry<String, Boolean> entryBoolean : booleanMap.entrySet()) {
                    for (int i = 0; i < dtoList.size(); i++) {
                        if (TextUtils.equals(dtoList.get(i).goodsAttributeName, entryBoolean.getKey())) {
                            if (entryBoolean.getValue()) {
                                dtoList.remove(i);
                                break;
                            }
                        }
                    }
                }
                // The SKU is applied only when every attribute is chosen. If more than one map is
                // flagged "1", each is applied in turn and the last one's values remain.
                if (dtoList.size() == 0) {
                    for (int i = 0; i < mapList.size(); i++) {
                        if (mapList.get(i).get("selector").equals("1")) {
                            Map<String, String> stringStringMap = mapList.get(i);
                            cover = stringStringMap.get("image");
                            // These values become the stock cap and unit price used by the
                            // quantity buttons and the text watcher.
                            skuStock = Integer.valueOf(stringStringMap.get("skuStock"));
                            Money = Double.valueOf(stringStringMap.get("skuPrice"));
                            double v = Money * Integer.valueOf(tv_num.getText().toString());
                            ImageUtils.loadFilletImg(context, stringStringMap.get("image"), iv_cover, 8);
                            tv_money.setText("￥" + stringStringMap.get("skuPrice"));
                            tv_payment.setText("立即购买  ￥" + DoubleUtil.mul(Money, Double.valueOf(tv_num.getText().toString()), 2));
                            StringBuffer sb = new StringBuffer();
                            // The label lists the SKU's values in attribute-list order, each
                            // followed by a space, e.g. "Red L ". The same text goes to the
                            // attributeName callback.
                            for (AppGoodsGetGroupIdVO.AttributesListDTO attributesListDTO : data.attributesList) {
                                sb.append(mapList.get(i).get(attributesListDTO.goodsAttributeName) + " ");
                            }
                            tv_select_model.setText("已选择  " + sb.toString());
                            if (attributeName != null) {
                                attributeName.name(sb.toString());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Optional listener given the chosen-values text each time a full SKU is matched.
     */
    public setAttributeName attributeName;

    public interface setAttributeName {
        void name(String name);
    }

    public void setAttribute(setAttributeName attributeName) {
        this.attributeName = attributeName;
    }

    /**
     * Click dispatcher for the six clickable views wired in initView.
     */
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                dismiss();
                break;
            case R.id.iv_cover:
                // Enlarges the current cover, which is the default image until a SKU is matched
                // and that SKU's image afterwards.
                ImagePickUtils.showBigImg(context, cover);
                break;
            case R.id.iv_buy_remove://减
                if (TextUtils.isEmpty(tv_num.getText())) {
                    return;
                }
                // Quantity never drops below 1: at 1 the press leaves the text alone and only
                // re-shows the total.
                int num = Integer.valueOf(tv_num.getText().toString()) - 1;
                if (num > 0) {
                    tv_num.setText(String.valueOf(Integer.valueOf(tv_num.getText().toString()) - 1));
                }
                // Changing the text has already fired the watcher; this writes the label again
                // from the final quantity.
                Double mul = DoubleUtil.mul(Money, Double.valueOf(tv_num.getText().toString()), 2);
                if (mul > 0) {
                    tv_payment.setText("立即购买  ￥" + mul);
                } else {
                    tv_payment.setText("立即购买");
                }
                break;
            case R.id.iv_buy_add://加
                if (TextUtils.isEmpty(tv_num.getText())) {
                    return;
                }
                // The stock cap applies only once a full SKU is matched; before that, quantity
                // grows freely. For example, with skuStock 3 and quantity 3 the press is refused,
                // so the buttons never raise quantity above the stock.
                if (!selectorMap.isEmpty() && dtoList.size() == 0 && Double.valueOf(tv_num.getText().toString()) >= skuStock) {
                    ToastUtil.showShortToast("库存不足");
                    return;
                }
                tv_num.setText(String.valueOf(Integer.valueOf(tv_num.getText().toString()) + 1));
                Double mulBuy = DoubleUtil.mul(Money, Double.valueOf(tv_num.getText().toString()), 2);
                if (mulBuy > 0) {
                    tv_payment.setText("立即购买  ￥" + mulBuy);
                } else {
                    tv_payment.setText("立即购买");
                }
                break;
            case R.id.tv_payment://立即购买
                // Proceeds only when LoginActivity.checkLogin returns true, and the cast requires
                // the constructor's Activity to be a BaseMvpActivity.
                if (LoginActivity.checkLogin(
                        (BaseMvpActivity) context,
                        12506)) {
                    // Builds the prompt from the unchosen attributes with the trailing comma
                    // removed, e.g. [Size, Color] gives "Size,Color".
                    if (dtoList.size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (AppGoodsGetGroupIdVO.AttributesListDTO attributesListDTO : dtoList) {
                            stringBuffer.append(attributesListDTO.goodsAttributeName + ",");
                        }
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        ToastUtil.showShortToast("请选择" + stringBuffer.toString());
                        return;
                    }
                    // A quantity equal to the stock passes; only a larger one, such as a typed
                    // value, is refused.
                    if (Double.valueOf(tv_num.getText().toString()) > skuStock) {
                        ToastUtil.showShortToast("库存不足");
                        return;
                    }
                    // Maps that were never re-flagged have no "selector" entry and are skipped.
                    for (int i = 0; i < mapList.size(); i++) {
                        if (TextUtils.isEmpty(mapList.get(i).get("selector"))) {
                            continue;
                        }
                        if (mapList.get(i).get("selector").equals("1")) {
                            ArrayList<Map<String, String>> list = new ArrayList<>();
                            // The chosen SKU map gains the quantity, product name, goods id and
                            // raw spec JSON (index i into data.skuSpecs), then goes alone to the
                            // order screen. Each map flagged "1" starts its own order screen.
                            mapList.get(i).put("num", tv_num.getText().toString());
                            mapList.get(i).put("productName", data.productName);
                            mapList.get(i).put("goodsId", goodsID);
                            mapList.get(i).put("skuSpecs", data.skuSpecs.get(i).skuSpecs);
                            list.add(mapList.get(i));
                            ConfirmShoppingOrderAct.intoConfirmShoppingOrder(context, list, 15648);
                        }
                    }
                }
                break;
            case R.id.tv_add://加入购物车
                if (LoginActivity.checkLogin(
                        (BaseMvpActivity) context,
                        12506)) {
                    //加入购物车
                    if (dtoList.size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (AppGoodsGetGroupIdVO.AttributesListDTO attributesListDTO : dtoList) {
                            stringBuffer.append(attributesListDTO.goodsAttributeName + ",");
                        }
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        ToastUtil.showShortToast("请选择" + stringBuffer.toString());
                        return;
                    }
                    // Same checks as buy now; here the callback receives the quantity text and
                    // skuId instead of an order screen being opened.
                    if (Double.valueOf(tv_num.getText().toString()) > skuStock) {
                        ToastUtil.showShortToast("库存不足");
                        return;
                    }
                    for (int i = 0; i < mapList.size(); i++) {
                        if (TextUtils.isEmpty(mapList.get(i).get("selector"))) {
                            continue;
                        }
                        if (mapList.get(i).get("selector").equals("1")) {
                            addCart.setOnAddCart(tv_num.getText().toString(), mapList.get(i).get("skuId"));
                        }
                    }
                }
                break;

        }
    }


    /**
     * Keeps the buy label in step with every quantity change, whether typed or set by the +/-
     * buttons.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field is not allowed: it prompts and restores "1". That fires this watcher
            // again before the rest of this call reads the restored text.
            if (TextUtils.isEmpty(s)) {
                ToastUtil.showShortToast("至少选择一件商品");
                tv_num.setText("1");
            }
            // With Money at 0, meaning no SKU is matched yet, the label shows no amount.
            if (Money > 0) {
                tv_payment.setText("立即购买  ￥" + DoubleUtil.mul(Money, Double.valueOf(tv_num.getText().toString()), 2));
            } else {
                tv_payment.setText("立即购买");
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
