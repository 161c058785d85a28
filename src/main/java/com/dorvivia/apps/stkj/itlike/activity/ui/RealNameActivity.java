/*
 * Collects a real name and ID card number, checks both through ToastUtils, and submits them with
 * the app token via NetWorkImp.setRealName. On success it sets the static
 * ChatFragment.RealNameStatus to 2, stores the name as the user's nick name through UpdateData,
 * and closes the screen.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.framents.ChatFragment;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.db.UpdateData;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

public class RealNameActivity extends NetStatusTitleActivity {
  @BindView(R.id.title_return_iv)
  ImageView titleReturnIv;
  @BindView(R.id.ed_realname)
  EditText edRealname;
  @BindView(R.id.ed_idcard)
  EditText edIdcard;
  @BindView(R.id.btn_certification)
  LinearLayout btnCertification;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_real_name);
    ButterKnife.bind(this);
    initView();
  }

  @OnClick({R.id.title_return_iv, R.id.btn_certification})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.title_return_iv:
        finish();
        break;
      case R.id.btn_certification:
        // Both checks return booleans, and && short-circuits, so the ID card is not checked when
        // the name check fails. The request is sent only when both return true.
        if (ToastUtils.showShortToast("真实姓名", edRealname.getText().toString()) &&
                ToastUtils.showShortToast("身份证号", edIdcard.getText().toString(), true)) {
          setRealName(ApplicationInstance.getToken(), edRealname.getText().toString(), edIdcard.getText().toString());
        }
        break;
    }
  }

  private void setRealName(String token, final String realname, String idcard) {
    // The callback comes before token, name and ID card in the argument order.
    NetWorkImp.Instance(this).setRealName(new CallbackLinstern() {
      @Override
      public void onSuccess(Object object) {
        ChatFragment.RealNameStatus = 2;
        // The saved user carries only the submitted name as its nick name.
        mUser user = new mUser();
        user.setNickName(realname);
        UpdateData.Instance().updateUser(user);
        finish();
      }

      @Override
      public void onFailure(String errorMsg) {
        // On failure the error text is shown and the screen stays open, so the user can edit and
        // resend.
        ToastUtils.showShortToast(errorMsg);
      }
    }, token, realname, idcard);
  }
}
