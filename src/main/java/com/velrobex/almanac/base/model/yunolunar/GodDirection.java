package com.velrobex.almanac.base.model.yunolunar;

/** Where a god stands: the god (wealth, happiness, prosperity) and a compass direction (GodDirectionTable). */
public final class GodDirection {
    public static final int GOD_OF_WEALTH = 0;
    public static final int GOD_OF_HAPPINESS = 1;
    public static final int GOD_OF_PROSPERITY = 2;

    public final int god;
    public final int direction;

    public GodDirection(int god, int direction) {
        this.god = god;
        this.direction = direction;
    }
}
