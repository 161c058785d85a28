/*
 * Builds the app's dialogs on a Context given per instance: single-choice lists that write the
 * pick into a TextView or send a report, a report-or-blacklist menu, a plain prompt, a blacklist
 * confirmation, a change-password form and a top-of-screen notice about a saved picture. Every
 * list dialog goes through choose, which dismisses the list before handing the picked index on.
 * The TextView variants first use initialIndex to preselect the item matching the view's text.
 * Network work goes to ToReportImp and NetWorkImp with the token from ApplicationInstance, and
 * getInstance builds a new object on each call, so nothing but the context is kept.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.custom_controls.CustomDialog;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.network.http.impl.ToReportImp;

// 常用对话框：单选列表、提示、拉黑、举报、修改密码、图片保存结果
public class ShowDialog {
    /** RType of a reported topic (3 = job, 4 = resume are the callers' own). */
    private static final int RTYPE_TOPIC = 5;

    /**
     * Every builder here and the QQ launch use this context; dialogs need a window token, so
     * callers should pass an Activity rather than the application context.
     */
    private Context context;

    private ShowDialog(Context context) {
        this.context = context;
    }

    public static ShowDialog getInstance(Context context) {
        return new ShowDialog(context);
    }

    // 单选列表，选中项写进 textView
    public void chooseDialogIpm(final TextView textView, final String[] items, int index, String title, int type) {
        // The view's current text wins over index, so reopening the picker marks what was chosen
        // last time.
        choose(items, initialIndex(textView, items, index), title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(items[which]);
            }
        });
    }

    // 职位类型：选中项写进 typeView；职位名称还空着时先用类型名填上
    public void chooseDialogIpm(final String[] items, int index, String title, int type, final TextView typeView, final TextView nameView) {
        choose(items, initialIndex(typeView, items, index), title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                typeView.setText(items[which]);
                // Only an empty or blank name is overwritten, so a name the user already typed is
                // kept when the type changes.
                if (nameView.getText().toString().trim().isEmpty()) {
                    nameView.setText(items[which]);
                }
            }
        });
    }

    // 选举报原因后举报 fkeyId（/user/Report，RType = rType），成功后 ToReportImp 关闭当前界面
    public void chooseDialog(final String[] items, int index, String title, int type, final String fkeyId, final int rType) {
        // There is no view text to match here, so only the range check applies: with three
        // reasons, index 5 becomes -1 and no reason starts checked.
        choose(items, index < items.length ? index : -1, title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reason's text, not its index, is sent as the report content.
                ToReportImp.instance(context).ToReport(fkeyId, items[which], rType);
            }
        });
    }

    // 举报话题 fkeyId 或拉黑用户 userId
    public void chooseBlackOrReportDialog(final String fkeyId, final String userId) {
        new AlertDialog.Builder(context).setItems(new String[]{"举报", "拉黑"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is 举报 and 1 is 拉黑, following the array order above; the report reasons
                // come from DataUtils.configKeyArrages for the key 举报类型.
                if (which == 0) {
                    chooseDialog(DataUtils.configKeyArrages("举报类型"), -1, "举报", 6, fkeyId, RTYPE_TOPIC);
                } else {
                    ShowBlackPromptDialog(userId);
                }
            }
        }).show();
    }

    public void ShowPromptDialog(String title, String message, String button) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // No listener is attached, so the button carries no action from this class.
        builder.setPositiveButton(button, null);
        builder.create().show();
    }

    // 确认后把 userid 加入黑名单（/user/SetBlackList，blackflag = 1），结果由 NetWorkImp 提示
    public void ShowBlackPromptDialog(final String userid) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("加入黑名单后将不再收到对方的消息，确定拉黑吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the request is sent, so a slow reply leaves no dialog
                // waiting on screen.
                dialog.dismiss();
                NetWorkImp.Instance(context).blackList(ApplicationInstance.getToken(), userid, 1);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    // 修改密码：/user/ChangePassword，NetWorkImp.changePwd 把返回的新 token 存进数据库、偏好和内存
    public void changePwdDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.show_dialog_change_pwd, null);
        final EditText etPwd = (EditText) view.findViewById(R.id.show_dialog_new_pwd);
        final EditText etConfirm = (EditText) view.findViewById(R.id.show_dialog_confirm_pwd);
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("修改密码");
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pwd = etPwd.getText().toString();
                // A blank password is refused first with the toast 新密码不能为空, then a mismatch;
                // returning before dismiss keeps the form open with the typed text. The password
                // is not trimmed, so " abc" and "abc" differ, while one made only of spaces counts
                // as blank.
                if (!ToastUtils.showShortToast("新密码", pwd)) {
                    return;
                }
                if (!pwd.equals(etConfirm.getText().toString())) {
                    ToastUtils.showShortToast("两次输入的密码不一致");
                    return;
                }
                dialog.dismiss();
                NetWorkImp.Instance(context).changePwd(ApplicationInstance.getToken(), pwd);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    // 图片保存结果，显示在屏幕顶部；type 1 是为分享到 QQ 保存的，可直接打开 QQ
    public void setTopDialog(String path, boolean success, int type) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("提示");
        // On failure only the message and the 我知道了 button are set, and the path is not shown.
        if (!success) {
            builder.setMessage("图片保存失败");
        } else if (type == 1) {
            builder.setMessage("图片已保存到 " + path + "，可打开QQ从相册选择图片分享");
            builder.setPositiveButton("打开QQ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // getLaunchIntentForPackage returns null when QQ is not installed, which the
                    // branch below turns into a toast instead of a launch.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                    if (intent == null) {
                        ToastUtils.showShortToast("未安装QQ");
                    } else {
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            builder.setMessage("图片已保存到 " + path);
        }
        builder.setNegativeButton("我知道了", null);
        CustomDialog dialog = builder.create();
        // The gravity is set on the window after create and before show, so the dialog appears at
        // the top from the start.
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.show();
    }

    // 先选中 textView 当前的值，没有则选 index（超出范围不选）
    private int initialIndex(TextView textView, String[] items, int index) {
        // Exact text match: items {"A","B","C"} with text "B" give 1; with empty text and index 4
        // the range check gives -1, so nothing is checked.
        String current = textView.getText().toString();
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(current)) {
                return i;
            }
        }
        return index < items.length ? index : -1;
    }

    /**
     * Shared by all list dialogs: checked is the preselected index, -1 for none, and the cancel
     * button closes without calling onChosen.
     */
    private void choose(String[] items, int checked, String title, final DialogInterface.OnClickListener onChosen) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing first closes the list even when the callback opens another
                        // dialog, as the report branch does through chooseDialog.
                        dialog.dismiss();
                        onChosen.onClick(dialog, which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
