/*
 * OkHttp interceptor that copies each outgoing request and stamps it with client headers: locale,
 * content type, package and version, terminal type, device IP, OS version, app language and
 * UserSession values. It then passes the rebuilt request down the chain and returns the response.
 */
package network.interceptor;

import android.text.TextUtils;

import app.common.UserSession;
import app.media.LanguageHelper;

import com.blankj.utilcode.util.AppUtils;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RequestInterceptor implements Interceptor {

    @Override
    @NotNull
    public Response  intercept(@Nullable Interceptor.Chain  chain) throws IOException 
    {
        Request request = chain==null?null:chain.request();
        // A null chain gives a null request here, which throws before any header is built.
        Intrinsics.checkNotNull(request);
    
        String appPackageName = AppUtils.getAppPackageName();
        String packageName = appPackageName != null ? appPackageName:"com.example.app";

        // header replaces an existing value, while addHeader for Content-type appends, so an
        // existing Content-type is kept alongside; Accept-Language turns en_US into en-US.
        Request.Builder builder = request.newBuilder()
                .header("Accept-Language", StringsKt.replace(Locale.getDefault().toString(),"_", "-",false))
                .addHeader("Content-type","application/json; charset=utf-8")
                .header("package_name", packageName)
                .header("appVersion",AppUtils.getAppVersionName())
                .header("terminalType", "2")
                .header("login_ip", NetworkUtils.getIPAddress(true))
                .header("os_version",DeviceUtils.getSDKVersionName())
                .header("language", LanguageHelper.getLocaleTag());

        UserSession coreSession = UserSession.INSTANCE;
        String token = coreSession.getUserId();
        // The token header carries getUserId, sent as an empty string when null.
        builder.header("token", token != null ? token:"");

        // user_id is added only when getUserName is non-empty.
        if (!TextUtils.isEmpty(coreSession.getUserName())) {
            String userId = coreSession.getUserName();
            builder.header("user_id", userId != null ? userId:"");
        }

        Request newRequest = builder.build();

        Response  response = chain.proceed(newRequest);
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request)");
        return response;
    }
}
