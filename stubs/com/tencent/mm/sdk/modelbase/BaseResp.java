// Stand-in for the old WeChat SDK's BaseResp (WeChat sign-in/pay): WeChat's answer with its error code.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
}
