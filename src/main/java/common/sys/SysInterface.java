/*
 * A single-method callback that SysCommon.showConfirm runs when the positive button is pressed.
 */
package common.sys;

public interface SysInterface {
	void doSomething();
}
