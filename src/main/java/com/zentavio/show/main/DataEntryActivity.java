/*
 * Builds a data-entry form at runtime from the EyeInspectModel in the intent and posts the answers
 * for one student. buildLayout walks each question group, inflates a section with an optional
 * title and creates one view per question from its type string. Each view is tagged with its
 * Questionnaire and stored in questionViewMap under the question id. On submit every stored view
 * is read back through getViewContent, which switches on the same type codes. Non-empty answers
 * become EyeInspectRecordDetail entries and are sent with the model's batch code, and a successful
 * save closes the screen.
 */
package com.zentavio.show.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.QuestionOption;
import com.zentavio.entity.Questionnaire;
import com.zentavio.model.EyeInspectModel;
import com.zentavio.model.EyeInspectQuestions;
import com.zentavio.model.EyeInspectRecordDetail;
import com.zentavio.model.EyeInspectRecordDto;
import com.zentavio.network.MineHttp;
import com.zentavio.view.FormMultiView;
import com.zentavio.view.FormRowView;
import com.zentavio.view.SelectRowView;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.SoftInputManage;
import com.my.libcore.view.BottomPopup;
import com.my.libcore.view.FlowLayout;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataEntryActivity extends BaseActivity {
    @BindView(R.id.questions_layout)
    LinearLayout questionsLayout;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    private EyeInspectModel eyeInspectModel;
    private MineHttp mineHttp;
    /**
     * Set to -1 when the intent has no studentId, and sent unchanged in submit.
     */
    private int studentId;
    /**
     * Created on the first drop-down tap and reused afterwards, with its item list rebuilt on each
     * later tap.
     */
    private BottomPopup bottomPopup;
    /**
     * Keyed by question id, so two questions with the same id keep only the later view, and submit
     * reads answers only from views stored here. A HashMap keeps no order, so details are sent in
     * no fixed order.
     */
    private Map<Integer, View> questionViewMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_entry);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        // Either extra may be missing; a null model makes both buildLayout and submit return
        // without doing anything.
        eyeInspectModel = getIntent().getParcelableExtra("eyeInspectModel");
        studentId = getIntent().getIntExtra("studentId", -1);
        mineHttp = new MineHttp(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Runs after ButterKnife.bind in onCreate, so questionsLayout is already bound when
        // sections are added to it.
        buildLayout();
    }

    private void buildLayout() {
        if (null == eyeInspectModel)
            return;
        List<EyeInspectQuestions> eyeInspectQuestions = eyeInspectModel.getEyeInspectQuestions();
        for (EyeInspectQuestions ei : eyeInspectQuestions) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_data_entry, null);
            TextView titleTv = linearLayout.findViewById(R.id.title_tv);
            LinearLayout questionContainer = linearLayout.findViewById(R.id.questions_layout);
            // A null or empty title hides the header, so the section starts with its questions.
            if (!TextUtils.isEmpty(ei.getTitle())) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(ei.getTitle());
            } else {
                titleTv.setVisibility(View.GONE);
            }
            List<Questionnaire> questionnaires = ei.getQuestions();
            for (Questionnaire questionnaire : questionnaires) {
                View questionView = null;
                // A type other than "1" to "5" leaves questionView null, so that question is
                // neither shown nor submitted.
                switch (questionnaire.getType()){
                    case "1":
                        questionView = buildDanxuan(questionnaire);
                        break;
                    case "2":
                        questionView = buildDuoxuan(questionnaire);
                        break;
                    case "3":
                        questionView = buildTk(questionnaire);
                        break;
                    case "4":
                        questionView = buildXl(questionnaire);
                        break;
                    case "5":
                        questionView = buildDhTk(questionnaire);
                        break;
                }

                if (questionView!=null){
                    // getViewContent later reads this tag to pick the reader that matches this
                    // view.
                    questionView.setTag(questionnaire);
                    questionViewMap.put(questionnaire.getId(), questionView);
                    questionContainer.addView(questionView);
                }
            }
            questionsLayout.addView(linearLayout);
        }
    }

    /**
     * Only the first two options are used, as the row's two labels; with fewer than two options
     * the labels are not set here.
     */
    private SelectRowView buildDanxuan(Questionnaire questionnaire){
        SelectRowView selectRowView = new SelectRowView(this);
        selectRowView.setLeftText(questionnaire.getTitle());
        List<QuestionOption> questionOptions = questionnaire.getQuestionOptions();
        if (questionOptions!=null && questionOptions.size()>1){
            selectRowView.setYesText(questionOptions.get(0).getTitle());
            selectRowView.setNoText(questionOptions.get(1).getTitle());
        }
        return selectRowView;

    }

    /**
     * Shows the option titles as selectable items in a FlowLayout, and shows the free-text box
     * only when getIsWrite() is 1.
     */
    private LinearLayout buildDuoxuan(Questionnaire questionnaire){
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_question_duoxuan, null);
        TextView titleTv = linearLayout.findViewById(R.id.title_tv);
        FlowLayout flowLayout = linearLayout.findViewById(R.id.flow_layout);
        LinearLayout contentLayout = linearLayout.findViewById(R.id.content_layout);
        EditText contentEt = linearLayout.findViewById(R.id.content_et);
        titleTv.setText(questionnaire.getTitle());
        if (questionnaire.getIsWrite()==1){
            contentLayout.setVisibility(View.VISIBLE);
        }else {
            contentLayout.setVisibility(View.GONE);
        }
        List<QuestionOption> questionOptions = questionnaire.getQuestionOptions();
        List<String> ts = new ArrayList<>();
        // The option list is iterated without a null check, so this question type requires a
        // non-null option list.
        for (QuestionOption questionOption : questionOptions){
            ts.add(questionOption.getTitle());
        }
        flowLayout.buildLayout(R.layout.layout_flow_common, ts);
        flowLayout.buildColor(getResources().getColor(R.color.common_text_color), R.drawable.gray_fillet_stroke1, getResources().getColor(R.color.title_text), R.drawable.blue_fillet_stroke1);
        // The selection is kept inside FlowLayout and read back with getSelectTextList at submit.
        flowLayout.setOnClickTextListener(position -> {
            flowLayout.selectPosition(position);
        });
        return linearLayout;
    }

    private FormRowView buildTk(Questionnaire questionnaire){
        FormRowView formRowView = new FormRowView(this);
        formRowView.setLeftText(questionnaire.getTitle());
        formRowView.setHintText("请输入");
        return formRowView;
    }

    private FormMultiView buildDhTk(Questionnaire questionnaire){
        FormMultiView formMultiView = new FormMultiView(this);
        formMultiView.setLeftText(questionnaire.getTitle());
        formMultiView.setHintText("请输入");
        return formMultiView;
    }

    /**
     * Closes the soft keyboard first, then shows one shared BottomPopup that serves every
     * drop-down question.
     */
    private void showBottomPopup(List<String> list, TextView contentTv){
        SoftInputManage.close(DataEntryActivity.this, mainLayout);
        if (bottomPopup==null){
            bottomPopup = new BottomPopup(this, list, mainLayout);
        }else{
            bottomPopup.buildPopup(list);
        }
        // The listener is replaced on each call, so the picked label goes to the TextView of the
        // question just tapped, taken from that question's own list.
        bottomPopup.setItemClickListener(position -> {
            contentTv.setText(list.get(position));
        });
        bottomPopup.showPopup();
    }

    /**
     * The whole row is clickable, and the picked option title is written into content_tv, which is
     * where getXlContent reads the answer.
     */
    private LinearLayout buildXl(Questionnaire questionnaire){
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_question_xiala, null);
        TextView titleTv = linearLayout.findViewById(R.id.title_tv);
        TextView contentTv = linearLayout.findViewById(R.id.content_tv);
        titleTv.setText(questionnaire.getTitle());
        List<QuestionOption> questionOptions = questionnaire.getQuestionOptions();
        List<String> ts = new ArrayList<>();
        for (QuestionOption questionOption : questionOptions){
            ts.add(questionOption.getTitle());
        }
        linearLayout.setOnClickListener(view -> {
            showBottomPopup(ts, contentTv);
        });
        return linearLayout;
    }

    /**
     * Picks the reader from the view's Questionnaire tag; a type outside the switch gives an empty
     * answer, which submit skips.
     */
    private String getViewContent(View view){
        Questionnaire questionnaire = (Questionnaire)view.getTag();
        String content = "";
        switch (questionnaire.getType()){
            case "1":
                content = getDanxuanContent(view);
                break;
            case "2":
                content = getDuoxuanContent(view);
                break;
            case "3":
                content = getTkContent(view);
                break;
            case "4":
                content = getXlContent(view);
                break;
            case "5":
                content = getDhTkContent(view);
                break;
        }
        return content;
    }

    private String getDanxuanContent(View view){
        SelectRowView selectRowView = (SelectRowView) view;
        return selectRowView.getSelectText();
    }

    // 选中项与补充内容以#连接
    private String getDuoxuanContent(View view){
        StringBuilder stringBuilder = new StringBuilder();
        FlowLayout flowLayout = view.findViewById(R.id.flow_layout);
        EditText contentEt = view.findViewById(R.id.content_et);
        String content = contentEt.getText().toString();
        List<String> selects = flowLayout.getSelectTextList();
        // Example: selected items "A" and "C" with extra text "x" give "A#C#x"; with nothing
        // selected the text "x" is returned alone, and with neither the result is empty.
        if (selects!=null && selects.size()>0){
           for (int i=0; i<selects.size(); i++){
               if (i==0){
                   stringBuilder.append(selects.get(i));
               }else{
                   stringBuilder.append("#");
                   stringBuilder.append(selects.get(i));
               }
           }
           if (!TextUtils.isEmpty(content)){
               stringBuilder.append("#");
               stringBuilder.append(content);
           }
        }else{
            stringBuilder.append(content);
        }
        return stringBuilder.toString();
    }

    private String getTkContent(View view){
        FormRowView formRowView = (FormRowView) view;
        return formRowView.getTextContent();
    }

    private String getDhTkContent(View view){
        FormMultiView formMultiView = (FormMultiView) view;
        return formMultiView.getTextContent();
    }

    private String getXlContent(View view){
        // Returns the text last written by the popup listener set in showBottomPopup.
        TextView contentTv = view.findViewById(R.id.content_tv);
        return contentTv.getText().toString();
    }

    /**
     * No single question is required; only a form with no answers at all is rejected with a toast.
     */
    private void submit(){
        if (eyeInspectModel==null){
            return;
        }
        List<EyeInspectRecordDetail> details = new ArrayList<>();
        for (Map.Entry<Integer, View> viewEntry : questionViewMap.entrySet()) {
            Integer questionId = viewEntry.getKey();
            View view = viewEntry.getValue();
            String viewContent = getViewContent(view);
            // Blank answers are dropped, so unanswered questions are not sent.
            if(!TextUtils.isEmpty(viewContent)){
                EyeInspectRecordDetail eyeInspectRecordDetail = new EyeInspectRecordDetail();
                eyeInspectRecordDetail.setQuestionId(questionId);
                eyeInspectRecordDetail.setValue(getViewContent(view));
                details.add(eyeInspectRecordDetail);
            }
        }
        if (details.isEmpty()){
            MyToastUtils.showShort(this, "请完成数据录入！");
            return;
        }
        EyeInspectRecordDto eyeInspectRecordDto = new EyeInspectRecordDto();
        eyeInspectRecordDto.setDetails(details);
        // The batch code comes from the same model that supplied the questions, which ties these
        // answers to that batch.
        eyeInspectRecordDto.setBatchCode(eyeInspectModel.getBatchCode());
        eyeInspectRecordDto.setStudentId(studentId);
        mineHttp.saveEyeInspect(eyeInspectRecordDto, new RequestListener<String>() {
            @Override
            public void onSuccess(String object) {
                MyToastUtils.showShort(DataEntryActivity.this, "提交成功");
                // The screen closes only on success; on failure the form stays filled so the user
                // can submit again.
                finish();
            }

            @Override
            public void onFailure(OkHttpException exception) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null to the toast.
                MyToastUtils.showShort(DataEntryActivity.this, "" + exception.getEmsg());
            }
        });
    }

    /**
     * Butter Knife binds this to the submit button, and the binding calls it with no arguments.
     */
    @OnClick(R.id.submit_sb)
    public void onViewClicked() {
        submit();
    }
}
