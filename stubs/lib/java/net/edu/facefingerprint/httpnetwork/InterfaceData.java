// Stand-in for net.edu.facefingerprint.httpnetwork.InterfaceData, the network entry of the maker's
// face/fingerprint login module (not served). Only changePassword: a form POST to the main server's
// "user/changePassword", answered on the main thread.
package net.edu.facefingerprint.httpnetwork;

import android.os.Handler;
import android.os.Looper;

import com.edu.eduapp.CombAppConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InterfaceData {

    /** code: HTTP code (-1 when no answer); status: the server's status (1000 = success); msg: text to show; data: result. */
    public interface ResultCallBack {
        void onResult(int code, int status, String msg, Object data);
    }

    private static InterfaceData instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized InterfaceData getInstance() {
        if (instance == null) instance = new InterfaceData();
        return instance;
    }

    public void changePassword(String loginName, String oldPwd, String newPwd, final ResultCallBack cb) {
        FormBody body = new FormBody.Builder()
                .add("loginName", loginName == null ? "" : loginName)
                .add("oldPassword", oldPwd)
                .add("newPassword", newPwd)
                .build();
        Request request = new Request.Builder().url(CombAppConfig.getCombUrl() + "user/changePassword").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> cb.onResult(-1, -1, "网络连接失败，请稍后重试", null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String text = response.body() == null ? "" : response.body().string();
                int status = -1;
                String msg = "服务器异常(" + code + ")";
                Object data = null;
                try {
                    JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                    status = json.get("status").getAsInt();
                    JsonElement m = json.get("msg");
                    if (m != null && !m.isJsonNull()) msg = m.getAsString();
                    data = json.get("result");
                } catch (RuntimeException ignored) {
                    // not the server's JSON answer: keep the HTTP error text
                }
                final int s = status;
                final String t = msg;
                final Object d = data;
                main.post(() -> cb.onResult(code, s, t, d));
            }
        });
    }
}
