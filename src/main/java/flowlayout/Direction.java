package flowlayout;

/**
 * FlowLayout行布局方向
 */
public enum Direction {

    /**
     * from left to right
     */
    LEFT,

    /**
     * from right to left
     */
    RIGHT;
}
