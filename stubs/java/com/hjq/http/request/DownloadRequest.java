// Replacement for EasyHttp's DownloadRequest (com.hjq.http.request), written from this app's calls:
// method / file / url / listener / start. Streams the answer into the file, with progress taken
// from Content-Length; the listener hears of it on the main thread.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {

    private final LifecycleOwner mLifecycleOwner;
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        Request.Builder builder = new Request.Builder().url(mUrl);
        if (mMethod == HttpMethod.POST) {
            builder.post(new FormBody.Builder().build());
        }
        Call call = EasyConfig.getInstance().getClient().newCall(builder.build());
        BaseRequest.post(mLifecycleOwner, () -> mListener.onStart(mFile));
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    save(r.body());
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                BaseRequest.post(mLifecycleOwner, () -> {
                    mListener.onComplete(mFile);
                    mListener.onEnd(mFile);
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                BaseRequest.post(mLifecycleOwner, () -> {
                    mListener.onError(mFile, e);
                    mListener.onEnd(mFile);
                });
            }
        });
    }

    private void save(ResponseBody body) throws IOException {
        long total = body.contentLength();
        File parent = mFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // The target file is always reopened and overwritten, even when it already holds the
        // finished download; EasyHttp's own DownloadRequest takes an md5() and skips the download
        // when an existing file matches it, but this one has no such setter.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                int progress = total > 0 ? (int) (done * 100 / total) : -1;
                if (progress != last && progress >= 0) {
                    last = progress;
                    BaseRequest.post(mLifecycleOwner, () -> mListener.onProgress(mFile, progress));
                }
            }
        }
    }
}
