/*
 * A TabLayout that, once isCustom() has been called, treats each added tab's custom view as an
 * image at child 0 and a text at child 1. It gives the text the tab text colors and records the
 * text and image pair as a one-entry map in listCustoms. isCustom() must be called before addTab
 * for a tab to get this treatment.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomBar extends TabLayout {
    private static final String TAG = "BottomBar";
    private List<Map<TextView,ImageView>> listCustoms;
    private boolean isCustom;

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this so the call can be chained before adding tabs. The flag is never cleared.
     */
    public TabLayout isCustom() {
        isCustom = true;
        return this;
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
        // The tab's custom view must be a ViewGroup with an ImageView at index 0 and a TextView at
        // index 1. Otherwise the casts throw, and a tab with no custom view throws on getChildAt.
        if (isCustom) {
            listCustoms = new ArrayList<>();
            initCustomView((ViewGroup) tab.getCustomView());
        }
    }

    private void initCustomView(ViewGroup viewGroup) {
        ImageView img = (ImageView) viewGroup.getChildAt(0);
        TextView txt = (TextView) viewGroup.getChildAt(1);
        txt.setTextColor( getTabTextColors());
        listCustoms.add(addItem(txt,img));
    }

    /**
     * Each map holds exactly one entry, keyed by the TextView with its ImageView as the value.
     */
    private Map addItem(TextView txt,ImageView img){
        Map map = new HashMap();
        map.put(txt,img);
        return map;
    }

}
