/*
 * Integer codes for payment channels, held as plain int constants.
 */
package com.lanroren.fixingman.model.bean;

public class PayType {
	public static final int PAY_TYPE_WX = 2; // 微信
	public static final int PAY_TYPE_PAYPAL = 3; // PayPal
	public static final int PAY_TYPE_ALIPAY = 4; // 支付宝
}
