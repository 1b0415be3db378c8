/*
 * Shows the two parties of an order in one collapsible section: the quoting provider (offer
 * fields) and the repairer who took the order (fix fields), each with a head image, name, phone,
 * count and a star rating. The setters only store strings and return this for chaining. updateUI
 * writes all of them into the views bound by ButterKnife and makes the contact button open
 * DialogActivity with the offer phone. setFixVisible shows or hides the repairer block,
 * setServiceImg picks a bond icon from a grade code, and setStar and setStar2 pass ratings to the
 * two bars.
 */
package com.lanroren.fixingman.view.order;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.notice.DialogActivity;
import com.lanroren.fixingman.utils.ImageLoader;

public class OrderServerView extends LinearLayout {
    private static final String TAG = "OrderServerView";
    ImageView imgHide;
    LinearLayout llQuoterHide; //服务商父布局

    CircularImageView imgQuoterCover; //报价
    TextView txtQuoterName;
    TextView contact_master_tv;

    TextView txtQuoterPhone;

    TextView txtQuotercount;

    LinearLayout llQuoter1;

    CircularImageView imgRepairCover2; //接单
    TextView txtRepairName;
    TextView txtRepairPhone2;

    TextView txtRepairCount2;

    LinearLayout llQuoter2;
    LinearLayout llContent;
    RatingBar star;
    RatingBar star2;
    ImageView ivBond;
    String offerphone;
    String offername;
    String offercount;
    String offerheadurl;
    String fixheadurl;
    String fixname;
    String fixphone;
    String fixcount;

    public OrderServerView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.order_detail_serverinfo, this);

        // The views exist only after this bind, so the rating-bar calls and the ExpandHelper
        // registration must come after it; the section is registered with visible set to true.
        ButterKnife.bind(view);
        star.setmClickable(false);
        star2.setmClickable(false);
        ExpandHelper.getInstance().register(llQuoterHide, llContent)
                .setImg(imgHide).setVisible(true);
    }

    public OrderServerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderServerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OrderServerView setFixheadurl(String url) {
        this.fixheadurl = url;
        return this;
    }

    public OrderServerView setOfferheadurl(String url) {
        this.offerheadurl = url;
        return this;
    }

    public OrderServerView setFixname(String fixname) {
        this.fixname = fixname;
        return this;
    }

    public OrderServerView setFixphone(String fixphone) {
        this.fixphone = fixphone;
        return this;
    }

    public OrderServerView setFixcount(String fixcount) {
        this.fixcount = fixcount;
        return this;
    }

    public OrderServerView setOffername(String offername) {
        this.offername = offername;
        return this;
    }

    public OrderServerView setOfferphone(String offerphone) {
        this.offerphone = offerphone;
        return this;
    }

    public OrderServerView setOffercount(String offercount) {
        this.offercount = offercount;
        return this;
    }

    public void updateUI() {
        // The listener reads offerphone at click time, so a later setOfferphone changes the number
        // sent even if updateUI is not called again.
        contact_master_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DialogActivity.class);
                // The view's context need not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("dialog_title", getContext().getString(R.string.contact_master));
                intent.putExtra("phone", offerphone);
                getContext().startActivity(intent);

            }
        });

        txtQuoterName.setText(offername);
        txtQuoterPhone.setText(offerphone);
        txtQuotercount.setText(offercount);
        ImageLoader.into(getContext(), offerheadurl, imgQuoterCover);
        ImageLoader.into(getContext(), fixheadurl, imgRepairCover2);
        txtRepairName.setText(fixname);
        txtRepairPhone2.setText(fixphone);
        txtRepairCount2.setText(fixcount);
    }

    public void setFixVisible(boolean is) {
        if (is) {
            llQuoter2.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden repairer block also gives up its space in
            // the layout.
            llQuoter2.setVisibility(GONE);
        }

    }

    /**
     * grade must not be null, since isEmpty is called on it. "1" and "2" both select the abnormal
     * bond icon and "3" the normal one; an empty string or any other value leaves the current
     * image unchanged.
     */
    public void setServiceImg(String grade) {
        Log.d(TAG, "setServiceImg: status " + grade);
        if (!grade.isEmpty()) {
            switch (grade) {
                case "1":
                    ivBond.setImageResource(R.mipmap.ico_bond_abnormal);
                    break;
                case "2":
                    ivBond.setImageResource(R.mipmap.ico_bond_abnormal);
                    break;
                case "3":
                    ivBond.setImageResource(R.mipmap.ico_bond_normal);
                    break;
            }

        }
    }


    public void setStar(float star) {
        this.star.setStar(star);
    }

    public void setStar2(float star2) {
        this.star2.setStar(star2);
    }
}
