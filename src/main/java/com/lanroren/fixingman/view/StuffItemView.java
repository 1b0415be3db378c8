/*
 * Wraps two editable fields for one parameter row and reads their trimmed text through name() and
 * value() on each call instead of storing it. isEmpty, check and getMap all read the live fields,
 * so their results follow what the user has typed. The delete icon runs the Runnable the owner
 * supplied, which leaves removing the row to that owner.
 */
package com.lanroren.fixingman.view;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanroren.fixingman.R;

import java.util.HashMap;
import java.util.Map;

/**
 * One parameter row of an item: a name, a value and a delete mark.
 */
public class StuffItemView extends LinearLayout {

    private final EditText editName;
    private final EditText editValue;

    public StuffItemView(FragmentActivity context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_stuff_item, this, true);
        editName = findViewById(R.id.edit_param_name);
        editValue = findViewById(R.id.edit_param_value);
    }

    public void setName(String name) {
        editName.setText(name);
    }

    public void setValue(String value) {
        editValue.setText(value);
    }

    /**
     * Each call replaces the previous click listener; until it is called, tapping the delete icon
     * does nothing.
     */
    public void setDelete(final Runnable delete) {
        findViewById(R.id.img_param_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delete.run();
            }
        });
    }

    /**
     * Neither name nor value given.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(name()) && TextUtils.isEmpty(value());
    }

    /**
     * True when the row is half filled (a name without a value or the other way round).
     */
    public boolean check() {
        // Comparing the two emptiness tests with != works as an exclusive or: name "a" with value
        // "" gives true, while both filled or both empty give false.
        return TextUtils.isEmpty(name()) != TextUtils.isEmpty(value());
    }

    /**
     * {"name": ..., "value": ...}, as the params JSON keeps a row.
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("name", name());
        map.put("value", value());
        return map;
    }

    private String name() {
        return editName.getText().toString().trim();
    }

    private String value() {
        return editValue.getText().toString().trim();
    }
}
