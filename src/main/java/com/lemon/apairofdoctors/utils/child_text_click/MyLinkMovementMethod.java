/*
 * Routes touches on a TextView to the clickable span under the finger, consuming the gesture only
 * while it lands on a span. Down selects the span's range as press feedback, move clears that
 * selection, and up runs the span's onClick and then clears it; each of the three also adds a
 * fully transparent BackgroundColorSpan over the span. getInstance hands out a single static
 * instance, so its spanIndex list is shared by every TextView using it.
 */
package com.lemon.apairofdoctors.utils.child_text_click;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MyLinkMovementMethod extends LinkMovementMethod {
    private static LinkMovementMethod sInstance;
    /**
     * Start and end of the span last pressed, cleared and refilled on each down.
     */
    private List<Integer> spanIndex = new ArrayList<>();

    /**
     * 返回LinkMovementMethod的实例，这种写法可以让LinkMovementMethod像一个单例
     *
     * @return LinkMovementMethod
     */
    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkMovementMethod();
        }

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN||action==MotionEvent.ACTION_MOVE) {
            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll, so the offset lookup matches scrolled text.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-width query returns the spans covering the touched offset; when several
            // overlap, only the first is used.
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // onClick runs before the selection is cleared.
                    spans[0].onClick(widget);
                    buffer.setSpan(new BackgroundColorSpan(0x00000000),
                            buffer.getSpanStart(spans[0]),
                            buffer.getSpanEnd(spans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Selection.removeSelection(buffer);

                } else if (action == MotionEvent.ACTION_DOWN) {  //设置背景颜色
                    int spanStart = buffer.getSpanStart(spans[0]);
                    int spanEnd = buffer.getSpanEnd(spans[0]);
                    spanIndex.clear();
                    spanIndex.add(spanStart);
                    spanIndex.add(spanEnd);
                    buffer.setSpan(new BackgroundColorSpan(0x00000000), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Selecting the span's range makes the TextView draw it with its highlight
                    // color.
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                }else if (action==MotionEvent.ACTION_MOVE){
                    buffer.setSpan(new BackgroundColorSpan(0x00000000),
                            buffer.getSpanStart(spans[0]),
                            buffer.getSpanEnd(spans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Selection.removeSelection(buffer);

                }
                // Returning true for every event over a span keeps the TextView from handling it
                // further.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        // Events off a span, and any other action, return false so the view's other handling
        // continues.
        return false;
    }
}
