/*
 * Collects int codes that name event kinds: download, QR scan result, payment outcomes, order
 * refresh, back press and nickname change. Each value must stay distinct from the others.
 */
package common.evnetbus;

public interface CommonEventKey {
	/**
	 * 关闭下载页面
	 */
	public static final int DOWNLOAD_BACK = 1;
	/**
	 * 取消下载
	 */
	public static final int CANCEL_DOWNLOAD = 3;

	public static final int QR_SCAN_RESULT = 2;  // 扫描二维码返回结果事件

	//支付成功
	public static final int PAY_SUCCESS=20;
	//支付失败
	public static final int PAY_FAIL=21;
	//支付取消
	public static final int PAY_CANCEL=22;
	//商品订单刷新
	public static final int ORDER_REFRESH=23;
	//支付callBack success
	public static final int PAY_CALLBACK_SUCCESS=24;

	public static final int ONBACKPRESSED=25;

	// 昵称修改成功
	public static final int USER_NAME_MODIFY = 26;
}
