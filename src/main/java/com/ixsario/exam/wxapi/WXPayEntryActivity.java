package com.ixsario.exam.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 使用5+ SDK支持微信支付功能
 * */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
