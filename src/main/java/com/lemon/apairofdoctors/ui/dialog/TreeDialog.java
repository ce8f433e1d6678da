/*
 * Presents the groups and children of a LookingForDoctorTreeVO list in an ExpandableListView and
 * gathers the chosen children on invite. The tick state lives on each ChildOfficeListDTO through
 * setNeutronSelection, not in the views: the child click listener writes it, the adapter draws
 * from it, and invite reads it. Because the list is kept by reference, those flags stay set on the
 * caller's objects after the dialog closes.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with the department tree: a department opens to its sub-departments, which are
 * ticked and unticked by tapping. Invite hands the ids of the ticked sub-departments to the
 * listener and closes the dialog; with none ticked it only asks for one.
 */
public class TreeDialog extends Dialog {

    /**
     * Never null after construction; holds the caller's list itself, which the adapter and invite
     * both read.
     */
    private final List<LookingForDoctorTreeVO> data;
    /**
     * May be null, in which case invite still checks for a selection and closes the dialog.
     */
    private final setOnInvite onInvite;

    public TreeDialog(Context context, List<LookingForDoctorTreeVO> data, setOnInvite onInvite) {
        super(context, R.style.BackgroundDialog);
        this.data = data == null ? new ArrayList<>() : data;
        this.onInvite = onInvite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the window size is set through setLayout below instead of
        // the root's own layout params.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tree, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            // Pins the dialog to the bottom edge at full width, with its height following the
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        ExpandableListView listView = contentView.findViewById(R.id.elv_TreeDialog);
        TreeAdapter adapter = new TreeAdapter();
        listView.setAdapter(adapter);
        // Flips the tapped child's flag and redraws the whole list; returning true marks the click
        // as handled.
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            LookingForDoctorTreeVO.ChildOfficeListDTO child = adapter.getChild(groupPosition, childPosition);
            child.setNeutronSelection(!child.isNeutronSelection());
            adapter.notifyDataSetChanged();
            return true;
        });
        contentView.findViewById(R.id.tv_cancel_TreeDialog).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.tv_invite_TreeDialog).setOnClickListener(v -> invite());
    }

    /**
     * Collects the ids of ticked children across every group, parsing each id string as a long. An
     * id that fails to parse, null included, is skipped after its stack trace is printed: ticked
     * ids "12" and "x" give [12]. If nothing survives, the toast is shown and the dialog stays
     * open.
     */
    private void invite() {
        List<Long> ids = new ArrayList<>();
        for (LookingForDoctorTreeVO office : data) {
            // A group without a child list contributes nothing, matching the zero children the
            // adapter reports for it.
            if (office.getChildOfficeList() == null) {
                continue;
            }
            for (LookingForDoctorTreeVO.ChildOfficeListDTO child : office.getChildOfficeList()) {
                if (child.isNeutronSelection()) {
                    try {
                        ids.add(Long.parseLong(child.getId()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (ids.isEmpty()) {
            ToastUtil.showShortToast("请选择要邀请的科室");
            return;
        }
        if (onInvite != null) {
            onInvite.onInvite(ids);
        }
        // Closes after a non-empty selection whether or not a callback was given.
        dismiss();
    }

    /**
     * Reads the outer data list directly, so changes to it show after notifyDataSetChanged.
     */
    private class TreeAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            List<LookingForDoctorTreeVO.ChildOfficeListDTO> children = data.get(groupPosition).getChildOfficeList();
            return children == null ? 0 : children.size();
        }

        @Override
        public LookingForDoctorTreeVO getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public LookingForDoctorTreeVO.ChildOfficeListDTO getChild(int groupPosition, int childPosition) {
            // Assumes the group's child list is non-null; the list view only asks for positions
            // below getChildrenCount, which is 0 for a null list.
            return data.get(groupPosition).getChildOfficeList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one and inflates the platform one-line layout
            // otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).getTitle());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            }
            CheckedTextView tv = convertView.findViewById(android.R.id.text1);
            LookingForDoctorTreeVO.ChildOfficeListDTO child = getChild(groupPosition, childPosition);
            tv.setText(child.getTitle());
            // Set on every bind because a recycled row still carries the previous child's checked
            // state.
            tv.setChecked(child.isNeutronSelection());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must report selectable for taps to reach the child click listener set in
            // onCreate.
            return true;
        }
    }

    /**
     * Called from invite only with a non-empty id list.
     */
    public interface setOnInvite {
        void onInvite(List<Long> list);
    }
}
