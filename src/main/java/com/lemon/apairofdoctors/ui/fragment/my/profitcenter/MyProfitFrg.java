/*
 * Shows the user's income as a line chart over a chosen date range, with today's and total income
 * in the header and a total line. initView wires the listeners and sets a default seven-day range.
 * initData(Context) requests income through the presenter. On success, showData fills the header,
 * initData(List) builds the chart, and moveData animates the points to the parsed amounts. Tapping
 * a point shows a popup beside it with the day and amount. Of the two initData overloads, the
 * Context one reloads and the List one builds the chart.
 */
package com.lemon.apairofdoctors.ui.fragment.my.profitcenter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.xtoast.XToast;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.ui.dialog.datepickdialog.DatePickDialog;
import com.lemon.apairofdoctors.ui.presenter.my.profit.ProfitPresenter;
import com.lemon.apairofdoctors.ui.view.my.profit.ProfitView;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.helper.ProfitInfoHelper;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.ChatCountVO;
import com.lemon.apairofdoctors.vo.NotToAccountVO;
import com.lemon.apairofdoctors.vo.ProfitVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * <pre>
 *     desc   : 我的收益
 * </pre>
 */
public class MyProfitFrg extends BaseMvpFragment<ProfitView,ProfitPresenter> implements ProfitView {
    @BindView(R.id.include_topInfo_MyProfitFrg)
    View infoView;
    @BindView(R.id.lcv_MyProfitFrg)
    LineChartView lcv;
    @BindView(R.id.load_MyProfitFrg)
    LoadLayout loadLayout;
    @BindView(R.id.tv_date)
    BaseTv dateTv;
    @BindView(R.id.tv_profitCount)
    BaseTv profitCountTv;


    /**
     * Range type sent with each income request. It starts at 1 and is replaced by the date
     * dialog's choice.
     */
    private int type;
    /**
     * Last successful response. Chart taps are ignored while it is null.
     */
    private ProfitVO data;
    XToast<XToast<?>> xToast;
    private int statusBarHeight;

    @Override
    protected int initLayout() {
        return R.layout.frg_my_profit;
    }

    @Override
    protected void initView(View v) {
        ProfitInfoHelper.setInfoTitle(infoView, 1);
        lcv.setOnSingleClickListener((i, i1, pointValue, x, y) -> onChartClick(i, i1, pointValue, x, y));
        loadLayout.setOnRefreshClickListener(() -> {
            loadLayout.showLoading(null);
            presenter.getMyProfit(dateTv.getTrimText(), type);
        });
        // Cached for shifting each popup's Y offset in onChartClick.
        statusBarHeight = StatusBarUtils.getStatusBarHeight(getBaseActivity());

        initNormalDate();
        initXToast();
    }

    /**
     * One popup reused for every tap, anchored top-left so its offsets act as screen positions.
     * Its layout root is cast to TextView on each tap, so it must be one.
     */
    private void initXToast() {
        XToast<XToast<?>> xToast = new XToast<>(getBaseActivity());
        View toastRoot = xToast.setContentView(R.layout.toast_profit_center).getContentView();
        xToast.setGravity(Gravity.START | Gravity.TOP);
        xToast.setContentView(toastRoot);
        xToast.setDuration(2000);
        this.xToast = xToast;
    }


    @Override
    public ProfitPresenter createPresenter() {
        return new ProfitPresenter();
    }

    /**
     * Runs on first load and after each date change, requesting income for the current date text
     * and type.
     */
    @Override
    protected void initData(Context context) {
        loadLayout.showLoading(null);
        presenter.getMyProfit(dateTv.getTrimText(), type);
    }

    /**
     * Default range: today and the six days before it, written as start-end into dateTv, with type
     * set to 1.
     */
    private void initNormalDate() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        long l = instance.getTimeInMillis();
        String endDate = TimeUtils.formatTimeLongToText2(l);

        instance.add(Calendar.DAY_OF_MONTH, -6);
        long startOfTime = instance.getTimeInMillis();
        String startDate = TimeUtils.formatTimeLongToText2(startOfTime);

        String date = startDate + "-" + endDate;
        dateTv.setText(date);

        type = 1;
    }

    @Override
    public ProfitView createView() {
        return this;
    }

    @Override
    public void getMyProfitSuccess(ProfitVO data) {
        // Saved before drawing so chart taps can look up the matching day.
        this.data = data;
        loadLayout.showLoadSuccess();
        showData(data);
    }

    @Override
    public void getMyProfitFailed(int errorCode, String message) {
        // Retrying is left to the refresh listener set in initView.
        loadLayout.showLoadFailed(null);
    }

    @Override
    public void getOrdersSuccess(NotToAccountVO data, int index, int date) {

    }

    @Override
    public void getOrdersFailed(int errorCode, String message, int inde) {

    }

    @Override
    public void getChatCountSuccess(ChatCountVO data) {

    }

    @Override
    public void getChatCountFailed(int errorCode, String message) {

    }

    /**
     * initData(List) must build the chart before moveData reads its line. The header total comes
     * from walletInfo.totalIncome in the response.
     */
    private void showData(ProfitVO data) {
        ProfitInfoHelper.setInfoContent(infoView, data.todayIncome, data.walletInfo.totalIncome);
        profitCountTv.setText("共收入：￥ " + data.sum);
        initData(data.sevenDayIncome);
        moveData(data.sevenDayIncome);
    }

    /**
     * Parses each amount as a float, sets it as the point's target and label text, and tracks the
     * min and max. When all amounts are equal, top keeps the maximum viewport's value; otherwise
     * top becomes the max. Bottom is then forced to 0. Example: amounts 10.5, 30, 20 give a range
     * of 0 to 30.
     */
    private void moveData(List<ProfitVO.SevenDayIncomeDTO> sevenDayIncome) {
        Line line = lcv.getLineChartData().getLines().get(0);
        List<PointValue> values = line.getValues();
        float top = 0;
        float bottom = 0;
        for (int i = 0; i < values.size(); i++) {
            PointValue point = values.get(i);
            float target = TextHelper.parseFloat(sevenDayIncome.get(i).money);
            if (i == 0) {
                top = target;
                bottom = target;
            } else {
                if (target > top) {
                    top = target;
                }
                if (target < bottom) {
                    bottom = target;
                }
            }
            point.setTarget(point.getX(), target);
            point.setLabel(sevenDayIncome.get(i).money);
        }
        // Starts moving the points from their (i, i) placeholders toward the targets set in the
        // loop.
        lcv.startDataAnimation(0);
        Viewport v = new Viewport(lcv.getMaximumViewport());
        if (top != bottom) {
            v.top = top;
            v.bottom = bottom;
        }
        v.bottom = 0;

        lcv.setCurrentViewport(v);
        lcv.setMaximumViewport(v);
        lcv.setCurrentViewportWithAnimation(v);
    }

    /**
     * Builds the chart with a placeholder point (i, i) per day; moveData later moves each point to
     * its parsed amount. X labels come from each day's getSubDay. One Y axis with blank labels
     * serves both sides. Only horizontal zoom up to 4x is allowed. Automatic viewport fitting is
     * off so the viewports set by hand stay in effect.
     */
    private void initData(List<ProfitVO.SevenDayIncomeDTO> sevenDayIncome) {
        List<PointValue> values = new ArrayList<>();
        for (int i = 0; i < sevenDayIncome.size(); i++) {
            values.add(new PointValue(i, i));
        }
        Line line = new Line(values)
                .setColor(getResources().getColor(R.color.blue_5c9eff))
                .setCubic(false);
        List<Line> lines = new ArrayList<>();
        line.setHasLabels(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setPointRadius(2);
        line.setStrokeWidth(1);
        line.setFilled(true);
        lines.add(line);

        LogUtil.getInstance().e("数据数量：" + line.getValues().size());

        LineChartData chartData = new LineChartData();
        chartData.setLines(lines);

        Axis axisX = new Axis();
        axisX.setTextColor(getResources().getColor(R.color.gray_666));
        axisX.setTextSize(11);
        axisX.setMaxLabelChars(7);

        List<AxisValue> axisXValues = new ArrayList<>();
        for (int i = 0; i < sevenDayIncome.size(); i++) {
            axisXValues.add(new AxisValue(i).setLabel(sevenDayIncome.get(i).getSubDay()));
        }
        axisX.setValues(axisXValues);
        chartData.setValueLabelsTextColor(getResources().getColor(R.color.gray_666));
        chartData.setValueLabelTextSize(12);
        chartData.setAxisXBottom(axisX);
        axisX.setHasLines(false);


        Axis axisY = new Axis();
        axisY.setTextSize(14);

        List<AxisValue> axisYValues = new ArrayList<>();
        for (int i = 0; i < sevenDayIncome.size(); i++) {
            axisYValues.add(new AxisValue(i).setLabel("   "));
        }
        axisY.setValues(axisYValues);
        chartData.setAxisYLeft(axisY);
        chartData.setAxisYRight(axisY);

        lcv.setInteractive(true);
        lcv.setZoomType(ZoomType.HORIZONTAL);
        lcv.setMaxZoom(4);
        lcv.setLineChartData(chartData);
        lcv.setViewportCalculationEnabled(false);

        Viewport v = new Viewport(lcv.getMaximumViewport());
        v.left = 0;
        v.bottom = 0;
        // An empty list gives right = -1.
        v.right = values.size() - 1;

        lcv.setCurrentViewport(v);
        lcv.setMaximumViewport(v);

    }


    /**
     * Ignores taps until data has a sevenDayIncome entry at i1. The popup shows the day and
     * amount, centred on the tap using half the width of the amount line plus padding. Example:
     * chart at screen (20, 400), tap at (100, 50), width 80 and status bar 60 give offsets (80,
     * 390).
     */
    private void onChartClick(int i, int i1, PointValue pointValue, float x, float y) {
        if (data == null || data.sevenDayIncome == null || data.sevenDayIncome.size() <= i1) {
            return;
        }
        ProfitVO.SevenDayIncomeDTO bean = data.sevenDayIncome.get(i1);
        String s = bean.getSubDay() + "\n" + "收入：" + bean.money;
        TextView contentView = (TextView) xToast.getContentView();
        contentView.setText(s);
        int measureText = (int) contentView.getPaint().measureText("收入：" + bean.money) +
                contentView.getPaddingLeft() + contentView.getPaddingRight();
        int[] ints = new int[2];
        lcv.getLocationOnScreen(ints);
        float xOffset = (ints[0] + x) - measureText / 2;
        float yOffset = (ints[1] + y) - statusBarHeight;
        xToast.setXOffset((int) xOffset);
        xToast.setYOffset((int) yOffset);

        xToast.show();
    }


    @OnClick(R.id.tv_date)
    public void showDatePickDialog() {
        // Opens the dialog with the current range and type, and the chosen values go to loadData.
        new DatePickDialog(getContext(), dateTv.getTrimText(), type, (now, type) -> loadData(now, type)).show();
    }

    /**
     * The text is set before initData because the request reads its dates from dateTv.
     */
    private void loadData(String now, int type) {
        dateTv.setText(now);
        this.type = type;
        initData(getContext());
    }
}
