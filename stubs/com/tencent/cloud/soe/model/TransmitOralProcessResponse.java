// Stand-in for Tencent SOE's TransmitOralProcessResponse (cloud oral evaluation): the answer to one audio chunk; never produced here.
package com.tencent.cloud.soe.model;

public class TransmitOralProcessResponse {
}
