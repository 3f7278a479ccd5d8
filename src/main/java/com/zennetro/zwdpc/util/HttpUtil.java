package com.zennetro.zwdpc.util;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.zennetro.zwdpc.AnjuApplication;
import com.zennetro.zwdpc.model.Param;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the app's server: form posts whose JSON replies reach the callback on the main thread,
 * and file downloads. The server's session cookie is kept in the preferences, so a later start of
 * the app still sends it.
 */
public class HttpUtil {
    /**
     * The server's base address; a run or test points it at its own server.
     */
    public static String baseUrl = "http://203.0.113.10/anju/App/";

    /**
     * One client for every call, sharing its connection pool and the cookie jar below.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Only the first cookie of a reply is kept, replacing the saved one; a reply without
            // cookies leaves it as it was.
            if (!cookies.isEmpty()) {
                preferences().edit().putString("cookie", cookies.get(0).toString()).commit();
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            String saved = preferences().getString("cookie", null);
            // Parsed against each request's url; text that does not parse or does not apply to
            // that host gives null, and the request goes without a cookie.
            Cookie cookie = saved == null ? null : Cookie.parse(url, saved);
            return cookie == null ? Collections.<Cookie>emptyList() : Collections.singletonList(cookie);
        }
    }).build();

    /**
     * The reply of a request: onResponse gets the parsed JSONObject (or a downloaded file's path),
     * onError a failed call or an unparsable reply.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    private static SharedPreferences preferences() {
        return Util.getSharedPreferences(AnjuApplication.getInstance());
    }

    /**
     * Posts the params (none when null) as a form to baseUrl + path, e.g. "User/login".
     */
    public static void postAsyn(String path, final ResultCallback callback, List<Param> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Param param : params) {
                form.add(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
        // The callbacks run on OkHttp's threads; deliver and deliverError move the result to the
        // main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call.request(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any status is parsed as JSON; a body that is not JSON reaches onError as a
                    // JSONException.
                    deliver(callback, new JSONObject(response.body().string()));
                } catch (IOException | JSONException e) {
                    deliverError(callback, call.request(), e);
                }
            }
        });
    }

    /**
     * Saves the file at url into destDir under its own name and hands its path to onResponse.
     */
    public static void downloadAsyn(String url, final String destDir, final ResultCallback callback) {
        final HttpUrl address = HttpUrl.parse(url);
        // Reported through onError with a null request, never thrown to the caller.
        if (address == null) {
            deliverError(callback, null, new IOException("bad address: " + url));
            return;
        }
        client.newCall(new Request.Builder().url(address).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call.request(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx reply becomes an error, so its body is not saved as the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    new File(destDir).mkdirs();
                    // Named after the last path segment, e.g. .../files/app.apk saves
                    // destDir/app.apk, overwriting any file of that name.
                    File file = new File(destDir, address.pathSegments().get(address.pathSize() - 1));
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    sink.close();
                    deliver(callback, file.getPath());
                } catch (IOException e) {
                    deliverError(callback, call.request(), e);
                }
            }
        });
    }

    private static void deliver(final ResultCallback callback, final Object result) {
        // Posted, not run at once, so the callback runs on the main thread after the current
        // message.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    private static void deliverError(final ResultCallback callback, final Request request, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }
}
