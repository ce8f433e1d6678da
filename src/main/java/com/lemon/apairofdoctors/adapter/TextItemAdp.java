/*
 * Fixed-size list that creates padded TextViews in code and labels each row with its position. The
 * count is set once in the constructor and nothing here changes it.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TextItemAdp extends RecyclerView.Adapter {

    private int count;

    public TextItemAdp(int n){
        count = n;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(30,30,30,30);
        return new Vh(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        // Positions start at zero, so the first row reads 第0条.
        tv.setText("第" + position + "条");
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public class Vh extends RecyclerView.ViewHolder{

        public Vh(@NonNull View itemView) {
            super(itemView);
        }
    }
}
