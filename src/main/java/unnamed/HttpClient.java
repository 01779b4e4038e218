/*
 * Sends HTTP requests to baseUrl plus a path over HttpURLConnection and returns the answer body as
 * UTF-8 text. request runs a GET on a new thread, parses the body with fastjson into a map and
 * posts success or failure to the main looper. post and postData send a POST body on the calling
 * thread, log any error and turn it into null. All three go through call, which takes its timeouts
 * from AdConfig and reports error statuses through StatusException.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** HTTP calls to the ad server; baseUrl is a setting (tests point it at 127.0.0.1). */
public final class HttpClient {
    public static String baseUrl = "";

    /**
     * GET path off the main thread; the JSON answer goes to the callback on the main thread, a
     * failure as (HTTP status, message) when the server answered with an error, else (-1, message).
     */
    public static void request(Context context, ResponseCallback callback, String path) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Map<String, Object> map = JSON.parseObject(call("GET", path, null, "application/json"), Map.class);
                main.post(() -> callback.onSuccess(map));
            } catch (Exception e) {
                int code = e instanceof StatusException ? ((StatusException) e).status : -1;
                main.post(() -> callback.onFailure(code, String.valueOf(e.getMessage())));
            }
        }).start();
    }

    public static String post(Context context, String path, String json) {
        return send(path, json, "application/json");
    }

    public static String postData(Context context, String path, String data) {
        return send(path, data, "text/plain");
    }

    /**
     * It blocks the caller for the whole exchange, and null stands for any failure, an HTTP error
     * status included.
     */
    private static String send(String path, String body, String type) {
        try {
            return call("POST", path, body, type);
        } catch (Exception e) {
            AdLogger.e("HttpClient", e.getMessage());
            return null;
        }
    }

    private static String call(String method, String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            c.setRequestMethod(method);
            c.setConnectTimeout(AdConfig.connectTimeout);
            c.setReadTimeout(AdConfig.readTimeout);
            c.setRequestProperty("Content-Type", type + "; charset=utf-8");
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream os = c.getOutputStream()) { os.write(body.getBytes(StandardCharsets.UTF_8)); }
            }
            // This is checked before reading because getInputStream throws for status 400 and
            // above, and the response code is cached, so the second call does not resend.
            if (c.getResponseCode() >= 400) throw new StatusException(c.getResponseCode());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    private static final class StatusException extends Exception {
        final int status;
        StatusException(int status) { super("HTTP " + status); this.status = status; }
    }
}
