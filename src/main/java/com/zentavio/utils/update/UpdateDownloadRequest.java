/*
 * Runnable that downloads one URL over HttpURLConnection into a local file and reports the outcome
 * through an UpdateDownloadListener. run performs the request on whatever thread executes it,
 * while the inner Handler subclass writes the stream to disk and posts progress, finish and
 * failure messages to itself. Because of that, listener callbacks run on the Looper of the thread
 * that constructed the request, not on the download thread. An IOException from connecting or from
 * writing leads to a single onFailure. Progress is reported only when the whole percentage rises
 * and the byte count is still below the reported content length.
 */
package com.zentavio.utils.update;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class UpdateDownloadRequest implements Runnable {
    private String mDownloadUrl;
    private String mLocalFilePath;
    private UpdateDownloadListener mUpdateDownloadListener;
    /**
     * Set true in the constructor and not changed in this class; while it is false, bytes would
     * still be read but not written.
     */
    private boolean isDownloading;//是否正在下载
    /**
     * getContentLength returns -1 when the server sends no length; then the progress branch below
     * is never taken.
     */
    private int contentLength;
    private DownloadResponseHandler downloadResponseHandler;

    /**
     * Formats with two decimals, e.g. 3.14159f becomes "3.14".
     */
    private String getTwoPointFloatStr(float value) {
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(value);
    }

    public UpdateDownloadRequest(String downloadUrl, String localFilePath, UpdateDownloadListener downloadListener) {
        this.mDownloadUrl = downloadUrl;
        this.mLocalFilePath = localFilePath;
        this.mUpdateDownloadListener = downloadListener;
        // The Handler binds to the constructing thread's Looper; constructing on a thread without
        // one throws.
        this.downloadResponseHandler = new DownloadResponseHandler();
        this.isDownloading = true;
    }

    @Override
    public void run() {
        try {
            makeRequest();
        } catch (IOException e) {
            e.printStackTrace();
            // Errors from opening or connecting are reported the same way as write errors, as an
            // IO failure.
            downloadResponseHandler.sendFailureMessage(FailureCode.IO);
        }
    }

    private void makeRequest() throws IOException {
        URL url = new URL(mDownloadUrl);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("GET");
        // Connect timeout in milliseconds, so 5 seconds.
        httpURLConnection.setConnectTimeout(5000);
        httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
        httpURLConnection.connect();
        contentLength = httpURLConnection.getContentLength();
        //该isInterrupted()方法的作用是:测试当前线程(即调用该方法的线程)是否已经中断
        if (!Thread.currentThread().isInterrupted()) {
            // When the thread was interrupted, nothing is written and no listener callback fires.
            downloadResponseHandler.sendResponseMessage(httpURLConnection.getInputStream());
        }

    }

    /**
     * 下载失败的CODE
     * 其中IO说明是IO问题
     */
    enum FailureCode {
        /**
         * Only IO is sent in this file.
         */
        IO,
        JSON
    }


    /**
     * 此类主要用来处理文件写操作的,并且传递下载结果以及进度
     */
    class DownloadResponseHandler extends Handler {
        protected static final int NETWORK_OFF = 4;
        protected static final int SUCCESS_MESSAGE = 0;//成功
        protected static final int FAILURE_MESSAGE = 1;//失败
        protected static final int START_MESSAGE = 2;//开始
        protected static final int FINISH_MESSAGE = 3;//完成
        protected static final int PROGRESS_CHANGED = 5;//进度改变
        /**
         * Running byte total and last reported percentage; both start at 0 and belong to this one
         * download.
         */
        private int mCompleteSize;
        private int progress;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only failure, finish and progress codes are dispatched; any other what value is
            // ignored.
            switch (msg.what) {
                case FAILURE_MESSAGE:
                    handleFailureMessage((FailureCode) msg.obj);
                    break;
                case FINISH_MESSAGE:
                    handleFinishMessage();
                    break;
                case PROGRESS_CHANGED:
                    handleProgressMessage(msg.arg1);
                    break;

            }
        }

        /**
         * Notifies callback, that downloading has finished
         */
        public void sendFinishMessage() {
            // arg1 carries 100, but handleFinishMessage passes a fixed 100 and an empty URL
            // itself.
            sendMessage(obtainMessage(FINISH_MESSAGE, 100, 0));
        }

        /**
         * 向Android消息队列发送一条消息-进度改变
         *
         * @param progress 当前进度
         */
        public void sendProgressMessage(int progress) {
            // The percentage travels in arg1 and is read back in handleMessage.
            sendMessage(obtainMessage(PROGRESS_CHANGED, progress, 0));
        }

        /**
         * 向Android消息队列发送一条消息-失败
         *
         * @param code 发生异常code
         */
        public void sendFailureMessage(FailureCode code) {
            // The code travels as msg.obj and is cast back to FailureCode in handleMessage.
            sendMessage(obtainMessage(FAILURE_MESSAGE, code));
        }

        /**
         * 完成时的操作
         */
        public void handleFinishMessage() {
            mUpdateDownloadListener.onFinished(100, "");
        }


        /**
         * 进度改变时操作
         *
         * @param progress 当前进度
         */
        public void handleProgressMessage(int progress) {
            mUpdateDownloadListener.onProgressChanged(progress, mDownloadUrl);
        }

        public void handleFailureMessage(FailureCode code) {
            mUpdateDownloadListener.onFailure();
        }

        void sendResponseMessage(InputStream is) {
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(mLocalFilePath, "rw");
                // Truncates any earlier file at this path, so a shorter download leaves no old
                // bytes at the end.
                randomAccessFile.setLength(0);
                //本次读取的字节数
                int count = -1;
                // Reads in 1 KB chunks; count holds the bytes actually filled on each pass.
                byte[] bytes = new byte[1024];
                // Example: with contentLength 2048, the first 1024-byte read gives 50 percent; the
                // last read reaches 2048, which is not below contentLength, so 100 is never sent
                // as progress and the finish message covers it.
                while ((count = is.read(bytes)) != -1) {
                    if (isDownloading) {
                        randomAccessFile.write(bytes, 0, count);
                        //累计已经下载的完成大小
                        mCompleteSize += count;
                        //下载过程
                        if (mCompleteSize < contentLength) {
                            // 计算当前的下载百分比
                            int newProgress = (int) ((mCompleteSize * 100.0f / contentLength));
                            // 如果当前的百分比有所改变，则汇报刷新
                            if (newProgress > progress) {
                                // Assigns and sends in one step, so the next read compares against
                                // the new value.
                                sendProgressMessage(progress = newProgress);
                            }
                        }
                    }
                }
                // Reached only when the stream ends without an IOException.
                sendFinishMessage();
            } catch (IOException e) {
                e.printStackTrace();
                sendFailureMessage(FailureCode.IO);
            } finally {
                try {
                    // Runs whichever way the loop ends, so the file and the network stream are
                    // both released after success or failure.
                    if (randomAccessFile != null) randomAccessFile.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
