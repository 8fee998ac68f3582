// Stand-in for the maker's library com.my.net: multipart file upload with OkHttp, reporting on the main thread.
package com.my.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.net.okhttp.UploadFile;
import com.my.net.okhttp.listener.OkFileLisener;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class FileTransfer {
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private Context mContext;

    public FileTransfer(Context context) {
        this.mContext = context;
    }

    public void upload(UploadFile uploadFile, final OkFileLisener lisener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (uploadFile.getType() == 0) {
            builder.addFormDataPart(uploadFile.getKeyName(), uploadFile.getServerFileName(),
                    RequestBody.create(FILE_TYPE, new File(uploadFile.getFilePath())));
        } else {
            // The map gives file name -> file path; every file goes in a part named keyName.
            for (Map.Entry<String, String> e : uploadFile.getFilePathMap().entrySet()) {
                builder.addFormDataPart(uploadFile.getKeyName(), e.getKey(),
                        RequestBody.create(FILE_TYPE, new File(e.getValue())));
            }
        }
        if (uploadFile.getUploadParams() != null) {
            for (Map.Entry<String, String> e : uploadFile.getUploadParams().entrySet()) {
                if (e.getValue() != null) {
                    builder.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        Request request = new Request.Builder()
                .url(GlobalHttp.serverUrl(uploadFile.getUrl()))
                .post(new ProgressBody(builder.build(), lisener))
                .build();
        GlobalHttp.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> lisener.onFailure(new OkHttpException(-1, "网络连接失败：" + e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                final int code = response.code();
                onMain(() -> {
                    if (code == 200) {
                        lisener.onSuccess(body);
                    } else {
                        lisener.onFailure(new OkHttpException(-3, "服务器异常（" + code + "）"));
                    }
                });
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Wraps the multipart body and reports the percentage written.
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final OkFileLisener lisener;

        ProgressBody(RequestBody body, OkFileLisener lisener) {
            this.body = body;
            this.lisener = lisener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        onMain(() -> lisener.onProgress(percent));
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
