/*
 * Downloads one URL to a file path with OkHttp, writing into a temporary file first and moving it
 * into place only after the whole body has been read. download checks its inputs, deletes any old
 * target and temp file, then enqueues an asynchronous call. Every outcome is reported through
 * DownloadCallback.onComplete, with a null exception on success. Input errors are reported on the
 * caller's thread, while network results arrive on OkHttp's background thread. One static client
 * serves all instances, and each instance holds its own call so cancel can stop it.
 */
package com.norbetro.floatingwindow.download;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.norbetro.base.AppDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SimpleDownloader {

    /**
     * Shared by every instance so connections and threads are reused across downloads.
     */
    private static OkHttpClient client = new OkHttpClient();

    private String url;
    private String path;
    /**
     * Staging file under the app's download folder; it is set in download and read by the response
     * handler.
     */
    private String tempPath;

    private Call call;

    private Object tag;

    public SimpleDownloader(String url, String path) {
        this(url, path, null);
    }

    public SimpleDownloader(String url, String path, Object tag) {
        this.url = url;
        this.path = path;
        this.tag = tag;
    }

    public String getPath() {
        return path;
    }

    public void download(DownloadCallback callback) {
        this.download(callback, null);
    }

    public void download(final DownloadCallback callback, final ProgressListener progressListener) {
        // With no callback nothing is started, because there would be nowhere to report the
        // result.
        if (callback == null) {
            return;
        }

        if (this.url == null || this.path == null) {
            callback.onComplete(this, new Exception("Path error."));
            return;
        }

        // Case-insensitive prefix check, so both http and https URLs pass.
        if (!url.toLowerCase().startsWith("http")) {
            callback.onComplete(this, new Exception("url error."));
            return;
        }

        // The temp file keeps the target's file name. For example, a target ending in
        // image/abc.png is staged at rootDir/download/abc.png.
        tempPath = AppDirectory.rootDir + "/download/" + FileUtils.getFileName(path);

        // createOrExistsFile also creates the parent directories, and the file itself is then
        // deleted, so writing later starts from an empty temp file.
        FileUtils.createOrExistsFile(tempPath);
        FileUtils.delete(path);
        FileUtils.delete(tempPath);

        Request request = new Request.Builder().url(url).build();
        // Cancels any call this instance still holds before replacing it with the new one.
        cancel();

        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (DownloadCallback.class.isInstance(callback)) {
                    callback.onComplete(SimpleDownloader.this, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!DownloadCallback.class.isInstance(callback)) {
                    return;
                }
                // Non-2xx responses are closed and reported as an IOException that carries the
                // status code, for example "HTTP 404".
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onComplete(SimpleDownloader.this, new IOException("HTTP " + response.code()));
                    return;
                }

                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                boolean isSuccess = true;

                byte[] buff = new byte[2048];
                int len = 0;
                long curBytes = 0;
                long totalBytes = 0;
                int percent = 0;

                try {
                    inputStream = response.body().byteStream();
                    File file = new File(tempPath);
                    outputStream = new FileOutputStream(file);
                    totalBytes = response.body().contentLength();

                    while ((len = inputStream.read(buff)) != -1) {
                        outputStream.write(buff, 0, len);
                        curBytes += len;
                        // Computed in float so that integer division does not round down to zero;
                        // for example, 1024 of 4096 bytes gives 1024 / 4096 * 100 = 25.
                        percent = (int) (curBytes * 1.0F / totalBytes * 100);
                        if (progressListener != null) {
                            progressListener.onProgress(percent);
                        }
                    }

                    outputStream.flush();
                } catch (IOException e) {
                    // A read or write error is reported at once. The finally block still closes
                    // both streams, and the move below is skipped.
                    callback.onComplete(SimpleDownloader.this, e);
                    return;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            LogUtils.e("SimpleDownload", e.toString());
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            LogUtils.e("SimpleDownload", e.toString());

                        }
                    }
                }

                if (isSuccess) {
                    // The move runs only after both streams are closed, and success is then judged
                    // by whether the target file exists.
                    FileUtils.move(tempPath, path);
                    isSuccess = FileUtils.isFileExists(path);
                }

                if (isSuccess) {
                    callback.onComplete(SimpleDownloader.this, null);
                } else {
                    callback.onComplete(SimpleDownloader.this, new Exception("Something wrong in download."));
                }
            }
        });
    }

    /**
     * Does nothing when no call is held; download also calls this before starting each new
     * request.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    public interface DownloadCallback {

        void onComplete(SimpleDownloader downloader, Exception e);

    }

    public interface ProgressListener {

        void onProgress(int percent);

    }

}
