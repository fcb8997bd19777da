// Stand-in for iFlytek's InitListener (speech evaluation service): told the engine's init code.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
