/*
 * Carries one message: an int key plus optional payload slots, which are two strings, an int op
 * and an arbitrary object. Each constructor fills only the slots its parameters name and leaves
 * the rest at Java defaults (null or 0). A receiver must therefore know which constructor the
 * sender used before it relies on a field. The setters can change any slot afterwards.
 */
package common.evnetbus;

/**
	事件类
 */
public class CommonEvent {
	private int key; // 消息的唯一标识
	private String value;  // 消息传递的字符串值
	/**
	 * Untyped payload that receivers must cast themselves; it stays null unless an Object
	 * constructor or setObj set it.
	 */
	private Object obj;
	private int op;  // 消息传递的int值
	private String otherValue;  // 消息传递的其他字符串值

	public CommonEvent() {
	}
	
	public CommonEvent(int key) {
		this.key = key;
	}
	
	/**
	 *
	 * @param key 事件key
	 * @param value 传输的string类型的值
	 */
	public CommonEvent(int key,String value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * A String argument resolves to the (int, String) overload instead, so a string lands here
	 * only when cast to Object.
	 */
	public CommonEvent(int key,Object obj) {
		this.key = key;
		this.obj = obj;
	}
	
	/**
	 * @param key 事件Key
	 * @param value string 类型的值
	 * @param otherValue 其他string类型的值
	 */
	public CommonEvent(int key, String value, String otherValue) {
		this.key = key;
		this.otherValue = otherValue;
		this.value = value;
	}
	
	/**
	 * @param pOp 传递的int参数
	 * @param pKey 事件key
	 * @param pValue String类型值
	 */
	public CommonEvent(int pKey, int pOp, String pValue) {
		this.key = pKey;
		this.value = pValue;
		this.op = pOp;
	}

	/**
	 * Here the second int is op; value and otherValue stay null.
	 */
	public CommonEvent(int pKey, int pOp, Object obj) {
        this.key = pKey;
        this.op = pOp;
        this.obj = obj;
    }
	
	/**
	 * @param pKey 事件的key
	 * @param pOp 消息int参数
	 * @param pValue 消息String参数
	 * @param pOtherValue 消息其他string参数
	 */
	public CommonEvent(int pKey, int pOp, String pValue, String pOtherValue) {
		this.key = pKey;
		this.value = pValue;
		this.op = pOp;
		this.otherValue = pOtherValue;
	}
	
	public int getKey() {
		return key;
	}
	
	public void setKey(int pKey) {
		this.key = pKey;
	}
	
	public int getOp() {
		return op;
	}
	
	public void setOp(int op) {
		this.op = op;
	}
	
	public String getOtherValue() {
		return otherValue;
	}
	
	public void setOtherValue(String otherValue) {
		this.otherValue = otherValue;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
