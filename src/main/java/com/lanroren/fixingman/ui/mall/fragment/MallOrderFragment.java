/*
 * Mall checkout screen that loads the confirm-order data for the cart record ids passed in its
 * arguments, then builds one section per supplier with its goods, first coupon, postage and
 * payable sum, and shows the consignee address. initData calls initPayWay and then confirmOrder,
 * whose response drives initList; initList fills mData (one SubmitOrder per supplier) and sets
 * address_id and city_id. The submit button checks the address, and submitOrder sends the user to
 * the payment route chosen by pay_type: MPay activity, BOC payment, or a server order followed by
 * WeChat or Alipay. Payment completions come back through mHandler messages or EventBus events and
 * lead to showShopState, which replaces this screen with the order detail for mOrderId. EventBus
 * is registered in onCreateView and unregistered in onDestroyView.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.boc.BocPay;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AddressListBean;
import com.lanroren.fixingman.model.bean.MallAlipayBean;
import com.lanroren.fixingman.model.bean.MallWxPayBean;
import com.lanroren.fixingman.model.bean.OrderBean;
import com.lanroren.fixingman.model.bean.PayResult;
import com.lanroren.fixingman.model.bean.SubmitOrder;
import com.lanroren.fixingman.model.event.AddressEvent;
import com.lanroren.fixingman.model.event.MpayFinishEvent;
import com.lanroren.fixingman.model.event.PaypalEvent;
import com.lanroren.fixingman.model.event.WxPayEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.mpay.MPayActivity;
import com.lanroren.fixingman.ui.address.AddressActivity;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.order.fragment.OrderDetailFragment;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.utils.WxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Checkout fragment. Its fields carry the supplier payload, the chosen payment type and the
 * address between the view callbacks, the network callbacks and the payment flows.
 */
public class MallOrderFragment extends BaseFragment {

	@BindView(R.id.ll_content)
	LinearLayout    llContent;
	@BindView(R.id.tv_money)
	TextView        tvMoney;
	@BindView(R.id.tv_submit)
	TextView        tvSubmit;
	@BindView(R.id.tv_info_name)
	TextView        tvInfoName;
	@BindView(R.id.tv_mobile)
	TextView        tvMobile;
	@BindView(R.id.tv_info_address)
	TextView        tvInfoAddress;
	@BindView(R.id.ll_name)
	LinearLayout    llName;
	@BindView(R.id.img_wechat_select)
	ImageView       imgWechatSelect;
	@BindView(R.id.img_zhifubao_select)
	ImageView       imgZhifubaoSelect;
	@BindView(R.id.ll_info)
	LinearLayout    llInfo;
	@BindView(R.id.ll_wechat)
	LinearLayout    llWechat;
	@BindView(R.id.ll_zhifubao)
	LinearLayout    llZhifubao;
	@BindView(R.id.img_mpay)
	ImageView       imgMpay;
	@BindView(R.id.ll_mpay)
	LinearLayout    llMay;

	@BindView(R.id.img_boc)
	ImageView       imgBoc;
	@BindView(R.id.ll_boc)
	LinearLayout    llBoc;

	@BindView(R.id.ll_popContent)
	LinearLayout    llPopContent;
	@BindView(R.id.img_paypal_select)
	ImageView       imgPaypalSelect;
	@BindView(R.id.ll_paypal)
	LinearLayout    llPaypal;
	/**
	 * Order id of the payment in progress. It comes from the first id of the server response, the
	 * BOC callback or MpayFinishEvent, and is read by showShopState and the PayPal status update.
	 * It stays empty until a payment starts.
	 */
	private String mOrderId = "";

	private static final String TAG = "MallOrderFragment";

	/**
	 * One SubmitOrder per supplier section. Every payment route serializes it with Gson as the
	 * order payload.
	 */
	List<SubmitOrder>   mData             = new ArrayList<>(); // 商品列表
	/**
	 * Format string with a single %s placeholder for the amount. initList and the adapter's
	 * convert both overwrite it, and the total is formatted with whichever value was set last.
	 */
	private              String             unit;
	boolean                        isdouble      = true;
	/**
	 * Codes used in this class: 2 for the WeChat row, 4 for the Alipay row, 7 for MPay and 8 for
	 * BOC. initPayWay sets the default and onSelectPay changes it.
	 */
	int                            pay_type      = 2;         //支付方式
	private boolean        isZero;

	String rec_ids;
	String address_id;
	/**
	 * Starts as "" so the equals call in submitOrder cannot hit null. It is later set from the
	 * consignee info or from an AddressEvent.
	 */
	private String city_id = "";

	@Override
	public int provideContentViewId() {
		return R.layout.fragment_confirmorder;
	}

	/**
	 * Message codes for mHandler. Each one ends in showShopState.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_MPAY_FLAG = 2;
	private static final int SDK_BOC_FLAG = 3;
	/**
	 * Main-thread handler. It receives the Alipay result from the background thread and the BOC
	 * completion from its callback, and it runs the delayed WeChat and PayPal steps.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG:
					// msg.obj is the map returned by PayTask.payV2 in alipay().
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					/**
					 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					String resultInfo = payResult.getResult();// 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(getActivity(), R.string.pay_success, Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "6001")) {
						Toast.makeText(getContext(), R.string.pay_cancel, Toast.LENGTH_SHORT).show();
					} else {
						// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
						Toast.makeText(getActivity(), R.string.pay_fail, Toast.LENGTH_SHORT).show();
					}
					Log.d(TAG, "handleMessage: SDK_PAY_FLAG");
					// This navigation runs whatever the status was, so cancelled or failed
					// payments also land on the order detail.
					showShopState();
					break;
				case SDK_MPAY_FLAG:
					showShopState();
					break;
				case SDK_BOC_FLAG:
					showShopState();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void initTopBar() {

		getTopBar().setReset(true)
				.setTitle(getString(R.string.confirm_order))
				.onBackClick(new Runnable() {
					@Override
					public void run() {
						getActivity().onBackPressed();
					}
				});
	}

	Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// Views are bound before registering, because the subscribers write to bound views. The
		// registration is undone in onDestroyView.
		unbinder = ButterKnife.bind(this, v);

		EventBus.getDefault().register(this);
		return v;
	}

	@Override
	public void initData() {
		// Requires arguments that carry "rec_ids". They are sent unchanged to the confirm-order
		// request.
		rec_ids = getArguments().getString("rec_ids");
		Log.d(TAG, "initData:submitOrder rec_ids " + rec_ids);
		// Sets up the payment rows and the default pay_type before the network request starts.
		initPayWay();
		confirmOrder();
	}

	private void confirmOrder() {

		Log.d(TAG, "confirmOrder:submitOrder " + AppGlobals.getUser().getUser_id());
		Log.d(TAG, "confirmOrder:submitOrder " + rec_ids);
		// On success the result is parsed as an OrderBean and rendered. On error the isAdded check
		// keeps getString from running on a detached fragment.
		FixController.confirmOrder(AppGlobals.getUser().getUser_id(), rec_ids, new RetrofitListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse model) {
				if (model.isSuccessful()) {
					OrderBean bean = model.getResult(OrderBean.class);
					initList(bean.getGoods_info(), bean.getConsignee_info());
				} else {
					ToastUtils.show(model.getMsg());
				}
			}

			@Override
			public void onError(BaseResponse model, String msg) {
				if (isAdded()) {
    				ToastUtils.show(getString(R.string.default_err) + msg);
				}
			}
		});
	}

	/**
	 * 生成商品列表
	 *
	 * @param mGoodsInfoBeanList 列表数据
	 */
	private void initList(final List<OrderBean.GoodsInfoBeanX> mGoodsInfoBeanList, OrderBean.ConsigneeInfoBean consigneeInfo) {
		// Removes earlier supplier sections so this call rebuilds the list.
		llContent.removeAllViews();
		float                           total           = 0;

		for (int i = 0; i < mGoodsInfoBeanList.size(); i++) {

			// Uses the app-wide Macao flag. convert below overrides this per item region.
			unit = getString(FixingManApp.isMacao() ? R.string.mop_unit : R.string.rmb_unit);

			final OrderBean.GoodsInfoBeanX clothingBean = mGoodsInfoBeanList.get(i);
			// Each supplier gets its own adapter for its goods. Each row shows the name, the
			// unit-formatted price, the attributes, a count such as "X2" and a thumbnail.
			BaseQuickAdapter<OrderBean.GoodsInfoBeanX.GoodsInfoBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<OrderBean.GoodsInfoBeanX.GoodsInfoBean, BaseViewHolder>(R.layout.rv_mallorder_item) {
				@Override
				protected void convert(BaseViewHolder helper, OrderBean.GoodsInfoBeanX.GoodsInfoBean item) {

					unit = getString(FixingManApp.isMacao(item.getRegion_id())? R.string.mop_unit : R.string.rmb_unit);

					helper.setText(R.id.tv_title, item.getGoods_name())//商品名
							.setText(R.id.tv_price, String.format(unit, String.valueOf(item.getGoods_price())))//价格
							.setText(R.id.tv_de, item.getGoods_attr())//商品描述
							.setText(R.id.tv_count, "X" + item.getNumber());//个数
					ImageLoader.intoFor120(getActivity(), item.getGoods_thumb(), (ImageView) helper.getView(R.id.img_cover));
				}
			};
			mAdapter.setNewData(mGoodsInfoBeanList.get(i).getGoods_info());

			// Inflated without a parent. It is attached to llContent at index i further down.
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_mallorder_item, null);

			final TextView tv_supplier     = v.findViewById(R.id.tv_supplier);
			final TextView tv_postage      = v.findViewById(R.id.tv_postage);
			final TextView tv_bonus        = v.findViewById(R.id.tv_bonus);
			final TextView tv_goods_value  = v.findViewById(R.id.tv_goods_value);
			final TextView tv_describe_sum = v.findViewById(R.id.tv_describe_sum);
			final TextView tv_sum          = v.findViewById(R.id.tv_sum);

			final LinearLayout ll_coupon = v.findViewById(R.id.ll_coupon);

			// When coupons exist, the first one is preselected, its amount is shown and stored as
			// the bonus, and a blank Coupon is appended. For example, [A amount "10"] becomes [A,
			// blank] and shows "-¥10" with bonus 10. The amount must parse as an integer.
			List<OrderBean.GoodsInfoBeanX.Coupon> list = mGoodsInfoBeanList.get(i).getCoupon_list();
			if (list!= null && !list.isEmpty()) {
				ll_coupon.setVisibility(View.VISIBLE);

				list.get(0).setSelect(true);
				list.add(new OrderBean.GoodsInfoBeanX.Coupon());


				tv_bonus.setText("-¥" + list.get(0).getAmount());


				clothingBean.setBonus(Integer.parseInt(list.get(0).getAmount()));

			} else {
				ll_coupon.setVisibility(View.GONE);
			}

			ll_coupon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});

			tv_supplier.setText(mGoodsInfoBeanList.get(i).getSupplier_name());
			Log.d(TAG, "initList:111 " + mGoodsInfoBeanList.get(i).getSum());
			Log.d(TAG, "initList:222 " + mGoodsInfoBeanList.get(i).getPostage());
			// Goods value and postage are formatted through unit. For example, "¥%s" with a sum of
			// 12.5 gives "¥12.5".
			tv_goods_value.setText(String.format(unit, String.valueOf(mGoodsInfoBeanList.get(i).getSum())));//货物总价
			tv_postage.setText(String.format(unit, String.valueOf(mGoodsInfoBeanList.get(i).getPostage())));//邮费

			tv_describe_sum.setText(getString(R.string.sum3) + mGoodsInfoBeanList.get(i).getCount() + getString(R.string.piece_goods));//xx件商品

			// A positive final sum is shown through to2Num. Zero or a negative value shows "0.00",
			// but the raw value is still added to the total.
			if (mGoodsInfoBeanList.get(i).getfinalSum() > 0) {
				tv_sum.setText(getString(R.string.sum2) + "：" + String.format(unit, ViewUtils.to2Num(mGoodsInfoBeanList.get(i).getfinalSum() + "")));//付款
			} else {
				tv_sum.setText(getString(R.string.sum2) + "：" + String.format(unit, "0.00"));//付款
			}

			total += mGoodsInfoBeanList.get(i).getfinalSum();

			llContent.addView(v, i);

			RecyclerView rv_list = v.findViewById(R.id.rv_list);
			rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
			rv_list.setAdapter(mAdapter);
			// The payload per supplier holds rec_ids, postage as a string, and the preselected
			// first coupon's id, or "0" when there are no coupons.
			SubmitOrder order = new SubmitOrder();
			order.setRec_ids(mGoodsInfoBeanList.get(i).getRec_ids());
			order.setPostage(""+mGoodsInfoBeanList.get(i).getPostage());

			if(list != null && !list.isEmpty()){
				order.setCoupon_id(list.get(0).getCoupon_id());
			} else {
				order.setCoupon_id("0");
			}

			mData.add(order);
		}

		if (mData.size() > 1) {
			isdouble = true;
		} else {
			isdouble = false;
		}

		// For example, final sums of 20.5 and 9.5 give a total of 30 shown via to2Num. A
		// non-positive total shows "0.00" and sets isZero.
		if (total > 0) {
			isZero = false;
			tvMoney.setText(String.format(unit, ViewUtils.to2Num(total + "")));
		} else {
			isZero = true;
			tvMoney.setText(String.format(unit, "0.00"));
		}

		//地址
		if (consigneeInfo == null) {
			llName.setVisibility(View.GONE);
			tvInfoAddress.setText(R.string.select_address_title);
		} else {
			address_id = consigneeInfo.getAddress_id();
			city_id = consigneeInfo.getCity_id();
			llName.setVisibility(View.VISIBLE);
			tvInfoName.setText(consigneeInfo.getUser_name());
			tvMobile.setText(consigneeInfo.getMobile());
			tvInfoAddress.setText(consigneeInfo.getAddress());
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initListener() {

		// The submit button only goes on to submitOrder when an address id is present.
		tvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (TextUtils.isEmpty(address_id)) {
					ToastUtils.show(getString(R.string.please_select_get_goods_address));
					return;
				}
				submitOrder();
			}
		});

		llInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set before opening the address picker. This fragment takes a new
				// address in the AddressEvent subscriber; its onActivityResult only logs.
				AppGlobals.isJump = true;
				getActivity().startActivityForResult(new Intent(getActivity(), AddressActivity.class), 0);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult: " + resultCode);

	}

	/**
	 * 初始化支付方式
	 */
	private void initPayWay() {
		// Macao shows only the MPay row and defaults to 7. Elsewhere the WeChat and Alipay rows
		// are shown with 2 as the default. The BOC row is hidden in both cases, and the PayPal row
		// is left as the layout has it.
		if(FixingManApp.isMacao()){
			llWechat.setVisibility(View.GONE);
			llZhifubao.setVisibility(View.GONE);
			llMay.setVisibility(View.VISIBLE);
			llBoc.setVisibility(View.GONE);

			pay_type = 7;
			imgMpay.setImageResource(R.mipmap.ico_select);
			imgBoc.setImageResource(R.mipmap.ico_select_nor);
			imgWechatSelect.setImageResource(R.mipmap.ico_select_nor);
			imgZhifubaoSelect.setImageResource(R.mipmap.ico_select_nor);

		} else {
			llWechat.setVisibility(View.VISIBLE);
			llZhifubao.setVisibility(View.VISIBLE);
			llMay.setVisibility(View.GONE);
			llBoc.setVisibility(View.GONE);

			pay_type = 2;
			imgWechatSelect.setImageResource(R.mipmap.ico_select);
			imgMpay.setImageResource(R.mipmap.ico_select_nor);
			imgZhifubaoSelect.setImageResource(R.mipmap.ico_select_nor);
		}
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {

		// The address's city must equal AppGlobals.region_id. Otherwise only the mes_40056 message
		// is shown.
		if(city_id.equals(AppGlobals.region_id)){

			if(pay_type == 7){
				confirmMpay();
			} else if(pay_type == 8){
				confirmBoc();
			}else {
				// The server creates the order from the JSON payload and the pay_type string. The
				// reply is parsed by type: 2 goes to the WeChat bean and WxUtil.wxPay, 4 goes to
				// the Alipay order string and alipay(). Both keep the first order id, and other
				// types do nothing on success.
				FixController.submitOrder(AppGlobals.getUser().getUser_id(), address_id, new Gson().toJson(mData), pay_type + "", new RetrofitListener<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse model) {
						if(model.isSuccessful()){
							switch (pay_type) {
								case 2:
									MallWxPayBean bean = model.getResult(MallWxPayBean.class);
									mOrderId = bean.getOrder_id().get(0);
									WxUtil.wxPay(MallWxPayBean.changeObject(bean));
									break;
								case 4:
									MallAlipayBean bean1 = model.getResult(MallAlipayBean.class);
									mOrderId = bean1.getOrder_id().get(0);
									alipay(bean1.getAlipay());
									break;
							}
						} else {
							ToastUtils.show(model.getMsg());
						}
					}

					@Override
					public void onError(BaseResponse model, String msg) {
						if (isAdded()) {
    						ToastUtils.show(getString(R.string.default_err) + msg);
						}
					}
				});
			}
		} else {
			ToastUtils.show(getString(R.string.mes_40056));
		}

	}

	//Mpay支付
	private void confirmMpay() {
		Log.d(TAG, "confirmMpay: Mpay address_id " + address_id);
		Log.d(TAG, "confirmMpay: Mpay mData " + mData.toString());

		// The MPay activity gets the address, the payload JSON and payWay "shop". Its completion
		// comes back here as a MpayFinishEvent.
		Intent intent = new Intent(getContext(), MPayActivity.class);
		intent.putExtra("address_id", address_id);
		intent.putExtra("result", new Gson().toJson(mData));
		intent.putExtra("payWay", "shop");
		getContext().startActivity(intent);
	}

	/**
	 * Blocks a second BOC payment while one is running. Only payFinish clears it.
	 */
	volatile Boolean isEnter = false;


	//中银支付
	private void confirmBoc() {

		if (isEnter) return;
		isEnter = true;

		// The finish callback stores the order id and posts SDK_BOC_FLAG, so navigation runs
		// through mHandler.
		BocPay bocPay = new BocPay(getActivity(),
				new BocPay.OnPayFinishListener() {
					@Override
					public void payFinish(String orderId) {
						Log.d(TAG, "payFinish: ZhongYinPayTAG");
						isEnter = false;
						mOrderId = orderId;
						Message msg = new Message();
						msg.what = SDK_BOC_FLAG;
						mHandler.sendMessage(msg);
					}
				});
		bocPay.shopOrder(AppGlobals.getUser().getUser_id(), address_id, new Gson().toJson(mData));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		unbinder.unbind();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMsg(MpayFinishEvent event) {
		// The event's object is taken as the order id before navigating through the handler.
		mOrderId = event.getObject();
		Log.d(TAG, "MpayFinishEvent threadMode order_id: " + event.getObject());
		Message msg = new Message();
		msg.what = SDK_MPAY_FLAG;
		mHandler.sendMessage(msg);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMsg(AddressEvent event) {
		// The event object is cast to an address. It replaces address_id and city_id, and city_id
		// is what submitOrder's region check compares.
		AddressListBean.Address bean = (AddressListBean.Address) event.object;
		address_id = bean.getAddress_id();
		//地址
		llName.setVisibility(View.VISIBLE);
		tvInfoName.setText(bean.getUser_name());
		tvMobile.setText(bean.getMobile());
		tvInfoAddress.setText(bean.getAddress());
		city_id = bean.getCity_id();
	}

	/**
	 * Maps a tapped payment row to pay_type and switches the select icons. An unknown view id
	 * changes nothing.
	 */
	public void onSelectPay(View view) {
		switch (view.getId()) {
			case R.id.ll_mpay:
				pay_type = 7;
				imgMpay.setImageResource(R.mipmap.ico_select);
				imgWechatSelect.setImageResource(R.mipmap.ico_select_nor);
				imgZhifubaoSelect.setImageResource(R.mipmap.ico_select_nor);
				imgBoc.setImageResource(R.mipmap.ico_select_nor);
				break;
			case R.id.ll_wechat:
				pay_type = 2;
				imgWechatSelect.setImageResource(R.mipmap.ico_select);
				imgZhifubaoSelect.setImageResource(R.mipmap.ico_select_nor);
				imgPaypalSelect.setImageResource(R.mipmap.ico_select_nor);
				break;
			case R.id.ll_zhifubao:
				pay_type = 4;
				imgZhifubaoSelect.setImageResource(R.mipmap.ico_select);
				imgWechatSelect.setImageResource(R.mipmap.ico_select_nor);
				imgPaypalSelect.setImageResource(R.mipmap.ico_select_nor);
				break;
			case R.id.ll_boc:
				pay_type = 8;
				imgBoc.setImageResource(R.mipmap.ico_select);
				imgMpay.setImageResource(R.mipmap.ico_select_nor);
				imgWechatSelect.setImageResource(R.mipmap.ico_select_nor);
				imgZhifubaoSelect.setImageResource(R.mipmap.ico_select_nor);
				break;
		}
	}

	/**
	 * 支付宝
	 */
	public void alipay(final String orderInfo) {
		Log.d(TAG, "onMsg: alipay");
		// payV2 runs on a new background thread. Its result map goes to mHandler, so the toast and
		// navigation happen on the main thread.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(getActivity());
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	private void showShopState() {
		// Opens the order detail with position 2 and the current mOrderId. startWithPop removes
		// this checkout screen as the detail starts.
		OrderDetailFragment fragment = new OrderDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", 2);
		bundle.putString("order_id", mOrderId);
		fragment.setArguments(bundle);
		startWithPop(fragment);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMsg(WxPayEvent event) {
		Log.d(TAG, "onMsg: WxPayEvent");
		// After the WeChat result event, waits 1000 ms before navigating.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showShopState();
			}
		}, 1000);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMsg(PaypalEvent event) {
		// Only formType 1 is handled. After 1000 ms it reports status "1" for mOrderId and
		// navigates only when the server accepts.
		if (event.getFormType() == 1) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					FixController.updatePayStatus(AppGlobals.getUser().getUser_id(), mOrderId, "1", new RetrofitListener<BaseResponse>(){

						@Override
						public void onSuccess(BaseResponse model) {
							if(model.isSuccessful()){
								showShopState();
							}else {
								ToastUtils.show(model.getMsg());
							}
						}

						@Override
						public void onError(BaseResponse model, String msg) {
							if (isAdded()) {
    							ToastUtils.show(getString(R.string.default_err) + msg);
							}

						}
					});
				}
			}, 1000);
		}
	}

}
