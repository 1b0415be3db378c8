/*
 * Stand-in for QBadgeView (q.rorbin.badgeview; the library is not served): a small round count
 * label that the holder places over its target; 0 or hide() removes it.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class QBadgeView extends TextView {
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E84E40"));
        bg.setCornerRadius(dp(8));
        setBackground(bg);
        setVisibility(GONE);
    }

    public QBadgeView setBadgeNumber(int number) {
        if (number == 0) {
            hide(false);
        } else {
            // Over 99 shows 99+, so getBadgeNumber then reads 99, not the count the library keeps;
            // a negative count shows its digits, not the library's dot.
            setText(number > 99 ? "99+" : String.valueOf(number));
            setVisibility(VISIBLE);
        }
        return this;
    }

    public int getBadgeNumber() {
        return getVisibility() == VISIBLE ? Integer.parseInt(getText().toString().replace("+", "")) : 0;
    }

    public void hide(boolean animate) {
        // animate is ignored; the badge simply goes GONE.
        setVisibility(GONE);
    }

    /**
     * Shifts the badge from its place; isDpValue makes the offsets dp.
     */
    public QBadgeView setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? x * getResources().getDisplayMetrics().density : x;
        offsetY = isDpValue ? y * getResources().getDisplayMetrics().density : y;
        setTranslationX(offsetX);
        setTranslationY(offsetY);
        return this;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
