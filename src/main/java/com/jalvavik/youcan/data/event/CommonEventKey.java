/*
 * Int constants used as CommonEvent keys. Interface fields are implicitly public static final, and
 * the values jump from 3 to 20.
 */
package com.jalvavik.youcan.data.event;

public interface CommonEventKey {

    int DOWNLOAD_BACK = 1;

    int QR_SCAN_RESULT = 2;

    int CANCEL_DOWNLOAD = 3;

    //PAY SUCCESS
    int PAY_SUCCESS = 20;

    int PAY_FAIL = 21;

    int PAY_CANCEL = 22;

    //ORDER REFRESH
    int ORDER_REFRESH = 23;

    int PAY_CALLBACK_SUCCESS = 24;

    //ONBACKPRESSED
    int ONBACKPRESSED = 25;
    //USER USERNAME MODIFY
    int USER_NAME_MODIFY = 26;
}
