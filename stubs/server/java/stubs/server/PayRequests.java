// Stand-in for the app's backend (used by tests and the start runner): what the app hands to an
// outside payment service's SDK, in the shapes the repair, card and shop payment screens read
// (WxPayBean / MallWxPayBean, AlipayBean, PaypalResult, the MPay and BOC beans).
package stubs.server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayRequests {
    private PayRequests() {
    }

    /**
     * The request for payment p (2 WeChat, 3 PayPal, 4 Alipay, 7 MPay, 8 BOC); null for another
     * payment. wrapped: MPay as {"mpay"} and BOC as {"bocpay": {..}} (card and shop purchases)
     * rather than the bare string / token object (paying one placed order). orderIds, when given,
     * go along as "order_id" (the shop's orders made by the request).
     */
    static Object of(Wallets.Pending p, boolean wrapped, List<String> orderIds) {
        String amount = Wallets.format(p.money);
        Map<String, Object> m = new LinkedHashMap<>();
        switch (p.payment) {
            case "2":
                // The appid, partnerid and sign here are fixed strings, and noncestr repeats the
                // trade number, whereas a real WeChat Pay request carries the merchant's ids, a
                // random nonce and a signature computed over these fields.
                m.put("appid", "wx-stand-in");
                m.put("partnerid", "stand-in");
                m.put("prepayid", p.trade_no);
                m.put("package", "Sign=WXPay");
                m.put("noncestr", p.trade_no);
                m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                m.put("sign", "stand-in");
                break;
            case "3":
                m.put("paypal", "{\"trade_no\":\"" + p.trade_no + "\",\"amount\":\"" + amount + "\",\"currency\":\"USD\"}");
                break;
            case "4":
                m.put("alipay", "out_trade_no=" + p.trade_no + "&total_amount=" + amount);
                break;
            case "7": {
                String mpay = "{\"trade_no\":\"" + p.trade_no + "\",\"amount\":\"" + amount + "\"}";
                if (!wrapped) return mpay;
                m.put("mpay", mpay);
                break;
            }
            case "8": {
                Map<String, Object> boc = new LinkedHashMap<>();
                boc.put("payToken", p.trade_no);
                boc.put("publicKey", "stand-in-key");
                if (!wrapped) return boc;
                m.put("bocpay", boc);
                break;
            }
            default:
                return null;
        }
        if (orderIds != null) m.put("order_id", orderIds);
        else if (p.payment.equals("7")) m.put("order_id", Collections.singletonList(p.trade_no));
        return m;
    }
}
