/*
 * Shows a fixed example layout in a fragment dialog, with a close icon that dismisses it.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lemon.apairofdoctors.R;

public class DoctorAvatarExampleDialog extends BaseDialogFragment {
    private ViewGroup contentView;


    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = (ViewGroup) inflater.inflate(R.layout.dialog_doctor_avatar_example,null);
        initView();
        return contentView;
    }
    private void initView() {
        // The close icon is the only handler set on this layout.
        contentView.findViewById(R.id.iv_close_DoctorAvatarExampleDialog).setOnClickListener(v->dismiss());
    }
    
    
}
