// Stand-in for the app's backend (http://api.service.example/client//app/...): an in-memory HTTP server seeded from /server/seed.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Envelope: {"code":0,"data":...} on success (no data where the app expects only "SUCCESS"),
 * {"code":1,"msg":"..."} for a refusal, {"code":-302} for a call that needs a login and comes with
 * an unknown token. Paths are /client//app/&lt;path&gt; (any number of slashes).
 */
public class AppServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE = 10;

    private static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    private static class NeedLogin extends RuntimeException {
    }

    private static class NotFound extends RuntimeException {
    }

    /** One request: numeric path segments, query/form params, JSON body (or the params for a form). */
    private record Req(List<Integer> v, JSONObject q, JSONObject b) {
    }

    private final HttpServer http;
    private final JSONObject seed;
    private final List<JSONObject> parents, students, links, results, comments, studyRecords, answers, inspections,
            eyeInspections, checkIns, predictions, feedbacks, knowledge, studies, themes, levels, schemes;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> openids = new HashMap<>();
    private int nextId = 1000; // seed ids stay below 1000

    private AppServer(int port) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/server/seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        parents = list("parents");
        students = list("students");
        links = list("links");
        results = list("results");
        comments = list("comments");
        studyRecords = list("studyRecords");
        answers = list("answers");
        inspections = list("inspections");
        eyeInspections = list("eyeInspections");
        checkIns = list("checkIns");
        predictions = list("predictions");
        feedbacks = list("feedbacks");
        knowledge = list("knowledge");
        studies = list("studies");
        themes = list("themes");
        levels = list("levels");
        schemes = list("schemes");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static AppServer start(int port) {
        try {
            AppServer server = new AppServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start server on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        String port = System.getProperty("server.port", System.getenv("SERVER_PORT"));
        AppServer server = start(port == null ? 8080 : Integer.parseInt(port));
        System.out.println("AppServer listening on http://127.0.0.1:" + server.getPort() + "/client//app/");
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        JSONObject out = new JSONObject();
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            JSONObject q = new JSONObject();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JSONObject b = q;
            if (type != null && type.contains("json")) {
                b = body.isBlank() ? new JSONObject() : JSON.parseObject(body);
            } else {
                parseForm(body, q);
            }
            List<Integer> v = new ArrayList<>();
            StringBuilder key = new StringBuilder();
            if (path.startsWith("/client/app/")) {
                for (String seg : path.substring("/client/app/".length()).split("/")) {
                    if (seg.matches("-?\\d{1,9}")) {
                        v.add(Integer.parseInt(seg));
                        seg = "*";
                    }
                    key.append(key.length() > 0 ? "/" : "").append(seg);
                }
            }
            Object data = route(key.toString(), new Req(v, q, b));
            out.put("code", 0);
            if (data != null) {
                out.put("data", data);
            }
        } catch (Refusal e) {
            out.put("code", 1);
            out.put("msg", e.getMessage());
        } catch (NeedLogin e) {
            out.put("code", -302);
        } catch (NotFound e) {
            status = 404;
            out.put("code", 1);
            out.put("msg", "接口不存在");
        } catch (RuntimeException e) {
            System.err.println("AppServer: " + ex.getRequestURI() + ": " + e);
            out.put("code", 1);
            out.put("msg", "请求参数错误");
        }
        byte[] bytes = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String s, JSONObject into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private Object route(String key, Req r) {
        List<Integer> v = r.v();
        JSONObject q = r.q(), b = r.b();
        return switch (key) {
            // accounts
            case "base/register" -> register(b);
            case "base/login" -> login(q);
            case "base/updatePwd" -> updatePwd(b);
            case "base/initPwd" -> initPwd(me(q), b);
            case "base/complete" -> complete(b);
            case "base/thirdLogin" -> thirdLogin(q);
            case "base/relationList" -> seed.getJSONArray("relations");
            case "base/version" -> seed.getJSONObject("version");
            case "base/feedback" -> feedback(me(q), b);
            case "base/index/*" -> home(me(q), v.get(0));
            // children and eye tests
            case "student/save" -> saveStudent(me(q), b);
            case "student/list/*" -> studentList(me(q), v.get(0));
            case "student/def/*" -> setDefault(me(q), v.get(0));
            case "student/examination/*" -> measureList(me(q), v.get(0));
            case "student/bestHeight" -> bestHeight(me(q), q);
            case "examination/save" -> saveExamination(me(q), b);
            // questionnaire and self-exam
            case "questionnaire/info/*" -> questionState(me(q), v.get(0));
            case "questionnaire/save" -> saveQuestion(me(q), b);
            case "inspection/info/*" -> selfExam(own(me(q), v.get(0)).getIntValue("id"));
            case "inspection/save" -> saveSelfExam(me(q), b);
            case "eyeInspect/info/*" -> eyeInspect(me(q), v.get(0));
            case "eyeInspect/save" -> saveEyeInspect(me(q), b);
            // knowledge and study
            case "knowledge/knowledgeCategoryList" -> seed.getJSONArray("knowledgeCategories");
            case "knowledge/page" -> knowledgePage(q);
            case "knowledge/*" -> byId(knowledge, v.get(0), "文章不存在");
            case "study/page" -> studyPage(q);
            case "study/*" -> study(byId(studies, v.get(0), "知识卡不存在"), maybeMe(q));
            case "study/comment/*" -> commentList(v.get(0));
            case "study/comment/save" -> saveComment(me(q), b);
            case "study/record/save" -> saveStudyRecord(me(q), b);
            // expert scheme
            case "expertscheme/index/*" -> expertCheck(me(q), v.get(0));
            case "expertscheme/planList/*/*" -> planList(me(q), v.get(0), v.get(1));
            case "expertscheme/planDetail/*" -> planDetail(me(q), v.get(0));
            case "expertscheme/completionSave" -> checkIn(me(q), b);
            case "expertscheme/completionDetail/*/*" -> checkInDays(me(q), v.get(0), v.get(1), q);
            case "scheme/schemeRecordPageList" -> predictionPage(me(q), q);
            case "scheme/savePredictionRecord" -> savePrediction(me(q), b);
            default -> throw new NotFound();
        };
    }

    // ---------------------------------------------------------------- accounts

    private Object register(JSONObject b) {
        String phone = str(b, "phone"), pwd = str(b, "password");
        checkAccount(phone, pwd);
        if (find(parents, "phone", phone) != null) {
            throw new Refusal("该手机号已注册");
        }
        newParent(phone, pwd);
        return null;
    }

    private Object login(JSONObject q) {
        JSONObject p = find(parents, "phone", str(q, "phone"));
        if (p == null || !p.getString("password").equals(str(q, "password"))) {
            throw new Refusal("手机号或密码错误");
        }
        return user(p, newToken(p));
    }

    /** Authenticated by the account id and its old password, since the first-login change has no saved token. */
    private Object updatePwd(JSONObject b) {
        JSONObject p = find(parents, "id", b.getIntValue("id"));
        if (p == null) {
            throw new Refusal("账号不存在");
        }
        if (!p.getString("password").equals(str(b, "oldPwd"))) {
            throw new Refusal("旧密码错误");
        }
        if (str(b, "newPwd").length() < 6) {
            throw new Refusal("新密码长度不能少于6位");
        }
        p.put("password", str(b, "newPwd"));
        p.put("initPwd", "1");
        return null;
    }

    /** InitPwd {id, password}: sets the password of the logged-in account while it still has the initial one. */
    private Object initPwd(JSONObject me, JSONObject b) {
        if (b.containsKey("id") && b.getIntValue("id") != me.getIntValue("id")) {
            throw new Refusal("只能设置自己的密码");
        }
        if (!"0".equals(me.getString("initPwd"))) {
            throw new Refusal("密码已设置，请使用修改密码");
        }
        if (str(b, "password").length() < 6) {
            throw new Refusal("密码长度不能少于6位");
        }
        me.put("password", str(b, "password"));
        me.put("initPwd", "1");
        return null;
    }

    private Object complete(JSONObject b) {
        String openid = str(b, "openid"), phone = str(b, "phone"), pwd = str(b, "password");
        if (openid.isEmpty()) {
            throw new Refusal("缺少第三方账号信息");
        }
        checkAccount(phone, pwd);
        JSONObject p = find(parents, "phone", phone);
        if (p == null) {
            p = newParent(phone, pwd);
        } else if (!p.getString("password").equals(pwd)) {
            throw new Refusal("该手机号已注册，密码错误");
        }
        openids.put(b.getIntValue("type") + ":" + openid, p.getIntValue("id"));
        return user(p, newToken(p));
    }

    private Object thirdLogin(JSONObject q) {
        Integer id = openids.get(q.getIntValue("type") + ":" + str(q, "openid"));
        if (id == null) {
            throw new Refusal("该账号尚未绑定手机号，请先完善信息");
        }
        return newToken(find(parents, "id", id));
    }

    private void checkAccount(String phone, String pwd) {
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        if (pwd.length() < 6) {
            throw new Refusal("密码长度不能少于6位");
        }
    }

    private JSONObject newParent(String phone, String pwd) {
        JSONObject p = new JSONObject();
        p.put("id", nextId++);
        p.put("phone", phone);
        p.put("password", pwd);
        p.put("nickName", "家长" + phone.substring(7));
        p.put("initPwd", "1");
        parents.add(p);
        return p;
    }

    private String newToken(JSONObject p) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, p.getIntValue("id"));
        return token;
    }

    private JSONObject user(JSONObject p, String token) {
        JSONObject u = new JSONObject();
        u.put("id", p.getIntValue("id"));
        u.put("token", token);
        u.put("initPwd", p.getString("initPwd"));
        u.put("nickName", p.getString("nickName"));
        u.put("phone", p.getString("phone"));
        JSONObject def = defaultLink(p);
        u.put("parentStudent", def == null ? null : parentStudent(def));
        return u;
    }

    private JSONObject maybeMe(JSONObject q) {
        Integer id = tokens.get(str(q, "token"));
        return id == null ? null : find(parents, "id", id);
    }

    private JSONObject me(JSONObject q) {
        JSONObject p = maybeMe(q);
        if (p == null) {
            throw new NeedLogin();
        }
        return p;
    }

    private Object feedback(JSONObject me, JSONObject b) {
        if (str(b, "content").isEmpty()) {
            throw new Refusal("请输入您的建议");
        }
        JSONObject f = new JSONObject();
        f.put("id", nextId++);
        f.put("parentId", me.getIntValue("id"));
        f.put("studentId", b.getIntValue("studentId"));
        f.put("content", str(b, "content"));
        f.put("createTime", LocalDateTime.now().format(TIME));
        feedbacks.add(f);
        return null;
    }

    // ---------------------------------------------------------------- children

    private Object saveStudent(JSONObject me, JSONObject b) {
        String name = str(b, "name"), idCard = str(b, "idCard");
        if (name.isEmpty()) {
            throw new Refusal("请输入学生姓名");
        }
        if (!idCard.isEmpty() && !idCard.matches("\\d{17}[\\dXx]")) {
            throw new Refusal("身份证号格式不正确");
        }
        JSONObject s = idCard.isEmpty() ? null : find(students, "idCard", idCard.toUpperCase());
        if (s == null) {
            s = new JSONObject();
            s.put("id", nextId++);
            s.put("name", name);
            s.put("idCard", idCard.toUpperCase());
            s.put("school", str(b, "school"));
            s.put("grade", str(b, "grade"));
            s.put("className", str(b, "className"));
            students.add(s);
        } else if (!s.getString("name").equals(name)) {
            throw new Refusal("身份证号与学生姓名不符");
        }
        List<JSONObject> mine = linksOf(me);
        for (JSONObject l : mine) {
            if (l.getIntValue("studentId") == s.getIntValue("id")) {
                throw new Refusal("已关联该学生");
            }
        }
        JSONObject l = new JSONObject();
        l.put("id", nextId++);
        l.put("parentId", me.getIntValue("id"));
        l.put("studentId", s.getIntValue("id"));
        l.put("relationId", b.getInteger("relationId"));
        l.put("def", mine.isEmpty() ? "1" : "0");
        links.add(l);
        return null;
    }

    private Object studentList(JSONObject me, int parentId) {
        if (parentId != me.getIntValue("id")) {
            throw new Refusal("无权查看其他账号的学生");
        }
        return linksOf(me).stream().map(this::parentStudent).collect(Collectors.toList());
    }

    private Object setDefault(JSONObject me, int linkId) {
        List<JSONObject> mine = linksOf(me);
        if (mine.stream().noneMatch(l -> l.getIntValue("id") == linkId)) {
            throw new Refusal("关联关系不存在");
        }
        mine.forEach(l -> l.put("def", l.getIntValue("id") == linkId ? "1" : "0"));
        return null;
    }

    private List<JSONObject> linksOf(JSONObject me) {
        return links.stream().filter(l -> l.getIntValue("parentId") == me.getIntValue("id")).collect(Collectors.toList());
    }

    private JSONObject defaultLink(JSONObject me) {
        return linksOf(me).stream().filter(l -> "1".equals(l.getString("def"))).findFirst().orElse(null);
    }

    /** The child when linked to the parent, else a refusal. */
    private JSONObject own(JSONObject me, int studentId) {
        if (linksOf(me).stream().noneMatch(l -> l.getIntValue("studentId") == studentId)) {
            throw new Refusal("您未关联该学生");
        }
        return find(students, "id", studentId);
    }

    /** ParentStudent: the child seen through one parent–child link (relationId = link id). */
    private JSONObject parentStudent(JSONObject link) {
        JSONObject s = find(students, "id", link.getIntValue("studentId"));
        JSONObject rel = find(list("relations"), "id", link.getIntValue("relationId"));
        JSONObject ps = new JSONObject();
        ps.put("id", s.getIntValue("id"));
        ps.put("name", s.getString("name"));
        ps.put("imageUrl", s.getString("imageUrl"));
        ps.put("def", link.getString("def"));
        ps.put("relationId", link.getIntValue("id"));
        ps.put("relation", rel == null ? null : rel.getString("label"));
        ps.put("school", s.getString("school"));
        ps.put("grade", s.getString("grade"));
        ps.put("className", s.getString("className"));
        return ps;
    }

    // ---------------------------------------------------------------- eye tests and dashboard

    private static final String[] EYES = {"nakedLeftResult", "nakedRightResult", "correctedLeftResult", "correctedRightResult"};

    private Object saveExamination(JSONObject me, JSONObject b) {
        own(me, b.getIntValue("studentId"));
        JSONObject r = new JSONObject();
        boolean any = false;
        for (String eye : EYES) {
            float f = b.getFloatValue(eye);
            if (f < 0 || f > 2.0f) {
                throw new Refusal("检测结果超出范围");
            }
            any |= f > 0;
            r.put(eye, f);
        }
        if (!any) {
            throw new Refusal("没有可上报的检测结果");
        }
        r.put("id", nextId++);
        r.put("studentId", b.getIntValue("studentId"));
        r.put("createTime", LocalDateTime.now().format(TIME));
        results.add(r);
        return null;
    }

    /** Results of a child, newest first. */
    private List<JSONObject> resultsOf(int studentId) {
        return results.stream().filter(r -> r.getIntValue("studentId") == studentId)
                .sorted(Comparator.comparing((JSONObject r) -> r.getString("createTime"))
                        .thenComparing(r -> r.getIntValue("id")).reversed())
                .collect(Collectors.toList());
    }

    private Object measureList(JSONObject me, int studentId) {
        own(me, studentId);
        return resultsOf(studentId).stream().map(this::measureRecord).collect(Collectors.toList());
    }

    private JSONObject measureRecord(JSONObject r) {
        JSONObject m = new JSONObject();
        m.put("createDate", r.getString("createTime").substring(0, 10));
        for (String eye : EYES) {
            String s = fmt(r.getFloatValue(eye));
            m.put(eye, s == null ? "-" : s);
        }
        return m;
    }

    /** "naked" when the result has a naked-eye value, else "corrected". */
    private static String kindOf(JSONObject r) {
        return r.getFloatValue("nakedLeftResult") > 0 || r.getFloatValue("nakedRightResult") > 0 ? "naked" : "corrected";
    }

    /** The worse measured eye of one kind, 0 when neither eye was measured. */
    private static float worse(JSONObject r, String kind) {
        float l = r.getFloatValue(kind + "LeftResult"), rt = r.getFloatValue(kind + "RightResult");
        return l > 0 && rt > 0 ? Math.min(l, rt) : Math.max(l, rt);
    }

    /** Mean of the measured eyes of the result's kind: the value children are ranked by. */
    private static float mean(JSONObject r) {
        String k = kindOf(r);
        float l = r.getFloatValue(k + "LeftResult"), rt = r.getFloatValue(k + "RightResult");
        return l > 0 && rt > 0 ? (l + rt) / 2 : Math.max(l, rt);
    }

    private JSONObject levelOf(float value) {
        return value <= 0 ? null : levels.stream().filter(l -> value >= l.getFloatValue("min")).findFirst().orElse(null);
    }

    private Object home(JSONObject me, int studentId) {
        JSONObject child = own(me, studentId);
        List<JSONObject> rs = resultsOf(studentId);
        JSONObject last = rs.isEmpty() ? null : rs.get(0);
        JSONObject h = new JSONObject();
        h.put("measureList", rs.stream().limit(3).map(this::measureRecord).collect(Collectors.toList()));
        JSONObject trend = new JSONObject();
        List<JSONObject> xaxis = new ArrayList<>();
        float top = 1.0f;
        for (int i = rs.size() - 1; i >= 0; i--) {
            JSONObject r = rs.get(i);
            String k = kindOf(r);
            JSONObject point = new JSONObject();
            point.put("date", r.getString("createTime").substring(5, 10));
            point.put("left", r.getFloatValue(k + "LeftResult"));
            point.put("right", r.getFloatValue(k + "RightResult"));
            top = Math.max(top, Math.max(point.getFloatValue("left"), point.getFloatValue("right")));
            xaxis.add(point);
        }
        top = (float) Math.ceil(top * 2) / 2;
        float step = top <= 1.0f ? 0.2f : 0.5f;
        List<Float> yaxis = new ArrayList<>();
        for (float y = top; y > -0.01f; y -= step) {
            yaxis.add(Math.round(y * 100) / 100f);
        }
        trend.put("yaxis", yaxis);
        trend.put("xaxis", xaxis);
        h.put("trend", trend);
        h.put("analyzeV2", analyzeV2(last, "naked"));
        h.put("correctedAnalyzeV2", analyzeV2(last, "corrected"));
        h.put("analyze", analyze(last, "naked"));
        h.put("correctedAnalyze", analyze(last, "corrected"));
        if (last == null) {
            h.put("healthReports", "暂无检测记录，完成一次在线视力检测后即可生成视觉健康报告。");
        } else {
            h.put("measureDate", last.getString("createTime").substring(0, 10));
            for (String eye : EYES) {
                h.put(eye, fmt(last.getFloatValue(eye)));
            }
            h.put("classRank", rank(child, mean(last), true));
            h.put("gradeRank", rank(child, mean(last), false));
            String k = kindOf(last);
            JSONObject level = levelOf(worse(last, k));
            h.put("healthReports", String.format("%s检测：%s右眼%s、左眼%s，%s。%s",
                    last.getString("createTime").substring(0, 10), k.equals("naked") ? "裸眼视力" : "矫正视力",
                    orNone(fmt(last.getFloatValue(k + "RightResult"))), orNone(fmt(last.getFloatValue(k + "LeftResult"))),
                    level.getString("name"), level.getString("advice")));
        }
        h.put("knowledge", knowledge.stream().max(Comparator.comparing((JSONObject k) -> k.getString("createDate"))).orElse(null));
        // The study card: the first one this child has not learned yet, else the first.
        h.put("onlineStudy", studies.stream().filter(st -> studyRecords.stream().noneMatch(r -> r.getIntValue("studentId") == studentId
                && r.getIntValue("studyId") == st.getIntValue("id"))).findFirst().orElse(studies.get(0)));
        return h;
    }

    /** TestAnalyzeV2 {level, result, prescription}: level 0 and "未检测" when that kind was not measured. */
    private JSONObject analyzeV2(JSONObject last, String kind) {
        float w = last == null ? 0 : worse(last, kind);
        JSONObject level = levelOf(w);
        JSONObject a = new JSONObject();
        a.put("level", level == null ? 0 : level.getIntValue("level"));
        a.put("result", w > 0 ? fmt(w) : "未检测");
        List<JSONObject> prescription = new ArrayList<>();
        for (JSONObject l : levels) {
            JSONObject p = new JSONObject();
            p.put("level", l.getIntValue("level"));
            p.put("description", l.getString("description"));
            prescription.add(p);
        }
        a.put("prescription", prescription);
        return a;
    }

    /** TestAnalyze {v, s}: s 0 not measured, 1 normal, 2 decreased. */
    private JSONObject analyze(JSONObject last, String kind) {
        JSONObject level = levelOf(last == null ? 0 : worse(last, kind));
        JSONObject a = new JSONObject();
        a.put("v", level == null ? "未检测" : level.getString("name"));
        a.put("s", level == null ? 0 : level.getIntValue("level") == 1 ? 1 : 2);
        return a;
    }

    /** Rank by the latest result among the children with results in the same school and grade (and class). */
    private String rank(JSONObject child, float mine, boolean byClass) {
        int rank = 1;
        for (JSONObject s : students) {
            boolean peer = Objects.equals(s.getString("school"), child.getString("school"))
                    && Objects.equals(s.getString("grade"), child.getString("grade"))
                    && (!byClass || Objects.equals(s.getString("className"), child.getString("className")));
            List<JSONObject> rs = resultsOf(s.getIntValue("id"));
            if (peer && !rs.isEmpty() && mean(rs.get(0)) > mine) {
                rank++;
            }
        }
        return "第" + rank + "名";
    }

    private Object bestHeight(JSONObject me, JSONObject q) {
        float h;
        try {
            h = Float.parseFloat(str(q, "height"));
        } catch (NumberFormatException e) {
            throw new Refusal("请输入正确的身高（厘米）");
        }
        if (!(h >= 80 && h <= 200)) {
            throw new Refusal("身高应在80至200厘米之间");
        }
        // Ergonomic rule (after the school desk/chair sizing standard): seat height ≈ 0.25 × body height,
        // desk height ≈ seat + 0.17 × body height ≈ 0.42 × body height; each as a ±2 cm range, to 0.5 cm.
        float chair = Math.round(h * 0.25f * 2) / 2f, desk = Math.round(h * 0.42f * 2) / 2f;
        JSONObject t = new JSONObject();
        t.put("tableHeightDown", desk - 2);
        t.put("tableHeightUp", desk + 2);
        t.put("chairsHeightDown", chair - 2);
        t.put("chairsHeightUp", chair + 2);
        return t;
    }

    // ---------------------------------------------------------------- questionnaire, self-exam, eye inspection

    /** A theme as the app sees it: options without their scores. */
    private JSONObject theme(int id) {
        JSONObject t = JSON.parseObject(byId(themes, id, "问卷不存在").toJSONString());
        for (Object question : t.getJSONArray("questions")) {
            for (Object option : ((JSONObject) question).getJSONArray("questionOptions")) {
                ((JSONObject) option).remove("score");
            }
        }
        return t;
    }

    /** Checks that each question of the theme has one option chosen and returns the summed score. */
    private int score(int themeId, JSONObject b) {
        JSONArray questions = byId(themes, themeId, "问卷不存在").getJSONArray("questions");
        List<Integer> chosen = b.getJSONArray("optionIds") == null ? List.of() : b.getJSONArray("optionIds").toJavaList(Integer.class);
        int score = 0, answered = 0;
        for (int i = 0; i < questions.size(); i++) {
            int n = 0;
            for (Object o : questions.getJSONObject(i).getJSONArray("questionOptions")) {
                if (chosen.contains(((JSONObject) o).getInteger("id"))) {
                    n++;
                    score += ((JSONObject) o).getIntValue("score");
                }
            }
            if (n > 1) {
                throw new Refusal("第" + (i + 1) + "题只能选择一项");
            }
            answered += n;
        }
        if (answered < chosen.size()) {
            throw new Refusal("选项不属于该问卷");
        }
        if (answered < questions.size()) {
            throw new Refusal("您还有" + (questions.size() - answered) + "题未完成，请先完成");
        }
        return score;
    }

    private JSONObject lastAnswer(List<JSONObject> from, int studentId, int themeId) {
        return from.stream().filter(a -> a.getIntValue("studentId") == studentId && a.getIntValue("themeId") == themeId)
                .max(Comparator.comparing((JSONObject a) -> a.getString("createTime"))).orElse(null);
    }

    private JSONObject saveAnswer(List<JSONObject> to, JSONObject b, int score) {
        JSONObject a = new JSONObject();
        a.put("studentId", b.getIntValue("studentId"));
        a.put("themeId", b.getIntValue("themeId"));
        a.put("optionIds", b.getJSONArray("optionIds"));
        a.put("score", score);
        a.put("createTime", LocalDateTime.now().format(TIME));
        to.add(a);
        return a;
    }

    private Object questionState(JSONObject me, int studentId) {
        own(me, studentId);
        Integer themeId = seed.getInteger("questionnaireThemeId");
        JSONObject m = new JSONObject();
        JSONObject a = themeId == null ? null : lastAnswer(answers, studentId, themeId);
        if (themeId == null) {
            m.put("state", 3);
        } else if (a == null) {
            m.put("state", 1);
            m.put("questionnaireTheme", theme(themeId));
        } else {
            String desc = null;
            for (Object band : seed.getJSONArray("questionnaireBands")) {
                if (a.getIntValue("score") >= ((JSONObject) band).getIntValue("min")) {
                    desc = ((JSONObject) band).getString("suggestDesc");
                }
            }
            JSONObject rec = new JSONObject();
            rec.put("score", a.getIntValue("score"));
            rec.put("createDate", a.getString("createTime").substring(0, 10));
            rec.put("suggestDesc", desc);
            m.put("state", 2);
            m.put("questionnaireRecord", rec);
        }
        return m;
    }

    private Object saveQuestion(JSONObject me, JSONObject b) {
        own(me, b.getIntValue("studentId"));
        int themeId = seed.getIntValue("questionnaireThemeId");
        if (b.getIntValue("themeId") != themeId) {
            throw new Refusal("问卷不存在或已更新");
        }
        if (lastAnswer(answers, b.getIntValue("studentId"), themeId) != null) {
            throw new Refusal("该问卷已完成，无需重复提交");
        }
        saveAnswer(answers, b, score(themeId, b));
        return null;
    }

    /** SelfExamModel: state 2 while the child's last self-exam is within the current round, else 1 with the theme. */
    private JSONObject selfExam(int studentId) {
        int themeId = seed.getIntValue("inspectionThemeId");
        JSONObject last = lastAnswer(inspections, studentId, themeId);
        JSONObject m = new JSONObject();
        boolean done = last != null && LocalDate.parse(last.getString("createTime").substring(0, 10))
                .plusDays(seed.getIntValue("selfExamRoundDays")).isAfter(LocalDate.now());
        m.put("state", done ? 2 : 1);
        if (!done) {
            m.put("inspectionTheme", theme(themeId));
        }
        return m;
    }

    private Object saveSelfExam(JSONObject me, JSONObject b) {
        own(me, b.getIntValue("studentId"));
        int themeId = seed.getIntValue("inspectionThemeId");
        if (b.getIntValue("themeId") != themeId) {
            throw new Refusal("自测问卷不存在或已更新");
        }
        if (selfExam(b.getIntValue("studentId")).getIntValue("state") == 2) {
            throw new Refusal("本轮自测已完成");
        }
        saveAnswer(inspections, b, score(themeId, b));
        return null;
    }

    /** The screening batch of today: "yyyy-1" for January–June, "yyyy-2" for July–December. */
    private static String currentBatch() {
        LocalDate d = LocalDate.now();
        return d.getYear() + "-" + (d.getMonthValue() <= 6 ? 1 : 2);
    }

    /** EyeInspectModel: state 1 to fill in for the current batch, 2 once saved for it. */
    private Object eyeInspect(JSONObject me, int studentId) {
        own(me, studentId);
        String batch = currentBatch();
        JSONObject m = new JSONObject();
        m.put("state", eyeInspections.stream().anyMatch(e -> e.getIntValue("studentId") == studentId
                && batch.equals(e.getString("batchCode"))) ? 2 : 1);
        m.put("batchCode", batch);
        m.put("eyeInspectQuestions", seed.getJSONArray("eyeInspectQuestions"));
        return m;
    }

    private Object saveEyeInspect(JSONObject me, JSONObject b) {
        int studentId = b.getIntValue("studentId");
        own(me, studentId);
        if (!currentBatch().equals(str(b, "batchCode"))) {
            throw new Refusal("筛查批次已变更，请重新进入录入");
        }
        JSONArray details = b.getJSONArray("details");
        if (details == null || details.isEmpty()) {
            throw new Refusal("请完成数据录入！");
        }
        List<Integer> known = new ArrayList<>();
        for (JSONObject group : list("eyeInspectQuestions")) {
            for (Object question : group.getJSONArray("questions")) {
                known.add(((JSONObject) question).getInteger("id"));
            }
        }
        for (int i = 0; i < details.size(); i++) {
            if (!known.contains(details.getJSONObject(i).getInteger("questionId"))) {
                throw new Refusal("录入项不存在");
            }
        }
        eyeInspections.removeIf(e -> e.getIntValue("studentId") == studentId && currentBatch().equals(e.getString("batchCode")));
        JSONObject e = new JSONObject();
        e.put("studentId", studentId);
        e.put("batchCode", currentBatch());
        e.put("details", details);
        e.put("createTime", LocalDateTime.now().format(TIME));
        eyeInspections.add(e);
        return null;
    }

    // ---------------------------------------------------------------- knowledge and study

    private static JSONObject page(List<JSONObject> all, int current) {
        JSONObject m = new JSONObject();
        m.put("records", all.stream().skip((long) (current - 1) * PAGE).limit(PAGE).collect(Collectors.toList()));
        m.put("total", all.size());
        m.put("current", current);
        m.put("size", PAGE);
        m.put("pages", (all.size() + PAGE - 1) / PAGE);
        return m;
    }

    private Object knowledgePage(JSONObject q) {
        int category = num(str(q, "category"), 0);
        return page(knowledge.stream().filter(k -> category == 0 || k.getIntValue("category") == category)
                .sorted(Comparator.comparing((JSONObject k) -> k.getString("createDate")).reversed())
                .collect(Collectors.toList()), Math.max(1, num(str(q, "current"), 1)));
    }

    private Object studyPage(JSONObject q) {
        JSONObject me = maybeMe(q);
        return page(studies.stream().map(s -> study(s, me)).collect(Collectors.toList()), Math.max(1, num(str(q, "current"), 1)));
    }

    /** Study with its comment count and whether the default child of the caller has learned it. */
    private JSONObject study(JSONObject s, JSONObject me) {
        JSONObject def = me == null ? null : defaultLink(me);
        JSONObject out = (JSONObject) s.clone();
        out.put("commentSum", comments.stream().filter(c -> c.getIntValue("studyId") == s.getIntValue("id")).count());
        out.put("record", def != null && studyRecords.stream().anyMatch(r -> r.getIntValue("studyId") == s.getIntValue("id")
                && r.getIntValue("studentId") == def.getIntValue("studentId")));
        return out;
    }

    private Object commentList(int studyId) {
        byId(studies, studyId, "知识卡不存在");
        return comments.stream().filter(c -> c.getIntValue("studyId") == studyId)
                .sorted(Comparator.comparing((JSONObject c) -> c.getString("createDate")).thenComparing(c -> c.getIntValue("id")).reversed())
                .collect(Collectors.toList());
    }

    private Object saveComment(JSONObject me, JSONObject b) {
        if (str(b, "content").isEmpty()) {
            throw new Refusal("评论内容不能为空");
        }
        byId(studies, b.getIntValue("studyId"), "知识卡不存在");
        JSONObject c = new JSONObject();
        c.put("id", nextId++);
        c.put("studyId", b.getIntValue("studyId"));
        c.put("parentId", me.getIntValue("id"));
        c.put("nickName", me.getString("nickName"));
        c.put("createDate", LocalDate.now().toString());
        c.put("content", str(b, "content"));
        comments.add(c);
        return null;
    }

    private Object saveStudyRecord(JSONObject me, JSONObject b) {
        int studentId = b.getIntValue("studentId"), studyId = b.getIntValue("studyId");
        own(me, studentId);
        byId(studies, studyId, "知识卡不存在");
        if (studyRecords.stream().noneMatch(r -> r.getIntValue("studentId") == studentId && r.getIntValue("studyId") == studyId)) {
            JSONObject r = new JSONObject();
            r.put("studentId", studentId);
            r.put("studyId", studyId);
            studyRecords.add(r);
        }
        return null;
    }

    // ---------------------------------------------------------------- expert scheme

    /** ExpertCheckModel: the scheme for the level of the child's latest result; flag 1 when there is no result yet. */
    private Object expertCheck(JSONObject me, int studentId) {
        own(me, studentId);
        List<JSONObject> rs = resultsOf(studentId);
        JSONObject level = rs.isEmpty() ? null : levelOf(worse(rs.get(0), kindOf(rs.get(0))));
        JSONObject scheme = schemes.get(0);
        for (JSONObject s : schemes) {
            if (level != null && s.getJSONArray("levels").contains(level.getIntValue("level"))) {
                scheme = s;
            }
        }
        JSONObject m = new JSONObject();
        m.put("themeId", scheme.getIntValue("id"));
        m.put("flag", rs.isEmpty() ? 1 : 0);
        return m;
    }

    private List<JSONObject> plansOf(int schemeId) {
        JSONArray plans = byId(schemes, schemeId, "专家方案不存在").getJSONArray("plans");
        return plans.toJavaList(JSONObject.class);
    }

    private Object planList(JSONObject me, int schemeId, int studentId) {
        own(me, studentId);
        return plansOf(schemeId).stream().map(p -> {
            JSONObject e = new JSONObject();
            e.put("id", p.getIntValue("id"));
            e.put("configType", p.getIntValue("configType"));
            e.put("title", p.getString("title"));
            return e;
        }).collect(Collectors.toList());
    }

    private JSONObject plan(int planId) {
        for (JSONObject s : schemes) {
            for (JSONObject p : s.getJSONArray("plans").toJavaList(JSONObject.class)) {
                if (p.getIntValue("id") == planId) {
                    return p;
                }
            }
        }
        throw new Refusal("方案项目不存在");
    }

    /** What the item opens: 2 a Study, 3 the question list, 4 the self-exam state of the default child; 1 the item itself. */
    private Object planDetail(JSONObject me, int planId) {
        JSONObject p = plan(planId);
        return switch (p.getIntValue("configType")) {
            case 2 -> study(byId(studies, p.getIntValue("studyId"), "知识卡不存在"), me);
            case 3 -> theme(p.getIntValue("themeId")).getJSONArray("questions");
            case 4 -> {
                JSONObject def = defaultLink(me);
                if (def == null) {
                    throw new Refusal("请先关联学生");
                }
                yield selfExam(def.getIntValue("studentId"));
            }
            default -> p;
        };
    }

    /** DakaRecord {studentId, planId}: a check-in for today (planId 0 = the calendar check-in). */
    private Object checkIn(JSONObject me, JSONObject b) {
        int studentId = b.getIntValue("studentId"), planId = b.getIntValue("planId");
        own(me, studentId);
        if (planId != 0) {
            plan(planId);
        }
        String today = LocalDate.now().toString();
        if (checkIns.stream().noneMatch(c -> c.getIntValue("studentId") == studentId && c.getIntValue("planId") == planId
                && today.equals(c.getString("date")))) {
            JSONObject c = new JSONObject();
            c.put("studentId", studentId);
            c.put("planId", planId);
            c.put("date", today);
            checkIns.add(c);
        }
        return null;
    }

    /** The days between startTime and endTime with a check-in for an item of the scheme (or the calendar). */
    private Object checkInDays(JSONObject me, int schemeId, int studentId, JSONObject q) {
        own(me, studentId);
        List<Integer> planIds = plansOf(schemeId).stream().map(p -> p.getIntValue("id")).collect(Collectors.toList());
        String start, end;
        try {
            start = LocalDate.parse(str(q, "startTime").substring(0, 10)).toString();
            end = LocalDate.parse(str(q, "endTime").substring(0, 10)).toString();
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            throw new Refusal("日期格式应为yyyy-MM-dd");
        }
        TreeSet<String> days = new TreeSet<>();
        for (JSONObject c : checkIns) {
            String d = c.getString("date");
            if (c.getIntValue("studentId") == studentId && (c.getIntValue("planId") == 0 || planIds.contains(c.getIntValue("planId")))
                    && d.compareTo(start) >= 0 && d.compareTo(end) <= 0) {
                days.add(d);
            }
        }
        return new ArrayList<>(days);
    }

    private Object predictionPage(JSONObject me, JSONObject q) {
        int studentId = num(str(q, "studentId"), -1), listId = num(str(q, "schemeListId"), -1);
        own(me, studentId);
        List<JSONObject> all = predictions.stream()
                .filter(p -> p.getIntValue("studentId") == studentId && p.getIntValue("schemeListId") == listId)
                .sorted(Comparator.comparing((JSONObject p) -> p.getString("dateTime")).reversed())
                .map(p -> {
                    JSONObject r = new JSONObject();
                    r.put("content", p.getString("content"));
                    r.put("dateTime", p.getString("dateTime"));
                    return r;
                }).collect(Collectors.toList());
        int current = Math.max(1, num(str(q, "current"), 1));
        return all.stream().skip((long) (current - 1) * PAGE).limit(PAGE).collect(Collectors.toList());
    }

    private Object savePrediction(JSONObject me, JSONObject b) {
        own(me, b.getIntValue("studentId"));
        if (b.getInteger("schemeListId") == null) {
            throw new Refusal("缺少方案项目");
        }
        if (str(b, "content").isEmpty()) {
            throw new Refusal("请输入记录内容");
        }
        JSONObject p = new JSONObject();
        p.put("schemeListId", b.getIntValue("schemeListId"));
        p.put("studentId", b.getIntValue("studentId"));
        p.put("content", str(b, "content"));
        p.put("dateTime", str(b, "dateTime").isEmpty() ? LocalDateTime.now().format(TIME).substring(0, 16) : str(b, "dateTime"));
        predictions.add(p);
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private List<JSONObject> list(String key) {
        JSONArray a = seed.getJSONArray(key);
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.size(); i++) {
            l.add(a.getJSONObject(i));
        }
        return l;
    }

    private static JSONObject find(List<JSONObject> from, String key, Object value) {
        for (JSONObject o : from) {
            if (Objects.equals(String.valueOf(o.get(key)), String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject byId(List<JSONObject> from, int id, String missing) {
        JSONObject o = find(from, "id", id);
        if (o == null) {
            throw new Refusal(missing);
        }
        return o;
    }

    private static String str(JSONObject o, String key) {
        String s = o.getString(key);
        return s == null ? "" : s.trim();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A decimal acuity as text ("1.0", "0.8", "0.12"); null when not measured. */
    private static String fmt(float v) {
        if (v <= 0) {
            return null;
        }
        BigDecimal d = new BigDecimal(Float.toString(v)).stripTrailingZeros();
        return (d.scale() < 1 ? d.setScale(1) : d).toPlainString();
    }

    private static String orNone(String s) {
        return s == null ? "未测" : s;
    }
}
