/*
 * Holds the six WeChat Pay string values as public fields, set once by the constructor and stored
 * without checks.
 */
package com.meltelix.gendan.gdapp.types;

/**
 * 微信支付参数类型
 */

public class WxPayParams {
    public String PID;
    public String PrepayID;
    public String PackageValue;
    public String NonceStr;
    public String Timestamp;
    public String SignStr;

    public WxPayParams(String pid, String prepayID, String packageValue, String nonceStr, String timestamp, String signStr) {
        PID = pid;
        PrepayID = prepayID;
        PackageValue = packageValue;
        NonceStr = nonceStr;
        Timestamp = timestamp;
        SignStr = signStr;
    }
}
