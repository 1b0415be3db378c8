/*
 * Wraps a list of note strings.
 */
package com.lanroren.fixingman.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修须知; getList never returns null.
 */
public class NotesBean {

    private List<String> list;

    public List<String> getList() {
        // A null field gives a new empty list on each call, so items added to that list are not
        // kept.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
