/*
 * Provides a base fragment that creates its presenter on attach and registers the view with it. It
 * then inflates and binds the layout in onCreateView and runs initView before initData. A
 * network-change receiver is registered on the host activity in onStart and unregistered in
 * onDestroy, with no agreement check. Views are unbound in onDestroyView, and the presenter is
 * destroyed in onDetach. The host activity must be a BaseMvpActivity.
 */
package com.lemon.apairofdoctors.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lemon.apairofdoctors.reciver.NetBroadcastReceiver;

public abstract class BaseMvpFragment<V extends VIew, P extends BasePresenter> extends Fragment implements BaseMvp<V, P>, NetBroadcastReceiver.NetStatusMonitor {
    /*ButterKnife*/
    protected Unbinder bind;
    /*tag*/
    protected final String TAG = getClass().getSimpleName();
    /*Presenter控制层*/
    protected P presenter;
    /*Context*/
    public Context context;
    /*默认为不处理返回键*/
    public boolean onBackPressed() {
        // Return true from an override to mark the back press as handled; no shown code calls it.
        return false;
    }
    /*网络广播接收*/
    private NetBroadcastReceiver netBroadcastReceiver;

    public BaseMvpFragment() {

    }

    /**
     * onAttach(Activity)已过时
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so that initData in onCreateView receives the attached context.
        this.context = context;
        // Created in onAttach, so the presenter already holds its view before onCreateView runs.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.registerView(createView());
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //View initLayout , ViewGroup container , boolean attachToRoot
        View v = inflater.inflate(initLayout(), container, false);
        // The Unbinder is kept so the bindings can be released when the view is destroyed.
        bind = ButterKnife.bind(this, v);
        initView(v);
        initData(context);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        //广播
        registerBroadcastReceiver();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
            // Cleared so a later onDestroyView with no new binding does not unbind twice.
            bind = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void registerBroadcastReceiver() {
        // The guard keeps repeated onStart calls from registering more than one receiver.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on the host activity, so it has to be unregistered through the same
            // activity.
            getBaseActivity().registerReceiver(netBroadcastReceiver, filter);
            netBroadcastReceiver.setStatusMonitor(this);
        }
    }

    /**
     * 网络判断
     *
     * @param netWorkState 网络状态
     */
    @Override
    public void onNetChange(boolean netWorkState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netBroadcastReceiver != null) {
            getBaseActivity().unregisterReceiver(netBroadcastReceiver);
            // Cleared so that a later onStart would register a fresh receiver.
            netBroadcastReceiver = null;
        }
    }

    public BaseMvpActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseMvpActivity, and returns null when
        // the fragment is not attached.
        return (BaseMvpActivity) getActivity();
    }

    protected abstract int initLayout();

    protected abstract void initView(View view);

    protected abstract void initData(Context context);


}
