// Stand-in for Tencent SOE's SOEError (cloud oral evaluation): the message of a failed evaluation.
package com.tencent.cloud.soe.model;

public class SOEError extends Exception {
    public SOEError(String message) {
        super(message);
    }
}
