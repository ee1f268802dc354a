package com.ixsario.exam.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 使用5+ SDK支持微信登录功能
 * */
public class WXEntryActivity extends AbsWXCallbackActivity {

}
