package com.velrobex.calendardatamodel.model.zodiac;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** The twelve zodiac animals as shown in one month (1-based) of a "<yy>_zodiac" file. */
public class ChineseZodiacMonth {
    @Expose private int month;
    @Expose private ArrayList<ChineseZodiac> chineseZodiacs = new ArrayList<>();

    public int getMonth() {
        return month;
    }

    public ArrayList<ChineseZodiac> getChineseZodiacs() {
        return chineseZodiacs;
    }
}
