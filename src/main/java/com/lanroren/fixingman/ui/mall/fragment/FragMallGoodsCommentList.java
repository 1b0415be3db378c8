/*
 * Shows a paged list of comments for one goods item. Each row has the author's portrait, name,
 * time and text, plus an optional three-column grid of comment pictures. initView builds the
 * adapter and hands it to RefreshHelper. Its start runnable fetches a page of 15 from
 * FixController, using goods_id and the helper's current page index, and passes the list or an
 * empty state back to the helper. Views are bound in onCreateView and released in onDestroyView.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.GoodsCommentBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mall.adapter.MallCommentAdapter;
import com.lanroren.fixingman.utils.FullyGridLayoutManager;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.view.EmptyCoverView;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class FragMallGoodsCommentList extends BaseFragment {
    /**
     * The adapter is untyped, so convert receives an Object and casts each row to
     * GoodsCommentBean.Comment.
     */
    BaseQuickAdapter  adapter;
    Unbinder unbinder;
    @BindView(R.id.rv_list)
    EmptyRecyclerView rvList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    RefreshHelper refreshHelper;
    /**
     * Set by the caller and read each time a page is requested, not just once.
     */
    public String goods_id;
    @Override
    public int provideContentViewId() {
        return R.layout.frag_mallgoodscomment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView, which returns the inflated layout, fills rvList and
        // swipeRefreshLayout; unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.comment_list)).onBackClick(new Runnable() {
            @Override
            public void run() {
                // Guards against a back tap that arrives after the fragment is detached or while
                // the activity is already closing.
                if(getActivity() != null &&  !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter(R.layout.rv_mallgoodscomment) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                final GoodsCommentBean.Comment bean = (GoodsCommentBean.Comment) item;
                helper.setText(R.id.tv_comment, bean.getContent()).
                        setText(R.id.tv_name, bean.getUser_name()).
                        setText(R.id.tv_time, bean.getTime());
                RecyclerView recycler = helper.getView(R.id.recycler);
                recycler.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false));
                // A recycled row still holds the decoration of its earlier bind.
                if (recycler.getItemDecorationCount() > 0) {
                    recycler.removeItemDecorationAt(0);
                }
                recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Spacing between grid columns: screen width minus side padding and picture widths
                        int left = (ViewUtils.getScreenWidth(getContext()) - ViewUtils
                                .dp2px(15) * 2
                                - ViewUtils.dp2px(86) * AppGlobals.PICTURE_SELECT_MAX_NUM) / 6;
                        // Example: on a 1080 px screen at density 3 with a maximum of 3 pictures,
                        // left = (1080 - 2*45 - 3*258) / 6 = 36 px.
                        int position = parent.getChildLayoutPosition(view);
                        // Positions are grouped by the picture maximum. The first item of each
                        // group gets spacing only on its right, the last only on its left, and the
                        // others on both sides.
                        if (position % AppGlobals.PICTURE_SELECT_MAX_NUM == 0) {
                            outRect.left = 0;
                            outRect.right = left;
                        } else if (position % AppGlobals.PICTURE_SELECT_MAX_NUM == AppGlobals.PICTURE_SELECT_MAX_NUM - 1) {
                            outRect.left = left;
                            outRect.right = 0;
                        } else {
                            outRect.left = left;
                            outRect.right = left;
                        }
                    }
                });

                ImageLoader.into(getActivity(), bean.getPortrait(), (ImageView) helper.getView(R.id.img_portrait));
                // setGone with true makes the grid visible and false sets it to GONE, so rows
                // without pictures leave no space for it.
                if (bean.getImage() != null && !bean.getImage().isEmpty()) {
                    helper.setGone(R.id.recycler, true);
                    // A new MallCommentAdapter is made on each bind, so a recycled row never shows
                    // the previous comment's pictures.
                    MallCommentAdapter adapter = new MallCommentAdapter(getActivity());
                    adapter.setList(bean.getImage());
                    recycler.setAdapter(adapter);

                } else {
                    helper.setGone(R.id.recycler, false);
                }
            }
        };
        rvList.setAdapter(adapter);
        // Page numbering starts at 1, and the helper's page index is what the request below sends.
        refreshHelper = RefreshHelper.newInstance(adapter, rvList).setPageIndex(1);
        refreshHelper.setEmptyCoverView(new EmptyCoverView(getContext(),R.mipmap.pic_order, getString(R.string.no_comment)));
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                // The page index and the page size go to the API as strings, asking for 15 items
                // per page.
                FixController.getGoodsCommentList(goods_id,refreshHelper.getPageIndex() + "", 15 + "",new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccessful()){
                            GoodsCommentBean bean =  response.getResult(GoodsCommentBean.class);
                            // A missing body or list puts the helper into its empty state, which
                            // shows the no-comment cover set above.
                            if(bean == null || bean.getList() == null){
                                refreshHelper.setEmpty();
                            }else {
                                refreshHelper.setData(bean.getList());
                            }
                        }

                    }

                    @Override
                    public void onError(BaseResponse response, String message) {

                    }
                });
            }
        }).openLoadMore();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the fragment's fields no longer hold the destroyed
        // view tree.
        unbinder.unbind();
    }
}
