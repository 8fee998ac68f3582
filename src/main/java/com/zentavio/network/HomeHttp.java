/*
 * Builds the requests behind the home, knowledge, study-card, questionnaire and expert-scheme
 * screens, and hands each one to the request methods inherited from ProjectHttp. Each method picks
 * an endpoint path and prepares its inputs in one of three ways: ids are appended as path segments
 * through assembleUrl, query fields are staged with addMapParams, or an object is serialized by
 * fastjson and staged with addJsonParams. Only after that does it issue the GET, POST or generic
 * request call. Because inputs are staged on this object, they must be added before the call that
 * sends them. ProjectHttp.analyJson unwraps the response envelope and passes its data part to the
 * caller's listener.
 */
package com.zentavio.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zentavio.entity.Knowledge;
import com.zentavio.entity.MeasureRecord;
import com.zentavio.entity.Questionnaire;
import com.zentavio.entity.Study;
import com.zentavio.entity.StudyComment;
import com.zentavio.model.DakaRecord;
import com.zentavio.model.ExpertCheckModel;
import com.zentavio.model.ExpertScheme1;
import com.zentavio.model.ExpertSchemeRecord;
import com.zentavio.model.HomeDataModel;
import com.zentavio.model.KnowledgeCategory;
import com.zentavio.model.KnowledgeModel;
import com.zentavio.model.ParentStudent;
import com.zentavio.model.PredictionRecord;
import com.zentavio.model.QuestionDto;
import com.zentavio.model.QuestionModel;
import com.zentavio.model.SelfExamModel;
import com.zentavio.model.StudyModel;
import com.zentavio.model.StudyRecord;
import com.zentavio.model.VersionModel;
import com.zentavio.network.base.ProjectHttp;
import com.my.net.okhttp.listener.RequestListener;

import java.util.List;

public class HomeHttp extends ProjectHttp {
    /**
     * The context goes up to ProjectHttp, which uses it for its session store, toasts and the
     * login screen.
     */
    public HomeHttp(Context context) {
        super(context);
    }

    /**
     * 检查更新
     */
    public void checkVersion(RequestListener<VersionModel> requestListener) {
        String url = "http://api.service.example/client//app/base/version";
        requestGet(requestListener, url, false);
    }

    // 获取首页数据
    public void getHomeData(int userid, RequestListener<HomeDataModel> requestListener) {
        String url = "http://api.service.example/client//app/base/index";
        // The int id is turned into text and added as one path segment, so user 15 requests the
        // index path followed by /15.
        requestGet(requestListener, assembleUrl(url, userid + ""), false);
    }

    // 获取测试记录
    public void getMeasureRecordList(int studentId, RequestListener<List<MeasureRecord>> requestListener) {
        String url = "http://api.service.example/client//app/student/examination";
        requestGet(requestListener, assembleUrl(url, studentId + ""), false);
    }

    // 获取科普文章列表
    public void getKnowLedgeList(String current, int type, RequestListener<KnowledgeModel> requestListener) {
        String url = "http://api.service.example/client//app/knowledge/page";
        // Page and category are sent as query fields, not path segments; they are staged before
        // requestGet so that this call carries them.
        addMapParams("current", current, "category", type + "");
        requestGet(requestListener, url, false);
    }

    // 获取科普文章内容
    public void getKnowLedgeById(int id, RequestListener<Knowledge> requestListener) {
        String url = "http://api.service.example/client//app/knowledge";
        // Unlike the paged list above, the article is picked by an id in the path.
        requestGet(requestListener, assembleUrl(url, id + ""), true);
    }

    // 获取知识卡文章列表
    public void getStudyList(String current, RequestListener<StudyModel> requestListener) {
        String url = "http://api.service.example/client//app/study/page";
        // Only the page number is staged; the study list takes no category filter.
        addMapParams("current", current);
        requestGet(requestListener, url, false);
    }

    // 获取知识卡文章内容
    public void getStudyById(int id, RequestListener<Study> requestListener) {
        String url = "http://api.service.example/client//app/study";
        requestGet(requestListener, assembleUrl(url, id + ""), false);
    }

    //获取专家打卡内容
    public void getExpertStudyById(int id, RequestListener<Study> requestListener) {
        // The same plan-detail path is used by getQuestionnaireList and getExpertSelfExamState;
        // the three methods differ only in the listener type they accept.
        String url = "http://api.service.example/client//app/expertscheme/planDetail";
        requestGet(requestListener, assembleUrl(url, id + ""), false);
    }

    // 获取知识卡评论
    public void getStudyComment(int id, RequestListener<List<StudyComment>> requestListener) {
        String url = "http://api.service.example/client//app/study/comment";
        // Comments are looked up by the study card id as a path segment and arrive as a list.
        requestGet(requestListener, assembleUrl(url, id + ""), false);
    }

    // 保存知识卡评论
    public void saveStudyComment(StudyComment comment, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/study/comment/save";
        // The whole comment object is serialized to JSON and staged as the body before requestPost
        // sends it.
        addJsonParams(JSON.toJSONString(comment));
        requestPost(requestListener, url);
    }

    // 获取关联学生信息
    public void getRelationStudents(String keyword, RequestListener<List<ParentStudent>> requestListener) {
        String url = "http://api.service.example/client//app/student/list";
        // The keyword is appended to the path exactly as given, and string concatenation turns a
        // null keyword into the segment "null".
        requestGet(requestListener, assembleUrl(url, keyword), false);
    }

    // 根据用户id获取档案状态
    public void getQuestionState(int studentId, RequestListener<QuestionModel> requestListener) {
        String url = "http://api.service.example/client//app/questionnaire/info";
        requestGet(requestListener, assembleUrl(url, studentId + ""), false);
    }

    // 保存档案问题
    public void saveQuestion(QuestionDto dto, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/questionnaire/save";
        addJsonParams(JSON.toJSONString(dto));
        requestPost(requestListener, url);
    }

    // 选择默认学生
    public void selectDefStudent(int id, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/student/def";
        // The student id goes in the path, but the call uses the generic request method rather
        // than requestGet or requestPost.
        request(requestListener, assembleUrl(url, id + ""), true);
    }

    // 知识卡上报
    public void saveStudy(StudyRecord record, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/study/record/save";
        // The record is staged as a JSON body, yet it is sent through request with false instead
        // of requestPost, so the way it is sent rests on that base method.
        addJsonParams(JSON.toJSONString(record));
        request(requestListener, url, false);
    }

    // 获取专家处方列表
    public void getSchemeList1(String id, String studentId, RequestListener<List<ExpertScheme1>> requestListener) {
        String url = "http://api.service.example/client//app/expertscheme/planList";
        // Segments are appended in order, id first and studentId second: id "7" and studentId "3"
        // give the planList path followed by /7/3.
        url = assembleUrl(url, id);
        url = assembleUrl(url, studentId);
        requestGet(requestListener, url, true);
    }

    // 获取专家处方打卡记录
    public void getSchemeRecordList1(String id, String startTime, String endTime, String studentId,
                                     RequestListener<List<String>> requestListener) {
        String url = "http://api.service.example/client//app/expertscheme/completionDetail";
        // The path carries id then studentId, while the date range goes as startTime and endTime
        // query fields; both parts are set before requestGet.
        url = assembleUrl(url, id);
        url = assembleUrl(url, studentId);
        addMapParams("startTime", startTime, "endTime", endTime);
        requestGet(requestListener, url, false);
    }

    // 专家处方打卡上报
    public void saveDakaRecord(DakaRecord dakaRecord, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/expertscheme/completionSave";
        addJsonParams(JSON.toJSONString(dakaRecord));
        requestPost(requestListener, url);
    }

    // 专家调查问卷列表
    public void getQuestionnaireList(ExpertScheme1 expertScheme, RequestListener<List<Questionnaire>> requestListener) {
        String url = "http://api.service.example/client//app/expertscheme/planDetail";
        // The id is read from the scheme object, so expertScheme must not be null; an id of 12
        // gives the plan-detail path followed by /12.
        requestGet(requestListener, assembleUrl(url, expertScheme.getId() + ""), false);
    }

    // 获取专家评估状态
    public void getExpertSelfExamState(int id, RequestListener<SelfExamModel> requestListener) {
        String url = "http://api.service.example/client//app/expertscheme/planDetail";
        requestGet(requestListener, assembleUrl(url, id + ""), false);
    }

    // 检查是否提交过发育调整上报
    public void checkPredictionRecord(String studentId, RequestListener<Integer> requestListener) {
        String expertUrl = "http://api.service.example/client//app/expertscheme/index";
        // This shares the index path with checkPredictionRecord1 and differs only in taking an
        // Integer listener instead of an ExpertCheckModel one.
        requestGet(requestListener, assembleUrl(expertUrl, studentId), true);
    }

    public void checkPredictionRecord1(String studentId, RequestListener<ExpertCheckModel> requestListener) {
        String expertUrl = "http://api.service.example/client//app/expertscheme/index";
        requestGet(requestListener, assembleUrl(expertUrl, studentId), true);
    }

    //获取方案征求记录
    public void getSchemeRecordList(String current, String schemeListId, String studentId, RequestListener<List<ExpertSchemeRecord>> requestListener) {
        String url = "http://api.service.example/client//app/scheme/schemeRecordPageList";
        // All three inputs are query fields; unlike getSchemeRecordList1, nothing goes into the
        // path.
        addMapParams("current", current, "schemeListId", schemeListId, "studentId", studentId);
        requestGet(requestListener, url, false);
    }

    //获取知识卡分类
    public void getKnowledgeCategoryList(RequestListener<List<KnowledgeCategory>> requestListener) {
        String url = "http://api.service.example/client//app/knowledge/knowledgeCategoryList";
        // No path segment or query field is added, since the method takes nothing but the
        // listener.
        requestGet(requestListener, url, true);
    }

    //发育调整上报
    public void savePredictionRecord(PredictionRecord record, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/scheme/savePredictionRecord";
        // This follows the same pattern as the other saves: serialize the record, stage it as the
        // body, then post.
        addJsonParams(JSON.toJSONString(record));
        requestPost(requestListener, url);
    }

}
