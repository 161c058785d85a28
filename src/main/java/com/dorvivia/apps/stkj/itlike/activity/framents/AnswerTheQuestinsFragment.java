/*
 * Shows the configured answer categories as tappable tags, and a title bar whose right button
 * opens the ranking screen. Tapping a tag stores its label and opens a dialog holding a level
 * popup. The popup reports a button label through the answerType callback, which closes the
 * dialog. Depending on the label, it then starts a quiz at level 1, 2 or 3 or opens the
 * question-writing web page, passing the config value of the stored label. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.AnswerQuestionActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.RankingActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.WebViewActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseHasTitleFragment;
import com.dorvivia.apps.stkj.itlike.custom_controls.Answer_Popup_RL;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;

public class AnswerTheQuestinsFragment extends BaseHasTitleFragment {
    private Answer_Popup_RL rl;
    private String answerStr;
    /**
     * Tag labels; a tag's click position indexes straight into this array, so it must be the same
     * array the adapter was built from.
     */
    private String[] mVals;
    private AlertDialog dialog;
    @BindView(R.id.tfl_answer_type)
    TagFlowLayout tflAnswerType;
    Unbinder unbinder;
    private static final String TAG = "AnswerTheQuestinsFragme";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_answer_the_questins, container , false);
        // mVals and the binding must both exist before initView, which builds the adapter from
        // mVals and uses tflAnswerType.
        mVals = DataUtils.configKeyArrages("答题类型");
        unbinder = ButterKnife.bind(this, rootView);
        initNavView();
        initView();
        return rootView;
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        tflAnswerType.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the tag layout as parent but not attached; the flow layout adds
                // the returned view itself.
                View v = mInflater.inflate(R.layout.answer_type_textview, tflAnswerType, false);
                TextView tv = (TextView) v.findViewById(R.id.tv_answer_type);
                tv.setText(s);
                return v;
            }
        });
        tflAnswerType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Kept in a field because the level chosen later in the dialog is combined with this
            // label.
            answerStr = mVals[position];
                Log.e(TAG, "onTagClick: " +answerStr);
                showDialog();
                return false;
            }
        });
    }
    @Override
    protected TitleStatus title() {
        TitleStatus titleStatus=new TitleStatus();
        titleStatus.centerMessage="答题";
        titleStatus.rightMessage="排名";
        titleStatus.rightVisibility=true;
        titleStatus.leftVisibility=false;
        HashMap<String,View.OnClickListener> right=new HashMap<>();
        // The right-button listener goes in a one-entry map under K_RIGHT_LISTENER_STR, appended
        // to the title's listener list.
        right.put(K_RIGHT_LISTENER_STR,titleRightOnClick);
        titleStatus.hashMapListOnClickListener.add(right);
        return titleStatus;
    }
    private View.OnClickListener titleRightOnClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 跳转到排名页面
            new RankingActivity().mStartActivity(getContext());
        }
        
    };
   /**
    * Dispatches on the popup's button label. For example, "中级" with stored label X dismisses the
    * dialog and starts the quiz with level 2 and getConfigvalue("答题类型", X). An unknown label does
    * nothing and leaves the dialog open.
    */
   private answerType answerTypeOnclick = new answerType() {
       @Override
       public void onTypeClick(String type) {
           switch (type) {
               case "关闭":
                   dialog.dismiss();
                   break;
               case "初级":
                   dialog.dismiss();
                   new AnswerQuestionActivity().mStartActivity(getContext(), 1, DataUtils.getConfigvalue("答题类型", answerStr));
                   break;
               case "中级":
                   dialog.dismiss();
                   new AnswerQuestionActivity().mStartActivity(getContext(), 2, DataUtils.getConfigvalue("答题类型", answerStr));
                   break;
               case "高级":
                   dialog.dismiss();
                   new AnswerQuestionActivity().mStartActivity(getContext(), 3, DataUtils.getConfigvalue("答题类型", answerStr));
                   break;
               case "出题":
                   // 跳转到出题网站
                   dialog.dismiss();
                   // The web page gets the current user's id plus the config value of the chosen
                   // category.
                   new WebViewActivity().mStartActivity(getContext(), ApplicationInstance.getmMy().getUser().getUserID(), DataUtils.getConfigvalue("答题类型",answerStr));
                   break;
               default:
                   break;
           }
       }
   };
    private void showDialog(){
        // Each tag tap builds a fresh dialog and overwrites the field, so the callback always
        // dismisses the most recent one.
        dialog = new AlertDialog.Builder(getActivity(),R.style.AlertDialogStyle).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.answer_level_show,null);
        rl = (Answer_Popup_RL) view.findViewById(R.id.aprl_show);
        rl.setAnswerType(answerTypeOnclick);
        rl.setGlobalFinish(true);
        dialog.setView(view);
        dialog.show();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the screen width and is
        // as tall as its content.
        dialog.getWindow().setLayout(-1, -2);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tflAnswerType; this must run once per bind, since a second unbind throws.
        unbinder.unbind();
    }

    /**
     * Passed to the popup via setAnswerType; the switch above expects the string to be one of the
     * popup's button labels.
     */
    public static interface answerType{
        void onTypeClick(String type);
    }
}
