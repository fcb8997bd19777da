/*
 * Declares an empty package-private class with no members.
 */
package com.jalvavik.youcan.wxapi;

class Logger{

}
