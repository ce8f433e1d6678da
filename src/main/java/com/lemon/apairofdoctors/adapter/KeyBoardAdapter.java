/*
 * Backs a number pad grid with a list of string maps, one per key, and writes each map's "name"
 * into a recycled key view. The only exception is the last key: when it has no name, it shows 删除.
 */
package com.lemon.apairofdoctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;

import java.util.List;
import java.util.Map;

/**
 * The keys of a number pad grid: each item shows its "name"; the last key, which has none, is
 * backspace.
 */
public class KeyBoardAdapter extends BaseAdapter {

    private final Context context;
    private final List<Map<String, String>> valueList;

    public KeyBoardAdapter(Context context, List<Map<String, String>> valueList) {
        this.context = context;
        this.valueList = valueList;
    }

    @Override
    public int getCount() {
        // One key per map, so an empty list gives an empty grid.
        return valueList.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids hold only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse; a reused view gets its text rewritten
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_keyboard_key, parent, false);
        }
        TextView keyTv = convertView.findViewById(R.id.tv_key_KeyboardItem);
        String name = valueList.get(position).get("name");
        // Only the last position can show 删除, and only when its name is missing or empty. For
        // example, with 12 keys, position 11 with no name shows 删除, while an empty name at
        // position 9 shows nothing.
        keyTv.setText(position == valueList.size() - 1 && (name == null || name.isEmpty()) ? "删除" : name);
        return convertView;
    }
}
