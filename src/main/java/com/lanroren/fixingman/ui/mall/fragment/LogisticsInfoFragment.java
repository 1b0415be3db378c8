/*
 * Collects refund shipping details for one return: the return id from the arguments, a logistics
 * company, a waybill number, an optional state note and at least one photo picked through a
 * picture grid. initView sets up the grid spacing, the picture adapter and the submit button.
 * Picked photos come back through onActivityResult and replace selectList. On submit the inputs
 * are checked, and each photo is compressed into a renamed file. The file paths are then sent with
 * the user id to FixController.refundShipping, and a successful reply closes the hosting activity.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.interfaces.PictureClickListener;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.base.GridImageAdapter;
import com.lanroren.fixingman.utils.FileUtils;
import com.lanroren.fixingman.utils.FullyGridLayoutManager;
import com.lanroren.fixingman.utils.ImageUtils;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 退款物流信息
 */
public class LogisticsInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key under which the caller passes the return id; it is read in initData and sent
     * with the submission.
     */
    public static final String EXTRA_BACK_ID = "extra_back_id";
    Unbinder unbinder;
    /**
     * 提交
     */
    @BindView(R.id.submit_tv)
    TextView tvSubmit;
    @BindView(R.id.input_et)
    EditText etCompany;
    @BindView(R.id.state_et)
    EditText etState;
    @BindView(R.id.waybill_et)
    EditText etWaybill;
    private GridImageAdapter adapter;
    /**
     * Current photo selection, given to the grid adapter and the click listener at first, then
     * replaced by each new result in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Stays null if the fragment has no arguments, and is then sent as null with the submission.
     */
    private String backId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        getTopBar().setTitle(R.string.logistics_info);
        return view;

    }

    @Override
    public void initData() {
        Bundle data = getArguments();
        if (null != data) {
            backId = data.getString(EXTRA_BACK_ID);
        }

    }


    @Override
    public void initView() {
        RecyclerView mRecyclerView = getView().findViewById(R.id.recycler);
        //设置网格布局
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        //设置grid,间距
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The leftover horizontal space becomes gaps: two 15dp outer margins and one 86dp
                // cell per allowed picture are taken from the screen width, and the remainder is
                // divided by six.
                int width2 = 2 * ViewUtils.dp2px(15);
                int widthContent2 = ViewUtils.dp2px(86) * AppGlobals.PICTURE_SELECT_MAX_NUM;
                int screenWidth = ViewUtils.getScreenWidth(getContext());
                // Example: on a 1080px screen at density 3, if the maximum were 3, (1080 - 90 -
                // 774) / 6 = 36px goes on each inner side of a cell.
                int rightLeft = (screenWidth - width2 - widthContent2) / 6;

                int position2 = parent.getChildLayoutPosition(view);
                // Columns are found by position modulo the picture maximum. The first column gets
                // no left gap, the last no right gap, and middle ones a gap on both sides; with a
                // maximum of 1, every position takes the first branch.
                if (position2 % AppGlobals.PICTURE_SELECT_MAX_NUM == 0) {// 每行第一个
                    //说明是第一列
                    outRect.left = 0;
                    outRect.right = rightLeft;
                } else if (position2 % AppGlobals.PICTURE_SELECT_MAX_NUM == (AppGlobals.PICTURE_SELECT_MAX_NUM - 1)) {// 每行的最后一个
                    //说明是第n列
                    outRect.right = 0;
                    outRect.left = rightLeft;
                } else {
                    outRect.right = rightLeft;
                    outRect.left = rightLeft;
                }
            }
        });
        // The adapter and the click listener receive the same selectList, and the add button shows
        // the given mipmap image.
        adapter = new GridImageAdapter(getActivity(), new PictureClickListener(this, selectList), R.mipmap.btn_uploadpics_most);
        adapter.setList(selectList);
        //最大数量
        adapter.setSelectMax(AppGlobals.PICTURE_SELECT_MAX_NUM);
        mRecyclerView.setAdapter(adapter);


        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * click event
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_tv:
                String company = etCompany.getText().toString().trim();
                String waybill = etWaybill.getText().toString().trim();
                // The state note is trimmed like the other fields but is not required.
                String state = etState.getText().toString().trim();

                // Checks run in the order company, waybill, photos, and the first one that fails
                // shows its message and stops the submit.
                if (TextUtils.isEmpty(company)) {
                    ToastUtils.show(getString(R.string.input_logistics_company));
                    return;
                }
                if (TextUtils.isEmpty(waybill)) {
                    ToastUtils.show(getString(R.string.input_waybill_num));
                    return;
                }
                if (null == selectList || selectList.isEmpty()) {
                    ToastUtils.show(getString(R.string.upload_less_one_pic));
                    return;
                }

                ArrayList<String> listUrl = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    // Each picture is compressed into a renamed file, and that file is uploaded.
                    File mFile = FileUtils.rename(localMedia.getPath());
                    ImageUtils.compressBitmap(localMedia.getPath(), mFile);
                    listUrl.add(mFile.getPath());
                }
                // The upload sends the logged-in user's id, the return id from the arguments, the
                // three text fields and the compressed file paths in selection order.
                FixController.refundShipping(AppGlobals.getUser().getUser_id(), backId, company, waybill, state, listUrl, new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The reply can arrive after the fragment has left its activity; isAdded
                        // stops getString and getActivity from being used in that case.
                        if (!isAdded()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            ToastUtils.show(getString(R.string.write_info_success));
                            getActivity().finish();
                        } else {
                            // A reply that reached the server but failed shows the server's own
                            // message, and the page stays open for another try.
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String msg) {
                        // The same guard applies to errors: without a context no message can be
                        // built, so nothing is shown.
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                        }
                    }
                });

                break;

        }
    }

    @Override
    public int provideContentViewId() {
        return R.layout.frag_logistics_info;
    }
}
