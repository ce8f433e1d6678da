/*
 * Binds cart entries into item_shopping_cart rows in one of two modes, chosen by type. Mode 1, the
 * default, shows purchase selection from checket. Any other value shows deletion selection from
 * deleteChecket. The JSON spec of each entry is turned into a comma-joined list of its values. An
 * entry is buyable only when its state is 0 and its stock is non-zero; otherwise the quantity
 * controls are hidden and a delisted or sold-out label is shown.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.vo.GETCartVO;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

public class ShoppingCartAdapter extends BaseQuickAdapter<GETCartVO, BaseViewHolder> {
    /**
     * 1 selects purchase mode; every other value selects delete mode.
     */
    private int type = 1;
    public ShoppingCartAdapter(List<GETCartVO> data) {
        super(R.layout.item_shopping_cart, data);
    }

    /**
     * Rebinds every row, because the check box source and drawable depend on the mode.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, GETCartVO data) {
        holder.setText(R.id.tv_title,data.productName);//商品名称
        holder.setText(R.id.tv_money, ""+data.skuPrice);//商品价格
        String model = data.skuSpecs;
        StringBuffer value = new StringBuffer();
        // skuSpecs is parsed as a JSON object of string values, and the values are appended with a
        // trailing comma that is removed afterwards. For example, {"color":"red","size":"L"} gives
        // "red,L", in the order the parsed map yields its values. When parsing yields null, the
        // spec text is empty.
        Map<String,String> map = new Gson().fromJson(model, new TypeToken<Map<String, String>>(){}.getType());
        if(map!=null){
            for(String key:map.keySet()){
                value.append(map.get(key)+",");
            }
        }
        if(value.length()>0){
            value.delete(value.length()-1,value.length());
        }
        holder.setText(R.id.tv_model,value.toString());//商品型号规格
        holder.setText(R.id.tv_num,data.sum+"");//商品数量

        ImageView iv_title = holder.getView(R.id.iv_title);
        ImageUtils.loadImage(getContext(),data.image,iv_title,8);
        // The divider line is hidden only on the row whose position equals the last data index.
        if(holder.getPosition()==getData().size()-1){
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }

        ImageView check_box = holder.getView(R.id.check_box);
        // Purchase mode: an unbuyable entry gets the disabled check drawable, so it shows as not
        // selectable.
        if(type==1){
            holder.getView(R.id.check_box).setSelected(data.checket);
            if(data.state == 0&&data.skuStock!=0){
                holder.getView(R.id.iv_buy_add).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_buy_remove).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_out_of_stock).setVisibility(View.GONE);
                check_box.setImageDrawable(getContext().getDrawable(R.drawable.selector_selected_img_yellow));
            }else{
                holder.getView(R.id.iv_buy_add).setVisibility(View.INVISIBLE);
                holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
                holder.getView(R.id.iv_buy_remove).setVisibility(View.INVISIBLE);
                holder.getView(R.id.tv_out_of_stock).setVisibility(View.VISIBLE);
                check_box.setImageDrawable(getContext().getDrawable(R.mipmap.ic_checket_disable));
                // A non-zero state shows the delisted text; state 0 with zero stock shows the
                // sold-out text.
                if(data.state!=0){
                    holder.setText(R.id.tv_out_of_stock,"已下架");
                }else{
                    holder.setText(R.id.tv_out_of_stock,"已售空");
                }

            }
        }else{
            if(data.state == 0&&data.skuStock!=0){
                holder.getView(R.id.iv_buy_add).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_buy_remove).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_out_of_stock).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.iv_buy_add).setVisibility(View.INVISIBLE);
                holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
                holder.getView(R.id.iv_buy_remove).setVisibility(View.INVISIBLE);
                holder.getView(R.id.tv_out_of_stock).setVisibility(View.VISIBLE);
            }
            // The label is set whatever the stock, but it is only visible when the entry is
            // unbuyable.
            if(data.state!=0){
                holder.setText(R.id.tv_out_of_stock,"已下架");
            }else{
                holder.setText(R.id.tv_out_of_stock,"已售空");
            }

            check_box.setImageDrawable(getContext().getDrawable(R.drawable.selector_selected_img_yellow));
            holder.getView(R.id.check_box).setSelected(data.deleteChecket);
        }


    }
}
