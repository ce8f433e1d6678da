// Stand-in for the hellocharts library (served only as a support-library build without the app's changes): a chart axis with its labelled values.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class Axis {
    private List<AxisValue> values = new ArrayList<>();
    private int textColor = 0xFF888888;
    /** In sp. */
    private int textSize = 12;
    private int maxLabelChars = 3;
    private boolean hasLines;

    public Axis() {
    }

    public List<AxisValue> getValues() {
        return values;
    }

    public Axis setValues(List<AxisValue> values) {
        this.values = values != null ? values : new ArrayList<AxisValue>();
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public Axis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public Axis setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getMaxLabelChars() {
        return maxLabelChars;
    }

    /**
     * Labels longer than this many characters are cut.
     */
    public Axis setMaxLabelChars(int maxLabelChars) {
        this.maxLabelChars = maxLabelChars;
        return this;
    }

    public boolean hasLines() {
        return hasLines;
    }

    /**
     * Grid lines across the chart at each value.
     */
    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }
}
