/*
 * Wraps one day label for the picker and returns it unchanged as the text to show.
 */
package com.lanroren.fixingman.model.bean;

/**
 * One day of the appointment picker. PickerView's IPickerViewData is left off;
 * getPickerViewText gives the text shown.
 */
public class DayString {

    /**
     * Set only in the constructor, with no setter.
     */
    private String day;

    public DayString(String day) {
        this.day = day;
    }

    public String getPickerViewText() {
        return day;
    }
}
