/*
 * Fetches the child categories of one category, then fills llContent with one titled two-column
 * grid per second-level entry, each holding that entry's third-level items. The category id and
 * name come from the fragment arguments. The fetch is one of two requests, chosen by
 * AppGlobals.isSkipCat, and both report to the same callback. Tapping a grid cell writes the
 * chosen ids and names into the shared catParamsBean and posts a JumpEvent on the default
 * EventBus. The top bar's search action posts a JumpEvent with which set to 3.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.model.bean.CatBean;
import com.lanroren.fixingman.model.bean.CatParamsBean;
import com.lanroren.fixingman.model.event.JumpEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.LogUtils;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.DividerGridItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class ItemFragment extends BaseFragment {

    private static final String TAG = "ItemFragment";
    Unbinder unbinder;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    String cat_id;
    String cat_name;
    /**
     * One instance shared by initData, every grid block and every cell's click listener. Each
     * click overwrites its fields and posts this same object, so receivers hold a reference that
     * later clicks change.
     */
    CatParamsBean catParamsBean = new CatParamsBean();

    public ItemFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills llContent. onDestroyView unbinds it again, so a response that arrives
        // after that finds llContent null and adds nothing.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initData() {
        // Arguments must be set with both keys; a null bundle throws here. Lev1 and name1 stay
        // fixed for the fragment's lifetime.
        cat_id = getArguments().getString("cat_id");
        cat_name = getArguments().getString("cat_name");
        catParamsBean.setLev1(cat_id);
        catParamsBean.setName1(cat_name);
        getCategoryList();
    }

    private void getCategoryList() {
        // The skip-category path requests without a region id; the other path passes
        // AppGlobals.region_id.
        if (AppGlobals.isSkipCat) {
            CatBean.getInstallCategoryList(cat_id, getCategoryCallBack());
        } else {
            CatBean.getCategoryList(cat_id, AppGlobals.region_id, getCategoryCallBack());
        }
    }

    private RetrofitListener<BaseResponse> getCategoryCallBack() {
        return new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    final CatBean catBean = response.getResult(CatBean.class);
                    android.util.Log.d(TAG, "onSuccess: getCategoryList " + catBean.toString());
                    // A null or empty lev2 list adds no views and shows no message.
                    if (!isEmpty(catBean)) {
                        for (int i = 0; i < catBean.getLev2().size(); i++) {
                            // Checked on each pass because the view may already be gone when the
                            // response arrives.
                            if (llContent != null) {
                                addContentView(catBean, i);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse response, String errMsg) {
                // getContext() is null once the fragment is detached, so the toast is skipped.
                if (getContext() == null) {
                    return;
                }
                ToastUtils.show(getContext().getString(R.string.default_err) + errMsg);
            }
        };
    }


    private boolean isEmpty(CatBean catBean) {
        return catBean.getLev2() == null || catBean.getLev2().isEmpty();
    }

    /**
     * 类似于listview的item可借鉴例如重定义listview item
     *
     * @param catBean
     * @param i       二级分类下标
     */
    private void addContentView(CatBean catBean, final int i) {
        // With no parent given, the layout_* attributes on the item's root are not applied.
        View viewParent = LayoutInflater.from(getActivity()).inflate(R.layout.custom_layout_category_item, null);
        RecyclerView rv = viewParent.findViewById(R.id.rv_list);
        TextView textCatName = viewParent.findViewById(R.id.txt_cat_name);
        textCatName.setText(catBean.getLev2().get(i).getCat_name());
        Log.d(TAG, "addContentView: " + catBean.getLev2().get(i).toString());
        Log.d(TAG, "addContentView: i" + i);
        initRecylerView(catBean, i, rv);
        // Index i puts block i at child position i, so blocks keep the server's lev2 order.
        llContent.addView(viewParent, i);//添加内容布局
    }

    private void initRecylerView(CatBean catBean, final int i, RecyclerView rv) {
        Log.d(TAG, "initRecylerView:webViewFragment " + catBean.toString());
        final String lev2CatName = catBean.getLev2().get(i).getCat_name();
        final String lev2CatId = catBean.getLev2().get(i).getCat_id();
        // A separate adapter per block. Each click listener keeps that block's lev2 name and id
        // and that cell's index.
        BaseQuickAdapter adapter = new BaseQuickAdapter<CatBean.Lev2Bean.Lev3Bean, BaseViewHolder>(R.layout.grid_item2) {
            @Override
            protected void convert(BaseViewHolder helper, final CatBean.Lev2Bean.Lev3Bean bean) {
                helper.setText(R.id.txt_name, bean.getCat_name());
                View livItem = helper.getView(R.id.ll_item);
                // The tag carries the bound item so the click handler can read it back from the
                // view.
                livItem.setTag(bean);
                livItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpEvent jumpEvent = new JumpEvent();
                        if (AppGlobals.isSkipCat) {
                            // The event's which value follows the same flag that chose the
                            // request: 2 for the skip-category path, otherwise 1.
                            jumpEvent.which = 2;
                        } else {
                            jumpEvent.which = 1;
                        }
                        Log.d(TAG, "initRecylerView onClick: i " + i);
                        Log.d(TAG, "initRecylerView onClick: bean " + bean.toString());
                        // This shadows the captured parameter; both refer to the item bound to
                        // this cell.
                        CatBean.Lev2Bean.Lev3Bean bean = (CatBean.Lev2Bean.Lev3Bean) v.getTag();
                        catParamsBean.setLev3(bean.getCat_id());
                        // Name and name3 both receive the lev3 name. Name2 and lev2 come from this
                        // block, replacing whatever initRecylerView last wrote.
                        catParamsBean.setName(bean.getCat_name());
                        catParamsBean.setName2(lev2CatName);
                        catParamsBean.setLev2(lev2CatId);
                        catParamsBean.setName3(bean.getCat_name());
                        jumpEvent.object = catParamsBean;
                        Log.d(TAG, "onClick: catParamsBean " + catParamsBean.toString());
                        EventBus.getDefault().post(jumpEvent);
                    }
                });

                ImageLoader.intoFor120Default(getActivity(), bean.getCat_img(), (ImageView) helper.getView(R.id.img_cover));
            }
        };

        // Two columns, scrolling vertically, not reversed.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false));

        DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(getActivity());
        Resources res = getActivity().getResources();
        // The getDrawable overload that takes a Theme exists only from API 21, so older devices
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemDecoration.setDivider(res.getDrawable(R.drawable.divider_bg2, null));
        } else {
            itemDecoration.setDivider(res.getDrawable(R.drawable.divider_bg2));
        }
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(adapter);
        adapter.setNewData(catBean.getLev2().get(i).getLev3());
        Log.d(TAG, "initRecylerView:getLev2 " + catBean.getLev2().get(i).getCat_id());
        // Runs once per block, so after the loop name2 and name2copy hold the last block's name.
        // For lev2 entries "A" and "B" both become "B". A later click in block A sets name2 to
        // "A", while name2copy stays "B".
        catParamsBean.setName2(catBean.getLev2().get(i).getCat_name());
        catParamsBean.setName2copy(catBean.getLev2().get(i).getCat_name());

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

    @Override
    public void initTopBar() {
        getTopBar().setReset(true);

        // Back simply delegates to the activity's back handling.
        getTopBar().onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
        LogUtils.e("initTopBar", "");
        getTopBar().openSearch().setHint(getString(R.string.input_repair_type_key));
        // The search event carries no object, only which set to 3.
        getTopBar().setsearchRun(new Runnable() {
            @Override
            public void run() {
                JumpEvent jumpEvent = new JumpEvent();
                jumpEvent.which = 3;
                EventBus.getDefault().post(jumpEvent);
            }
        });
    }
}
