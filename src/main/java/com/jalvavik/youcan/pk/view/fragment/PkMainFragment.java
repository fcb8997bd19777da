package com.jalvavik.youcan.pk.view.fragment;

import com.jalvavik.youcan.pk.PkMain;

/**
 * PK 标签页 (page 1 of the main screen): the PK area's PkMain (the PK list and its header).
 */
public class PkMainFragment extends PkMain {
}
