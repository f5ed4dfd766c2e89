/*
 * Static entry point over OuidClient that caches in OuidState whether OUID is supported. init must
 * run first, because isSupported and getOuid throw RuntimeException until it has.
 */
package app.sdk;

import android.content.Context;

import app.ouid.OuidClient;
import app.ouid.OuidState;

public class OuidManager {
    /**
     * 初始化
     * @param ctx AppContext
     */
    public static void init(Context ctx){
        // Support is queried here once and cached; calling init again repeats the query.
        OuidState.supported = OuidClient.Holder.INSTANCE.isSupported(ctx.getApplicationContext());
        OuidState.initialized = true;
    }

    /**
     * 是否支持OUID,初始化后进行查看
     * @return Support?
     */
    public static boolean isSupported(){
        if (!OuidState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return OuidState.supported;
    }

    /**
     * 获取OUID
     * @param ctx AppContext
     * @return OUID
     */
    public static String getOuid(Context ctx){
        if (!OuidState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // Support is not checked here, so getId is called even when isSupported would return
        // false.
        return OuidClient.Holder.INSTANCE.getId(ctx.getApplicationContext(), "OUID");
    }
}
