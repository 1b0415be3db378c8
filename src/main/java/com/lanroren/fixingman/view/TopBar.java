/*
 * Inflates a title bar with a back arrow, title, right text and image, a left slot, a search box
 * and a badge, and sends their clicks to Runnables that screens assign. reset() clears the
 * callbacks, texts, visibility and editable state in one place, and the constructor calls it so a
 * new bar starts in that plain form. Most setters return this, so a screen can chain its set-up
 * after a reset. The badge is an extra child added in code, pinned to the right edge, and every
 * reset hides it.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanroren.fixingman.R;

import q.rorbin.badgeview.QBadgeView;

/**
 * 标题栏: back, title, right text or image, and a search box. One TopBar is shared by the
 * fragments of an activity, so reset() puts it back to the plain form before each one sets it up.
 */
public class TopBar extends RelativeLayout {
    private static final int DEFAULT_BG = Color.WHITE;

    private ImageView imgBack;
    private LinearLayout llLeft;
    private TextView txtTitle;
    private TextView txtRight;
    private ImageView imgRight;
    private LinearLayout llSearch;
    private EditText editSearch;
    private QBadgeView qBadgeView;

    /**
     * Null means the tap is ignored; each listener checks before running, so a screen may leave
     * any of them unset.
     */
    private Runnable backRun;
    private Runnable rightRun;
    private Runnable searchRun;
    /**
     * Mirrors the search box's focus state; while it is false, a tap on the box runs searchRun
     * instead of letting the user type.
     */
    private boolean editable;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_top_bar, this, true);
        imgBack = findViewById(R.id.img_back);
        llLeft = findViewById(R.id.ll_left);
        txtTitle = findViewById(R.id.txt_title);
        txtRight = findViewById(R.id.txt_right);
        imgRight = findViewById(R.id.img_right);
        llSearch = findViewById(R.id.ll_search);
        editSearch = findViewById(R.id.edit_search);
        // The cart count sits on the top right corner of the right image.
        qBadgeView = new QBadgeView(context);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badgeParams.addRule(ALIGN_PARENT_RIGHT);
        // 4 dp converted to pixels by screen density; for example, density 3.0 gives 12 px for
        // both the top and right margins.
        badgeParams.topMargin = (int) (4 * getResources().getDisplayMetrics().density);
        badgeParams.rightMargin = badgeParams.topMargin;
        // Added after inflation, so it is the last child and draws over the bar's own views at the
        // top right.
        addView(qBadgeView, badgeParams);
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backRun != null) {
                    backRun.run();
                }
            }
        });
        // The right text and the right image share one listener, so rightRun fires for whichever
        // of them is visible.
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightRun != null) {
                    rightRun.run();
                }
            }
        };
        txtRight.setOnClickListener(right);
        imgRight.setOnClickListener(right);
        // Not editable, the search box is a button that runs searchRun.
        editSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editable && searchRun != null) {
                    searchRun.run();
                }
            }
        });
        // Runs last, after every view has been found, because reset() touches each of them.
        reset();
    }

    /**
     * Back to a plain bar: no title, back arrow shown, nothing on the right, no search box.
     */
    public void reset() {
        backRun = null;
        rightRun = null;
        searchRun = null;
        editable = false;
        setBackgroundColor(DEFAULT_BG);
        imgBack.setImageResource(R.drawable.ic_back);
        imgBack.setVisibility(VISIBLE);
        // The left slot is hidden, but its child views are not removed, so a screen that filled it
        // sees them again once it is made visible.
        llLeft.setVisibility(GONE);
        txtTitle.setText("");
        txtTitle.setVisibility(VISIBLE);
        txtRight.setText("");
        txtRight.setVisibility(GONE);
        // Restored here because a setRightClickable(false) from an earlier screen would otherwise
        // carry over.
        txtRight.setClickable(true);
        txtRight.setEnabled(true);
        imgRight.setVisibility(GONE);
        imgRight.setClickable(true);
        llSearch.setVisibility(GONE);
        editSearch.setText("");
        editSearch.setHint("");
        // Goes through setEditable rather than the flag alone, so focus, touch focus and the
        // cursor are switched off together.
        setEditable(false);
        // A screen that wants the count must set it again through setBadgeNum after each reset.
        qBadgeView.hide(false);
    }

    /**
     * Asks for a plain bar before the next screen's set-up (BaseFragment resets it then); the set-up
     * made so far stays, as callers may ask for it last.
     */
    public TopBar setReset(boolean reset) {
        return this;
    }

    public TopBar setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public TopBar setTitle(int resId) {
        return setTitle(getContext().getString(resId));
    }

    public TopBar setRightText(String text) {
        txtRight.setText(text);
        txtRight.setVisibility(VISIBLE);
        return this;
    }

    public TopBar setRightText(int resId) {
        return setRightText(getContext().getString(resId));
    }

    public TopBar setRightImage(int resId) {
        imgRight.setImageResource(resId);
        imgRight.setVisibility(VISIBLE);
        return this;
    }

    /**
     * The text loses both clickability and its enabled state, but the image only stops taking
     * clicks.
     */
    public TopBar setRightClickable(boolean clickable) {
        txtRight.setClickable(clickable);
        txtRight.setEnabled(clickable);
        imgRight.setClickable(clickable);
        return this;
    }

    /**
     * 0 hides the back arrow.
     */
    public TopBar setBackImage(int resId) {
        if (resId == 0) {
            imgBack.setVisibility(GONE);
        } else {
            // Any non-zero id shows the arrow again, undoing an earlier call with 0.
            imgBack.setImageResource(resId);
            imgBack.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * Replaces any earlier back action; reset() clears it, so each screen sets it again.
     */
    public void onBackClick(Runnable runnable) {
        backRun = runnable;
    }

    public void onRightClick(Runnable runnable) {
        rightRun = runnable;
    }

    /**
     * Lasts only until the next reset(), which restores DEFAULT_BG.
     */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Shows the search box in place of the title.
     */
    public TopBar openSearch() {
        // Does not make the box typeable; without openEdit, taps on it run searchRun.
        llSearch.setVisibility(VISIBLE);
        txtTitle.setVisibility(GONE);
        return this;
    }

    /**
     * Lets the search box take typing.
     */
    public TopBar openEdit() {
        setEditable(true);
        return this;
    }

    /**
     * In touch mode, focusable alone is not enough, so both focus flags and the cursor follow the
     * flag; the box's click listener reads the same flag.
     */
    private void setEditable(boolean editable) {
        this.editable = editable;
        editSearch.setFocusable(editable);
        editSearch.setFocusableInTouchMode(editable);
        editSearch.setCursorVisible(editable);
    }

    public void setHint(String hint) {
        editSearch.setHint(hint);
    }

    public void setsearchRun(Runnable runnable) {
        searchRun = runnable;
    }

    /**
     * Looks up any view in the bar's layout by id; the caller casts the result, and an id from
     * outside the bar gives null.
     */
    public View getView(int id) {
        return findViewById(id);
    }

    public void setVisible(boolean visible, int id) {
        // Uses GONE rather than INVISIBLE, so a hidden view gives up its space in the bar.
        findViewById(id).setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The space left of the title that a screen fills with its own views.
     */
    public LinearLayout getLeftContent() {
        return llLeft;
    }

    public QBadgeView getqBadgeView() {
        return qBadgeView;
    }

    public void setBadgeNum(int num) {
        qBadgeView.setBadgeNumber(num);
    }

    public void setBadgeHide() {
        qBadgeView.hide(false);
    }
}
