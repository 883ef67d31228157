package com.velrobex.yunocalendar.model;

/**
 * A tile of the main screen. type 1 opens a month (month is 0-based), 2 and 3 open a year
 * (3 the long weekends); other types are other actions.
 */
public class MainScreenActionItem {
    private int type;
    private int month;
    private int year;
    private String displayText;

    public MainScreenActionItem(int type, int month, int year, String displayText) {
        this.type = type;
        this.month = month;
        this.year = year;
        this.displayText = displayText;
    }

    public int getType() {
        return type;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public String getDisplayText() {
        return displayText;
    }
}
