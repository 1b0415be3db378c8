/*
 * Shows one service provider's card: head image, name, phone and a count of customers served,
 * under a header that is registered with ExpandHelper together with the info block. The setters
 * only store values and return this for chaining; nothing reaches the screen until updateUI copies
 * them into the bound views and loads the head image through ImageLoader. setVisible updates the
 * local flag and the helper together.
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
import com.lanroren.fixingman.utils.ImageLoader;

public class OrderServer2View extends LinearLayout {
    ImageView imgHide;
    LinearLayout llQuoterHide;
    CircularImageView imgServerHead;
    TextView txtQuoterName;
    TextView contact_master_tv;
    TextView txtQuoterPhone;
    TextView txtQuoterCount;
    ImageView imgOffered;
    LinearLayout llQuoterInfo;
    LinearLayout llQuoter;

    String name;
    String phone;
    String count;
    String imgHead;

    boolean visible;
    ExpandHelper expandHelper;

    public OrderServer2View(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.order_detail_serverinfo2, this);
        ButterKnife.bind(view);
        // init runs inside the constructor, so the visible value given to the helper is the field
        // default false; a later setVisible call passes the real value.
        expandHelper = ExpandHelper.getInstance()
                .register(llQuoterHide, llQuoterInfo)
                .setImg(imgHide)
                .setVisible(visible);
    }

    public OrderServer2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderServer2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public String getName() {
        // Returns an empty string when no name was set; the other three getters follow the same
        // rule.
        return name == null ? "" : name;
    }

    public OrderServer2View setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public OrderServer2View setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getCount() {
        return count == null ? "" : count;
    }

    public OrderServer2View setCount(String count) {
        this.count = count;
        return this;
    }

    public String getImgHead() {
        return imgHead == null ? "" : imgHead;
    }

    public OrderServer2View setImgHead(String imgHead) {
        this.imgHead = imgHead;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public OrderServer2View setVisible(boolean visible) {
        this.visible = visible;
        expandHelper.setVisible(visible);
        return this;
    }

    public void updateUI() {
        contact_master_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The fields are read directly, not through the getters, so an unset value is not replaced
        // by an empty string. A count of "12" gives the text 服务过12位客户.
        txtQuoterName.setText(name);
        txtQuoterPhone.setText(phone);
        txtQuoterCount.setText("服务过" + count + "位客户");
        ImageLoader.into(getContext(), imgHead, imgServerHead);
    }
}
