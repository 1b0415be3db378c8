/*
 * Toggles a content view between shown and gone when a button view is clicked, and swaps an arrow
 * image to match. A caller gets a fresh helper, registers the button and content, sets the image
 * with setImg, and then usually calls setVisible to set the starting state. Both hide and show
 * write to the image, so setImg must come before setVisible or before the first click.
 */
package com.lanroren.fixingman.view.order;

import android.view.View;
import android.widget.ImageView;

import com.lanroren.fixingman.R;

public class ExpandHelper {

    View btnView;
    View contentView;
    ImageView img;
    boolean isVisible;

    /**
     * Builds a new helper on every call, so each registered button keeps its own isVisible flag.
     */
    public static ExpandHelper getInstance() {
        return new ExpandHelper();
    }

    /**
     * Looks up both views inside layout by id. The flag starts false, so the first click shows the
     * content unless setVisible has run.
     */
    public ExpandHelper register(int btnViewId, int contentId, View layout) {
        btnView = layout.findViewById(btnViewId);
        contentView = layout.findViewById(contentId);
        setClickListener();
        return this;
    }

    /**
     * Replaces any earlier click listener on the button. Each click flips isVisible and then
     * applies the new state.
     */
    void setClickListener() {
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisible) {
                    isVisible = false;
                    hide();
                } else {
                    isVisible = true;
                    show();
                }
            }
        });
    }

    private void hide() {
        contentView.setVisibility(View.GONE);
        img.setImageResource(R.mipmap.icon_next);
    }

    private void show() {
        contentView.setVisibility(View.VISIBLE);
        img.setImageResource(R.mipmap.ico_fold_list);
    }


    /**
     * Locks the section in its current state: the button stops taking clicks and the arrow is
     * removed from layout, while the content keeps whatever visibility it had.
     */
    public void closeBtn() {
        btnView.setEnabled(false);
        img.setVisibility(View.GONE);
    }

    public ExpandHelper setImg(ImageView img) {
        this.img = img;
        return this;
    }

    /**
     * Sets the flag and applies it at once, so a later click flips from this state; after
     * setVisible(true) the next click hides.
     */
    public ExpandHelper setVisible(boolean visible) {
        isVisible = visible;
        if (isVisible) {
            show();
        } else {
            hide();
        }
        return this;
    }

    public ExpandHelper register(View btn, View content) {
        this.btnView = btn;
        this.contentView = content;
        setClickListener();
        return this;
    }


}
