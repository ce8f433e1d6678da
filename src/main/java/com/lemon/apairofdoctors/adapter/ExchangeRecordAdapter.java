/*
 * Binds gold-coin exchange records, showing shipping details and delivery state only for records
 * of type 1 and a fixed issued label for every other type. The constructor registers the copy view
 * for child clicks, so a click listener attached to the adapter from outside receives taps on it,
 * and the load-more and up-fetch modules are enabled through the library's marker interfaces.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.GoldRecordExchangeDetailVO;

import java.util.List;

public class ExchangeRecordAdapter extends BaseQuickAdapter<GoldRecordExchangeDetailVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    public ExchangeRecordAdapter(List<GoldRecordExchangeDetailVO.RecordsDTO> data) {
        super(R.layout.item_exchange_record, data);
        // Registering the id is what routes taps on `tv_copy` to the adapter's child click
        // listener; without it the view would not report clicks to that listener.
        addChildClickViewIds(R.id.tv_copy);
    }
    @Override
    protected void convert(BaseViewHolder holder, GoldRecordExchangeDetailVO.RecordsDTO item) {
        holder.setText(R.id.tv_name,item.title);
        holder.setText(R.id.tv_time,item.createTime);
        // A null `type` takes the else branch like any value other than 1, so such a record shows
        // the issued label with no recipient or express line.
        if (item.type != null && item.type == 1) {
            holder.getView(R.id.tv_information).setVisibility(View.VISIBLE);
            // Recipient name, phone and address are joined with commas into one line; a null field
            // appears as the text "null".
            holder.setText(R.id.tv_information,item.userName + "," +item.phone + "," + item.address);

            // States other than 0 and 1 clear the state text and hide the express and copy
            // views.
            switch (item.state) {
                case 0:
                    holder.setText(R.id.tv_state,"未发货");
                    holder.getView(R.id.tv_express).setVisibility(View.GONE);
                    holder.getView(R.id.tv_copy).setVisibility(View.GONE);
                    break;
                case 1:
                    holder.setText(R.id.tv_state,"已发货");
                    // The express company and tracking number are joined with a comma, and the
                    // copy button is shown only in this state.
                    holder.setText(R.id.tv_express,item.expressage + "," + item.number);
                    holder.getView(R.id.tv_express).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_copy).setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.setText(R.id.tv_state,"");
                    holder.getView(R.id.tv_express).setVisibility(View.GONE);
                    holder.getView(R.id.tv_copy).setVisibility(View.GONE);
                    break;
            }

        } else {
            // Every view that the type 1 branch may have shown is hidden here, because the holder
            // may be recycled from such a row.
            holder.setText(R.id.tv_state,"已发放");
            holder.getView(R.id.tv_express).setVisibility(View.GONE);
            holder.getView(R.id.tv_copy).setVisibility(View.GONE);
            holder.getView(R.id.tv_information).setVisibility(View.GONE);
        }
    }
}
