package com.velrobex.almanac.base.model.yunolunar;

/**
 * The clash (chong) and sha of a branch: the branch clashed, the sha direction, the stem-branch of
 * the latest year of the clashed animal with the nominal age of those born in it, and whether the
 * branch clashes the day's branch.
 */
public final class ZodiacChongSha {
    public static final int NORTH = 0;
    public static final int EAST = 2;
    public static final int SOUTH = 4;
    public static final int WEST = 6;

    public final int zhi;
    public final int chongZhi;
    public final int shaDirection;
    public final int chongYearGanZhi;
    public final int chongAge;
    public final boolean clashesDay;

    public ZodiacChongSha(int zhi, int chongZhi, int shaDirection, int chongYearGanZhi, int chongAge,
            boolean clashesDay) {
        this.zhi = zhi;
        this.chongZhi = chongZhi;
        this.shaDirection = shaDirection;
        this.chongYearGanZhi = chongYearGanZhi;
        this.chongAge = chongAge;
        this.clashesDay = clashesDay;
    }
}
