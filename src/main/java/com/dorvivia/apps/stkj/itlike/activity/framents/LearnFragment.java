package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.support.v4.app.Fragment;

/**
 * 学习页占位（MainActivity 只声明了这个类型的字段）
 */
public class LearnFragment extends Fragment {
}
