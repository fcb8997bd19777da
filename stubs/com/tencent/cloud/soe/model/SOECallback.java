// Stand-in for Tencent SOE's SOECallback (cloud oral evaluation): the callbacks of one evaluation.
package com.tencent.cloud.soe.model;

public interface SOECallback {
    void onInitSuccess(InitOralProcessResponse response);

    void onTransmitSuccess(int chunkIndex, int chunkEnd, TransmitOralProcessResponse response);

    void onError(SOEError error);
}
