package app.log;

/**
 * Directions of the gods by the day's (or hour's) stem, Jia to Gui, as compass indices:
 * 0 north, 1 north-east, 2 east, 3 south-east, 4 south, 5 south-west, 6 west, 7 north-west.
 */
public final class GodDirectionTable {

    /** God of wealth: Jia Yi north-east, Bing Ding south-west, Wu Ji north, Geng Xin east, Ren Gui south. */
    public static final int[] wealthDirections = {1, 1, 5, 5, 0, 0, 2, 2, 4, 4};

    /** God of happiness: Jia Ji north-east, Yi Geng north-west, Bing Xin south-west, Ding Ren south, Wu Gui south-east. */
    public static final int[] happinessDirections = {1, 7, 5, 4, 3, 1, 7, 5, 4, 3};

    /** God of prosperity: Jia Yi south-east, Bing Ding east, Wu north, Ji south, Geng Xin south-west, Ren north-west, Gui west. */
    public static final int[] prosperityDirections = {3, 3, 2, 2, 0, 4, 5, 5, 7, 6};
}
