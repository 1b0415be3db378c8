/*
 * Shows one hot repair category per list row: its name and image, plus up to four third-level
 * subcategories in fixed slots. convert binds the row's views into this adapter's own fields,
 * fills them, and stores each bean as a keyed tag on its clickable layout. onClick reads those
 * tags back and calls one of the two enter methods. Both enter methods send a user who is not
 * logged in to LoginActivity; otherwise they open FixActivity and set the shared
 * AppGlobals.isSkipCat flag to say whether a subcategory was picked. The view fields are shared by
 * all rows and point at the row bound last.
 */
package com.lanroren.fixingman.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.IndexCat;
import com.lanroren.fixingman.ui.fix.FixActivity;
import com.lanroren.fixingman.ui.login.LoginActivity;
import com.lanroren.fixingman.utils.ImageLoader;

import java.util.List;

/**
 * Uses the raw adapter type, so items arrive as Object; convert casts each one, so every item must
 * be an IndexCat.HotCatBean.
 */
public class HotRepairAdapter extends BaseQuickAdapter implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind inside convert, once per row, not once per
     * adapter.
     */
    @BindView(R.id.main_iv)
    ImageView main_iv;
    @BindView(R.id.child_img_1)
    ImageView child_img_1;
    @BindView(R.id.child_img_2)
    ImageView child_img_2;
    @BindView(R.id.child_img_3)
    ImageView child_img_3;
    @BindView(R.id.child_img_4)
    ImageView child_img_4;
    @BindView(R.id.child_txt_1)
    TextView child_txt_1;
    @BindView(R.id.child_txt_2)
    TextView child_txt_2;
    @BindView(R.id.child_txt_3)
    TextView child_txt_3;
    @BindView(R.id.child_txt_4)
    TextView child_txt_4;
    @BindView(R.id.child_rl_1)
    RelativeLayout child_rl_1;
    @BindView(R.id.child_rl_2)
    RelativeLayout child_rl_2;
    @BindView(R.id.child_rl_3)
    RelativeLayout child_rl_3;
    @BindView(R.id.child_rl_4)
    RelativeLayout child_rl_4;
    @BindView(R.id.main_type_name)
    TextView main_type_name;
    @BindView(R.id.type_rl)
    RelativeLayout type_rl;

    /**
     * Used to start FixActivity; the login redirect in enter uses mContext instead.
     */
    Activity activity;

    /**
     * The layout passed to super is inflated for each row and must contain every id bound by the
     * fields above.
     */
    public HotRepairAdapter(Activity activity) {
        super(R.layout.adapter_hot_repair_item);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Rebinding first makes the fields point at this row's views before any of them is
        // written.
        ButterKnife.bind(this, baseViewHolder.itemView);
        // The cast throws ClassCastException for any item that is not a HotCatBean.
        IndexCat.HotCatBean bean = (IndexCat.HotCatBean) o;
        main_type_name.setText(bean.getCat_name());
        ImageLoader.into2Mall(FixingManApp.getContext(), bean.getCat_img(), main_iv);
        List<IndexCat.HotCatBean.Lv3CatListBean> lv3CatList = bean.getLv3_cat_list();
        // The tag is keyed by the view's own id, and onClick reads it back with the same key.
        type_rl.setTag(R.id.type_rl, bean);

        // Slot tags are reset before the null check, so a row with no subcategory list has no bean
        // in any slot, and onClick ignores taps on those slots.
        child_rl_1.setTag(R.id.child_rl_1, null);
        child_rl_2.setTag(R.id.child_rl_2, null);
        child_rl_3.setTag(R.id.child_rl_3, null);
        child_rl_4.setTag(R.id.child_rl_4, null);

        // The adapter is the single listener for all five layouts; onClick tells them apart by
        // view id.
        type_rl.setOnClickListener(this);
        child_rl_1.setOnClickListener(this);
        child_rl_2.setOnClickListener(this);
        child_rl_3.setOnClickListener(this);
        child_rl_4.setOnClickListener(this);

        // A null list ends here, after the category text, image, tag and listeners are set.
        if (lv3CatList == null) {
            return;
        }
        // Blanks all four slots first, so a list shorter than four leaves the later slots empty;
        // for example, two entries fill slots 1 and 2 and leave 3 and 4 blank.
        clearData();

        // Only indexes 0 to 3 have a case, so a list of six entries fills four slots and ignores
        // the last two.
        for (int i = 0; i < lv3CatList.size(); i++) {
            switch (i) {
                case 0:
                    child_txt_1.setText(lv3CatList.get(0).getCat_name());
                    ImageLoader.into2Mall(FixingManApp.getContext(), lv3CatList.get(0).getCat_img(), child_img_1);
                    child_rl_1.setTag(R.id.child_rl_1, lv3CatList.get(0));
                    break;
                case 1:
                    child_txt_2.setText(lv3CatList.get(1).getCat_name());
                    ImageLoader.into2Mall(FixingManApp.getContext(), lv3CatList.get(1).getCat_img(), child_img_2);
                    child_rl_2.setTag(R.id.child_rl_2, lv3CatList.get(1));
                    break;
                case 2:
                    child_txt_3.setText(lv3CatList.get(2).getCat_name());
                    ImageLoader.into2Mall(FixingManApp.getContext(), lv3CatList.get(2).getCat_img(), child_img_3);
                    child_rl_3.setTag(R.id.child_rl_3, lv3CatList.get(2));
                    break;
                case 3:
                    child_txt_4.setText(lv3CatList.get(3).getCat_name());
                    ImageLoader.into2Mall(FixingManApp.getContext(), lv3CatList.get(3).getCat_img(), child_img_4);
                    child_rl_4.setTag(R.id.child_rl_4, lv3CatList.get(3));
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        IndexCat.HotCatBean.Lv3CatListBean bean;
        // Each case reads the tag stored under the same id in convert and returns early on null,
        // which means an empty slot or a row without subcategories.
        switch (v.getId()) {
            case R.id.type_rl:
                IndexCat.HotCatBean bean1 = (IndexCat.HotCatBean) v.getTag(R.id.type_rl);
                if (bean1 == null) {
                    return;
                }
                // The chosen category id goes into the global lv1_cat_id, not into the intent that
                // enter() starts.
                AppGlobals.lv1_cat_id = bean1.getCat_id();
                enter();
                break;
            case R.id.child_rl_1:
                bean = (IndexCat.HotCatBean.Lv3CatListBean) v.getTag(R.id.child_rl_1);
                if (bean == null) {
                    return;
                }
                enter(bean);
                break;
            case R.id.child_rl_2:
                bean = (IndexCat.HotCatBean.Lv3CatListBean) v.getTag(R.id.child_rl_2);
                if (bean == null) {
                    return;
                }
                enter(bean);
                break;
            case R.id.child_rl_3:
                bean = (IndexCat.HotCatBean.Lv3CatListBean) v.getTag(R.id.child_rl_3);
                if (bean == null) {
                    return;
                }
                enter(bean);
                break;
            case R.id.child_rl_4:
                bean = (IndexCat.HotCatBean.Lv3CatListBean) v.getTag(R.id.child_rl_4);
                if (bean == null) {
                    return;
                }
                enter(bean);
                break;
        }

    }


    /**
     * setImageResource(0) leaves each slot showing no image, and the texts become empty strings.
     */
    private void clearData() {
        child_txt_1.setText("");
        child_txt_2.setText("");
        child_txt_3.setText("");
        child_txt_4.setText("");

        child_img_1.setImageResource(0);
        child_img_2.setImageResource(0);
        child_img_3.setImageResource(0);
        child_img_4.setImageResource(0);

        child_rl_1.setTag(null);
        child_rl_2.setTag(null);
        child_rl_3.setTag(null);
        child_rl_4.setTag(null);
    }


    /**
     * Opens FixActivity for a subcategory: isSkipCat is set true and the bean's ids, name and
     * names go into the "cat_id", "cat_value" and "cat_names" extras. A user who is not logged in
     * is sent to LoginActivity, and no flag is changed.
     */
    public void enter(IndexCat.HotCatBean.Lv3CatListBean bean) {
        if (!AppGlobals.isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        AppGlobals.isSkipCat = true;
        Intent intent = new Intent(activity, FixActivity.class);
        intent.putExtra("cat_id", bean.getCat_ids());
        intent.putExtra("cat_value", bean.getCat_name());
        intent.putExtra("cat_names", bean.getCat_names());
        activity.startActivity(intent);
    }

    /**
     * Opens FixActivity for the whole category: isSkipCat is set false and no extras are passed,
     * because onClick has already put the category id in lv1_cat_id.
     */
    public void enter() {
        if (!AppGlobals.isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        AppGlobals.isSkipCat = false;
        Intent intent = new Intent(activity, FixActivity.class);
        activity.startActivity(intent);
    }


}
