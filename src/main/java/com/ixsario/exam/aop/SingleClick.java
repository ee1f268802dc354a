package com.ixsario.exam.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防重复点击注解
 *
 * A plain marker on onClick methods: "ignore rapid repeat clicks". No aspect reads it; the guard that
 * acts is ClickUtils.isFastDoubleClick() where the callers need one.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SingleClick {
}
