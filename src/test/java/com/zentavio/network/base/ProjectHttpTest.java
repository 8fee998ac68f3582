/*
 * Drives the app's HTTP layer (MineHttp and HomeHttp) against a running server and checks what
 * reaches each RequestListener: a decoded body, a null, or an OkHttpException carrying an ecode.
 * Every listener hands its result to got(), which keeps results in arrival order and tags any
 * result delivered off the main thread, so a later equality check fails and shows where it came
 * from. next() returns the first entry added after it was called. Two tests redirect the base
 * address through the "zentavio.server" system property. One points it at a closed port. The other
 * points it at a forwarding HttpServer that logs each query string and content type.
 */
package com.zentavio.network.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;
import com.sun.net.httpserver.HttpServer;
import com.zentavio.AppTestBase;
import com.zentavio.entity.Knowledge;
import com.zentavio.entity.MyRelation;
import com.zentavio.entity.StudyComment;
import com.zentavio.model.HomeDataModel;
import com.zentavio.model.KnowledgeModel;
import com.zentavio.model.ParentStudent;
import com.zentavio.model.RegisterDto;
import com.zentavio.network.HomeHttp;
import com.zentavio.network.MineHttp;
import com.zentavio.show.main.LoginActivity;
import com.zentavio.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ProjectHttpTest extends AppTestBase {

    /** What the listeners received, in order; marked when it did not arrive on the main thread. */
    private final List<Object> got = new ArrayList<>();

    private void got(Object result) {
        // The thread is judged by comparing loopers. A tagged string replaces the result, so
        // assertEquals against the raw value fails and prints why.
        got.add(Looper.myLooper() == Looper.getMainLooper() ? result : "off the main thread: " + result);
    }

    private Object next() {
        // The size is taken before waiting, so only an entry added after this call counts. Calling
        // next() twice for one response would wait for an entry that never comes.
        int n = got.size();
        await(() -> got.size() > n);
        return got.get(n);
    }

    private static RegisterDto account(String phone) {
        // Only the phone and the shared password are set on the registration body.
        RegisterDto dto = new RegisterDto();
        dto.setPhone(phone);
        dto.setPassword(PASSWORD);
        return dto;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void envelopeGivesTypedDataNullOrSuccessForNoDataAndTheServersRefusal() {
        assertEquals("王小明妈妈", login(PHONE, PASSWORD).getNickName());
        MineHttp mineHttp = new MineHttp(app);
        RequestListener<String> register = new RequestListener<String>() {
            public void onSuccess(String s) { got(s); }
            public void onFailure(OkHttpException e) { got(e); }
        };
        // An unused number registers and the listener gets the plain string. Registering PHONE a
        // second time must come back through onFailure with ecode -2 and the server's message.
        mineHttp.register(account("13900139000"), register);
        assertEquals("SUCCESS", next());
        mineHttp.register(account(PHONE), register);
        OkHttpException refused = (OkHttpException) next();
        assertEquals(-2, refused.getEcode());
        assertEquals("该手机号已注册", refused.getEmsg());
        // The raw cast lets a ParentStudent listener go where the call below also accepts a String
        // listener. For student 2 the test expects onSuccess with a null body, which is recorded
        // as the text "null".
        new HomeHttp(app).selectDefStudent(2, (RequestListener) new RequestListener<ParentStudent>() {
            public void onSuccess(ParentStudent s) { got(s == null ? "null" : s); }
            public void onFailure(OkHttpException e) { got(e); }
        });
        assertEquals("null", next());
    }

    @Test
    public void unknownTokenLogsTheUserOutAndOpensLogin() {
        login(PHONE, PASSWORD);
        // A token the server does not know makes the next call fail with ecode -4.
        UserUtils.getInstance(app).saveToken("unknown");
        boolean[] refreshed = new boolean[1];
        // The flag is set when a local broadcast with action "refreshMine" arrives. It is awaited
        // last, after the other logout effects are checked.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) { refreshed[0] = true; }
        }, new IntentFilter("refreshMine"));
        // A real Activity is passed as the context so that the screen it starts can be read back
        // with nextStarted.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new HomeHttp(activity).getHomeData(1, new RequestListener<HomeDataModel>() {
            public void onSuccess(HomeDataModel m) { got(m); }
            public void onFailure(OkHttpException e) { got(e); }
        });
        // After -4 the stored user is gone, the token is emptied, LoginActivity is started from
        // the activity and a timeout toast is shown.
        assertEquals(-4, ((OkHttpException) next()).getEcode());
        assertNull(currentUser());
        assertEquals("", UserUtils.getInstance(app).getToken());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("登录超时，请重新登录", latestToast());
        await(() -> refreshed[0]);
    }

    @Test
    public void listObjectAndFailuresReachTheListenerOnTheMainThread() throws Exception {
        login(PHONE, PASSWORD);
        new MineHttp(app).getRelation(new RequestListener<List<MyRelation>>() {
            public void onSuccess(List<MyRelation> l) { got(l); }
            public void onFailure(OkHttpException e) { got(e); }
        });
        List<MyRelation> relations = (List<MyRelation>) next();
        // The relation list is decoded as a JSON array into seven MyRelation entries, kept in
        // server order.
        assertEquals(7, relations.size());
        assertEquals("父亲", relations.get(0).getLabel());

        HomeHttp homeHttp = new HomeHttp(app);
        homeHttp.getHomeData(1, new RequestListener<HomeDataModel>() {
            public void onSuccess(HomeDataModel m) { got(m); }
            public void onFailure(OkHttpException e) { got(e); }
        });
        HomeDataModel home = (HomeDataModel) next();
        assertEquals(3, home.getMeasureList().size());
        assertEquals("2026-09-12", home.getMeasureList().get(0).getCreateDate());
        assertEquals(3, home.getTrend().getXaxis().size());
        assertFalse(home.getAnalyzeV2().getPrescription().isEmpty());

        // The server answers expertscheme/index with an object, which an Integer listener cannot take.
        homeHttp.checkPredictionRecord("1", new RequestListener<Integer>() {
            public void onSuccess(Integer i) { got(i); }
            public void onFailure(OkHttpException e) { got(e); }
        });
        // -5 is what the listener gets when the body cannot be turned into the listener's type.
        assertEquals(-5, ((OkHttpException) next()).getEcode());

        int closed;
        // Binding port 0 and closing the socket leaves a port with nothing listening, so the
        // connection is refused instead of timing out.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The same homeHttp built earlier now goes to the new address, so the base address is read
        // when each request is made.
        System.setProperty("zentavio.server", "http://127.0.0.1:" + closed);
        homeHttp.getHomeData(1, new RequestListener<HomeDataModel>() {
            public void onSuccess(HomeDataModel m) { got(m); }
            public void onFailure(OkHttpException e) { got(e); }
        });
        OkHttpException unreachable = (OkHttpException) next();
        // A connection failure maps to ecode -1. The message is also passed as the assertion
        // message, so a wrong prefix prints it.
        assertEquals(-1, unreachable.getEcode());
        assertTrue(unreachable.getEmsg(), unreachable.getEmsg().startsWith("网络连接失败"));
    }

    @Test
    public void paramsAndJsonDoNotCarryOverToTheNextCallOnTheSameObject() throws Exception {
        login(PHONE, PASSWORD);
        // Records each request on its way to the server stand-in.
        List<String> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient();
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // property.
        HttpServer spy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        spy.createContext("/", ex -> {
            // A request with no body has no Content-Type, which is why calls like that appear in
            // sent as "<query> null".
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            sent.add(ex.getRequestURI().getRawQuery() + " " + type);
            // The request is sent again to the server field's port with the same path and query. A
            // body goes along only when a content type came in; otherwise OkHttp sends a GET.
            Request.Builder forward = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + ex.getRequestURI());
            if (type != null) {
                forward.post(RequestBody.create(MediaType.parse(type), ex.getRequestBody().readAllBytes()));
            }
            // The answer is relayed with status 200, whatever status the server gave.
            byte[] answer = client.newCall(forward.build()).execute().body().bytes();
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        spy.start();
        System.setProperty("zentavio.server", "http://127.0.0.1:" + spy.getAddress().getPort());
        try {
            // All four calls share one HomeHttp object, in this order: a list with query params, a
            // GET by id, a JSON post and a form post.
            HomeHttp homeHttp = new HomeHttp(app);
            homeHttp.getKnowLedgeList("1", 2, new RequestListener<KnowledgeModel>() {
                public void onSuccess(KnowledgeModel m) { got(m); }
                public void onFailure(OkHttpException e) { got(e); }
            });
            assertEquals(2, ((KnowledgeModel) next()).getRecords().size());
            homeHttp.getKnowLedgeById(3, new RequestListener<Knowledge>() {
                public void onSuccess(Knowledge k) { got(k); }
                public void onFailure(OkHttpException e) { got(e); }
            });
            assertEquals(3, ((Knowledge) next()).getId());
            StudyComment comment = new StudyComment();
            comment.setStudyId(1);
            comment.setContent("很有用");
            RequestListener<String> saved = new RequestListener<String>() {
                public void onSuccess(String s) { got(s); }
                public void onFailure(OkHttpException e) { got(e); }
            };
            homeHttp.saveStudyComment(comment, saved);
            assertEquals("SUCCESS", next());
            homeHttp.selectDefStudent(2, saved);
            assertEquals("SUCCESS", next());
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            spy.stop(0);
        }
        String token = UserUtils.getInstance(app).getToken();
        // The first entry carries the list call's params.
        assertTrue(sent.get(0), sent.get(0).contains("current=1&category=2"));
        // The second entry has only token and client with no body, so the list params did not
        // carry over.
        assertEquals("token=" + token + "&client=1 null", sent.get(1));
        assertTrue(sent.get(2), sent.get(2).contains("json"));
        // The fourth entry is form-encoded with no query, so neither the JSON type nor earlier
        // params stuck.
        assertEquals("null application/x-www-form-urlencoded", sent.get(3));
    }
}
