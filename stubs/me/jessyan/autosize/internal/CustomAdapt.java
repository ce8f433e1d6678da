// Stand-in for the AndroidAutoSize library (not served): a screen that names its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /**
     * True to scale by the screen's width, false by its height.
     */
    boolean isBaseOnWidth();

    /**
     * The design's width (or height) in dp that the screen should span.
     */
    float getSizeInDp();
}
