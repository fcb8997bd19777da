package com.lantevio.refactor.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送消息推送Service
 */
public class PushService extends JCommonService {
}
