// Stand-in for the hellocharts library (served only as a support-library build without the app's changes): the directions a chart may be zoomed in.
package lecho.lib.hellocharts.gesture;

public enum ZoomType {
    HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL
}
