/*
 * Full-screen dialog where the user rates the two repairmen of one order, writes a comment for
 * each, and publishes both. Each repairman has a CommentBean, man1 for the offer section and man2
 * for the fix section, which the star bars and text watchers keep up to date. The publish button
 * checks both beans before sending them together with order_id. On creation the dialog binds its
 * views and fills two grids of quick phrases that append to the matching text box. When the
 * network is available it also loads the repairmen's names and avatars. A successful publish posts
 * UpdateOrderListEvent and closes the dialog.
 */
package com.lanroren.fixingman.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.CommentBean;
import com.lanroren.fixingman.model.bean.CommentListBean;
import com.lanroren.fixingman.model.event.UpdateOrderListEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.KeyBoardUtil;
import com.lanroren.fixingman.utils.NetworkUtils;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.view.NoNetView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CommentDialog extends Dialog {
    private static final String TAG = "CommentDialog";

    CircularImageView imgHead;
    TextView txtName;
    LinearLayout llOfferTxt;
    RelativeLayout rlOffer;
    EditText editOffer;
    CircularImageView imgHead2;
    TextView txtName2;
    LinearLayout llFixTxt;
    RelativeLayout rlFix;
    EditText editFix;
    RatingBar tbStar1;
    RatingBar tbStar2;
    NoNetView noNetView;
    Unbinder unbinder;

    private int layoutResID;
    private Context context;

    private TextView title;
    private TextView right;
    /**
     * Collects the first repairman's id, name, avatar, star and comment, and man2 holds the same
     * for the second. Both are filled piece by piece by getData, the rating listeners and the text
     * watchers, and are sent as a pair on publish.
     */
    CommentBean man1 = new CommentBean();
    CommentBean man2 = new CommentBean();
    RecyclerView orderRv;
    RecyclerView fixRv;
    private BaseQuickAdapter orderAdapter;
    private BaseQuickAdapter fixAdapter;

    private RefreshHelper orderHelper;
    private RefreshHelper fixHelper;

    /**
     * Read by getData when onCreate runs and again on publish, so callers must set it before the
     * dialog is shown.
     */
    public String order_id;//保存评论的订单id


    public CommentDialog(Context context) {
        super(context, R.style.CommentDialog);
        this.context = context;
        layoutResID = R.layout.fragment_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);
        // Both dimensions are set to MATCH_PARENT so the dialog covers the whole screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // bindView must come first, because initData and initListener both dereference the fields
        // it assigns.
        bindView();
        initData();
        initListener();
    }

    public void initListener() {
        tbStar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The float rating is cast to int, so a fractional value such as 3.5 is stored as
                // 3.
                setStar((int) RatingCount, man1);
            }
        });
        editOffer.addTextChangedListener(getWatcher(man1));

        editFix.addTextChangedListener(getWatcher(man2));

        tbStar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                setStar((int) RatingCount, man2);
            }
        });

        findViewById(R.id.fl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Checks run in order: network, then man1, then man2. The first failure shows its message
        // and nothing is sent.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(context.getString(R.string.no_net_toast));
                } else if (!man1.check()) {
                    ToastUtils.show(context, man1.getError());
                } else if (!man2.check()) {
                    ToastUtils.show(context, man2.getError());
                } else {
                    CommentBean.repairmanAppraise(AppGlobals.getUser().getUser_id(),
                            order_id, man1, man2, new RetrofitListener<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    // Hides the keyboard opened for editFix before the dialog goes
                                    // away.
                                    KeyBoardUtil.hideKeyBoard(context, editFix);
                                    //更新列表
                                    EventBus.getDefault().post(new UpdateOrderListEvent());

                                    //关闭当前页面
                                    dismiss();
                                }

                                @Override
                                public void onError(BaseResponse response, String e) {
                                    ToastUtils.show(getContext().getString(R.string.default_err) + e);
                                }
                            });
                }
            }
        });

    }

    /**
     * Looks up each view by id in the dialog's content and sets up the title bar. The right-hand
     * text becomes the visible publish button that initListener wires.
     */
    private void bindView() {
        imgHead = (CircularImageView) findViewById(R.id.img_head);
        txtName = (TextView) findViewById(R.id.txt_name);
        llOfferTxt = (LinearLayout) findViewById(R.id.ll_offer_txt);
        rlOffer = (RelativeLayout) findViewById(R.id.rl_offer);
        editOffer = (EditText) findViewById(R.id.edit_offer);
        imgHead2 = (CircularImageView) findViewById(R.id.img_head2);
        txtName2 = (TextView) findViewById(R.id.txt_name2);
        llFixTxt = (LinearLayout) findViewById(R.id.ll_fix_txt);
        rlFix = (RelativeLayout) findViewById(R.id.rl_fix);
        editFix = (EditText) findViewById(R.id.edit_fix);
        tbStar1 = (RatingBar) findViewById(R.id.tb_star1);
        tbStar2 = (RatingBar) findViewById(R.id.tb_star2);
        noNetView = (NoNetView) findViewById(R.id.no_net_view);
        orderRv = (RecyclerView) findViewById(R.id.quick_rv_order);
        fixRv = (RecyclerView) findViewById(R.id.quick_rv_fix);
        title = (TextView) findViewById(R.id.txt_title);
        right = (TextView) findViewById(R.id.txt_right);
        right.setVisibility(View.VISIBLE);
        title.setText(getContext().getString(R.string.commit));
        right.setText(getContext().getString(R.string.publish));
    }

    /**
     * The click listeners capture strings before it is filled. They read it at click time, so a
     * tap appends one of the eight phrases added further down.
     */
    public void initData() {
        ArrayList<String> strings = new ArrayList<>();
        // Four columns with vertical scrolling turned off, so the eight phrases sit in two fixed
        // rows of four.
        StaggeredGridLayoutManager orderLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        StaggeredGridLayoutManager fixLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        orderRv.setLayoutManager(orderLayoutManager);
        fixRv.setLayoutManager(fixLayoutManager);
        orderRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions 0 to 3 form the first row. From position 4 on, each item gets a 20dp
                // top gap, so space is added only between rows.
                int itemPosition = parent.getChildAdapterPosition(view);
                int topSpace = ViewUtils.dp2px(20);
                if (itemPosition >= 4) {
                    // 第二行起添加topSpace的空间
                    outRect.top = topSpace;//height
                } else {
                    outRect.top = 0;
                }
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            }
        });

        fixRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                int topSpace = ViewUtils.dp2px(20);
                if (itemPosition >= 4) {
                    // 第二行起添加topSpace的空间
                    outRect.top = topSpace;//height
                } else {
                    outRect.top = 0;
                }

                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;

            }
        });
        orderAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.comment_item) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.txt_name, item);
            }
        };
        fixAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.comment_item) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.txt_name, item);
            }
        };
        // Appends the tapped phrase to editOffer only if the result stays within 140 characters.
        // For example, 135 typed characters plus an 8-character phrase gives 143, which is refused
        // with a toast. setText fires the text watcher, which copies the new text into man1, and
        // the cursor moves to the end.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String value = editOffer.getText().toString() + strings.get(position);
                if (value.length() <= 140) {
                    editOffer.setText(value);
                    editOffer.setSelection(value.length());
                } else {
                    ToastUtils.show(context.getString(R.string.reach_max_words));
                }
            }
        });

        // Same rule for editFix: at most 140 characters after appending, with the watcher updating
        // man2.
        fixAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String value = editFix.getText().toString() + strings.get(position);
                if (value.length() <= 140) {
                    editFix.setText(value);
                    editFix.setSelection(value.length());
                } else {
                    ToastUtils.show(context.getString(R.string.reach_max_words));
                }
            }
        });
        orderRv.setAdapter(orderAdapter);
        fixRv.setAdapter(fixAdapter);
        // Both helpers get the same strings list, so the two grids show identical phrases.
        orderHelper = RefreshHelper.newInstance(orderAdapter, orderRv);
        fixHelper = RefreshHelper.newInstance(fixAdapter, fixRv);

        strings.add(context.getString(R.string.comment_1));
        strings.add(context.getString(R.string.comment_2));
        strings.add(context.getString(R.string.comment_3));
        strings.add(context.getString(R.string.comment_4));
        strings.add(context.getString(R.string.comment_5));
        strings.add(context.getString(R.string.comment_6));
        strings.add(context.getString(R.string.comment_7));
        strings.add(context.getString(R.string.comment_8));

        orderHelper.setData(strings);
        fixHelper.setData(strings);

        orderAdapter.notifyDataSetChanged();
        fixAdapter.notifyDataSetChanged();

        // The reload action only calls getData again.
        noNetView.setReload(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        });

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(context.getString(R.string.no_net_toast));
            noNetView.setVisibility(View.VISIBLE);
        } else {
            noNetView.setVisibility(View.GONE);
            getData();
        }
    }

    /**
     * Fetches the order's repairmen and copies entry 0 into man1 and entry 1 into man2, so the
     * result is expected to hold at least two entries. A non-successful reply is only logged, and
     * an error shows a toast.
     */
    public void getData() {
        String user_id = AppGlobals.getUser().getUser_id();
        FixController.getOrderRepairmanInfo(user_id,
                order_id, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccessful()) {
                            CommentListBean list = response.getResult(CommentListBean.class);
                            man1.setRepairman_id(list.getList().get(0).getRepairman_id());
                            man1.setName(list.getList().get(0).getName());
                            man1.setHeadimg(list.getList().get(0).getHeadimg());
                            man2.setRepairman_id(list.getList().get(1).getRepairman_id());
                            man2.setName(list.getList().get(1).getName());
                            man2.setHeadimg(list.getList().get(1).getHeadimg());
                            updateUI();
                        } else {
                            Log.d(TAG, "onSuccess: " + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String e) {
                        ToastUtils.show(getContext().getString(R.string.default_err) + e);
                    }
                }));
    }

    /**
     * Called after getData succeeds. It shows only names and avatars, while ratings and text come
     * from the user.
     */
    void updateUI() {
        txtName.setText(man1.getName());
        txtName2.setText(man2.getName());
        ImageLoader.into(context, man1.getHeadimg(), imgHead);
        ImageLoader.into(context, man2.getHeadimg(), imgHead2);
    }

    /**
     * Stores the star count as a string, so 4 becomes "4".
     */
    private void setStar(int star, CommentBean man) {
        man.setStar("" + star);
    }

    /**
     * One watcher per bean: editOffer feeds man1 and editFix feeds man2.
     */
    private TextWatcher getWatcher(final CommentBean man) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The bean only takes the trimmed text while the raw text is at most 140 characters.
                // Above 140, a toast is shown and the bean keeps its previous content.
                if (editable.toString().length() <= 140) {
                    man.setContent(editable.toString().trim());
                } else {
                    ToastUtils.show(context.getString(R.string.reach_max_words));
                }
            }
        };
    }


}
