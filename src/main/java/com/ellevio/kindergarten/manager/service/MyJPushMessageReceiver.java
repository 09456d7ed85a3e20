package com.ellevio.kindergarten.manager.service;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送消息接收器，沿用默认实现。
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
}
