package com.jalvavik.youcan.pk.view.fragment;

import androidx.fragment.app.Fragment;

/**
 * PK 标签页 (page 1 of the main screen). Its content comes with the PK area.
 */
public class PkMainFragment extends Fragment {
}
