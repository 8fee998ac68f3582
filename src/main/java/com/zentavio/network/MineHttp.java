/*
 * Builds the account, login and personal-record requests, all answered through ProjectHttp's
 * envelope handling. Saves, registration and password changes serialize a DTO with fastjson into a
 * JSON body and post it. Lookups either append an id with assembleUrl or stage query fields with
 * addMapParams before a GET. Because every call inherits ProjectHttp.analyJson, a reply code of
 * -302 from any of them clears the stored session and opens the login screen.
 */
package com.zentavio.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zentavio.entity.MyRelation;
import com.zentavio.entity.User;
import com.zentavio.model.ExaminationVo;
import com.zentavio.model.EyeInspectModel;
import com.zentavio.model.EyeInspectRecordDto;
import com.zentavio.model.FeedbackDto;
import com.zentavio.model.InitPwd;
import com.zentavio.model.PerfectInfoDto;
import com.zentavio.model.QuestionDto;
import com.zentavio.model.RegisterDto;
import com.zentavio.model.RelationStudentDto;
import com.zentavio.model.SelfExamModel;
import com.zentavio.model.TableSuggest;
import com.zentavio.model.UpdatePwd;
import com.zentavio.network.base.ProjectHttp;
import com.my.net.okhttp.listener.RequestListener;

import java.util.List;

public class MineHttp extends ProjectHttp {
    public MineHttp(Context context) {
        super(context);
    }

    // 获取与学生关系
    public void getRelation(RequestListener<List<MyRelation>> requestListener) {
        String url = "http://api.service.example/client//app/base/relationList";
        // This uses the two-argument requestGet overload rather than the flagged form used by the
        // id lookups here and in HomeHttp.
        requestGet(requestListener, url);
    }

    // 注册
    public void register(RegisterDto dto, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/base/register";
        addJsonParams(JSON.toJSONString(dto));
        requestPost(requestListener, url);
    }

    public void perfectInfo(PerfectInfoDto dto, RequestListener<User> requestListener) {
        // This posts like register, but the listener is typed for a User, so the reply's data part
        // is read as the completed user.
        String url = "http://api.service.example/client//app/base/complete";
        addJsonParams(JSON.toJSONString(dto));
        requestPost(requestListener, url);
    }

    // 登录
    public void login(String username, String pwd, RequestListener<User> requestListener) {
        // Phone and password are staged as map parameters, not as a JSON body, and must be staged
        // before requestPost; where the url line sits between them does not matter.
        addMapParams("phone", username, "password", pwd);
        String url = "http://api.service.example/client//app/base/login";
        requestPost(requestListener, url);
    }

    // 第三方登录
    public void toThirdLogin(String openid, int typeQ, RequestListener<String> requestListener) {
        // The int login type is turned into text for the type field, and the listener takes the
        // result as a String.
        addMapParams("openid", openid, "type", typeQ + "");
        String url = "http://api.service.example/client//app/base/thirdLogin";
        requestGet(requestListener, url);
    }

    // 获取自测状态
    public void getSelfExamState(int id, RequestListener<SelfExamModel> requestListener) {
        String url = "http://api.service.example/client//app/inspection/info";
        // The id becomes a path segment of the inspection info path, which is separate from the
        // expert plan-detail path HomeHttp uses for the same model type.
        requestGet(requestListener, assembleUrl(url, id + ""), false);
    }

    // 保存自测问题
    public void saveQuestion(QuestionDto dto, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/inspection/save";
        // It has the same name and DTO type as HomeHttp.saveQuestion but posts to the inspection
        // save path instead of the questionnaire one.
        addJsonParams(JSON.toJSONString(dto));
        requestPost(requestListener, url);
    }

    // 反馈
    public void saveFeedback(FeedbackDto dto, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/base/feedback";
        addJsonParams(JSON.toJSONString(dto));
        requestPost(requestListener, url);
    }

    // 获取视距和用眼卫生建议
    public void getTableSuggest(String param, RequestListener<TableSuggest> requestListener) {
        // The single argument is sent under the query name height.
        addMapParams("height", param);
        String url = "http://api.service.example/client//app/student/bestHeight";
        requestGet(requestListener, url);
    }

    // 添加孩子
    public void addStudent(RelationStudentDto dto, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/student/save";
        addJsonParams(JSON.toJSONString(dto));
        requestPost(requestListener, url);
    }

    public void updatePwd(UpdatePwd pwd, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/base/updatePwd";
        // updatePwd and initPwd each post their whole object as JSON; they differ only in path and
        // DTO type.
        addJsonParams(JSON.toJSONString(pwd));
        requestPost(requestListener, url);
    }

    public void initPwd(InitPwd pwd, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/base/initPwd";
        addJsonParams(JSON.toJSONString(pwd));
        requestPost(requestListener, url);
    }

    // 获取眼检记录
    public void getEyeInspectById(int id, RequestListener<EyeInspectModel> requestListener) {
        String url = "http://api.service.example/client//app/eyeInspect/info";
        // The record id goes in the path, and the true flag is passed as in the other
        // single-record lookups.
        requestGet(requestListener, assembleUrl(url, id + ""), true);
    }

    // 上报视力检测结果
    public void saveEyeInspect(EyeInspectRecordDto dto, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/eyeInspect/save";
        addJsonParams(JSON.toJSONString(dto));
        requestPost(requestListener, url);
    }

    // 上报眼检记录
    public void uploadTestInfo(ExaminationVo vo, RequestListener<String> requestListener) {
        String url = "http://api.service.example/client//app/examination/save";
        // Eye-check results post to examination/save, while saveEyeInspect above posts to
        // eyeInspect/save.
        addJsonParams(JSON.toJSONString(vo));
        requestPost(requestListener, url);
    }
}
