/*
 * Lets the user rate and comment on the two repairmen of an order, then publish both reviews
 * together. initData builds two four-column grids of eight preset phrases; tapping a phrase
 * appends it to the matching comment box. If the network is up, initData also fetches the two
 * repairmen for order_id. The star bars and text watchers write straight into man1 and man2.
 * Publishing validates each bean, sends both in one request, goes back, and posts
 * UpdateOrderListEvent; order_id must be set before initData runs.
 */
package com.lanroren.fixingman.ui.order.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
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
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.KeyBoardUtil;
import com.lanroren.fixingman.utils.LogUtils;
import com.lanroren.fixingman.utils.NetworkUtils;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.view.NoNetView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentFragment extends BaseFragment {

    private static final String TAG = "CommentFragment";
    /**
     * Read by getData and by the publish request, so it must hold the order id before initData
     * runs.
     */
    public String order_id;
    /**
     * The view fields without private access are filled by CommentFragment_ViewBinding in
     * onCreateView and cleared in onDestroyView.
     */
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

    RecyclerView orderRv;

    RecyclerView fixRv;

    Unbinder unbinder;


    private BaseQuickAdapter orderAdapter;
    private BaseQuickAdapter fixAdapter;
    private RefreshHelper orderHelper;
    private RefreshHelper fixHelper;


    /**
     * man1 holds the first repairman and man2 the second: id, name, avatar, star and comment text;
     * the listeners fill them and publish sends them.
     */
    CommentBean man1 = new CommentBean();
    CommentBean man2 = new CommentBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the inflated view; the returned Unbinder is kept so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData() {

        //0.初始化数据
        List<String> data = new ArrayList<>();
        // Four columns; canScrollVertically returns false so the grid never scrolls by itself.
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
                // With four columns, positions 0 to 3 normally form the first row; from position 4
                // on each item gets a 20dp top gap, so of the eight phrases only the second row is
                // pushed down.
                int position = parent.getChildAdapterPosition(view);
                final int itemMargin = ViewUtils.dp2px(20);
                if (position >= 4) {
                    outRect.top = itemMargin;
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
                int position = parent.getChildAdapterPosition(view);
                final int itemMargin = ViewUtils.dp2px(20);
                if (position >= 4) {
                    outRect.top = itemMargin;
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

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Appends the tapped phrase and keeps the result only if it is at most 140
                // characters, e.g. 135 plus a 6-character phrase gives 141, so a toast shows and
                // the text is kept. setText fires the watcher, which stores the text in man1.
                String text = editOffer.getText().toString() + data.get(position);
                if (text.length() <= 140) {
                    editOffer.setText(text);
                    // Moves the cursor to the end so that typing continues after the added phrase.
                    editOffer.setSelection(text.length());
                } else
                    ToastUtils.show(getString(R.string.reach_max_words));
            }
        });

        fixAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same 140-character rule for the second box, whose watcher stores the text in
                // man2.
                String text = editFix.getText().toString() + data.get(position);
                if (text.length() <= 140) {
                    editFix.setText(text);
                    editFix.setSelection(text.length());
                } else
                    ToastUtils.show(getString(R.string.reach_max_words));
            }
        });

        orderRv.setAdapter(orderAdapter);
        fixRv.setAdapter(fixAdapter);
        orderHelper = RefreshHelper.newInstance(orderAdapter, orderRv);
        fixHelper = RefreshHelper.newInstance(fixAdapter, fixRv);
        data.add(getString(R.string.comment_1));
        data.add(getString(R.string.comment_2));
        data.add(getString(R.string.comment_3));
        data.add(getString(R.string.comment_4));
        data.add(getString(R.string.comment_5));
        data.add(getString(R.string.comment_6));
        data.add(getString(R.string.comment_7));
        data.add(getString(R.string.comment_8));
        // Both helpers receive the same eight-phrase list, and notifyDataSetChanged then redraws
        // both grids.
        orderHelper.setData(data);
        fixHelper.setData(data);
        orderAdapter.notifyDataSetChanged();
        fixAdapter.notifyDataSetChanged();
        //load
        noNetView.setReload(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        });

        // When offline at start, the no-network view is shown instead of fetching, and names and
        // avatars stay empty until a reload succeeds.
        if (NetworkUtils.isNetworkAvailable()) {
            noNetView.setVisibility(View.GONE);
            getData();
        } else {
            ToastUtils.show(getString(R.string.no_net_toast));
            noNetView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initTopBar() {
        getTopBar().setReset(true)
                .setTitle(R.string.comment)
                .setRightText(getString(R.string.publish))
                .onRightClick(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again at publish time, since the network can drop after the
                        // screen has loaded.
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.show(getString(R.string.no_net_toast));
                            return;
                        }
                        LogUtils.d(TAG, "");
                        // Each bean validates itself; the first one that fails shows its error and
                        // stops the publish, so man2 is checked only once man1 passes.
                        if (!man1.check()) {
                            showTip(man1.getError());
                            return;
                        }
                        if (!man2.check()) {
                            showTip(man2.getError());
                            return;
                        }

                        // Sends both beans in one request, with the current user id and order_id.
                        CommentBean.repairmanAppraise(AppGlobals.getUser().getUser_id(), order_id, man1, man2, new RetrofitListener<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // On success the screen closes, the keyboard is hidden, and
                                // UpdateOrderListEvent tells subscribers to reload the order list.
                                getActivity().onBackPressed();
                                KeyBoardUtil.hideKeyBoard(getActivity(), editFix);
                                //发出事件 通知更新订单列表
                                EventBus.getDefault().post(new UpdateOrderListEvent());
                            }

                            // A failure leaves the screen open and shows no message.
                            @Override
                            public void onError(BaseResponse response, String error) {

                            }
                        });

                    }
                });
    }

    @Override
    public void initListener() {
        // Turns on the publish button that initTopBar wired up.
        getTopBar().setRightClickable(true);
        tbStar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The float rating is truncated, so 3.5 is stored as 3.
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
    }

    /**
     * Stores the star count as its decimal string, e.g. 4 becomes "4".
     */
    private void setStar(int RatingCount, CommentBean man) {
        //保存用户选择的星级
        man.setStar(RatingCount + "");
    }

    private TextWatcher getWatcher(final CommentBean man) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 140 characters isn't stored, and the bean keeps the last shorter
                // value. Stored content is trimmed of surrounding spaces.
                if (s.toString().length() <= 140) {
                    man.setContent(s.toString().trim());
                } else
                    ToastUtils.show(getString(R.string.reach_max_words));
            }
        };
    }


    @Override
    public int provideContentViewId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; updateUI guards against running after this point.
        unbinder.unbind();
    }

    void updateUI() {
        // A network reply that arrives after the view is destroyed returns here instead of
        // touching cleared fields.
        if (getView() == null) {
            return;
        }

        txtName.setText(man1.getName());
        txtName2.setText(man2.getName());
        ImageLoader.into(getActivity(), man1.getHeadimg(), imgHead);
        ImageLoader.into(getActivity(), man2.getHeadimg(), imgHead2);
    }

    public void getData() {
        FixController.getOrderRepairmanInfo(AppGlobals.getUser().getUser_id(), order_id,
                CallBackFactory.<BaseResponse>getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        //拿到2个维修人的信息 用于显示
                        if (response.isSuccessful()) {
                            // Index 0 fills man1 and index 1 fills man2, so the list must have at
                            // least two entries.
                            CommentListBean data = response.getResult(CommentListBean.class);
                            man1.setRepairman_id(data.getList().get(0).getRepairman_id());
                            man1.setName(data.getList().get(0).getName());
                            man1.setHeadimg(data.getList().get(0).getHeadimg());


                            man2.setRepairman_id(data.getList().get(1).getRepairman_id());
                            man2.setName(data.getList().get(1).getName());
                            man2.setHeadimg(data.getList().get(1).getHeadimg());

                            // Refreshes names and avatars once both beans hold server data.
                            updateUI();
                        }


                    }

                    @Override
                    public void onError(BaseResponse response, String error) {
                    }
                }));
    }
}
