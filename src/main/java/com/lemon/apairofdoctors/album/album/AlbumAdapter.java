/*
 * Feeds a RecyclerView grid of album media, which may start with a camera/add button cell at
 * adapter position 0. Each AlbumFile becomes either an image cell or a video cell depending on its
 * media type. Holders report clicks back through the listeners set on the adapter, converting
 * adapter positions to list indices by subtracting one when the button cell is present. In
 * multiple-choice mode, mediaType filters which cells show a check box: 0 hides video check boxes,
 * 1 hides image check boxes, and any other value shows both. Each holder copies the listeners when
 * it is created, so they must be set before holders exist.
 */
package com.lemon.apairofdoctors.album.album;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.yanzhenjie.album.impl.OnCheckedClickListener;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.util.AlbumUtils;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type codes are produced by getItemViewType and switched on in onCreateViewHolder
     * and onBindViewHolder; they are this adapter's own codes, not AlbumFile media types.
     */
    private static final int TYPE_BUTTON = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_VIDEO = 3;

    private final LayoutInflater mInflater;
    private final boolean hasCamera;
    private final int mChoiceMode;
    private final ColorStateList mSelector;

    private List<AlbumFile> mAlbumFiles;

    private OnItemClickListener mAddPhotoClickListener;
    private OnItemClickListener mItemClickListener;
    private OnCheckedClickListener mCheckedClickListener;

    /**
     * The default of 2 matches neither value tested in checkMediaType, so image and video check
     * boxes are both shown until setMediaType changes it.
     */
    private int mediaType = 2;

    public AlbumAdapter(Context context, boolean hasCamera, int mChoiceMode, ColorStateList selectorStateList) {
        this.mInflater = LayoutInflater.from(context);
        this.hasCamera = hasCamera;
        this.mChoiceMode = mChoiceMode;
        this.mSelector = selectorStateList;
    }

    /**
     * When the value is unchanged, the full rebind is skipped. Otherwise every visible cell is
     * rebound, so checkMediaType applies the new filter.
     */
    public void setMediaType(int mediaType) {
        if (mediaType == this.mediaType) {
            return;
        }
        this.mediaType = mediaType;
        notifyDataSetChanged();
    }

    /**
     * Only the reference is stored and the RecyclerView is not notified, so the grid shows the new
     * list only after a separate notify call.
     */
    public void setAlbumFiles(List<AlbumFile> albumFiles) {
        this.mAlbumFiles = albumFiles;
    }

    /**
     * Each holder copies the listeners in its constructor, so a listener set after holders exist
     * does not reach those holders.
     */
    public void setAddClickListener(OnItemClickListener addPhotoClickListener) {
        this.mAddPhotoClickListener = addPhotoClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setCheckedClickListener(OnCheckedClickListener checkedClickListener) {
        this.mCheckedClickListener = checkedClickListener;
    }

    @Override
    public int getItemCount() {
        // The button cell counts as one extra item, and a null list adds nothing. Example: with
        // hasCamera true and 10 files the count is 11.
        int result = this.hasCamera ? 1 : 0;
        return this.mAlbumFiles != null ? result + this.mAlbumFiles.size() : result;
    }

    @Override
    public int getItemViewType(int position) {
        // When the button cell leads, each adapter position is one ahead of its list index, so
        // position 3 reads mAlbumFiles index 2. Any media type other than AlbumFile.TYPE_VIDEO is
        // treated as an image.
        if (position != 0) {
            if (hasCamera) position--;
            AlbumFile albumFile = mAlbumFiles.get(position);
            return albumFile.getMediaType() != AlbumFile.TYPE_VIDEO ? TYPE_IMAGE : TYPE_VIDEO;
        } else {
            // Without the button cell, position 0 is the first file and follows the same
            // image/video rule.
            if (hasCamera) return TYPE_BUTTON;

            AlbumFile albumFile = mAlbumFiles.get(0);
            return albumFile.getMediaType() != AlbumFile.TYPE_VIDEO ? TYPE_IMAGE : TYPE_VIDEO;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // The button cell is given only the add-photo listener.
            case TYPE_BUTTON: {
                View itemView = mInflater.inflate(R.layout.album_item_content_button, parent, false);
                return new ButtonViewHolder(itemView, mAddPhotoClickListener);
            }
            case TYPE_IMAGE: {
                View itemView = mInflater.inflate(R.layout.album_item_content_image, parent, false);
                ImageHolder holder = new ImageHolder(itemView, hasCamera, mItemClickListener, mCheckedClickListener);
                // In multiple-choice mode the check box is shown and tinted. setData sets its
                // visibility again from isDisable on every bind, and the bind then hides it again
                // outside multiple-choice mode.
                if (mChoiceMode == Album.MODE_MULTIPLE) {
                    holder.mCheckBox.setVisibility(View.VISIBLE);
                    holder.mCheckBox.setTextColor(mSelector);
                    holder.mCheckBox.setButtonDrawable(R.drawable.sel_check_box2);
                } else {
                    holder.mCheckBox.setVisibility(View.GONE);
                }
                return holder;
            }
            case TYPE_VIDEO: {
                View itemView = mInflater.inflate(R.layout.album_item_content_video, parent, false);
                VideoHolder holder = new VideoHolder(itemView, hasCamera, mItemClickListener, mCheckedClickListener);
                if (mChoiceMode == Album.MODE_MULTIPLE) {
                    holder.mCheckBox.setVisibility(View.VISIBLE);
                    holder.mCheckBox.setTextColor(mSelector);
                    holder.mCheckBox.setButtonDrawable(R.drawable.sel_check_box2);
                } else {
                    holder.mCheckBox.setVisibility(View.GONE);
                }
                return holder;
            }
            default:
                // getItemViewType only ever produces the three codes above.
                throw new AssertionError("This should not be the case.");
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again from the position instead of being read from the
        // holder.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_BUTTON: {
                break;
            }
            case TYPE_IMAGE:
            case TYPE_VIDEO: {
                MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                // The file is chosen by the holder's adapter position minus the button offset, not
                // by the position argument.
                AlbumFile albumFile = mAlbumFiles.get(holder.getAdapterPosition() - (this.hasCamera ? 1 : 0));
                // setData shows the check box for every enabled file, so the line after it must
                // run afterwards to hide the box outside multiple-choice mode. Disabled files keep
                // the box hidden and skip the media-type filter.
                mediaViewHolder.setData(albumFile);
                if (mChoiceMode != Album.MODE_MULTIPLE) holder.itemView.findViewById(R.id.check_box).setVisibility(View.GONE);
                else if (!albumFile.isDisable()) checkMediaType(holder, position);
                break;
            }
            default:
                throw new AssertionError("This should not be the case.");
        }
    }

    /**
     * Applies the mediaType filter to an enabled file's check box in multiple-choice mode.
     * Example: with mediaType 1 an image cell's box is hidden and a video cell's is shown; with
     * mediaType 0 it is the other way round.
     */
    private void checkMediaType(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_IMAGE) {
            ImageHolder imageHolder = (ImageHolder) holder;
            if (mediaType == 1) {
                imageHolder.mCheckBox.setVisibility(View.GONE);
            } else {
                imageHolder.mCheckBox.setVisibility(View.VISIBLE);
            }
        }
        if (itemViewType == TYPE_VIDEO) {
            VideoHolder videoHolder = (VideoHolder) holder;
            if (mediaType == 0) {
                videoHolder.mCheckBox.setVisibility(View.GONE);
            } else {
                videoHolder.mCheckBox.setVisibility(View.VISIBLE);
            }
        }
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * This shared base lets onBindViewHolder bind image and video holders through a single setData
     * call.
     */
    private static abstract class MediaViewHolder extends RecyclerView.ViewHolder {

        MediaViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(AlbumFile album);
    }

    /**
     * In an image cell, the whole cell and the overlay layer report item clicks and the check box
     * reports checked clicks. Each click carries the list index: the adapter position, minus one
     * when the button cell leads.
     */
    private static class ImageHolder extends MediaViewHolder implements View.OnClickListener {

        private final boolean hasCamera;
        private final OnItemClickListener mItemClickListener;
        private final OnCheckedClickListener mCheckedClickListener;

        private ImageView mIvImage;
        private CheckBox mCheckBox;
        private FrameLayout mLayoutLayer;

        ImageHolder(View itemView, boolean hasCamera, OnItemClickListener itemClickListener, OnCheckedClickListener checkedClickListener) {
            super(itemView);
            this.hasCamera = hasCamera;
            this.mItemClickListener = itemClickListener;
            this.mCheckedClickListener = checkedClickListener;
            this.mIvImage = itemView.findViewById(R.id.iv_album_content_image);
            this.mCheckBox = itemView.findViewById(R.id.check_box);
            this.mLayoutLayer = itemView.findViewById(R.id.layout_layer);

            itemView.setOnClickListener(this);
            this.mCheckBox.setOnClickListener(this);
            this.mLayoutLayer.setOnClickListener(this);
            // The overlay layer starts hidden, and nothing in this adapter shows it again.
            mLayoutLayer.setVisibility(View.GONE);
        }

        @Override
        public void setData(AlbumFile album) {
            // Loads the thumbnail through the AlbumLoader in the global Album config, so that
            // config must be set up before binding. The check box's visibility follows isDisable.
            this.mCheckBox.setChecked(album.isChecked());
            AlbumConfig albumConfig = Album.getAlbumConfig();
            AlbumLoader albumLoader = albumConfig.getAlbumLoader();
            albumLoader.load(mIvImage, album);

            if (album.isDisable()) this.mCheckBox.setVisibility(View.GONE);
            else this.mCheckBox.setVisibility(View.VISIBLE);

        }

        @Override
        public void onClick(View v) {
            // The clicked view is identified by reference, and all three branches compute the
            // index the same way.
            if (v == itemView) {
                int position = this.hasCamera ? getAdapterPosition() - 1 : getAdapterPosition();
                this.mItemClickListener.onItemClick(v, position);
            } else if (v == mCheckBox) {
                int position = this.hasCamera ? getAdapterPosition() - 1 : getAdapterPosition();
                this.mCheckedClickListener.onCheckedClick(mCheckBox, position);
            } else if (v == mLayoutLayer) {
                int position = this.hasCamera ? getAdapterPosition() - 1 : getAdapterPosition();
                this.mItemClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * Video cells use the same binding and click scheme as ImageHolder and add a duration label.
     * Only the layer click checks the item listener for null.
     */
    private static class VideoHolder extends MediaViewHolder implements View.OnClickListener {

        private final boolean hasCamera;
        private final OnItemClickListener mItemClickListener;
        private final OnCheckedClickListener mCheckedClickListener;

        private ImageView mIvImage;
        private AppCompatCheckBox mCheckBox;
        private TextView mTvDuration;
        private FrameLayout mLayoutLayer;

        VideoHolder(View itemView, boolean hasCamera, OnItemClickListener itemClickListener, OnCheckedClickListener checkedClickListener) {
            super(itemView);
            this.hasCamera = hasCamera;
            this.mItemClickListener = itemClickListener;
            this.mCheckedClickListener = checkedClickListener;
            this.mIvImage = itemView.findViewById(R.id.iv_album_content_image);
            this.mCheckBox = itemView.findViewById(R.id.check_box);
            this.mTvDuration = itemView.findViewById(R.id.tv_duration);
            this.mLayoutLayer = itemView.findViewById(R.id.layout_layer);

            itemView.setOnClickListener(this);
            this.mCheckBox.setOnClickListener(this);
            this.mLayoutLayer.setOnClickListener(this);
            mLayoutLayer.setVisibility(View.GONE);
        }

        @Override
        public void setData(AlbumFile album) {
            AlbumConfig albumConfig = Album.getAlbumConfig();
            AlbumLoader albumLoader = albumConfig.getAlbumLoader();
            albumLoader.load(mIvImage, album);
            this.mCheckBox.setChecked(album.isChecked());
            // The label shows the file's duration as formatted by AlbumUtils.convertDuration.
            this.mTvDuration.setText(AlbumUtils.convertDuration(album.getDuration()));

            if (album.isDisable()) this.mCheckBox.setVisibility(View.GONE);
            else this.mCheckBox.setVisibility(View.VISIBLE);

        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                int position = this.hasCamera ? getAdapterPosition() - 1 : getAdapterPosition();
                this.mItemClickListener.onItemClick(v, position);
            } else if (v == mCheckBox) {
                int position = this.hasCamera ? getAdapterPosition() - 1 : getAdapterPosition();
                this.mCheckedClickListener.onCheckedClick(mCheckBox, position);
            } else if (v == mLayoutLayer) {
                int position = this.hasCamera ? getAdapterPosition() - 1 : getAdapterPosition();
                if (this.mItemClickListener != null) this.mItemClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * The button cell always reports index 0 to the add-photo listener, whatever its position.
     * When no listener is set, a click does nothing.
     */
    private static class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnItemClickListener mItemClickListener;

        ButtonViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.mItemClickListener = itemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null && v == itemView) {
                mItemClickListener.onItemClick(v, 0);
            }
        }
    }
}
