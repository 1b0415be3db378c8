/*
 * Builds the review form for a mall order. It fetches the order's goods and shows one row per
 * item, with a star rating, a 140-character comment box, tappable preset phrases and a photo grid,
 * then posts everything as one comment request. Each row's bind writes its edits into the goods
 * bean that mMap keeps under its rec_id. Photos come back through onActivityResult under a request
 * code equal to the rec_id; they are stored in mPicMap and shown through mAdapterMap. Only the
 * last row shows the service and delivery ratings; submitting needs both set, then sends
 * generateString's JSON with the anonymity flag and mPicMap.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.interfaces.PictureClickListener;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.CommentMallJson;
import com.lanroren.fixingman.model.bean.MallOrderDetail;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.base.GridImageAdapter;
import com.lanroren.fixingman.utils.FullyGridLayoutManager;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论
 */
public class FragComment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "FragComment";
    /**
     * Sent as the order id in getMallOrderInfo; nothing in this class assigns it, so the caller
     * sets it before the data loads.
     */
    public String order_id;
    RecyclerView rvList;
    TextView commitSubmit;
    ImageView imgCommit;
    LinearLayout llContent;
    BaseQuickAdapter adapter;
    RelativeLayout llSubmit;
    LinearLayout commit_select_ll;
    private static int REQUEST_IMAGE = 1003;
    private EditText et_comment;
    Unbinder unbinder;
    /**
     * Order-level ratings set by the last row's bars; 0 means unrated, and submit refuses while
     * either is still 0.
     */
    private int server_star = 0;
    private int deliver_star = 0;
    /**
     * Flipped by taps on commit_select_ll and sent as "1" (hidden) or "0".
     */
    private boolean isHideName = false;
    /**
     * rec_id to goods bean; created in onCreateView and filled only as rows are bound, so
     * generateString sends only goods whose row has been bound at least once.
     */
    private HashMap<String, MallOrderDetail.GoodsListBean> mMap;
    /**
     * rec_id to the photos picked for that row; restores a rebound row's grid and is sent with the
     * comment.
     */
    private HashMap<Integer, List<LocalMedia>> mPicMap = new HashMap<>();
    private GridImageAdapter picAdapter;//图片Adapter
    /**
     * Passed to each row's PictureClickListener at bind time and replaced by the picker result in
     * onActivityResult.
     */
    private List<LocalMedia> localMedia = new ArrayList<>();//当前图片数据
    /**
     * rec_id to the grid adapter of that row's latest bind, so a picker result refreshes the grid
     * currently on screen.
     */
    private HashMap<Integer, GridImageAdapter> mAdapterMap = new HashMap<>();//存储当前的图片Adapter

    @Override
    public int provideContentViewId() {
        return R.layout.frag_commit;
    }

    @Override
    public void initListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields and click handlers to the inflated view; released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // Must exist before any row binds, because convert and the rating and text listeners read
        // and write it.
        mMap = new HashMap<>();
        return rootView;
    }

    @Override
    public void initData() {
        getMallOrderInfo();
    }

    @Override
    public void initView() {
        // Runs once per visible row and again whenever a recycled row is rebound, so every step
        // below resets whatever the row kept from a previous item.
        adapter = new BaseQuickAdapter<MallOrderDetail.GoodsListBean, BaseViewHolder>(R.layout.rv_commit_item) {
            @Override
            protected void convert(BaseViewHolder helper, MallOrderDetail.GoodsListBean item) {
                List<String> strings = new ArrayList<>();

                if (item != null) {
                    // The first bean stored for a rec_id is kept, and the rating and text
                    // listeners below write into that stored bean.
                    if (!mMap.containsKey(item.getRec_id())) {
                        mMap.put(item.getRec_id(), item);
                    }
                }

                //获得当前的positioin
                int positionn = helper.getAdapterPosition();//比较位置
                // Only the final goods row carries the service and delivery ratings; with 3 goods
                // that is position 2, and all other rows hide ll_commit.
                if (positionn == getData().size() - 1) {//等于最后一个
                    helper.setGone(R.id.ll_commit, true);
                    final RatingBar serverCommit = helper.getView(R.id.server_star);//服务评分
                    final RatingBar deliveryCommit = helper.getView(R.id.deliver_star);//物流评分

                    serverCommit.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                        @Override
                        public void onRatingChange(float ratingCount) {
                            // The float rating is truncated, so 4.5 stars becomes 4; the same
                            // applies to deliver_star below.
                            server_star = (int) ratingCount;
                        }
                    });

                    deliveryCommit.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                        @Override
                        public void onRatingChange(float ratingCount) {
                            deliver_star = (int) ratingCount;
                        }
                    });
                } else {
                    helper.setGone(R.id.ll_commit, false);
                }

                ImageLoader.intoFor120(getActivity(), item.getGoods_thumb(), (ImageView) helper.getView(R.id.img_cover));

                RecyclerView rv = helper.getView(R.id.quick_rv);

                // Four tags per line with vertical scrolling off, so the whole tag list lays out
                // inside the row instead of scrolling.
                rv.setLayoutManager(new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                // A recycled row still holds the decoration of its earlier bind.
                if (rv.getItemDecorationCount() > 0) {
                    rv.removeItemDecorationAt(0);
                }
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        //top设置为20
                        int spanIndex = parent.getChildAdapterPosition(view);
                        int top = ViewUtils.dp2px(20F);
                        if (spanIndex >= 4) {//只有当position>=4的时候，才设置top值
                            outRect.top = top;
                        } else {
                            outRect.top = 0;
                        }
                        outRect.left = 0;
                        outRect.right = 0;
                        outRect.bottom = 0;
                    }
                });

                // Adapter for the preset phrases; its click handler reads from strings by the
                // clicked position, so strings must stay in the order given to the adapter.
                final BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.comment_item) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.txt_name, item);
                    }
                };
                baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tag text is appended to this row's comment. The append is refused if
                        // the result would exceed 140 characters, the same limit the counter shows.
                        EditText rowComment = helper.getView(R.id.et_comment);
                        String string = rowComment.getText().toString() + strings.get(position);
                        if (string.length() <= 140) {
                            rowComment.setText(string);
                            rowComment.setSelection(string.length());
                        } else {
                            ToastUtils.show(getString(R.string.reach_max_words));
                        }
                    }
                });
                rv.setAdapter(baseQuickAdapter);
                RefreshHelper refreshHelper = RefreshHelper.newInstance(baseQuickAdapter, rv);
                // The eight phrases are added after the click handler is set up but before any
                // click can happen, so the handler's lookup always finds them.
                strings.add(getString(R.string.comment_1));
                strings.add(getString(R.string.comment_2));
                strings.add(getString(R.string.comment_3));
                strings.add(getString(R.string.comment_4));
                strings.add(getString(R.string.comment_5));
                strings.add(getString(R.string.comment_6));
                strings.add(getString(R.string.comment_7));
                strings.add(getString(R.string.comment_8));
                refreshHelper.setData(strings);
                baseQuickAdapter.notifyDataSetChanged();//评论标签

                RecyclerView recyclerView = helper.getView(R.id.recycler);
                // Three-column photo grid for this row.
                FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
                // A recycled row still holds the decoration of its earlier bind.
                if (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Despite its name, this is a horizontal gap in pixels: the screen width
                        // minus 15dp margins on both sides and one 86dp cell per allowed photo,
                        // divided by 6. For example, at 1080px wide, 3px per dp and a limit of 3,
                        // the result is (1080 − 90 − 774) / 6 = 36.
                        int spanCount = (ViewUtils.getScreenWidth(getContext()) - ViewUtils.dp2px(15F) * 2 - ViewUtils.dp2px(86F) * AppGlobals.PICTURE_SELECT_MAX_NUM) / 6;
                        int position = parent.getChildLayoutPosition(view);

                        // The first column of each line gets only a right gap, the last column
                        // only a left gap, and middle columns both, so the edge cells stay flush
                        // with the row.
                        if (position % AppGlobals.PICTURE_SELECT_MAX_NUM == 0) {
                            outRect.left = 0;
                            outRect.right = spanCount;
                        } else if (position % AppGlobals.PICTURE_SELECT_MAX_NUM == AppGlobals.PICTURE_SELECT_MAX_NUM - 1) {
                            outRect.right = 0;
                            outRect.left = spanCount;
                        } else {
                            outRect.right = spanCount;
                            outRect.left = spanCount;
                        }
                    }
                });
                // onActivityResult looks up mAdapterMap by requestCode, so the rec_id given here
                // has to come back as the picker's request code; Integer.valueOf throws
                // NumberFormatException if the rec_id is not numeric.
                picAdapter = new GridImageAdapter(getActivity(), new PictureClickListener(FragComment.this, localMedia, Integer.valueOf(item.getRec_id())));

                // Each row's grid starts from its own photos, which mPicMap keeps under its rec_id.
                picAdapter.setList(mPicMap.containsKey(Integer.valueOf(item.getRec_id())) ? mPicMap.get(Integer.valueOf(item.getRec_id())) : new ArrayList<LocalMedia>());
                picAdapter.setSelectMax(AppGlobals.PICTURE_SELECT_MAX_NUM);
                recyclerView.setAdapter(picAdapter);
                mAdapterMap.put(Integer.valueOf(item.getRec_id()), picAdapter);

                RatingBar star = helper.getView(R.id.star);//评分
                // Restores this item's saved rating when the row is rebound.
                star.setStar(item.getStar());
                star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(float ratingCount) {
                        // Writes into the bean in mMap, which generateString later reads.
                        mMap.get(item.getRec_id()).setStar((int) ratingCount);
                    }
                });
                // The field is overwritten on every bind and ends up pointing at the most recently
                // bound row's box.
                et_comment = helper.getView(R.id.et_comment);//评论
                final TextView tv_count = helper.getView(R.id.tv_count);
                // The watcher from this view's previous bind is stored under the R.id.et_comment
                // tag; removing it before setText stops that watcher from writing this item's text
                // into the previous item's bean.
                Object oldWatcher = et_comment.getTag(R.id.et_comment);
                if (oldWatcher instanceof TextWatcher) {
                    et_comment.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // Text is restored before the new watcher is attached, so loading the saved
                // comment does not fire the watcher.
                et_comment.setText(item.getComment_content());
                et_comment.setSelection(et_comment.getText().length());
                tv_count.setText(et_comment.getText().length() + "/140");
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Past 140 characters the box keeps the text, but the counter and the bean
                        // are not updated, so the bean holds the last version of 140 characters or
                        // fewer.
                        if (s.length() <= 140) {
                            tv_count.setText(s.length() + "/140");
                            mMap.get(item.getRec_id()).setComment_content(s.toString());
                        } else {
                            ToastUtils.show(getString(R.string.reach_max_words));
                        }
                    }
                };
                et_comment.addTextChangedListener(watcher);
                et_comment.setTag(R.id.et_comment, watcher);
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getMallOrderInfo() {
        FixController.getMallOrderInfo(AppGlobals.getUser().getUser_id(), order_id, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A response marked unsuccessful leaves the list empty, with no message.
                if (!response.isSuccessful()) {
                    return;
                }
                MallOrderDetail result = response.getResult(MallOrderDetail.class);
                // Replaces the list; binding the new rows is what fills mMap.
                adapter.setNewData(result.getGoods_list());
            }

            @Override
            public void onError(BaseResponse response, String msg) {
                // getContext() is null once the fragment is detached, so the error toast is
                // skipped then.
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK) {
            localMedia = PictureSelector.obtainMultipleResult(data);
            // requestCode is the rec_id supplied through PictureClickListener, which selects that
            // row's current grid adapter.
            GridImageAdapter adapter1 = mAdapterMap.get(requestCode);
            adapter1.setList(localMedia);
            adapter1.notifyDataSetChanged();
            // Stored so a rebound row shows these photos again and the upload includes them.
            mPicMap.put(requestCode, localMedia);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_select_ll:
                isHideName = !isHideName;
                if (isHideName) {
                    imgCommit.setSelected(true);
                } else {
                    imgCommit.setSelected(false);
                }
                break;
            case R.id.commit_submit:
                // Only the two order-level ratings are checked; per-item stars and comments may be
                // left at their defaults.
                if (server_star == 0) {
                    ToastUtils.show(getString(R.string.please_sale_rate));
                    return;
                }
                if (deliver_star == 0) {
                    ToastUtils.show(getString(R.string.please_logistics_rate));
                    return;
                }
                try {
                    // A failure while building the JSON is caught below and only printed, so no
                    // request is sent and no message is shown.
                    String result = generateString();
                    FixController.comment(AppGlobals.getUser().getUser_id(),
                            result, String.valueOf(server_star), String.valueOf(deliver_star),
                            isHideName ? "1" : "0", mPicMap, new RetrofitListener<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    if (!response.isSuccessful()) {
                                        return;
                                    }
                                    ToastUtils.show(getString(R.string.comment_success));
                                    // On success the hosting activity closes.
                                    getActivity().finish();
                                }

                                @Override
                                public void onError(BaseResponse response, String msg) {
                                    if (getContext() != null) {
                                        ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds one JSON object per mMap entry with the rec_id, the star converted to a string, and
     * the comment text. Each CommentMallJson is turned into text by toString and parsed back, so
     * that text must be a valid JSON object or a JSONException aborts the submit. HashMap
     * iteration order is unspecified, so the array order may differ from the on-screen order.
     */
    private String generateString() throws Exception {
        Iterator<Map.Entry<String, MallOrderDetail.GoodsListBean>> entryIterator = mMap.entrySet().iterator();
        JSONArray array = new JSONArray();
        while (entryIterator.hasNext()) {
            Map.Entry<String, MallOrderDetail.GoodsListBean> next = entryIterator.next();
            MallOrderDetail.GoodsListBean bean = next.getValue();
            String key = next.getKey();
            CommentMallJson json = new CommentMallJson();
            json.setRec_id(key);
            json.setComment(String.valueOf(bean.getStar()));
            json.setContent(bean.getComment_content());

            String s = json.toString();
            JSONObject object = new JSONObject(s);
            array.put(object);
        }
        return array.toString();
    }
}
