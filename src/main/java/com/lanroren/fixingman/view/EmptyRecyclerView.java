/*
 * A plain RecyclerView subclass with the constructors for creation in code and from layout XML; it
 * overrides nothing else.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView of the list screens; an empty list shows the adapter's empty view.
 */
public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, with attrs holding the XML tag's attributes.
     */
    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
