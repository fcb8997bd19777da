package com.lantevio.refactor.jpush;

/**
 * These type codes are compared with the "type" string taken from a notification's extra JSON;
 * they stay strings.
 */
public interface JPushConstant {
    String JPUSH_FRIEND_APPLY_TYPE = "4";   //来自好友的申请
    String JPUSH_FRIEND_AGREE_TYPE = "5";   //好友申请被通过
    String JPUSH_COMPANY_APPLY_TYPE = "2";  //来自公司的申请
    String JPUSH_COMPANY_AGREE_TYPE = "3";  //公司申请被通过
    String JPUSH_PK_TYPE = "1";             //课本学习PK 类型
    String JPUSH_ARENA_TYPE = "6";          //竞技场跳转
    String JPUSH_CHALLENGE_TYPE = "7";      //好友PK
    String JPUSH_SYSTEM_TYPE = "8";         //系统消息
}
