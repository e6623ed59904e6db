// Stand-in for the outside asynchronous HTTP client (com.a.a): sends the request with HttpURLConnection.
package com.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The request runs on its own thread. The callback runs on the looper of the thread that made the
 * request, or on the request thread when that thread has no looper.
 */
public class a_2 {
    private int timeout;

    /** Init: sets the connect and read timeout. */
    public void a() {
        timeout = 15000;
    }

    public void a(final com.a.a.b.b.b_2 method, final String url, final com.a.a.b.a.d callback) {
        Looper looper = Looper.myLooper();
        final Handler handler = looper == null ? null : new Handler(looper);
        new Thread("http-request") {
            @Override
            public void run() {
                deliver(handler, request(method, url), callback);
            }
        }.start();
    }

    /** Returns a g with the body on a 2xx status, else the failure message as a String. */
    private Object request(com.a.a.b.b.b_2 method, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(encode(url)).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(method.name());
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                String message = connection.getResponseMessage();
                return message != null ? message : String.valueOf(status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new com.a.a.b.g(body.toString("UTF-8"));
        } catch (IOException e) {
            return e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Percent-encodes what a phone's client does not send raw: spaces, quotes, braces, non-ASCII. */
    private static String encode(String url) throws IOException {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes("UTF-8")) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>{}|\\^`".indexOf(c) >= 0) {
                out.append(String.format("%%%02X", c));
            } else {
                out.append((char) c);
            }
        }
        return out.toString();
    }

    private static void deliver(Handler handler, final Object result, final com.a.a.b.a.d callback) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                if (result instanceof com.a.a.b.g) {
                    callback.a((com.a.a.b.g) result);
                } else {
                    callback.b((String) result);
                }
            }
        };
        if (handler != null) {
            handler.post(call);
        } else {
            call.run();
        }
    }
}
