/*
 * Supplies the screen body for a video note without inflating a layout of its own. onCreateView
 * borrows the root view that the host VideoNoteAct3 already holds, and onDestroyView asks that
 * activity to tear down its video view. initLayout returns 0, and initView and initData are empty.
 * createPresenter and createView both return null.
 */
package com.lemon.apairofdoctors.ui.fragment.square.note.video3frg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.ui.activity.square.note.video3.VideoNoteAct3;
import com.lemon.apairofdoctors.ui.presenter.square.note.NotePresenter;
import com.lemon.apairofdoctors.ui.view.square.note.NoteView;

public class VideoNote3Frg extends BaseMvpFragment<NoteView,NotePresenter> implements NoteView {


    private View frgRootView;
    @Override
    protected int initLayout() {
        // 0 is not a layout resource. onCreateView below never calls super, so the view comes from
        // the activity instead of from this value.
        return 0;
    }

    @Override
    protected void initView(View frgRootView) {

    }

    @Override
    protected void initData(Context ctx) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Assumes the host is a VideoNoteAct3. Any other host activity throws ClassCastException
        // at this cast.
        frgRootView = ((VideoNoteAct3) getBaseActivity()).getFrgRootView();
        initView(frgRootView);
        initData(getContext());

        return frgRootView;
    }

    @Override
    public void onDestroyView() {
        // Runs the base teardown first, then leaves the video view's cleanup to the activity that
        // owns it.
        super.onDestroyView();
        ((VideoNoteAct3) getBaseActivity()).destroyVideoView();
    }

    @Override
    public NotePresenter createPresenter() {
        return null;
    }

    @Override
    public NoteView createView() {
        return null;
    }
}
