/*
 * An event carrying an int key, an int op, two strings and an arbitrary object. Each constructor
 * sets key plus a subset of the others, and every field it skips keeps its default: op 0, and
 * value, otherValue and obj null. A receiver decides which fields to read from the key.
 */
package com.jalvavik.youcan.data.event;

public class CommonEvent {

    //action
    private int key;

    //operation type
    private int op;

    private String value;

    private String otherValue;

    //other object
    private Object obj;


    public CommonEvent(int key) {
        this.key = key;
    }


    /**
     * A literal null argument picks this overload over the Object one, because String is more
     * specific, so value is set and obj stays null.
     */
    public CommonEvent(int key, String value) {
        this.key = key;
        this.value = value;
    }


    public CommonEvent(int key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    /**
     * value comes before otherValue in the arguments even though they are assigned in the other
     * order; the assignment order has no effect.
     */
    public CommonEvent(int key, String value, String otherValue) {
        this.key = key;
        this.otherValue = otherValue;
        this.value = value;
    }


    public CommonEvent(int key, int op, String value) {
        this.key = key;
        this.value = value;
        this.op = op;
    }


    /**
     * A String argument selects the (int, int, String) overload instead, storing it in value, so
     * cast it to Object to put it in obj.
     */
    public CommonEvent(int key, int op, Object obj) {
        this.key = key;
        this.op = op;
        this.obj = obj;
    }


    public CommonEvent(int key, int op, String value, String otherValue) {
        this.key = key;
        this.value = value;
        this.op = op;
        this.otherValue = otherValue;
    }

    public CommonEvent() {

    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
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
