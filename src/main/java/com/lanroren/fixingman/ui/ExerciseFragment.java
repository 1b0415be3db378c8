/*
 * Paged list of articles for one category; each item shows a title, time and cover image and opens
 * its link in BaseWebViewActivity when tapped. initData takes the category id and title from the
 * fragment arguments. initView builds the RecyclerView, its adapter and a RefreshHelper that calls
 * getList to load pages. getList requests 15 items for the helper's current page index and region,
 * then hands the result list back to the helper. Pull-to-refresh asks the helper to reload.
 */
package com.lanroren.fixingman.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.ServerAddress;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.ArticleExerciseBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.web.BaseWebViewActivity;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.view.EmptyCoverView;

import java.util.List;

public class ExerciseFragment extends BaseFragment {
    private static final java.lang.String TAG = "ExerciseFragment";
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    Unbinder unbinder;

    /**
     * Built from adapter and rvList in initView. getList reads its page index and passes each
     * loaded list to it.
     */
    RefreshHelper refreshHelper;
    BaseQuickAdapter adapter;
    /**
     * Category id sent with every list request. initData replaces it with the "cat_id" argument,
     * which is null if that argument is absent.
     */
    String cat_id = "";

    String title="";





    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments is dereferenced directly, so the fragment must be created with a Bundle, as
        // ExerciseActivity does.
        cat_id = getArguments().getString("cat_id");


        title = getArguments().getString("title");
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Shows the title read in initData, so it relies on initData running first. The back arrow
        // delegates to the activity's back handling.
        getTopBar().setReset(true).reset();
        getTopBar().setTitle(title).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        if (swipeLayout == null) {
            Log.e(TAG, "initView: swipeLayout == null");
        } else {
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner is stopped after a fixed 1000 ms rather than when the request
                    // returns. The null check covers the view being unbound within that second.
                    swipeLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (swipeLayout != null) {
                                swipeLayout.setRefreshing(false);
                            }
                        }
                    }, 1000);
                    refreshHelper.reLoad();
                }
            });
        }
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is 1 dp converted to pixels, so 3 px on a screen of density 3.0, drawn in
        // the bg_FFF3F3F3 colour.
        RecycleViewDivider divider = new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL,
                ViewUtils.dip2px(getContext(), 1),
                getResources().getColor(R.color.bg_FFF3F3F3));
        rvList.addItemDecoration(divider);

        adapter = new BaseQuickAdapter<ArticleExerciseBean.ListBean, BaseViewHolder>(R.layout.item_acti) {
            @Override
            protected void convert(final BaseViewHolder helper, final ArticleExerciseBean.ListBean bean2) {
                Log.d(TAG, "ExerciseFragment convert: bean " + bean2.toString());
                helper.setText(R.id.tv_title, bean2.getTitle());
                helper.setText(R.id.tv_time, bean2.getAdd_time());

                ImageView view = helper.getView(R.id.iv_cover);
                // 主地址加载失败时改用备用地址
                Glide.with(getActivity()).load(ServerAddress.rewrite("http://api.shop.example/maintainMall/" + bean2.getFile_url())).error(Glide.with(getActivity()).load(ServerAddress.rewrite("http://203.0.113.10/maintainMall/" + bean2.getFile_url()))).into(view);


            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The cast matches the adapter's ListBean element type. The link and title go to
                // the web view as its URL and action-bar title.
                ArticleExerciseBean.ListBean listBean = (ArticleExerciseBean.ListBean) adapter.getItem(position);

                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                intent.putExtra("base_webview_url", listBean.getLink());
                intent.putExtra("actionbar_title", listBean.getTitle());
                startActivity(intent);

            }
        });


        rvList.setAdapter(adapter);
        // Paging starts at page 1. start registers getList as the loader, and openLoadMore turns
        // on loading of further pages.
        refreshHelper = RefreshHelper.newInstance(adapter, rvList).setPageIndex(1);
        refreshHelper.setEmptyCoverView(new EmptyCoverView(getActivity(), R.mipmap.pic_order, getString(R.string.no_message)));
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                getList();
            }
        }).openLoadMore();

    }


    private void getList() {
        Log.d(TAG, "getList: cat_id " + cat_id);
        // The page size is sent as the string "15"; the region comes from AppGlobals.region_id.
        FixController.getArticleList(cat_id, AppGlobals.region_id, refreshHelper.getPageIndex(), "15", new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                Log.d(TAG, "getList onSuccess: getStatus " + baseResponse.getStatus());
                Log.d(TAG, "getList onSuccess: getMsg " + baseResponse.getMsg());
                // Only a successful response is parsed into ArticleExerciseBean and its list given
                // to refreshHelper. Otherwise the server's message is shown as a toast.
                if (baseResponse.isSuccessful()) {
                    ArticleExerciseBean bean = (ArticleExerciseBean) baseResponse.getResult(ArticleExerciseBean.class);
                    Log.d(TAG, "getList onSuccess: ArticleExerciseBean " + bean.toString());
                    List<ArticleExerciseBean.ListBean> orderbeas = bean.getList();
                    refreshHelper.setData(orderbeas);
                } else {
                    ToastUtils.show(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse data, String errMsg) {
                // A detached fragment has no context, so the error toast is skipped rather than
                // building its text from getContext().
                if (getContext() == null) {
                    return;
                }
                ToastUtils.show(getContext().getString(R.string.default_err) + errMsg);
            }


        });

    }

    @Override
    public void onDestroyView() {
        // Unbinds before the base teardown, which releases swipeLayout and rvList; this is why the
        // delayed refresh callback checks swipeLayout for null.
        unbinder.unbind();
        super.onDestroyView();

    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_exercise;
    }
}
