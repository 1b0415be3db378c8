/*
 * Stand-in for VerticalTabLayout's TabView (q.rorbin.verticaltablayout; the library is not
 * served): one tab, a title whose colour follows the selection.
 */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tab showing only a centred title that setChecked recolours; unlike the library's tab view,
 * it draws no icon or badge.
 */
public class TabView extends FrameLayout {
    private final TextView titleView;
    private ITabView.TabTitle title;

    public TabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        titleView.setPadding(0, pad, 0, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TabView setTitle(ITabView.TabTitle title) {
        this.title = title;
        titleView.setText(title.content);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        setChecked(isSelected());
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TabView setBackground(int resId) {
        if (resId > 0) {
            setBackgroundResource(resId);
        }
        return this;
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        if (title != null) {
            titleView.setTextColor(checked ? title.colorSelected : title.colorNormal);
        }
    }
}
