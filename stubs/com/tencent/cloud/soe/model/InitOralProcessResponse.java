// Stand-in for Tencent SOE's InitOralProcessResponse (cloud oral evaluation): the answer to a session start; never produced here.
package com.tencent.cloud.soe.model;

public class InitOralProcessResponse {
}
