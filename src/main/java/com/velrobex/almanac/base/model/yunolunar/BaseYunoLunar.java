package com.velrobex.almanac.base.model.yunolunar;

/**
 * Index arithmetic of the sexagenary cycle. Stems (gan) run 0 = Jia to 9 = Gui, branches (zhi)
 * 0 = Zi to 11 = Hai, and the 60 stem-branch pairs 0 = Jia-Zi to 59 = Gui-Hai.
 */
public abstract class BaseYunoLunar {

    /** The pair of a stem and a branch of the same parity (x = gan mod 10, x = zhi mod 12). */
    public static int getGanZhiIndexFromGanIndexZhiIndex(int gan, int zhi) {
        return (gan * 6 - zhi * 5 + 60) % 60;
    }

    public static int getGanIndexFromGanZhiIndex(int ganZhi) {
        return ganZhi % 10;
    }

    public static int getZhiIndexFromGanZhiIndex(int ganZhi) {
        return ganZhi % 12;
    }
}
