/*
 * Shows one top-level mall category as a stack of sections. The category id from the arguments is
 * sent to the server. For each second-level category in the reply, a titled three-column grid of
 * its third-level categories is added to llContent. The reply handler draws nothing if unbinding
 * has already cleared llContent. Tapping a grid item stores its name in AppGlobals.search_str and
 * posts a JumpEvent with its id on the default EventBus.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.CatParamsBean;
import com.lanroren.fixingman.model.bean.MallCategoryBean;
import com.lanroren.fixingman.model.event.JumpEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class ItemFragment extends BaseFragment {
    private static final String TAG = "ItemFragment";
    Unbinder unbinder;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Request parameters built up as the page loads. lev1 is set from cat_id in initData, and lev2
     * is overwritten for each section built, so after the loop it holds the id of the last
     * second-level category.
     */
    CatParamsBean catParamsBean = new CatParamsBean();
    String cat_id;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initData() {
        // Reads the top-level category id passed in the arguments; it is both stored in
        // catParamsBean and sent in the request.
        cat_id = getArguments().getString("cat_id");
        catParamsBean.setLev1(cat_id);
        getCategoryList();
    }

    private void getCategoryList() {
        Log.d(TAG, "getCategoryListcat_id " + cat_id);
        // The request also carries the region held in AppGlobals.region_id, and the reply arrives
        // in the listener built by getCategoryCallBack.
        FixController.getMallCategoryList(cat_id, AppGlobals.region_id, getCategoryCallBack());
    }

    private RetrofitListener<BaseResponse> getCategoryCallBack() {
        return new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // unbind in onDestroyView sets llContent back to null, so a null here means the
                // view is gone and the reply is dropped.
                if (llContent == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    MallCategoryBean mallCategoryBean = response.getResult(MallCategoryBean.class);
                    // A reply whose lev2 list is null or empty adds no sections, and a failed
                    // response or onError leaves the page as it is.
                    if (!isEmpty(mallCategoryBean)) {
                        for (int i = 0; i < mallCategoryBean.getLev2().size(); i++) {
                            addContentView(mallCategoryBean, i);
                        }
                    }
                }
            }

            @Override
            public void onError(BaseResponse response, String msg) {

            }
        };
    }

    private boolean isEmpty(MallCategoryBean bean) {
        return bean.getLev2() == null || bean.getLev2().isEmpty();
    }

    private void addContentView(MallCategoryBean mallCategoryBean, int i) {
        // Each section is inflated from its own layout holding a title and a RecyclerView; for
        // three lev2 entries this runs three times and adds three sections.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_layout_category_item, null);
        RecyclerView view = contentView.findViewById(R.id.rv_list);
        TextView txtCatName = contentView.findViewById(R.id.txt_cat_name);
        txtCatName.setText(mallCategoryBean.getLev2().get(i).getCat_name());
        initRecylerView(mallCategoryBean, i, view);
        // Inserting at index i keeps the sections in the same order as the lev2 list.
        llContent.addView(contentView, i);
    }

    private void initRecylerView(MallCategoryBean mallCategoryBean, int i, RecyclerView view) {
        // Each grid cell shows only the third-level category name.
        BaseQuickAdapter adapter = new BaseQuickAdapter<MallCategoryBean.Lev2Bean.Lev3Bean, BaseViewHolder>(R.layout.adapter_category_item) {
            @Override
            protected void convert(BaseViewHolder helper, MallCategoryBean.Lev2Bean.Lev3Bean item) {
                helper.setText(R.id.tv_title, item.getCat_name());
            }
        };
        // Three fixed columns laid out top to bottom, so seven items fill rows of 3, 3 and 1.
        view.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        view.setAdapter(adapter);
        adapter.setNewData(mallCategoryBean.getLev2().get(i).getLev3());
        LogUtils.d(TAG, new Gson().toJson(mallCategoryBean.getLev2().get(i).getLev3()));
        catParamsBean.setLev2(mallCategoryBean.getLev2().get(i).getCat_id());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read back from the adapter by position, so it is the matching entry
                // of the lev3 list given to setNewData.
                MallCategoryBean.Lev2Bean.Lev3Bean item = (MallCategoryBean.Lev2Bean.Lev3Bean) adapter.getItem(position);
                // The name is stored before the event is posted, so it is already set wherever the
                // JumpEvent is handled.
                AppGlobals.search_str = item.getCat_name();
                EventBus.getDefault().post(new JumpEvent(item.getCat_id()));
            }
        });
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_item;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
