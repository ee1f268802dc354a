package com.ixsario.exam.app;

/**
 * 带标题栏的 Fragment 业务基类
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> {
}
