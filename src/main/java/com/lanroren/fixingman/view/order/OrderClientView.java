/*
 * A LinearLayout that inflates a two-section client card, binds its child views, and makes each
 * section collapsible through its own ExpandHelper, with both sections starting expanded. Callers
 * chain the setters to stage strings in fields and then call updateUI, which copies them into the
 * text views; no staged text appears until updateUI runs. setClient2Gone removes the second
 * section entirely.
 */
package com.lanroren.fixingman.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.lanroren.fixingman.R;

public class OrderClientView extends LinearLayout {

    ImageView imgClientNext;
    LinearLayout llClientInfo;
    CircularImageView imgCover;
    TextView txtClientName;
    TextView txtClientPhone;
    TextView txtClientDescribe;
    LinearLayout llClient;

    ImageView imgOtherNext;
    LinearLayout llOtherInfo;
    TextView txtOtherName;
    TextView txtOtherPhone;
    TextView txtOtherAddress;
    LinearLayout llOther;

    /**
     * Staged values: the setters only store them and updateUI reads them, with suffix 1 for the
     * first section and 2 for the second.
     */
    String name1;
    String name2;
    String phone1;
    String phone2;
    String coun1;
    String count2;
    String head1;
    String head2;

    public OrderClientView(Context context) {
        super(context);
        init();
    }


    void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_order_client, this);
        // inflate with this as root attaches the layout and returns this view, so binding fills
        // this instance's fields. They must be set before the helpers below use them.
        ButterKnife.bind(view);
        // The helpers are not kept in fields; the click listeners they set on llClientInfo and
        // llOtherInfo hold them.
        ExpandHelper.getInstance().register(llClientInfo, llClient).setImg(imgClientNext).setVisible(true);
        ExpandHelper.getInstance().register(llOtherInfo, llOther).setImg(imgOtherNext).setVisible(true);

    }

    public OrderClientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderClientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OrderClientView setName1(String name1) {
        this.name1 = name1;
        return this;
    }

    public OrderClientView setName2(String name2) {
        this.name2 = name2;
        return this;
    }

    public OrderClientView setPhone1(String phone1) {
        this.phone1 = phone1;
        return this;
    }

    public OrderClientView setPhone2(String phone2) {
        this.phone2 = phone2;
        return this;
    }


    public OrderClientView setCoun1(String coun1) {
        this.coun1 = coun1;
        return this;
    }

    public OrderClientView setCount2(String count2) {
        this.count2 = count2;
        return this;
    }

    /**
     * Hides both the header row and the content of the second section, so its expand toggle can no
     * longer be reached.
     */
    public OrderClientView setClient2Gone() {
        llOtherInfo.setVisibility(GONE);
        llOther.setVisibility(GONE);
        return this;
    }

    public OrderClientView setHead1(String head1) {
        this.head1 = head1;
        return this;
    }


    public OrderClientView setHead2(String head2) {
        this.head2 = head2;
        return this;
    }

    /**
     * Writes the staged strings in one pass. coun1 goes into the description line and count2 into
     * the address line, and a field left null shows as empty text.
     */
    public void updateUI() {
        txtClientName.setText(name1);
        txtClientDescribe.setText(coun1);
        txtClientPhone.setText(phone1);
        txtOtherName.setText(name2);
        txtOtherAddress.setText(count2);
        txtOtherPhone.setText(phone2);
    }
}
