/*
 * Uploads one file on a new background thread as a multipart POST and reports back on the main
 * thread. send reads the whole file into memory, wraps it in the form head and tail, streams it
 * with a fixed length and parses the reply as JSON. field writes each text part. The progress,
 * success and failure calls all go through one main-looper Handler.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Uploads a file with the token from /qinius as a multipart form (token, key, the "x:" fields and
 * the file) to the upload path of the file server, the address resolved as HttpClient does; the
 * listener hears the progress and the server's JSON reply on the main thread.
 */
class QiniuUploader {
    static final String HOST = "http://203.0.113.10:8300";
    static final String PATH = "/upload";
    /**
     * Fixed once per process from the nanosecond clock; every part and the closing line use it.
     */
    private static final String BOUNDARY = "----upload" + Long.toHexString(System.nanoTime());
    /**
     * It is bound to the main looper, so every listener call runs on the UI thread whatever thread
     * posts it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static void upload(final Context context, final String token, final String key, final Uri uri,
            final UploadParams params, final UploadListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Any exception from reading, sending or parsing becomes onFailure, so each
                    // upload posts exactly one final callback.
                    final JSONObject reply = send(context, token, key, uri, params, listener);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(reply);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        }.start();
    }

    private static JSONObject send(Context context, String token, String key, Uri uri, UploadParams params,
            final UploadListener listener) throws Exception {
        // A file: URI is opened straight from its path; any other scheme goes through the content
        // resolver.
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The whole file is buffered first because fixed-length streaming needs the exact byte
        // count before anything is sent.
        int n;
        while ((n = in.read(buf)) > 0)
            file.write(buf, 0, n);
        in.close();

        StringBuilder head = new StringBuilder();
        field(head, "token", token);
        field(head, "key", key);
        // Extra parameters, when present, follow token and key as plain form fields.
        if (params.params != null)
            for (Map.Entry<String, String> e : params.params.entrySet())
                field(head, e.getKey(), e.getValue());
        head.append("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(key).append("\"\r\n")
                .append("Content-Type: ").append(params.mimeType).append("\r\n\r\n");
        byte[] start = head.toString().getBytes("UTF-8");
        byte[] end = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
        // For example, a 300-byte head, a 10000-byte file and a 40-byte tail give 10340, which
        // must match what is written.
        final long total = start.length + file.size() + end.length;

        // The host is passed through HttpClient.resolve before the path is appended.
        HttpURLConnection conn = (HttpURLConnection) new URL(HttpClient.resolve(HOST) + PATH).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            out.write(start);
            byte[] data = file.toByteArray();
            // Each 8192-byte chunk is followed by a progress post: a 20000-byte file reports
            // head+8192, head+16384, then head+20000. An empty file posts no progress.
            for (int off = 0; off < data.length; off += buf.length) {
                int len = Math.min(buf.length, data.length - off);
                out.write(data, off, len);
                final long sent = start.length + off + len;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(sent, total);
                    }
                });
            }
            out.write(end);
            out.close();
            int code = conn.getResponseCode();
            // Error codes read the error stream, which may be null, hence the check below.
            InputStream body = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (body != null) {
                while ((n = body.read(buf)) > 0)
                    text.write(buf, 0, n);
                body.close();
            }
            // Any code outside 2xx becomes an exception carrying the code and the body text.
            if (code < 200 || code >= 300)
                throw new Exception("HTTP " + code + ": " + text.toString("UTF-8"));
            return new JSONObject(text.toString("UTF-8"));
        } finally {
            // disconnect runs whether the upload succeeded or threw.
            conn.disconnect();
        }
    }

    /**
     * A null value is written as an empty field.
     */
    private static void field(StringBuilder sb, String name, String value) {
        sb.append("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"\r\n\r\n")
                .append(value == null ? "" : value).append("\r\n");
    }
}
