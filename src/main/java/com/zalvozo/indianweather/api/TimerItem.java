/*
 * Pairs an hour label with a selection flag; the flag is a boxed Boolean that stays null until
 * setSelected is called.
 */
package com.zalvozo.indianweather.api;

public class TimerItem {
    private String hourString;
    private Boolean isSelected;

    public String getHourString() {
        return hourString;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setHourString(String hourString) {
        this.hourString = hourString;
    }

}
