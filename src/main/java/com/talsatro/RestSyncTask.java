/*
 * Runs one HTTP call as an AsyncTask. onPreExecute reports the start, doInBackground gets text
 * from fetch and sorts the outcome into one of four types, and onPostExecute hands type and
 * response to the callback. Subclasses can replace fetch to supply the text some other way.
 */
package com.talsatro;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs the request's params form-encoded to the api's path in the background, reads the answer
 * {"status":1,"statusDesc":"…","body":…} and hands it to the callback on the main thread.
 */
public class RestSyncTask extends AsyncTask<Void, Void, NetResponse> {
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_TIMEOUT = 2;
    public static final int TYPE_REFUSED = 3;
    public static final int TYPE_UNREADABLE = 4;

    private static final int TIMEOUT = 15000;

    protected final NetApi mApi;
    private final NetRequest mRequest;
    private final String mTaskId;
    private final NetCallBack mCallBack;
    /**
     * Set on every path of doInBackground and read by onPostExecute afterwards.
     */
    private int mType;

    public RestSyncTask(NetApi api, NetRequest request, String taskId, NetCallBack callBack) {
        mApi = api;
        mRequest = request;
        mTaskId = taskId;
        mCallBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        if (mCallBack != null) {
            mCallBack.onNetStart(mTaskId);
        }
    }

    @Override
    protected NetResponse doInBackground(Void... params) {
        NetResponse response = new NetResponse();
        try {
            // Empty or non-JSON text, a null text, or a missing or non-integer status throws here
            // and ends as TYPE_UNREADABLE.
            JSONObject json = new JSONObject(fetch());
            response.status = json.getInt("status");
            response.statusDesc = json.optString("statusDesc", null);
            if (response.status == 1) {
                Object body = json.opt("body");
                // The body goes back to JSON text, or null when absent, so each api parses its own
                // shape; if parsing throws, the result is unreadable even though status is already
                // 1.
                response.body = mApi.parseBody(body == null ? null : body.toString());
                mType = TYPE_SUCCESS;
            } else {
                mType = TYPE_REFUSED;
            }
        } catch (IOException e) {
            // Connect and read timeouts and refused connections all surface as IOException.
            mType = TYPE_TIMEOUT;
        } catch (Exception e) {
            mType = TYPE_UNREADABLE;
        }
        // Returned on failure too, so the callback always gets an object; its status stays 0 when
        // no text was read.
        return response;
    }

    /**
     * @return 服务器返回的文本
     */
    protected String fetch() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : mRequest.getHttpParams().entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            String value = e.getValue() == null ? "" : e.getValue();
            // Each key and value is percent-encoded as UTF-8, so a=1 and b=x y give "a=1&b=x+y"; a
            // null value is sent as empty.
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(mApi.getPath()).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // an error page is not an answer of this format: it reads as unreadable
                return "";
            }
            return readText(conn.getInputStream());
        } finally {
            // Runs after readText has already drained and closed the stream.
            conn.disconnect();
        }
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }

    @Override
    protected void onPostExecute(NetResponse response) {
        if (mCallBack != null) {
            mCallBack.onNetEnd(mTaskId, mType, response);
        }
    }
}
