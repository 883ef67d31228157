package com.velrobex.almanac.base.model.yunolunar;

/**
 * The NaYin ("sound") element of a stem-branch pair. The 60 pairs fall in 30 couples, each with one
 * NaYin name (0 = Gold in the Sea ... 29 = Water of the Great Sea) and one of the five elements
 * (METAL, WOOD, WATER, FIRE, EARTH).
 */
public final class FiveElements {
    public static final int METAL = 0;
    public static final int WOOD = 1;
    public static final int WATER = 2;
    public static final int FIRE = 3;
    public static final int EARTH = 4;

    private static final int[] NA_YIN_ELEMENTS = {
            METAL, FIRE, WOOD, EARTH, METAL, FIRE, WATER, EARTH, METAL, WOOD,
            WATER, EARTH, FIRE, WOOD, WATER, METAL, FIRE, WOOD, EARTH, METAL,
            FIRE, WATER, EARTH, METAL, WOOD, WATER, EARTH, FIRE, WOOD, WATER
    };

    public final int ganZhi;
    public final int naYin;
    public final int element;

    public FiveElements(int ganZhi) {
        this.ganZhi = ganZhi;
        this.naYin = ganZhi / 2;
        this.element = NA_YIN_ELEMENTS[naYin];
    }
}
