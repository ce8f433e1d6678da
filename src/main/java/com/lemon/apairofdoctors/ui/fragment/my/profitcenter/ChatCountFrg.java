/*
 * Shows consultation counts as a line chart for a date range the user picks, plus header values
 * and a total line. initView wires the listeners, sets a default seven-day range and builds the
 * popup. initData then shows the loading state and asks the presenter for counts using the date
 * text and type. On success the response is stored and the header and sum are filled.
 * initChartsView builds a chart of placeholder points, and moveData animates them to the real
 * counts and fixes the vertical range. Tapping a point shows a popup beside it with that day's
 * date and count, read from the stored response.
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
import com.lemon.apairofdoctors.utils.ToastUtil;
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
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * <pre>
 *     desc   : 问诊量图表
 * </pre>
 */
public class ChatCountFrg extends BaseMvpFragment<ProfitView, ProfitPresenter> implements ProfitView {
    /**
     * Header block whose title and today/total values are filled through ProfitInfoHelper.
     */
    @BindView(R.id.include_topInfo_ChatCountFrg)
    View infoView;
    @BindView(R.id.lcv_ChatCountFrg)
    LineChartView lcv;
    @BindView(R.id.load_ChatCountFrg)
    LoadLayout loadLayout;
    @BindView(R.id.tv_date)
    BaseTv dateTv;
    @BindView(R.id.tv_chatCount)
    TextView chatCountTv;

    /**
     * Range type sent with each request. It starts at 1 and is replaced by the value the date
     * dialog returns.
     */
    private int type;
    /**
     * Cached in initView and subtracted from the screen Y of a tapped point when placing the
     * popup.
     */
    private int statusBarHeight;
    XToast<XToast<?>> xToast;
    /**
     * Last successful response. It stays null until the first load succeeds, and chart taps are
     * ignored while it is null.
     */
    private ChatCountVO data;

    @Override
    protected void initView(View v) {
        ProfitInfoHelper.setInfoTitle(infoView, 2);
        // Forwards the series index, point index and tap position. The PointValue argument is not
        // used here.
        lcv.setOnSingleClickListener((i, i1, pointValue, x, y) -> onChartClick(i, i1, x, y));
        loadLayout.setOnRefreshClickListener(() -> {
            loadLayout.showLoading(null);
            presenter.getChatCount(dateTv.getTrimText(), type);
        });
        // The default range must be in dateTv before initData runs, because each request reads its
        // dates from that text.
        initNormalDate();
        initXToast();
        statusBarHeight = StatusBarUtils.getStatusBarHeight(getBaseActivity());
    }

    /**
     * Builds one popup that is reused for every tap. It is anchored at the top-left, so the X/Y
     * offsets set on each tap act as screen positions. The layout's root is later cast to
     * TextView, so it must be one.
     */
    private void initXToast() {
        XToast<XToast<?>> xToast = new XToast<>(getBaseActivity());
        View toastRoot = xToast.setContentView(R.layout.toast_profit_center).getContentView();
        xToast.setGravity(Gravity.START | Gravity.TOP);
        xToast.setContentView(toastRoot);
        xToast.setDuration(2000);
        this.xToast = xToast;
    }

    /**
     * Ignores taps until data has a consultCount entry at index i1. The popup shows the date and
     * count on two lines. It is centred on the tap by subtracting half the width of the count line
     * plus horizontal padding, halved with integer division. Example: chart at screen (0, 300),
     * tap at (120, 80), width 100 and status bar 60 give offsets (70, 320).
     */
    private void onChartClick(int i, int i1, float x, float y) {
        if (data==null||data.consultCount==null||data.consultCount.size()<=i1){
            return;
        }
        ChatCountVO.SevenDayBean bean = data.consultCount.get(i1);
        String s = bean.date+"\n"+ "咨询量：" + bean.count;
        TextView contentView = (TextView) xToast.getContentView();
        contentView.setText(s);
        int measureText = (int) (contentView.getPaint().measureText("咨询量：" + bean.count) +
                contentView.getPaddingLeft() + contentView.getPaddingRight());
        int[] ints = new int[2];
        lcv.getLocationOnScreen(ints);
        float xOffset = (ints[0] + x) - measureText / 2;
        float yOffset = (ints[1] + y) - statusBarHeight;
        xToast.setXOffset((int) xOffset);
        xToast.setYOffset((int) yOffset);

        xToast.show();
    }

    /**
     * Writes today and the date six days earlier, both formatted by TimeUtils, into dateTv as
     * start-end. That is a seven-day span counting both ends, and type is set to 1.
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
    protected int initLayout() {
        return R.layout.frg_chat_count;
    }

    @Override
    public ProfitPresenter createPresenter() {
        return new ProfitPresenter();
    }

    /**
     * Builds the chart with one point per entry at (i, i); moveData later applies the real counts
     * as animation targets. The X axis labels each index with the entry's getSubDay text. One Y
     * axis object with blank labels is shared by the left and right sides.
     */
    private void initChartsView(List<ChatCountVO.SevenDayBean> consultCount) {
        List<PointValue> values = new ArrayList<>();
        for (int i = 0; i < consultCount.size(); i++) {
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
        for (int i = 0; i < consultCount.size(); i++) {
            axisXValues.add(new AxisValue(i).setLabel(consultCount.get(i).getSubDay()));
        }
        axisX.setValues(axisXValues);
        chartData.setAxisXBottom(axisX);
        chartData.setValueLabelsTextColor(getResources().getColor(R.color.gray_666));
        chartData.setValueLabelTextSize(12);
        axisX.setHasLines(false);


        Axis axisY = new Axis();
        axisY.setTextSize(14);

        List<AxisValue> axisYValues = new ArrayList<>();
        for (int i = 0; i < consultCount.size(); i++) {
            axisYValues.add(new AxisValue(i).setLabel("   "));
        }
        axisY.setValues(axisYValues);
        chartData.setAxisYLeft(axisY);
        chartData.setAxisYRight(axisY);

        lcv.setInteractive(true);
        lcv.setZoomType(ZoomType.HORIZONTAL);
        lcv.setMaxZoom(4);
        lcv.setLineChartData(chartData);
        // Turns off the library's automatic viewport fitting so the viewports set here and in
        // moveData stay in effect.
        lcv.setViewportCalculationEnabled(false);


        // The horizontal range runs from the first to the last index, so an empty list gives right
        // = -1. The top keeps the maximum viewport's value until moveData replaces it.
        Viewport v = new Viewport(lcv.getMaximumViewport());
        v.left = 0;
        v.right = values.size() - 1;
        v.bottom = 0;

        lcv.setCurrentViewport(v);
        lcv.setMaximumViewport(v);
    }

    @Override
    protected void initData(Context context) {
        // Called on first load and again after each date change. It shows the loader and requests
        // counts for the current date text and type.
        loadLayout.showLoading(null);
        presenter.getChatCount(dateTv.getTrimText(), type);
    }

    @Override
    public ProfitView createView() {
        return this;
    }

    @Override
    public void getMyProfitSuccess(ProfitVO data) {

    }

    @Override
    public void getMyProfitFailed(int errorCode, String message) {

    }

    @Override
    public void getOrdersSuccess(NotToAccountVO data, int index, int date) {

    }

    @Override
    public void getOrdersFailed(int errorCode, String message, int inde) {

    }

    @Override
    public void getChatCountSuccess(ChatCountVO data) {
        // Stored before showData so chart taps can find the entry behind a point.
        this.data = data;
        loadLayout.showLoadSuccess();
        showData(data);
    }

    @Override
    public void getChatCountFailed(int errorCode, String message) {
        // Shows the failed state. The refresh listener set in initView retries with the same date
        // text and type.
        loadLayout.showLoadFailed(null);
    }

    /**
     * initChartsView must run first, because moveData reads the line from the chart data that
     * initChartsView sets.
     */
    private void showData(ChatCountVO data) {
        ProfitInfoHelper.setInfoContent(infoView, data.today + "", data.total + "");
        chatCountTv.setText("共咨询数： " + data.sum);
        initChartsView(data.consultCount);
        moveData(data.consultCount);
    }

    /**
     * Sets each point's animation target to its parsed count and tracks the min and max. The
     * vertical range is 0 to the max, or 0 to the count plus 5 when all counts are equal. Example:
     * counts 2, 7, 4 give 0 to 7, and counts 3, 3, 3 give 0 to 8. An empty list leaves top and
     * bottom at 0, so the range is 0 to 5.
     */
    private void moveData(List<ChatCountVO.SevenDayBean> consultCount) {

        // Relies on values and consultCount having the same length, which holds because
        // initChartsView built one point per entry.
        Line line = lcv.getLineChartData().getLines().get(0);
        List<PointValue> values = line.getValues();
        int top = 0;
        int bottom = 0;
        for (int i = 0; i < values.size(); i++) {
            PointValue point = values.get(i);
            int target = TextHelper.parseInt(consultCount.get(i).count);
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
        }
        Viewport v = new Viewport(lcv.getMaximumViewport());
        if (top == bottom) {
            v.bottom = bottom;
            v.top = bottom + 5;
        } else {
            v.bottom = bottom;
            v.top = top;
        }
        // Overrides the bottom set above, so the axis always starts at zero.
        v.bottom = 0;
        lcv.setCurrentViewport(v);
        lcv.setMaximumViewport(v);
        lcv.setCurrentViewportWithAnimation(v);
        // Starts moving each point from its (i, i) placeholder toward the target set in the loop.
        lcv.startDataAnimation(0);
    }

    @OnClick(R.id.tv_date)
    public void showDatePickDialog() {
        // The dialog opens with the current range text and type, and calls loadData with the
        // chosen values.
        new DatePickDialog(getContext(), dateTv.getTrimText(), type, (now, type) -> loadData(now, type)).show();
    }

    /**
     * The text is updated first because initData reads the request dates from dateTv.
     */
    private void loadData(String now, int type) {
        dateTv.setText(now);
        this.type = type;
        initData(getContext());
    }

    private class PointClickListener implements LineChartOnValueSelectListener {
        @Override
        public void onValueSelected(int i, int i1, PointValue pointValue) {
            if (data==null||data.consultCount==null||data.consultCount.size()<=i1){
                return;
            }
            ChatCountVO.SevenDayBean bean = data.consultCount.get(i1);
            String s = bean.date+"\n"+ "咨询量：" + bean.count;
            ToastUtil.showShortToastCenter(s);
        }

        @Override
        public void onValueDeselected() {

        }
    }
}
