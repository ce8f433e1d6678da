/*
 * Shows folder rows from two parallel lists that setData replaces together. names sets the item
 * count and the row labels, and imgPaths gives the thumbnail for the same index. Row taps pass the
 * adapter position to a single OnItemClickListener.
 */
package com.lemon.apairofdoctors.album.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;

import java.util.ArrayList;

public class AlbumDirAdp extends RecyclerView.Adapter<AlbumDirAdp.Vh> {

    private ArrayList<String> names;
    private ArrayList<String> imgPaths;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    interface OnItemClickListener{
        void onItemClick(int position);
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_album_dir, parent, false);
        Vh albumDirViewHolder = new Vh(inflate);
        return albumDirViewHolder;
    }

    @Override
    public void onBindViewHolder(Vh holder, int position) {
        Context context = holder.itemView.getContext();
        // imgPaths needs at least as many entries as names, and an empty path string is passed to
        // the loader unchanged.
        ImageUtils.loadImgByPath(context, imgPaths.get(position), holder.iv, 6);

        holder.tv.setText(names.get(position));

    }

    @Override
    public int getItemCount() {
        // Before setData runs, names is null and the list is empty.
        return names == null ? 0 : names.size();
    }

    public void setData(ArrayList<String> names, ArrayList<String> icon){
        this.names = names;
        this.imgPaths = icon;
        notifyDataSetChanged();
    }

    public class Vh extends RecyclerView.ViewHolder{

        ImageView iv;
        TextView tv;

        public Vh(View itemView) {
            super(itemView);

            iv = itemView.findViewById(R.id.iv_AlbumDirItem);
            tv = itemView.findViewById(R.id.tv_AlbumDirItem);

            // The listener is read when the click happens, so a listener set after the holders are
            // created still receives clicks.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * The index is the same adapter position that the click listener reports.
     */
    public String getItemImgPath(int position) {
        return imgPaths.get(position);
    }
}
