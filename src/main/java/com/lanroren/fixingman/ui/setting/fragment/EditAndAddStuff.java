/*
 * Form for creating (mode 0) or editing (mode 1) a stuff entry. The entry has a name, a remark of
 * up to 150 characters, a variable list of name and value rows, and up to six images. In edit mode
 * initData fetches the entry and updateUI fills the form; in add mode the image grid starts empty.
 * Saving checks the name and the rows, uploads newly picked images first when there are any, then
 * calls stuffAdd or stuffEdit. Success posts UpdateStuffListEvent and goes back. stuffs mirrors
 * the rows in llStuff, and preJson tracks the server's image list during an edit.
 */
package com.lanroren.fixingman.ui.setting.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.interfaces.PictureClickListener;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.StuffBean;
import com.lanroren.fixingman.model.bean.UploadImageBean;
import com.lanroren.fixingman.model.event.DeleteEvent;
import com.lanroren.fixingman.model.event.UpdateStuffListEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.base.GridImageAdapter;
import com.lanroren.fixingman.utils.FileUtils;
import com.lanroren.fixingman.utils.FullyGridLayoutManager;
import com.lanroren.fixingman.utils.ImageUtils;
import com.lanroren.fixingman.utils.ProgressDialogUtil;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.view.StuffItemView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class EditAndAddStuff extends BaseFragment {
    // 0：添加；1：修改
    public int mode = 0;
    /**
     * Id of the entry to load and edit, used only when mode is 1. Like mode, it must be set before
     * initData runs.
     */
    public String stuff_id;

    TextView editKey;
    EditText editValue;
    EditText editRemarks;
    TextView txtAdd;
    TextView txtSave;
    RecyclerView recyclerView;
    LinearLayout llStuff;
    LinearLayout llRemarks;
    TextView txtEditSize;

    Unbinder unbinder;

    /**
     * One StuffItemView per parameter row, in display order; each row's delete action removes it
     * from both this list and llStuff.
     */
    List<StuffItemView> stuffs = new ArrayList<>();

    /**
     * Images picked in the picture selector. It stays empty until onActivityResult, and whether it
     * is empty decides if a save uploads first.
     */
    private List<LocalMedia> localMedia = new ArrayList<>();

    private GridImageAdapter picAdapter;

    public static final String TAG = "EditAndAddStuff";

    /**
     * The entry's images as a JSON array of server names. It is set in updateUI, shortened by
     * OnDeleteMsg and extended after uploads.
     */
    private String preJson;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_editandaddstuff;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so DeleteEvent reaches OnDeleteMsg
        // only while the view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initData() {
        editRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                if (text.length() < 0 &&
                        text.length() >= 150) {
                    ToastUtils.show(getString(R.string.over_max_limit_word));
                } else {
                    // Shows the remark length against the 150 limit; 37 characters display as
                    // 37/150.
                    txtEditSize.setText(text.length() + "/150");
                }
            }
        });
        // Add mode builds the grid now. Edit mode builds it in updateUI once the entry has loaded,
        // so the grid can start with the existing images.
        if (mode == 0) {

            // Three columns, with nested scrolling turned off so the grid scrolls with the page.
            final FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3,
                    GridLayoutManager.VERTICAL, false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every cell gets 15 dp of space below it.
                    outRect.bottom = ViewUtils.dp2px(15);
                }
            });
            List<LocalMedia> selectedMedia = new ArrayList<>();
            // The click listener and the adapter share one list, and at most 6 images can be
            // selected.
            picAdapter = new GridImageAdapter(getActivity(), new PictureClickListener(this, 6, selectedMedia), false);
            picAdapter.setSelectMax(6);
            picAdapter.setList(selectedMedia);
            recyclerView.setAdapter(picAdapter);
        } else {
            FixController.stuffInfo(AppGlobals.getUser().getUser_id(), stuff_id,
                    CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // A failed response is toasted and the form stays empty.
                            if (!response.isSuccessful()) {
                                ToastUtils.show(response.getMsg());
                                return;
                            }
                            // Once the fragment is no longer visible, the result is dropped rather
                            // than written into views.
                            if (!isSupportVisible()) {
                                return;
                            }
                            StuffBean stuffBean = (StuffBean) response.getResult(StuffBean.class);
                            if (stuffBean != null) {
                                updateUI(stuffBean);
                            }
                        }

                        @Override
                        public void onError(BaseResponse response, String throwable) {
                            // No context means the fragment is detached, so no toast is shown.
                            if (getContext() == null) {
                                return;
                            }
                            ToastUtils.show(getContext().getString(R.string.default_err) + throwable);
                        }
                    })
            );
        }
    }

    /**
     * Fills the edit form from the loaded entry: name, remark, one row per parameter, then the
     * image grid.
     */
    private void updateUI(final StuffBean stuffBean) {
        editValue.setText(stuffBean.getName());
        editRemarks.setText(stuffBean.getRemark());
        Gson gson = new Gson();
        Type type = new TypeToken<List<Map<String, String>>>() {
        }.getType();
        // params is a JSON array of objects with name and value keys; a null string yields null,
        // and then no rows are added.
        List<Map<String, String>> stuffsMap = gson.fromJson(stuffBean.getParams(), type);
        if (stuffsMap != null) {
            for (int i = 0; i < stuffsMap.size(); i++) {
                Map<String, String> map = stuffsMap.get(i);
                final StuffItemView stuffItemView = new StuffItemView(getActivity());
                stuffItemView.setName(map.get("name"));
                stuffItemView.setValue(map.get("value"));
                // Same delete action as in addStuff, keeping stuffs and llStuff in step.
                stuffItemView.setDelete(new Runnable() {
                    @Override
                    public void run() {
                        llStuff.removeView(stuffItemView);
                        stuffs.remove(stuffItemView);
                    }
                });
                stuffs.add(stuffItemView);
                llStuff.addView(stuffItemView);
            }
        }

        final FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ViewUtils.dp2px(15);
            }
        });
        List<LocalMedia> localMedias = new ArrayList<>();
        try {
            // Stored before parsing, so even if parsing fails, a save without new images resends
            // this raw string.
            preJson = stuffBean.getImg_list();
            JSONArray array = new JSONArray(stuffBean.getImg_list());
            int len = array.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    String url = "http://api.repair-service.example/maintain/" + array.get(i).toString();
                    localMedias.add(new LocalMedia(url, 0L, PictureMimeType.ofImage(), ""));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        picAdapter = new GridImageAdapter(getActivity(), new PictureClickListener(this, 6, localMedias), false);
        picAdapter.setSelectMax(6);
        picAdapter.setList(localMedias);
        recyclerView.setAdapter(picAdapter);
    }

    /**
     * Creates an empty row, records it in stuffs and returns it. The caller must add it to
     * llStuff, because delete removes it from both.
     */
    private View addStuff() {
        final StuffItemView stuffItemView = new StuffItemView(getActivity());
        stuffItemView.setDelete(new Runnable() {
            @Override
            public void run() {
                llStuff.removeView(stuffItemView);
                stuffs.remove(stuffItemView);
            }
        });
        stuffs.add(stuffItemView);
        return stuffItemView;
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.my_stuff))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void initListener() {
        txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once llStuff already has more than 50 children, further taps add nothing.
                if (llStuff.getChildCount() > 50) {
                    return;
                }
                llStuff.addView(addStuff());
            }
        });

        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be filled first, then every kept row must pass checkStuff; only
                // then is anything sent.
                if (!check()) {
                    ToastUtils.show(getString(R.string.please_write_name));
                    return;
                }
                if (!checkStuff()) {
                    ToastUtils.show(getString(R.string.params_need_full));
                    return;
                }
                if (mode == 0) {
                    // 调用接口
                    if (localMedia.isEmpty()) {
                        // No picked images: the entry is added with an empty string as its image
                        // list.
                        stuffAdd("");
                    } else {
                        uploadImage(true);
                    }
                } else {
                    if (localMedia.isEmpty()) {
                        // No new images: the edit resends preJson, which already reflects any
                        // deletions made through OnDeleteMsg.
                        stuffEdit(preJson);
                    } else {
                        uploadImage(false);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * True only when the name field holds at least one character.
     */
    private boolean check() {
        if (TextUtils.isEmpty(editValue.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Drops rows whose isEmpty() is true from stuffs, so they are left out of getStuffJson. It
     * then returns false as soon as any remaining row's check() returns true.
     */
    private boolean checkStuff() {
        if (stuffs == null) {
            return true;
        }

        for (int i = 0; i < stuffs.size(); i++) {
            if (stuffs.get(i).isEmpty()) {
                stuffs.remove(i);
                i = 0;
            }
        }


        for (int i = 0; i < stuffs.size(); i++) {
            if (stuffs.get(i).check()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a new entry with the user id, the name, the row JSON, the remark, an empty string as
     * the fifth argument, and imgList.
     */
    private void stuffAdd(String imgList) {
        FixController.stuffAdd(AppGlobals.getUser().getUser_id(),
                editValue.getText().toString(),
                getStuffJson(),
                editRemarks.getText().toString(),
                "",
                imgList,
                CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Results that arrive after the fragment has left the screen are ignored.
                        if (!isSupportVisible()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            // Lets subscribers refresh the stuff list before this screen closes.
                            EventBus.getDefault().post(new UpdateStuffListEvent());
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().onBackPressed();
                            }
                            ToastUtils.show(getString(R.string.add_success));
                            // Closes the progress dialog that uploadImage opens when images were
                            // sent.
                            ProgressDialogUtil.dismissProgressDialog2();
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String throwable) {
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + throwable);
                        }
                    }
                })
        );
    }

    /**
     * Same flow as stuffAdd, but for the entry stuff_id and without the extra empty argument.
     */
    private void stuffEdit(String imgList) {
        if (editValue == null) {
            Log.e(TAG, "editValue");
        }
        if (editRemarks == null) {
            Log.e(TAG, "editRemarks");
        }
        FixController.stuffEdit(AppGlobals.getUser().getUser_id(),
                stuff_id,
                editValue.getText().toString(),
                getStuffJson(),
                editRemarks.getText().toString(),
                imgList,
                CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (!isSupportVisible()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            EventBus.getDefault().post(new UpdateStuffListEvent());
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().onBackPressed();
                            }
                            ToastUtils.show(getString(R.string.edit_success));
                            ProgressDialogUtil.dismissProgressDialog2();

                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String throwable) {
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + throwable);
                        }
                    }
                })
        );
    }

    /**
     * Serialises each row's map into a JSON array in stuffs order, so two rows give an array of
     * two objects. With no rows it returns null rather than an empty array.
     */
    private String getStuffJson() {
        List<Map<String, String>> stuffList = new ArrayList<>();
        if (stuffs != null && !stuffs.isEmpty()) {
            for (int i = 0; i < stuffs.size(); i++) {
                stuffList.add(stuffs.get(i).getMap());
            }
            return new Gson().toJson(stuffList);
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result, such as a cancel, keeps the earlier
        // selection.
        if (resultCode == -1) {
            // The picker's result replaces localMedia and becomes the grid's list.
            localMedia = PictureSelector.obtainMultipleResult(data);
            picAdapter.setList(localMedia);
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a progress dialog, compresses each picked local image into a renamed file and uploads
     * the files. It then finishes with stuffAdd when isAdd is true, or stuffEdit otherwise.
     */
    private void uploadImage(final boolean isAdd) {
        ProgressDialogUtil.setProgressDialog2(getContext(), getString(R.string.please_waite_str));
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia localMedia : localMedia) {
            // remote images are already uploaded
            if (!localMedia.getPath().contains("http://")) {
                // The compressed copy is written to the renamed file, and that file's path is
                // uploaded, not the original.
                File path = FileUtils.rename(localMedia.getPath());
                ImageUtils.compressBitmap(localMedia.getPath(), path);
                paths.add(path.getPath());
            }
        }
        FixController.upload(paths, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (!isSupportVisible()) {
                    return;
                }
                if (response.isSuccessful()) {
                    UploadImageBean uploadImageBean = (UploadImageBean) response.getResult(UploadImageBean.class);
                    List<String> list = uploadImageBean.getList();
                    // Add mode sends only the newly returned names, as a JSON array.
                    if (isAdd) {
                        stuffAdd(new Gson().toJson(list));
                    } else {
                        try {
                            JSONArray array;
                            // Edit mode appends the returned names to preJson, so ["a.jpg"] plus
                            // b.jpg gives ["a.jpg","b.jpg"]; an empty preJson starts a new array.
                            if (TextUtils.isEmpty(preJson)) {
                                array = new JSONArray();
                            } else {
                                array = new JSONArray(preJson);
                            }
                            for (String impPath : list) {
                                array.put(impPath);
                            }
                            stuffEdit(array.toString());
                        } catch (JSONException e) {
                            // On a parse failure the trace is printed and no edit request is sent.
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse response, String throwable) {
                // Closes the progress dialog opened at the start of uploadImage, then toasts the
                // error if the fragment is still attached.
                ProgressDialogUtil.dismissProgressDialog2();
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + throwable);
                }
            }
        });
    }

    /**
     * In edit mode, removes the entry at the event's position from preJson, so position 1 turns
     * ["a","b","c"] into ["a","c"]. Add mode ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnDeleteMsg(DeleteEvent event) {
        if (mode == 1) {
            try {
                JSONArray array = new JSONArray(preJson);
                array.remove(event.getPosition());
                preJson = array.toString();
            } catch (JSONException e) {
                // If preJson can't be parsed, it stays unchanged.
                e.printStackTrace();
            }
        }
    }
}
