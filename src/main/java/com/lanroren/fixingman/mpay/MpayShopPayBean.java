package com.lanroren.fixingman.mpay;

/*** 购物支付 数据实体 */
public class MpayShopPayBean {
}
