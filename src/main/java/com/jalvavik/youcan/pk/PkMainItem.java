/*
 * Declares an empty class with no fields or methods.
 */
package com.jalvavik.youcan.pk;

public class PkMainItem {
}
