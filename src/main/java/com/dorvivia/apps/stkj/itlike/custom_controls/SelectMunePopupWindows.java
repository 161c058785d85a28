package com.dorvivia.apps.stkj.itlike.custom_controls;

import android.widget.PopupWindow;

// 筛选菜单弹窗：调用方只把它用作字段类型
public class SelectMunePopupWindows extends PopupWindow {
}
