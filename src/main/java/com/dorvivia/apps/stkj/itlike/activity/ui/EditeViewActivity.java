/*
 * Shows one text field for editing a single value, taking its title and starting text from the
 * launching intent, and returns the edited text to the caller. myStartActvityForResult packs the
 * title and content as extras. onCreate binds the views, then init reads the extras and picks a
 * hint, line count and character limit from the title. Only after that does onCreate attach the
 * watcher, so loading the starting text skips the limit check. Save returns the text under the
 * content key with RESULT_OK; the back icon finishes without setting a result.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;

public class EditeViewActivity extends NetStatusTitleActivity {
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.title_return_iv)
	ImageView titleReturnIv;
	@BindView(R.id.tv_number)
	TextView tvNumber;
	@BindView(R.id.ed_content)
	EditText edContent;

	private static EditeViewActivity editeViewActivity = new EditeViewActivity();
	public static EditeViewActivity instance() {
		return editeViewActivity;
	}

	public static void myStartActvityForResult(Activity activity, String title, String content, int reguestCode) {
		Intent intent = new Intent(activity, EditeViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		activity.startActivityForResult(intent, reguestCode);
	}

	/**
	 * Character limit shown after the slash in tvNumber; it stays 0 unless the title matches one
	 * of the known strings in init.
	 */
	private int maxcount = 0;
	private String title, content;
	private int request_code = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edite_view);
		ButterKnife.bind(this);
		edContent.setText("");
		initView();
		init();
		edContent.addTextChangedListener(textWatcher);
	}

	/**
	 * 字数改变检测
	 */
	TextWatcher textWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;
		private CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The counter shows current length over the limit, e.g. 15 characters with a limit of
			// 22 shows 15/22.
			tvNumber.setText(s.length() + "/" + maxcount);
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = edContent.getSelectionStart();
			editEnd = edContent.getSelectionEnd();
			// When over the limit, the text from one place before the selection start to the
			// selection end is deleted and the cursor is put back one place left. With no
			// selection this removes one character: a cursor at 23 deletes index 22 and lands at
			// 22.
			if (temp.length() > maxcount) {
				ToastUtils.showShortToast("你输入的字数已经超过了限制！");
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart - 1;
				edContent.setText(s);
				edContent.setSelection(tempSelection);
			}
		}
	};

	private void init() {
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		titleTv.setText(title);
		edContent.setText(content);
		// The long text titles (company introduction, job description, resume) get a 12-line box
		// and a 700-character limit. Job and company names get a single line and 22 characters.
		if (title.equals(getString(R.string.company_introduction)) ||
				title.equals(getString(R.string.job_describe)) ||
				title.equals(getString(R.string.my_resume))) {

			if (title.equals(getString(R.string.company_introduction))) {
				edContent.setHint(R.string.hint_company_introdution);
			} else if(title.equals(getString(R.string.job_describe))){
				edContent.setHint(R.string.hint_job_describe);
			} else {
				edContent.setHint(getString(R.string.hint_personal_resume));
			}

			edContent.setMinLines(12);
			edContent.setMaxLines(12);
			maxcount = 700;
		}else if(title.equals(getString(R.string.job_name)) || title.equals(getString(R.string.company_name))){
			if (title.equals(getString(R.string.job_name))){
				edContent.setHint("请填写");
			}else {
				edContent.setHint(R.string.hint_company_name);
			}
			edContent.setMinLines(1);
			edContent.setMaxLines(1);
			edContent.setSingleLine(true);
			maxcount = 22;
		}
		tvNumber.setText(content.length() + "/" + maxcount);
	}


	@OnClick({R.id.title_return_iv, R.id.tv_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.title_return_iv:
			finish();
			break;

		case R.id.tv_save:
			Intent intent = new Intent();
			// Appending an empty string turns the Editable into a plain String for the extra.
			intent.putExtra("content", edContent.getText() + "");
			setResult(RESULT_OK, intent);
			finish();

			break;
		}
	}
}
