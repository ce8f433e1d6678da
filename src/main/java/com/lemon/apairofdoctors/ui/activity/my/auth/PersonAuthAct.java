/*
 * Shows the signed-in user's real-name authentication status. initData shows a loading state and
 * asks the presenter for the user; the activity is its own view, so the presenter answers through
 * loadInfoSuccess or loadInfoFailed. showData maps idAttestationState onto one of three status
 * badges. It then shows either the masked name and ID number or the failure reason. Only in the
 * failed state is the user's card data kept, so that toChange can hand it as JSON to PostIdCardAct
 * and close this screen.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.presenter.my.auth.PersonAuthPresenter;
import com.lemon.apairofdoctors.ui.view.my.auth.PersonAuthView;
import com.lemon.apairofdoctors.ui.view.my.auth.UserAuthView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.LogOutUserVO;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;

/**
 * 个人实名认证状态界面
 */
public class PersonAuthAct
        extends BaseMvpActivity<PersonAuthView, PersonAuthPresenter>
        implements UserAuthView
{

    /**
     * Switches the screen between loading, load-failed and loaded states.
     */
    @BindView(R.id.load_UserAuthAct) LoadLayout loadLayout;

    @BindView(R.id.tv_toChange_PersonAuthAct) View toChangeTv;
    @BindView(R.id.tv_name_PersonalAuthAct) TextView nameTv;
    @BindView(R.id.tv_failedReason_PersonAutoAct) TextView reasonTv;
    @BindView(R.id.lly_info_PersonalAuthAct) View infoGroup;
    @BindView(R.id.tv_status_PersonalAuthAct) TextView statusTv;
    @BindView(R.id.tv_number_PersonalAuthAct) TextView numberTv;
    @BindView(R.id.tb_PersonAuthAct) View titleBar;
    @BindView(R.id.fl_contentGroup_PersonAuthAct) ViewGroup contentGroup;

    /**
     * Set only when the state is failed and reset at the start of every showData; if toChange runs
     * while it is null, Gson serializes it as the text "null".
     */
    private LogOutUserVO userCardData;

    /**
     * Passes no extras, because the screen fetches its own data in initData.
     */
    public static void openActivity(Activity activity)
    {
        Intent intent = new Intent(activity, PersonAuthAct.class);
        activity.startActivity(intent);
    }

    @SuppressWarnings("all")
    @Override
    public UserAuthView createView()
    {
        // The activity itself receives the presenter's callbacks.
        return this;
    }

    @Override
    public PersonAuthPresenter createPresenter()
    {
        return new PersonAuthPresenter();
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_person_auth;
    }

    @Override
    protected void initData()
    {
        // Loading is shown before the request so that either callback replaces it.
        loadLayout.showLoading(null);
        presenter.getApiUser();
    }

    @Override
    protected void initView()
    {
        TitleBarHelper.initTitleBar(titleBar, R.string.real_name_auth, true);
    }

    /**
     * 改变状态
     */
    private void changeStatus(int status)
    {
        // The two arrays are parallel and indexed by status: 0 in progress, 1 success, 2 failed;
        // any other index throws. For example, status 2 gives "认证失败" on a #fc576b badge.
        String[] statusText = {"认证中", "认证成功", "认证失败"};
        String[] color = {"#fca22e", "#0fcd66", "#fc576b"};

        statusTv.setText(statusText[status]);
        Drawable drawable = statusTv.getBackground();
        // An existing GradientDrawable background is recoloured in place; any other background is
        // replaced by a new rectangle with a 100f corner radius.
        if (drawable == null || !(drawable instanceof GradientDrawable))
        {
            drawable = ShapeUtils.createRectangleShape(Color.parseColor(color[status]), 100f);
        }
        else
        {
            ((GradientDrawable) drawable).setColor(Color.parseColor(color[status]));
        }

        statusTv.setBackground(drawable);
    }

    /**
     * 认证不失败
     */
    private void setAuthNoFailed(String name, String idNumber)
    {
        reasonTv.setVisibility(View.GONE);
        infoGroup.setVisibility(View.VISIBLE);

        // Name and ID number are shown in masked form through TextHelper, never as raw values.
        nameTv.setText(TextHelper.encryptName(name));
        numberTv.setText(TextHelper.encryptIdName(idNumber));

        // Only the bottom padding changes, to 10dp; the other three sides keep their current
        // values.
        contentGroup.setPadding(
                contentGroup.getPaddingLeft(),
                contentGroup.getPaddingTop(),
                contentGroup.getPaddingRight(),
                DensityUtil.dp2px2(10f)
        );
    }

    /**
     * 认证失败
     *
     * @param reason 失败原因.
     */
    private void setAuthFailed(String reason)
    {
        reasonTv.setVisibility(View.VISIBLE);
        infoGroup.setVisibility(View.GONE);

        // The prefix "失败原因：" is exactly five characters, which is why the span below covers
        // indexes 0 to 5 and styles only the prefix.
        reasonTv.setText("失败原因：" + reason);

        int color = getResources().getColor(R.color.black_333);
        int size = DensityUtil.dp2px(15f);
        TextSpanUtil.setSubTextColorAndSize(reasonTv, 0, 5, color, size);

        // Wrap-content height lets the group fit the reason text, and requestLayout applies the
        // change.
        contentGroup.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentGroup.requestLayout();

        loadLayout.setOnRefreshClickListener(this::initData);
    }


    @OnClick(R.id.tv_toChange_PersonAuthAct)
    public void toChange()
    {
        // Sends the card data saved by showData, then finishes, so this status screen is not left
        // in the back stack.
        PostIdCardAct.openActivity(this,new Gson().toJson(userCardData));
        finish();
    }

    @Override
    public void loadInfoFailed(String error)
    {
        // Tapping refresh runs initData again, which shows loading and repeats the request.
        loadLayout.setOnRefreshClickListener(this::initData);
        loadLayout.showLoadFailed(null);
    }

    @Override
    public void loadInfoSuccess(LogOutUserVO vo)
    {
        loadLayout.showLoadSuccess();
        showData(vo);
    }

    @Override
    public void loadInfoSuccess(UserAttestationMessageVO vo) {}

    @Override
    public void showVIew(String text)
    {

    }

    private void showData(LogOutUserVO vo)
    {
        // Clearing first stops stale card data from an earlier load reaching toChange when the new
        // state is not failed.
        userCardData = null;

        // State 1 maps to badge 0 (in progress), 2 to badge 2 (failed) and 3 to badge 1 (success);
        // any other value leaves the views untouched.
        switch (vo.getIdAttestationState())
        {
            case 1:
                changeStatus(0);
                toChangeTv.setVisibility(View.GONE);
                setAuthNoFailed(vo.getIdName(), vo.getIdNumber());
                break;
            case 2:
                changeStatus(2);
                toChangeTv.setVisibility(View.VISIBLE);
                setAuthFailed(vo.getIdAuditReason().toString());
                // Kept only in the failed state, the one state where the change button is visible.
                userCardData = vo.getUserCardInfoData();
                break;
            case 3:
                changeStatus(1);
                toChangeTv.setVisibility(View.GONE);
                setAuthNoFailed(vo.getIdName(), vo.getIdNumber());
                break;
        }
    }

    /**
     * 检查帐号的状态，目前总是返回 true.
     */
    private boolean checkAccountStatus(LogOutUserVO vo)
    {
        vo.getPhone();
        return true;
    }
}
