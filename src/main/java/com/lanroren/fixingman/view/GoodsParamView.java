/*
 * Keeps a parameter's name and value in fields and writes them into the row's two text views only
 * when updateUI() runs, so callers set both values first and then call updateUI() once.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanroren.fixingman.R;

/**
 * One name/value row of the goods parameter popup.
 */
public class GoodsParamView extends LinearLayout {
    private String name;
    private String content;

    public GoodsParamView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_goods_param, this, true);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void updateUI() {
        ((TextView) findViewById(R.id.tv_param_name)).setText(name);
        ((TextView) findViewById(R.id.tv_param_value)).setText(content);
    }
}
