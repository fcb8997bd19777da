// Stand-in for Baidu's BDAbstractLocationListener (location service): receives each fix.
package com.baidu.location;

/**
 * Lacks the real class's other callbacks, such as onLocDiagnosticMessage.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
