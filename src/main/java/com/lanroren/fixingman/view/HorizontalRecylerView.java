/*
 * Installs a horizontal, non-reversed LinearLayoutManager in the constructor, so items scroll
 * sideways in adapter order without the caller setting a layout manager; the one-argument
 * constructor delegates with null attributes, so both paths get it.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that lists its items in one horizontal row.
 */
public class HorizontalRecylerView extends RecyclerView {

    public HorizontalRecylerView(Context context) {
        this(context, null);
    }

    public HorizontalRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
