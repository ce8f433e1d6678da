// Stand-in for the hellocharts library (served only as a support-library build without the app's changes): the lines and axes a line chart shows.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a line chart's lines, optional bottom, left and right axes, and value-label colour and
 * size; setting null lines stores an empty list.
 */
public class LineChartData {
    private List<Line> lines = new ArrayList<>();
    private Axis axisXBottom;
    private Axis axisYLeft;
    private Axis axisYRight;
    private int valueLabelTextColor = 0xFFFFFFFF;
    /** In sp. */
    private int valueLabelTextSize = 12;

    public LineChartData() {
    }

    public List<Line> getLines() {
        return lines;
    }

    public LineChartData setLines(List<Line> lines) {
        this.lines = lines != null ? lines : new ArrayList<Line>();
        return this;
    }

    public Axis getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisXBottom(Axis axis) {
        axisXBottom = axis;
    }

    public Axis getAxisYLeft() {
        return axisYLeft;
    }

    public void setAxisYLeft(Axis axis) {
        axisYLeft = axis;
    }

    public Axis getAxisYRight() {
        return axisYRight;
    }

    public void setAxisYRight(Axis axis) {
        axisYRight = axis;
    }

    public int getValueLabelTextColor() {
        return valueLabelTextColor;
    }

    public void setValueLabelsTextColor(int color) {
        valueLabelTextColor = color;
    }

    public int getValueLabelTextSize() {
        return valueLabelTextSize;
    }

    public void setValueLabelTextSize(int size) {
        valueLabelTextSize = size;
    }
}
