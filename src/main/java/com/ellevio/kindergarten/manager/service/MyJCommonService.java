package com.ellevio.kindergarten.manager.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送所需的自定义 JCommonService，沿用默认实现。
 */
public class MyJCommonService extends JCommonService {
}
