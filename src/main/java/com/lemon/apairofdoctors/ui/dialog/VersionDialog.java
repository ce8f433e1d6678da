/*
 * Builds an update prompt from an AppVersionVO whose updateType is checked in three places: the
 * constructor sets cancelability, onCreateView hides the later button, and the update tap decides
 * whether to close. The update tap always calls the listener first, so in the forced case the
 * dialog remains on screen after it.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.vo.AppVersionVO;

/**
 * Offers a newer version: its number and description, an update button that tells the listener,
 * and a later button. A forced update (updateType 4) has no later button and can't be closed.
 */
public class VersionDialog extends BaseDialogFragment {

    /**
     * Only this value makes the update forced; any other updateType, 0 included, gives an optional
     * update.
     */
    private static final int UPDATE_TYPE_FORCE = 4;

    private final AppVersionVO data;
    private OnUpdateClickListener onUpdateClickListener;

    public VersionDialog(AppVersionVO data) {
        this.data = data;
        // data must be non-null, since updateType is read here before any view exists.
        setCancelable(data.updateType != UPDATE_TYPE_FORCE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflateContentView(inflater, R.layout.dialog_version);
        contentView.setBackground(ShapeUtils.createRectangleShape(Color.WHITE, DensityUtil.dp2px2(10)));
        // A versionNumber of "2.1" makes the title end in " V2.1"; null leaves only the fixed
        // text.
        String version = data.versionNumber == null ? "" : " V" + data.versionNumber;
        ((TextView) contentView.findViewById(R.id.tv_title_VersionDialog)).setText("发现新版本" + version);
        TextView contentTv = contentView.findViewById(R.id.tv_content_VersionDialog);
        // Falls back to updateMsg when versionDescribe is null or empty.
        contentTv.setText(TextUtils.isEmpty(data.versionDescribe) ? data.updateMsg : data.versionDescribe);
        // Lets long release notes scroll inside the text view.
        contentTv.setMovementMethod(new ScrollingMovementMethod());
        TextView updateTv = contentView.findViewById(R.id.tv_update_VersionDialog);
        updateTv.setBackground(ShapeUtils.createRectangleShape(Color.parseColor("#5C9EFF"), DensityUtil.dp2px2(20)));
        updateTv.setOnClickListener(v -> {
            if (onUpdateClickListener != null) {
                onUpdateClickListener.onUpdateClick();
            }
            // A forced dialog stays up after the listener runs.
            if (data.updateType != UPDATE_TYPE_FORCE) {
                dismiss();
            }
        });
        View cancelTv = contentView.findViewById(R.id.tv_cancel_VersionDialog);
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        cancelTv.setVisibility(data.updateType == UPDATE_TYPE_FORCE ? View.GONE : View.VISIBLE);
        cancelTv.setOnClickListener(v -> dismiss());
        return contentView;
    }

    public VersionDialog setOnUpdateClickListener(OnUpdateClickListener listener) {
        this.onUpdateClickListener = listener;
        return this;
    }

    public interface OnUpdateClickListener {
        void onUpdateClick();
    }
}
