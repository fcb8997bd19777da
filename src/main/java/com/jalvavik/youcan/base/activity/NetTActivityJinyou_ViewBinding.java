/*
 * Passes both constructors through to the top-bar binding, so only the four bar views and their
 * two click handlers are bound.
 */
package com.jalvavik.youcan.base.activity;

import android.view.View;

/**
 * NetTActivityJinyou binds nothing beyond the top bar of JinyouBaseTActivity.
 */
public class NetTActivityJinyou_ViewBinding extends JinyouBaseTActivity_ViewBinding {

  public NetTActivityJinyou_ViewBinding(NetTActivityJinyou target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetTActivityJinyou_ViewBinding(NetTActivityJinyou target, View source) {
    super(target, source);
  }
}
