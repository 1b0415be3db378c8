/*
 * Drives a form for adding or editing an address: a name, a phone number with a +86 or +853
 * prefix, a region from a three-level picker, detail text and remarks are gathered into one
 * AddressBean and sent to the server through that bean. Text watchers copy fields into the bean as
 * the user types, and the region picker and PoiEvent messages from the map screen overwrite region
 * and coordinates. In both modes a one-shot location fix is requested after a permission check;
 * edit mode also fetches the saved address first. submit checks the bean, then sends an edit or an
 * add request.
 */
package com.lanroren.fixingman.ui.address.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.MapWebViewFragnet;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AddrBean;
import com.lanroren.fixingman.model.bean.AddressBean;
import com.lanroren.fixingman.model.event.PoiEvent;
import com.lanroren.fixingman.model.event.RefreshAddressEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.address.AddressActivity;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.KeyBoardUtil;
import com.lanroren.fixingman.utils.ProgressDialogUtil;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.AddrSelectPopWindow;
import com.lanroren.fixingman.view.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

public class AddAndEditAddress extends BaseFragment implements AMapLocationListener {
    private static final String TAG = "AddAndEditAddress";
    /**
     * Argument keys; initView reads only EDIT and ID from the arguments.
     */
    public static final String EDIT = "isEdit";
    public static final String ID = "address_id";
    public static final String NAME = "address_name";
    public static final String PHONE = "address_phone";
    public static final String CODE = "nation_code";
    public static final String DETAIL = "address_detail";

    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    @BindView(R.id.txt_locate)
    TextView txtLocate;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.img_locate)
    ImageView imgLocate;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.txt_server_address)
    TextView txtServerAddress;
    @BindView(R.id.edit_detail)
    EditText editDetail;
    @BindView(R.id.edit_remarks)
    EditText editRemarks;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    /**
     * Set from the EDIT argument in initView; it chooses the title, whether the saved address is
     * loaded, whether a location fix overwrites lat and lng, and which request submit sends.
     */
    boolean isEdit = false;
    /**
     * Id of the address being edited, taken from the ID argument; used both to fetch the saved
     * address and in the edit request.
     */
    String address_id = "";

    @BindView(R.id.tv_location_tips)
    TextView tvLocationTips;
    @BindView(R.id.ll_server)
    LinearLayout llServer;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.llvisible)
    LinearLayout llvisible;
    private Context context;
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Single bean holding the form state: watchers, picker and map events write to it and submit
     * sends it. In edit mode the fetched bean replaces it, which drops the user_id set in initView
     * until submit sets it again.
     */
    AddressBean addressBean;
    /**
     * Maximum phone length for the chosen prefix, 11 for +86 and 8 for +853, applied as a length
     * filter on editPhone.
     */
    private int phoneNumLimit = 8;
    /**
     * city, lat and lng mirror the shown address; the map icon opens the map screen only when lat
     * and lng are both non-empty.
     */
    private String city = "";
    private String lat = "";
    private String lng = "";

    /**
     * Set when the permission-guarded method runs; only logged before an edit request.
     */
    boolean isLacation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_enter_adress)
    LinearLayout llEnterAdress;
    /**
     * Starts true and follows the latest location result: a failed fix sets it false, and the map
     * icon then does nothing.
     */
    private Boolean hadLocationPermission = true;
    /**
     * False in edit mode and true in add mode; only read for logging.
     */
    private Boolean isEditNation;
    /**
     * Kept across failed location results so that only one notice dialog object is created and
     * reused.
     */
    CommonDialog dialog;
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * Forwards only below API 23; on newer versions the Context overload above sets context.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    /**
     * context is later cast to AddressActivity after a successful save, so the host must be that
     * activity.
     */
    protected void onAttachToContext(Context context) {
        this.context = context;
    }

    /**
     * Binding must happen on this view before any bound field is used. The EventBus registration
     * pairs with the unregister in onDestroyView, so PoiEvent reaches onMsg only while the view
     * exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, onCreateView);
        EventBus.getDefault().register(this);
        return onCreateView;
    }

    /**
     * Reads the arguments, so the fragment needs a Bundle holding EDIT and, when editing, ID;
     * without a Bundle getArguments returns null and this method throws.
     */
    @Override
    public void initView() {
        super.onSupportVisible();
        addressBean = new AddressBean();
        addressBean.setUser_id(AppGlobals.getUser().getUser_id());
        isEdit = getArguments().getBoolean(EDIT);
        address_id = getArguments().getString(ID);
        txtSubmit.setClickable(true);
        Log.d(TAG, "initData: isEdit " + isEdit);
        if (isEdit) {
            addressInfo();
            isEditNation = false;
            // The dispatcher checks the permissions and then calls needsP, showP or denied.
            AddAndEditAddressPermissionsDispatcher.needsPWithPermissionCheck(this);
        } else {
            AddAndEditAddressPermissionsDispatcher.needsPWithPermissionCheck(this);
            // This progress dialog stays up until onLocationChanged or denied dismisses it.
            ProgressDialogUtil.setProgressDialog4(getContext(), getString(R.string.wait_a_minute));
            Log.d(TAG, "onSupportVisible: onLocationChanged ");
            isEditNation = true;
        }
        if (isEdit) {
            // Edit mode shows this section at once; add mode reveals it only after a map pick
            // arrives in onMsg.
            llvisible.setVisibility(View.VISIBLE);
        } else {
            // Add mode picks the prefix from the app's Macao flag; edit mode sets it later from
            // the fetched nation code.
            String nationCode = FixingManApp.isMacao() ? "853" : "86";
            setNationView(nationCode);
        }
    }

    /**
     * Only the edit title gets a back action that calls the activity's onBackPressed; both modes
     * clear the right-hand text and its click handler.
     */
    @Override
    public void initTopBar() {
        if (isEdit) {
            getTopBar().setTitle(getString(R.string.edit_address))
                    .onBackClick(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                    });
        } else {
            getTopBar().setTitle(getString(R.string.add_new_address));
        }
        getTopBar().setRightText("")
                .onRightClick(null);
    }

    @Override
    public void initListener() {
        // Opens the map screen at the current coordinates. It does nothing after a failed location
        // result, or while either coordinate is empty, e.g. in add mode before the first fix
        // arrives.
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hadLocationPermission) {
                    return;
                }
                if (lat.isEmpty() || lng.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), MapWebViewFragnet.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                getActivity().startActivity(intent);
            }
        });
        // The address label and the tips label both open the same region picker.
        txtServerAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArea();
            }
        });
        tvLocationTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArea();
            }
        });

        //昵称
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name, phone and detail watchers copy the whole text into the bean after
                // every change, so the bean follows these fields.
                addressBean.setUser_name(s.toString());
            }
        });
        //电话
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                addressBean.setMobile(text.toString());
            }

        });

        //服务地址

        editDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                addressBean.setAddress(text.toString());
                Log.d(TAG, "afterTextChanged: editAddress editable.toString() " + addressBean.toString());
            }

        });

        editRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Empty text is skipped, so clearing the field leaves the last non-empty remark in
                // the bean.
                if (text.length() > 0) {
                    addressBean.setRemark(text.toString());
                }
            }

        });

    }

    private void check() {
        if (addressBean.check()) {
            txtSubmit.setClickable(true);
        } else {
            txtSubmit.setClickable(false);
        }
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_addandeditaddress;
    }

    /**
     * The location client is stopped, released and nulled so a second pass skips it. unbind comes
     * last; after it the bound views are null, which the txtLocate null checks in the callbacks
     * rely on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        unbinder.unbind();
    }

    /**
     * Fetches the saved address for address_id and replaces addressBean with the result. onError
     * does nothing, so on failure the form stays as initView left it.
     */
    public void addressInfo() {
        FixController.addressInfo(AppGlobals.getUser().getUser_id(), address_id,
                CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        addressBean = response.getResult(AddressBean.class);
                        Log.d(TAG, "addressInfo onSuccess: addressBean " + addressBean.toString());
                        initEditView(addressBean);
                        Log.d(TAG, "setNationView: nationCode " + addressBean.getNation_code());
                        // The reply can arrive after onDestroyView has unbound the views; a null
                        // txtLocate skips the view update.
                        if (txtLocate == null) {
                            return;
                        }
                        setNationView(addressBean.getNation_code());
                    }

                    @Override
                    public void onError(BaseResponse response, String description) {

                    }
                }));
    }

    /**
     * Fills the form from a fetched bean. If the watchers are attached, setText runs them and the
     * same values are written back into addressBean. The coordinates come from the bean so the map
     * icon opens on the saved point. The region label joins province, city and district with no
     * separator.
     */
    private void initEditView(AddressBean bean) {
        Log.d(TAG, "updateUI:  " + bean.getCity());
        if (txtLocate == null) {
            return;
        }
        editName.setText(bean.getUser_name());
        editPhone.setText(bean.getMobile());
        editRemarks.setText(bean.getRemark());
        if (isEdit) {
            editDetail.setText(bean.getAddress());
        } else {
            editDetail.setText("");
        }
        city = bean.getCity();
        lat = bean.getLatitude();
        lng = bean.getLongitude();
        txtServerAddress.setText(bean.getProvince() + bean.getCity() + bean.getDistrict());
    }

    /**
     * Same as initEditView except that the detail field is always cleared, so after a map pick the
     * user must enter the detail text again; used by onMsg.
     */
    private void updateUI(AddressBean bean) {
        Log.d(TAG, "updateUI:  " + bean.getCity());
        if (txtLocate == null) {
            return;
        }
        editName.setText(bean.getUser_name());
        editPhone.setText(bean.getMobile());
        editRemarks.setText(bean.getRemark());
        editDetail.setText("");
        city = bean.getCity();
        lat = bean.getLatitude();
        lng = bean.getLongitude();
        txtServerAddress.setText(bean.getProvince() + bean.getCity() + bean.getDistrict());
    }

    /**
     * Any code other than "86", including null, is treated as 853. Example: "86" gives a limit of
     * 11 and the label +86; "853" or null gives 8 and +853.
     */
    private void setNationView(String nationCode) {
        Log.d(TAG, "setNationView: nationCode " + nationCode);
        if ("86".equals(nationCode)) {
            phoneNumLimit = 11;
            txtLocate.setText("+86");
            addressBean.setNation_code("86");
        } else {
            phoneNumLimit = 8;
            txtLocate.setText("+853");
            addressBean.setNation_code("853");
        }
        editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(phoneNumLimit)});
    }

    /**
     * The prefix label and its icon act the same: hide the keyboard, then open the prefix picker.
     */
    @OnClick({R.id.txt_locate, R.id.img_locate, R.id.txt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_locate:
                KeyBoardUtil.hideKeyBoard(getActivity(), view);
                selectView();
                break;
            case R.id.img_locate:
                KeyBoardUtil.hideKeyBoard(getActivity(), view);
                selectView();
                break;
            case R.id.txt_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Picker rows come from R.array.locate_num.
     */
    private void selectView() {
        final String[] nationStrs = getResources().getStringArray(R.array.locate_num);
        pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "code:" + Arrays.asList(nationStrs).get(options1);
                // Row 0 is taken as +86 and every other row as +853, so the array order must match
                // this.
                if (options1 == 0) {
                    addressBean.setNation_code("86");
                    txtLocate.setText("+86");
                    phoneNumLimit = 11;
                } else {
                    addressBean.setNation_code("853");
                    txtLocate.setText("+853");
                    phoneNumLimit = 8;
                }
                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(phoneNumLimit)});
                // The phone field is cleared because a number typed under one length limit may not
                // fit the other.
                editPhone.setText("");
                editPhone.requestFocus();
            }
        }).setSubmitText(getString(R.string.sure)).setCancelText(getString(R.string.cancel))
                .build();

        pvNoLinkOptions.setTitleText(getString(R.string.select_nation));
        pvNoLinkOptions.setPicker(Arrays.asList(nationStrs));
        pvNoLinkOptions.isDialog();
        pvNoLinkOptions.show();
    }

    /**
     * Sends nothing unless the bean's own check passes; otherwise its error text is shown as a
     * tip.
     */
    private void submit() {
        if (addressBean.check()) {
            if (!txtLocate.getText().toString().isEmpty()) {
                addressBean.setNation_code(txtLocate.getText().toString());
            }
            // Empty region parts are filled in this order: district from city, province from city,
            // then city from province. Example: province "X", city "" and district "": district
            // becomes "", province stays "X", then city becomes "X", so district stays empty.
            if (addressBean.getDistrict() == null || addressBean.getDistrict().isEmpty()) {
                addressBean.setDistrict(addressBean.getCity());
            }
            if (addressBean.getProvince() == null || addressBean.getProvince().isEmpty()) {
                addressBean.setProvince(addressBean.getCity());
            }
            if (addressBean.getCity() == null || addressBean.getCity().isEmpty()) {
                addressBean.setCity(addressBean.getProvince());
            }
            Log.d(TAG, "submit: editAddress submit " + addressBean.toString());

            if (isEdit) {
                // The fetched bean replaced the one built in initView, so user_id and address_id
                // are set again before the edit request.
                addressBean.setUser_id(AppGlobals.getUser().getUser_id());
                addressBean.setAddress_id(address_id);
                editAddress();
            } else {
                addAddress();
            }
        } else {
            showTip(addressBean.getError());
        }

    }

    private void editAddress() {
        Log.d(TAG, "editAddress: isLacation " + isLacation);
        // The progress dialog is dismissed by the listener from getRetrofitListener, on success or
        // on error.
        ProgressDialogUtil.setProgressDialog4(getContext(), getContext().getString(R.string.please_waite_str));
        addressBean.addressEdit(getRetrofitListener());
    }

    private void addAddress() {
        Log.d(TAG, "addAddress: " + addressBean.toString());
        ProgressDialogUtil.setProgressDialog4(getContext(), getContext().getString(R.string.please_waite_str));
        addressBean.addAddress(getRetrofitListener());
    }

    /**
     * Shared by add and edit. Each success reply toasts the server message; only a successful
     * status closes the screen through AddressActivity and posts RefreshAddressEvent for
     * subscribers to reload. The cast needs the host to be AddressActivity.
     */
    private RetrofitListener<BaseResponse> getRetrofitListener() {
        return new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                Log.d(TAG, "onSuccess: getRetrofitListener  " + response.getStatus());
                Log.d(TAG, "onSuccess: getRetrofitListener  " + response.getMsg());
                ToastUtils.show(response.getMsg());
                Log.d(TAG, "onSuccess:getRetrofitListenereditAddress " + response.getMsg());
                if (response.isSuccessful()) {
                    ((AddressActivity) context).onBackPressed();
                    EventBus.getDefault().post(new RefreshAddressEvent());
                }
                ProgressDialogUtil.dismissProgressDialog4();
            }

            @Override
            public void onError(BaseResponse response, String description) {
                Log.d(TAG, "onError: getRetrofitListener  " + description);
                // The toast joins the default error text with the description.
                Toast.makeText(getContext(), context.getString(R.string.default_err) + description, Toast.LENGTH_SHORT).show();
                ProgressDialogUtil.dismissProgressDialog4();
                Log.d(TAG, "onError: descriptioneditAddress111111111 " + description);
            }
        };
    }

    /**
     * Receives the single fix from the location client and first dismisses the add-mode progress
     * dialog.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        ProgressDialogUtil.dismissProgressDialog4();
        Log.d(TAG, "onLocationChanged: aMapLocation " + (aMapLocation != null ? aMapLocation.getErrorInfo() : null));
        // A null result or a non-zero error code shows a one-button notice (not shown again while
        // one is visible) and sets hadLocationPermission to false, which disables the map icon.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            txtServerAddress.setHint(getString(R.string.tip_write_addr));
            hadLocationPermission = true;
        } else {
            if (dialog == null) {
                dialog = new CommonDialog();
            }
            if (!dialog.isVisible()) {
                dialog.setTitleStr(getString(R.string.location));
                dialog.setContent(getString(R.string.locationing_agress));
                dialog.setSubmitStr(getString(R.string.confirm));
                dialog.setTxtCancelGone(true);
                dialog.setSubmitRun(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragmentManager(), "");
            }
            txtServerAddress.setHint(getString(R.string.locationing_agress));
            hadLocationPermission = false;
        }
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                Log.d(TAG, "onLocationChanged: AMapLocation getLatitude " + aMapLocation.getLatitude());
                Log.d(TAG, "onLocationChanged: AMapLocation getLongitude " + aMapLocation.getLongitude());
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(aMapLocation.getTime());
                df.format(date);
                // Only add mode takes the fix's coordinates; edit mode keeps the saved ones loaded
                // by initEditView.
                if (!isEdit) {
                    lat = aMapLocation.getLatitude() + "";
                    lng = aMapLocation.getLongitude() + "";
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Picking a region clears longitude, latitude and sign_building in the bean because they
     * belonged to the earlier place, but the lat and lng fields are left as they were.
     */
    private void selectArea() {
        AddrSelectPopWindow addrSelectPopWindow = new AddrSelectPopWindow(getContext());
        addrSelectPopWindow.setOnSelectAddressListener(new AddrSelectPopWindow.OnSelectAddressListener() {
            @Override
            public void selected(AddrBean.ListBean first_level_area_bean, AddrBean.ListBean second_level_area_bean, AddrBean.ListBean third_level_area_bean) {
                Log.d(TAG, "selectArea selected: first_level_area_bean " + first_level_area_bean.toString());
                Log.d(TAG, "selectArea selected: second_level_area_bean " + second_level_area_bean.toString());
                Log.d(TAG, "selectArea selected: third_level_area_bean " + third_level_area_bean.toString());
                addressBean.setProvince(first_level_area_bean.getRegion_name());
                addressBean.setCity(second_level_area_bean.getRegion_name());
                addressBean.setDistrict(third_level_area_bean.getRegion_name());
                addressBean.setLongitude("");
                addressBean.setLatitude("");
                addressBean.setSign_building("");

                String address = addressBean.getProvince() + addressBean.getCity() + addressBean.getDistrict();
                // The label drops a repeated level: province "A", city "A", district "B" shows
                // "AB"; province "A", city "C", district "C" shows "AC"; if all three are "A",
                // both rules give "AA".
                if (addressBean.getProvince().equals(addressBean.getCity())) {
                    address = addressBean.getCity() + addressBean.getDistrict();
                }
                if (addressBean.getDistrict().equals(addressBean.getCity())) {
                    address = addressBean.getProvince() + addressBean.getCity();
                }
                txtServerAddress.setText(address);
            }
        });
        addrSelectPopWindow.showAtLocation(llServer, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Delivered on the main thread when the map screen posts a pick; event.object must be an
     * AddressBean. Region, coordinates, sign_building and city code come from the pick. The picked
     * address text is not copied, and updateUI clears the detail field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(PoiEvent event) {
        AddressBean poiAddress = (AddressBean) event.object;
        tvTest.setVisibility(View.GONE);
        tvTest.setText(poiAddress.toString());
        addressBean.setCity(poiAddress.getCity());
        addressBean.setLongitude(poiAddress.getLongitude());
        addressBean.setLatitude(poiAddress.getLatitude());
        lat = poiAddress.getLatitude();
        lng = poiAddress.getLongitude();
        Log.d(TAG, "MapWebViewFragnet onMsg:lat " + lat);
        Log.d(TAG, "MapWebViewFragnet onMsg:lng " + lng);
        Log.d(TAG, "onMsg: editAddress " + poiAddress.getAddress());
        addressBean.setDistrict(poiAddress.getDistrict());
        addressBean.setProvince(poiAddress.getProvince());
        addressBean.setSign_building(poiAddress.getSign_building());
        Log.d(TAG, "onLocationChanged: " + isEditNation);
        // City code "1853" maps to nation code 853; any other code maps to 86.
        if (poiAddress.getCityCode().equals("1853")) {
            addressBean.setNation_code("853");
        } else {
            addressBean.setNation_code("86");
        }
        addressBean.setCityCode(poiAddress.getCityCode());
        Log.d(TAG, "onMsg: addressBean " + addressBean.toString());
        updateUI(addressBean);
        llvisible.setVisibility(View.VISIBLE);

    }


    /**
     * Runs only after both permissions are granted, through the dispatcher; it starts the one-shot
     * location request.
     */
    @NeedsPermission({android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION})
    void needsP() {
        isLacation = true;
        initLocation();
    }

    /**
     * Builds a new client on each call with the application context and registers this fragment as
     * its listener, so the result arrives in onLocationChanged; onDestroyView releases the client.
     */
    public void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // Cache off and a single high-accuracy fix, so each call yields one fresh result rather
        // than repeated updates.
        mLocationOption.setLocationCacheEnable(false);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔：
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Hands the result to the dispatcher, which then calls needsP or denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AddAndEditAddressPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Continues the permission request without showing an explanation first.
     */
    @OnShowRationale({android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION})
    void showP(final PermissionRequest request) {
        request.proceed();
    }


    /**
     * Also dismisses the add-mode progress dialog, because after a denial no location result
     * arrives to close it.
     */
    @OnPermissionDenied({android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION})
    void denied() {
        ToastUtils.show("无法获取手机定位，功能受限...");
        ProgressDialogUtil.dismissProgressDialog4();
    }
}
