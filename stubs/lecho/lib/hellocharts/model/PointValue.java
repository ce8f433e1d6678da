// Stand-in for the hellocharts library (served only as a support-library build without the app's changes): one point of a line, able to move towards a target value.
package lecho.lib.hellocharts.model;

public class PointValue {
    private float x;
    private float y;
    private float originX;
    private float originY;
    private float diffX;
    private float diffY;
    private String label;

    public PointValue(float x, float y) {
        set(x, y);
    }

    public PointValue set(float x, float y) {
        this.x = x;
        this.y = y;
        this.originX = x;
        this.originY = y;
        this.diffX = 0;
        this.diffY = 0;
        return this;
    }

    /**
     * Sets where the point goes in the next data animation.
     */
    public PointValue setTarget(float targetX, float targetY) {
        set(x, y);
        diffX = targetX - originX;
        diffY = targetY - originY;
        return this;
    }

    /**
     * Moves the point the given fraction (0 to 1) of the way to its target.
     */
    public void update(float scale) {
        x = originX + diffX * scale;
        y = originY + diffY * scale;
    }

    public void finish() {
        set(originX + diffX, originY + diffY);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getLabel() {
        return label;
    }

    public PointValue setLabel(String label) {
        this.label = label;
        return this;
    }
}
