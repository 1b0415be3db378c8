// Stand-in for MPay's SDK (com.macau.pay.sdk, not served): the caller's result callbacks, one per
// channel the MPay platform offers.
package com.macau.pay.sdk.interfaces;

import com.macau.pay.sdk.base.PayResult;

public interface MPaySdkInterfaces {
    void AliPayInterfaces(PayResult payResult);

    void MPayInterfaces(PayResult payResult);

    void WeChatPayInterfaces(PayResult payResult);
}
