/*
 * Drives the order-confirmation screen for a repair request by gathering a problem description,
 * photos, a service address, an appointment slot and optionally a repairman into a FixInfoBean,
 * then submitting it. initData reads the launch arguments (category, region, service id and
 * fromType), then asynchronously loads the time-based fee rules, the user's default address and
 * the notes list. EventBus events from the address and repairman pickers update the same shared
 * fields. getDataStrs builds the seven-day half-hour slot lists for the picker, whose selection
 * sets the bean's time in seconds and, for repair and quick orders, the fee. sumbit checks the
 * address region, address and time in that order, compresses the photos and sends one of three
 * requests chosen by fromType. A shared callback then opens payment or the order detail.
 */
package com.lanroren.fixingman.ui.fix.fragment.fix;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.interfaces.PictureClickListener;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AddressListBean;
import com.lanroren.fixingman.model.bean.CommonBean;
import com.lanroren.fixingman.model.bean.DayString;
import com.lanroren.fixingman.model.bean.FixInfoBean;
import com.lanroren.fixingman.model.bean.MasterBean;
import com.lanroren.fixingman.model.bean.NotesBean;
import com.lanroren.fixingman.model.bean.TimeBean;
import com.lanroren.fixingman.model.event.AddressEvent;
import com.lanroren.fixingman.model.event.MasterEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.address.AddressActivity;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.base.GridImageAdapter;
import com.lanroren.fixingman.ui.fix.fragment.FixMasterList;
import com.lanroren.fixingman.ui.fix.fragment.PayFragment;
import com.lanroren.fixingman.ui.order.OrderDetailActivity;
import com.lanroren.fixingman.utils.ClickProxy;
import com.lanroren.fixingman.utils.FileUtils;
import com.lanroren.fixingman.utils.FullyGridLayoutManager;
import com.lanroren.fixingman.utils.ImageUtils;
import com.lanroren.fixingman.utils.ProgressDialogUtil;
import com.lanroren.fixingman.utils.TimeUtils;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

public class FixConfimFragment extends BaseFragment {
    private static final String TAG = "FixConfimFragment";
    private static int REQUEST_IMAGE = 1003;
    /**
     * Photos picked so far; onActivityResult replaces the whole list, and sumbit compresses each
     * entry into the upload list at submit time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();;

    /**
     * 地址id
     */
    String address_id = "";

    /**
     * 维修信息
     */
    FixInfoBean mFixInfoBean = new FixInfoBean();

    // 维修师id
    String repairman_id = "";
    //维修类型
    String cat_value = "";
    /**
     * City of the chosen address, set only in updateAddressView; sumbit compares it with the
     * current region for repair and quick orders, or with regionId for service-card orders, and an
     * empty value blocks repair and quick submission.
     */
    String city_id = "";
    /**
     * 提示在描述中显示
     */
    TextView txtCatName;
    /**
     * 描述编辑输入框
     */
    EditText editProblem;
    /**
     * 输入的文字长度提示
     */
    TextView txtEditSize;
    /**
     * 默认收件人姓名
     */
    TextView tvInfoName;
    /**
     * 电话号码
     */
    TextView tvMobile;
    /**
     * 默认收件地址内容
     */
    TextView tvInfoAddress;
    /**
     * 预约时间信息
     */
    TextView txtAppointment;
    /**
     * 服务费
     */
    TextView txtServerEe;


    /**
     * 选择预约时间控件 布局
     */
    LinearLayout llAppointment;
    /**
     * 选择地址信息 布局
     */
    LinearLayout llInfo;
    /**
     * 收件人信息
     */
    LinearLayout llName;

    /**
     * 提交按钮
     */
    TextView txtSubmit;
    /**
     * 对应页面滑动控件
     */
    ScrollView scrollView;
    Unbinder unbinder;
    /**
     * Container that updateNoteView appends the tip header and the numbered notes to.
     */
    LinearLayout llDescribe;
    /**
     *选择维修师
     */
    TextView txtMasterName;
    LinearLayout llSubmit;
    /**
     * 负责选择填充维修师的区域
     */
    LinearLayout llFix;
    /**
     * 是否有默认地址
     */
    boolean isHasDefaultAddress;

    public static final String EXTRA_FROM_TYPE = "extra_from_type";

    public static final String EXTRA_REGION_ID = "extra_region_id";

    public static final String EXTRA_SERVICE_ID = "extra_service_id";

    /**
     * Defaults to the plain repair flow; initData overwrites it with Bundle.getInt, which also
     * yields 0 (FROM_TYPE_REPAIR) when the key is absent.
     */
    private int fromType = FROM_TYPE_REPAIR;

    /**
     * Region of the service card, read from EXTRA_REGION_ID; sumbit requires the address city to
     * equal it when fromType is FROM_TYPE_SERVICE_CARD.
     */
    private String regionId = "";

    /**
     * Passed to repairByCard for service-card submissions.
     */
    private String serviceId = "";

    public static final int FROM_TYPE_REPAIR = 0;

    public static final int FROM_TYPE_SERVICE_CARD = 1;

    public static final int FROM_TYPE_SERVICE_QUICK = 2;

    /**
     * Bundle key under which the current repairman_id is handed to FixMasterList.
     */
    public static final String MASTER_Id = "repairman_id";

    /**
     * Fee for the chosen slot, set by getServerEE and handed to PayFragment after a successful
     * repair or quick order; it stays 0 if the fee rules had not arrived when the slot was picked.
     */
    private double servicePrice = 0;

    private GridImageAdapter adapter;

    /**
     * 预约时间选择器
     */
    private OptionsPickerView apponitTimePickerView;

    /**
     * Currency format string chosen in getServerEE, Macao pataca or RMB, applied with
     * String.format to the price.
     */
    private String unit;
    /**
     * Fee rules from getServiceFee: an hour window with its price and a price for all other hours;
     * null until that request succeeds.
     */
    TimeBean timeBean;
    /**
     * Hour of the last picked slot, parsed from the first two characters of its text.
     */
    int time;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_fixconfim;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view fields are bound before the fragment registers with EventBus, so the onMsg
        // handlers can write to them; onDestroyView undoes both.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        //获得当前设置的本地语言信息
        Resources resources = getContext().getResources();
        Configuration config =  resources.getConfiguration();//获得设置对象
        Locale locale = config.locale;
        // Only logs the device locale; nothing else reads it.
        Log.d(TAG, "onSupportVisible: setLanguage getCountry " + locale.getCountry());
        Log.d(TAG, "onSupportVisible: setLanguage getLanguage " + locale.getLanguage());
        return view;
    }

    @Override
    public void initTopBar() {
        getTopBar().setReset(true).setTitle(R.string.confirm_order).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments the category stays empty, and regionId, serviceId and fromType keep
        // their field defaults.
        if (null == bundle) {
            if (Build.VERSION.SDK_INT>=12) {
                cat_value = "";
                mFixInfoBean.setRepair_cat_id("");
            }
        } else {
            regionId = bundle.getString(EXTRA_REGION_ID);

            serviceId = bundle.getString(EXTRA_SERVICE_ID);

            fromType = bundle.getInt(EXTRA_FROM_TYPE);

            // Bundle.getString with a default value needs API level 12, hence the version guard
            // around the category reads.
            if (Build.VERSION.SDK_INT>=12) {
                String typeId = bundle.getString("cat_id", "");
                mFixInfoBean.setRepair_cat_id(typeId);
                cat_value = bundle.getString("cat_value", "");
                Log.d(TAG, "initData: cat_value " + cat_value);
                Log.d(TAG, "initData: cat_id " + typeId);

            }
        }
        // The user id comes from the logged-in user in AppGlobals, so a user must be present when
        // this screen opens.
        mFixInfoBean.setUser_id(AppGlobals.getUser().getUser_id());
        Log.d(TAG, "initData: cat_value " + cat_value);
        // Shows the category name inside the description area; it is the empty string when no
        // category was passed.
        txtCatName.setText(cat_value);

        //获取服务费
        getServiceFee();
        // 获取首要地址

        getDefaultAddress();

        //-----------------图片选择--------------------
        RecyclerView recyclerView = getView().findViewById(R.id.recycler);

        // Three-column vertical grid; the adapter shares selectList with the click listener and is
        // capped at AppGlobals.PICTURE_SELECT_MAX_NUM photos.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3,
            OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(getActivity(), new PictureClickListener(this, selectList), false);
        adapter.setList(selectList);
        adapter.setSelectMax(AppGlobals.PICTURE_SELECT_MAX_NUM);
        recyclerView.setAdapter(adapter);

        // Notes load last and asynchronously; their views are appended to llDescribe only when the
        // response arrives.
        initNoteView();
    }

    private void getServiceFee() {
        // The fee is requested for the global region, not regionId; the result only lands in
        // timeBean, and the fee text is filled in later, when a slot is chosen.
        FixController.getServiceFee(AppGlobals.region_id, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    TimeBean result = (TimeBean) response.getResult(TimeBean.class);
                    timeBean = result;

                } else {
                    ToastUtils.show(getString(R.string.service_fee_obtain_fail) + response.getStatus());
                }
            }

            @Override
            public void onError(BaseResponse response, String description) {
                // Callbacks may arrive after the fragment has been detached, so the context is
                // checked before building the message.
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + description);
                }
            }
        });
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress() {
        AppGlobals.getUser().getDefaultAddress(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    // A successful response with no address leaves isHasDefaultAddress false and
                    // address_id empty, which later blocks the repairman picker and submission.
                    AddressListBean.Address defaultBean = (AddressListBean.Address) response.getResult(AddressListBean.Address.class);
                    if (defaultBean!=null) {
                        isHasDefaultAddress = true;
                        address_id = defaultBean.getAddress_id();
                        updateAddressView(defaultBean);
                    }
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse response, String description) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + description);
                }
            }
        });
    }

    @Override
    public void initListener() {

        editProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged: ");
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                Log.d(TAG, "afterTextChanged: length " + count);
                // Up to 150 characters the counter just shows the length, for example 42 gives
                // "42/150".
                if (count <= 150 && count >=0) {
                    txtEditSize.setText(s.length() + "/150");
                } else if (count > 150){
                    Log.d(TAG, "afterTextChanged: ");
                    //截取新字符串
                    String newStr = s.toString().substring(0,150);
                    // Truncating calls setText, which fires this watcher again with length 150 and
                    // so redraws the counter as "150/150"; the cursor is then put at the end of
                    // the shortened text.
                    editProblem.setText(newStr);
                    Editable editable = editProblem.getText();
                    //光标移到末尾
                    editProblem.setSelection(editable.toString().length());
                    Toast.makeText(getContext(), getString(R.string.over_max_limit_word),
                        Toast.LENGTH_SHORT).show();
                }
            }
        });

        //预约时间弹框
        llAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the day and slot lists from the current clock on every tap, so the
                // earliest slot is relative to the moment the picker opens.
                getDataStrs();
            }
        });



        llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the address screen as opened for the client through AppGlobals flags; the
                // chosen address comes back through an AddressEvent.
                jumpAddress(true);
            }
        });

        /**
         * 提交
         */
        txtSubmit.setOnClickListener(ClickProxy.getClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sumbit does its own checks and may return before any request is sent.
                sumbit();
            }
        }, 2000L));




        llFix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repairman list needs an address, so the picker stays closed until address_id
                // is set by the default address or an AddressEvent.
                if (TextUtils.isEmpty(address_id)) {
                    ToastUtils.show(getString(R.string.tip_select_address_to_manager));
                    return;
                }
                FixMasterList fixMasterList = new FixMasterList();
                Bundle bundle = new Bundle();
                // The address id is set directly on the FixMasterList field, while the current
                // repairman id travels in the arguments; the pick comes back through a
                // MasterEvent.
                fixMasterList.address_id = address_id;
                bundle.putString(MASTER_Id, repairman_id);
                fixMasterList.setArguments(bundle);
                start(fixMasterList);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration and binding in onCreateView, so no EventBus event reaches views
        // of a destroyed layout.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void initNoteView() {
        // Requests the notes for the global region with the fixed argument "1"; the listener is
        // passed through CallBackFactory.getInstance.
        FixController.getNotes(AppGlobals.region_id,"1",
            CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    NotesBean noteBean = (NotesBean) response.getResult(NotesBean.class);
                    // Each successful response appends a new header and new lines to llDescribe;
                    // nothing already there is removed.
                    updateNoteView(noteBean.getList());
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse response, String description) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + description);
                }
            }
        }));
    }

    private void updateNoteView(List<String> list) {
        // Match-parent width and wrap-content height (-1 and -2), with 10 px vertical margins; one
        // params object is reused for every added line.
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(-1, -2);
        tipParams.topMargin = 10;
        tipParams.bottomMargin = 10;
        TextView textView = new TextView(getActivity());
        Log.d(TAG, "initDescribeView: " + ViewUtils.dp2px(10));
        textView.setTextSize(12);
        textView.setTextColor(getContext().getColor(R.color.text_FFFF4600));
        textView.setText(getString(R.string.repair_tip_00));
        llDescribe.addView(textView,tipParams);
        for (int i = 0; i < list.size(); i++) {
            TextView textView1 = new TextView(getActivity());
            Log.d(TAG, "initDescribeView: " + ViewUtils.dp2px(10));
            textView1.setTextSize(12);
            textView1.setTextColor(getContext().getColor(R.color.text_FFFF4600));
            // Notes are numbered from 1, so a list ["a","b"] adds "1.a" and "2.b" under the
            // header.
            textView1.setText((i + 1) + "." + list.get(i));
            llDescribe.addView(textView1,tipParams);
        }
    }

    /**
     * 选择完后 更新地址view
     */
    public void updateAddressView(AddressListBean.Address address) {
        // Any address passed in, from the default load or an AddressEvent, overwrites the city and
        // the bean's user_address_id.
        city_id = address.getCity_id();
        tvInfoName.setText(address.getUser_name());
        llName.setVisibility(View.VISIBLE);
        tvInfoAddress.setText(address.getAddress());
        tvMobile.setText(address.getMobile());
        mFixInfoBean.setUser_address_id(address.getAddress_id());

        // A region mismatch only warns here; sumbit is where repair and quick orders are refused
        // for it.
        if (TextUtils.isEmpty(city_id)) {
            return;
        }
        if (!city_id.equals(AppGlobals.region_id)) {
            ToastUtils.show(getString(R.string.mes_40056));
        }
    }


    private void getDataStrs() {


        // options1Items holds the day labels and options2Items the slot list for each day;
        // apponitSelectView reads options2Items at the same index as the chosen day, so both lists
        // must stay aligned.
        List<DayString> options1Items = new ArrayList<>();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();


        // Seven labels starting today, each 24 hours after the previous one, formatted with
        // MD_SDF.
        long mTime = System.currentTimeMillis();
        for (int i = 0; i < 7; i++) {
            String d = TimeUtils.milliseconds2String(mTime, TimeUtils.MD_SDF);
            mTime = mTime + 1000 * 60 * 60 * 24;
            DayString dayString = new DayString(d);
            options1Items.add(dayString);
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // Slots are half-hour indexes 0 to 47, where index 2h is h:00 and 2h+1 is h:30. Starting
        // at 2 + 2*hour, or 3 past the half hour, skips ahead: at 10:15 the index is 22, so the
        // first slot is 11:00; at 10:45 it is 23, so the first slot is 11:30.
        int startIndex = 2;

        if (min > 29) {
            startIndex = 3;
        }
        startIndex = startIndex + 2 * hour;
        // 今天剩余的时间点
        ArrayList<String> options2dateInfAList = new ArrayList<>();
        for (int j = startIndex; j < 48; j++) {
            // Indexes below 20 are hours 0 to 9, which get a leading zero: 19 gives "09:30" and 20
            // gives "10:00".
            if (j < 20) {
                if (j % 2 == 0) {
                    options2dateInfAList.add("0" + j / 2 + ":00");
                } else {
                    options2dateInfAList.add("0" + (int) Math.floor((j / 2)) + ":30");
                }
            } else {
                if (j % 2 == 0) {
                    options2dateInfAList.add((j / 2) + ":00");
                } else {
                    options2dateInfAList.add((int) Math.floor((j / 2)) + ":30");
                }
            }
        }

        // From 23:00 on, the start index is 48 or 49, so today has no slots and its label is
        // dropped, leaving six days that line up with the six full lists built next.
        if (options2dateInfAList.size() > 0) {
            options2Items.add(options2dateInfAList);
        } else {
            // 从明天开始
            options1Items.remove(0);
        }
        // 未来的6天
        for (int j = 0; j < 6; j++) {
            // Each following day gets all 48 slots, 00:00 to 23:30.
            ArrayList<String> options2dateInfAList2 = new ArrayList<>();
            for (int k = 0; k < 48; k++) {
                if (k < 20) {
                    if (k % 2 == 0) {
                        options2dateInfAList2.add("0" + k / 2 + ":00");
                    } else {
                        options2dateInfAList2.add("0" + (int) Math.floor((k / 2)) + ":30");
                    }
                } else {
                    if (k % 2 == 0) {
                        options2dateInfAList2.add((k / 2) + ":00");
                    } else {
                        options2dateInfAList2.add((int) Math.floor((k / 2)) + ":30");
                    }
                }
            }
            options2Items.add(options2dateInfAList2);
        }


        //特殊预约时间规则处理
        if (hour == 23 && min > 29) {
            // From 23:30 on, the days are rebuilt from now plus 30 minutes, which already falls on
            // the next day, and the slot list built here runs from 00:30 to 23:30.
            ArrayList<String> options2dateInfAList2 = new ArrayList<>();
            options1Items.clear();
            mTime = System.currentTimeMillis();
            mTime += 30 * 60 * 1000;
            for (int i = 0; i < 7; i++) {
                String d = TimeUtils.milliseconds2String(mTime, TimeUtils.MD_SDF);
                mTime = mTime + 1000 * 60 * 60 * 24;
                DayString dayString = new DayString(d);
                options1Items.add(dayString);
            }
            // Starting at index 1 leaves out 00:00, giving 47 slots.
            for (int k = 1; k < 48; k++) {
                if (k < 20) {
                    if (k % 2 == 0) {
                        options2dateInfAList2.add("0" + k / 2 + ":00");
                    } else {
                        options2dateInfAList2.add("0" + (int) Math.floor((k / 2)) + ":30");
                    }
                } else {
                    if (k % 2 == 0) {
                        options2dateInfAList2.add((k / 2) + ":00");
                    } else {
                        options2dateInfAList2.add((int) Math.floor((k / 2)) + ":30");
                    }
                }
            }
            options2Items.clear();
            // every one of the 7 days gets the slots, so a day past the first can be picked too
            for (int i = 0; i < options1Items.size(); i++) options2Items.add(options2dateInfAList2);
        }

        //选择器预约时间
        apponitSelectView(options1Items, options2Items, calendar);

    }

    private void jumpAddress(boolean isClient) {
        // These global flags are set before AddressActivity starts, which runs as its own activity
        // rather than inside this fragment stack.
        AppGlobals.isClient = isClient;
        AppGlobals.isJump = true;
        getActivity().startActivity(new Intent(getActivity(), AddressActivity.class));
    }

    /**
     * 底部提交订单的点击事件
     */
    public void sumbit() {
        // Region checks run first and depend on the flow: repair and quick orders need a non-empty
        // city equal to the current region, and a service-card order needs the city to equal the
        // card's regionId.
        switch (fromType) {
            // 普通的提交服务对地址无要求,只要在当前地区即可
            case FROM_TYPE_REPAIR:
                if (TextUtils.isEmpty(city_id)) {
                    ToastUtils.show(getString(R.string.please_select_address));//选择地址
                    return;
                }
                if (!city_id.equals(AppGlobals.region_id)) {
                    ToastUtils.show(getString(R.string.mes_40056));
                    return;
                }
                break;
            case FROM_TYPE_SERVICE_QUICK:
                if (TextUtils.isEmpty(city_id)) {
                    ToastUtils.show(getString(R.string.please_select_address));//选择地址
                    return;
                }
                if (!city_id.equals(AppGlobals.region_id)) {
                    ToastUtils.show(getString(R.string.mes_40056));
                    return;
                }
                break;
            case FROM_TYPE_SERVICE_CARD:
                // 选择的地址是否在服务卡区域
                if (!city_id.equals(regionId)) {
                    ToastUtils.show(getString(R.string.service_card_address_error));
                    return;
                }
                break;
        }

        // Set only when an address arrived, either from the default-address call or from an
        // AddressEvent.
        if (!isHasDefaultAddress) {
            ToastUtils.show(getString(R.string.select_address));//请选择地址
            return;
        }

        // 时间未选择
        if (TextUtils.isEmpty(txtAppointment.getText().toString())) {
            // 选择时间
            ToastUtils.show(getString(R.string.select_appoint_time_str));
            return;
        }
        // 获取编辑内容



        mFixInfoBean.setDescribe(editProblem.getText().toString());

        // Each photo is compressed into the file that FileUtils.rename returns for its path, and
        // the new file's path, not the original, goes into the upload list; with no photos the
        // list is empty.
        ArrayList<String> images = new ArrayList<>();
        for (LocalMedia media : selectList) {
            File newPicture = FileUtils.rename(media.getPath());
            ImageUtils.compressBitmap(media.getPath(), newPicture);
            String path = newPicture.getPath();
            String imgPath = new String(path);
            images.add(imgPath);
        }
        // 图片list
        mFixInfoBean.setImages(images);


        // 提交维修
        ProgressDialogUtil.setProgressDialog3(getActivity(), getString(R.string.please_waite_str));
        // Each flow sends a different request but shares one callback, which dismisses the
        // progress dialog and branches on fromType again; any other fromType sends nothing.
        switch (fromType) {
            case FROM_TYPE_REPAIR:
                mFixInfoBean.repair(getCallBackRetrofitListener());
                break;
            case FROM_TYPE_SERVICE_QUICK:
                // Quick orders send the category id given in the arguments.
                mFixInfoBean.repairByQuick(mFixInfoBean.getRepair_cat_id(), getCallBackRetrofitListener());
                break;
            case FROM_TYPE_SERVICE_CARD:
                mFixInfoBean.repairByCard(serviceId, getCallBackRetrofitListener());
                break;
            default:
                break;
        }
    }

    /**
     * Returns the next year when the calendar's Calendar.MONTH value exceeds the parsed month or
     * its day of month exceeds the parsed day, and the current year otherwise. Both strings go
     * through Integer.parseInt, so non-numeric input throws NumberFormatException.
     */
    private int getYear(String month, String day, Calendar calendar) {
        int currentYear = calendar.get(Calendar.YEAR);
        int process = calendar.get(Calendar.MONTH);
        int dayOfPro = calendar.get(Calendar.DAY_OF_MONTH);
        if ((process > Integer.parseInt(month)) || (dayOfPro > Integer.parseInt(day))) {
            return currentYear + 1;
        } else {
            return currentYear;
        }
    }

    // 选择预约时间
    private void apponitSelectView(List<DayString> options1Items, List<ArrayList<String>> options2Items, Calendar calendar) {

        // A new picker is built on every call; the listener closes over the lists and the Calendar
        // taken when getDataStrs ran, so the year and today's date are those of the moment the
        // picker opened.
        apponitTimePickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen day label and slot are joined, then prefixed with the current year
                // and the R.string.year text so TimeUtils can parse them with YMD_ZH_SDF.
                String dateSelect = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(option2);
                int currentYear = calendar.get(Calendar.YEAR);
                String tmpstr = currentYear + getString(R.string.year)+dateSelect;
                long dayForMonth = TimeUtils.string2Milliseconds(tmpstr, TimeUtils.YMD_ZH_SDF);
                int process = calendar.get(Calendar.MONTH);
                int dayOfPro = calendar.get(Calendar.DAY_OF_MONTH);
                // Builds today's date string from the same Calendar. If it parses later than the
                // picked date, the picked day belongs to the next year, for example a January
                // label picked in late December, and the year is raised by one.
                long curdayForMonth = TimeUtils.string2Milliseconds(currentYear
                    +getString(R.string.year) + process +getString(R.string.pickerview_month) + dayOfPro+getString(R.string.pickerview_day), TimeUtils.YMD_ZH_SDF);

                Log.d(TAG,  "onOptionsSelect: dayForMonth " + dayForMonth);
                Log.d(TAG,  "onOptionsSelect: curdayForMonth " + curdayForMonth);
                //日期比较
                if (curdayForMonth > dayForMonth) {
                    currentYear++;
                }
                // 获取年份,加时间
                dateSelect = currentYear +getString(R.string.year)+ dateSelect;
                // 获取时间戳 秒
                long tempTime = TimeUtils.string2Milliseconds(dateSelect, TimeUtils.YMDM_ZH_SDF);
                // The parsed value is in milliseconds and the bean stores seconds, so
                // 1,700,000,000,000 ms becomes "1700000000".
                tempTime = tempTime / 1000;
                Log.d(TAG, "onOptionsSelect: tempTime "+tempTime);
                mFixInfoBean.setTime(tempTime + "");
                // Service-card orders skip the fee lookup, so servicePrice and the fee text are
                // left as they were.
                if (fromType == FROM_TYPE_REPAIR || fromType == FROM_TYPE_SERVICE_QUICK) {
                    getServerEE(options1, option2, options2Items);
                }
                // The shown text includes the year; sumbit only checks that it is non-empty.
                txtAppointment.setText(dateSelect);
            }
        }).setLineSpacingMultiplier(2.4f).setSubmitText(getString(R.string.sure))//确定
                .setCancelText(getString(R.string.cancel))//取消
                .setSubmitColor(Color.parseColor("#FF4904"))
                .setCancelColor(Color.parseColor("#FF4904"))
                .setTitleText(getString(R.string.select_appoint_time_str))
                .build();
        // Days form the first column and the per-day slot lists the second.
        apponitTimePickerView.setPicker(options1Items, options2Items);

        apponitTimePickerView.show();
    }
    /**
     * Logs, and returns nothing, which month and day a day-of-year number falls on. February is
     * set to 29 days in leap years (divisible by 4 but not by 100, or divisible by 400), then
     * month lengths are summed until day minus the running sum is at most 31.
     */
    public void someday(int year, int day) {
        int[] months = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30,
            31 };
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            months[1] = 29;
            int sum = 0;
            for (int i = 0; i < 12; i++) {
                sum += months[i];
                int betwwen = day - sum;
                if (betwwen <= 31) {
                    Log.d(TAG, "someday: " + year + "年是闰年,第" + (i + 1) + "月，第"
                        + betwwen + "天");
                    return;
                }

            }
        } else {
            int sum = 0;
            for (int i = 0; i < 12; i++) {
                sum += months[i];
                int betwwen = day - sum;
                if (betwwen <= 31) {
                    Log.d(TAG, "someday: " + year + "年不是闰年,第" + (i + 1) + "月，第"
                        + betwwen + "天");
                    break;
                }

            }
        }
    }

    /**
     * 返回提交的结果
     */
    private RetrofitListener<BaseResponse> getCallBackRetrofitListener() {

        // A fresh listener is built for each submission; both paths dismiss the progress dialog
        // shown in sumbit first.
        return new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtil.dismissProgressDialog2();
                Log.d(TAG, "payFragment onSuccess: getMsg " + response.getMsg());
                Log.d(TAG, "payFragment onSuccess: getStatus " + response.getStatus());
                if (response.isSuccessful()) {
                    // The order id is read from a CommonBean. Repair and quick orders continue to
                    // PayFragment with that id and servicePrice, while service-card orders open
                    // OrderDetailActivity under the "order_Id" extra and finish the host activity.
                    CommonBean commonBean = (CommonBean) response.getResult(CommonBean.class);
                    switch (fromType) {
                        case FROM_TYPE_REPAIR:
                        case FROM_TYPE_SERVICE_QUICK:
                            Log.d(TAG, "onSuccess: payFragment price" + servicePrice);
                            PayFragment zhongYinPayFragment = new PayFragment();
                            zhongYinPayFragment.order_id = commonBean.getOrder_id();
                            Log.d(TAG, "onSuccess: ZhongYinPayActivity " + commonBean.getOrder_id());
                            zhongYinPayFragment.price = servicePrice;
                            // 跳转到支付
                            FixConfimFragment.this.start(zhongYinPayFragment);

                            break;
                        case FROM_TYPE_SERVICE_CARD:

                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("order_Id", commonBean.getOrder_id());
                            startActivity(intent);
                            getActivity().finish();

                            break;
                    }

                } else {
                    // 提交失败
                    ToastUtils.show(response.getMsg());
                    return;
                }
            }

            @Override
            public void onError(BaseResponse response, String description) {
                Log.d(TAG, "onError: payFragment description " + description);
                ProgressDialogUtil.dismissProgressDialog2();
                // getString needs the fragment to be attached, so the error toast is skipped if
                // the fragment was removed while the request ran.
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.default_err) + description);
                }
            }
        };
    }

    /**
     * 根据选择的时间计算服务费
     */
    private void getServerEE(int position, int position2, List<ArrayList<String>> options2Items2) {

            // Picks the currency format by region; the string is used as a String.format pattern
            // with the price.
            unit = getString(FixingManApp.isMacao()?R.string.mop_unit:R.string.rmb_unit);

            if (!TextUtils.isEmpty(options2Items2.get(position).get(position2))) {

                // Slots look like "09:30", so the first two characters give the hour, here 9.
                time = Integer.parseInt(options2Items2.get(position).get(position2).substring(0,2));

                if (timeBean != null) {
                    // The window is half-open: with start 8 and end 18, a 17:30 slot (hour 17)
                    // gets price and an 18:00 slot (hour 18) gets other_price. Without timeBean
                    // nothing changes.
                    if ((time >= timeBean.getStart_time() && time < timeBean.getEnd_time())) {
                        servicePrice = timeBean.getPrice();
                    } else {
                        servicePrice = timeBean.getOther_price();
                    }
                    txtServerEe.setText(String.format(unit, servicePrice));
                }
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful PictureConfig.CHOOSE_REQUEST results are handled; the selection replaces
        // selectList entirely rather than adding to it, and the adapter is pointed at the new
        // list.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    //----------------------------图片选择--------------------------------------------

    /**
     * 权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to FixConfimFragmentPermissionsDispatcher after the base class has
        // handled it.
        FixConfimFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    //--------------------------------授权---------------------------------
    void showP(PermissionRequest request) {
        // Continues the permission request at once, without showing a rationale.
        request.proceed();//授权
    }
    void deniedP() {//不授权
    }
    void needsP() {}
    //---------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MasterEvent bean) {
        // Runs on the main thread because it writes to a TextView; the repairman id goes into the
        // bean that sumbit sends.
        MasterBean.Master master = (MasterBean.Master) bean.object;
        txtMasterName.setText(master.getRepairman_name());
        mFixInfoBean.setRepairman_id(master.getRepairman_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(AddressEvent bean) {
        // An address picked elsewhere replaces the default: it sets address_id, marks an address
        // as present and updates the city, which changes what sumbit accepts.
        AddressListBean.Address address = (AddressListBean.Address) bean.object;
        address_id = address.getAddress_id();
        Log.d(TAG, "onMsg: AddressEvent bean " + address);
        isHasDefaultAddress = true;
        // 更新地址
        updateAddressView(address);
    }

}
