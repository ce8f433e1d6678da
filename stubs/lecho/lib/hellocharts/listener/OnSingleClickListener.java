// Stand-in for the hellocharts library (served only as a support-library build without the app's changes): told which point a single tap on a line chart hit, with the tap's position in the view.
package lecho.lib.hellocharts.listener;

import lecho.lib.hellocharts.model.PointValue;

public interface OnSingleClickListener {
    void onSingleClick(int lineIndex, int pointIndex, PointValue value, float x, float y);
}
