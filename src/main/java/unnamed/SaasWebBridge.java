/*
 * Serves JSON messages sent by a page in a com.tencent.smtt WebView. dispatchAction checks the app
 * key, position id and user id, then on the main thread parses the message. Depending on the
 * message, it finishes the activity, starts an H5, game or video activity, returns device info, or
 * loads an interstitial or reward video ad. Each ad load collects event codes and identifiers into
 * a report map; when the ad closes or fails, the report is serialized and passed to a JavaScript
 * callback through evaluateJs. The static interstitialFlag and rewardFlag are shared: each load
 * resets its flag to "0", and the first report sent sets it to "1".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tb.mob.TbManager;
import com.tb.mob.saas.GameH5Activity;
import com.tb.mob.saas.H5Activity;
import com.tb.mob.saas.VideoFragmentActivity;
import com.tb.mob.saas.YmActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SaasWebBridge {
    /**
     * One flag per ad type, shared by every load of that type, so overlapping loads of the same
     * type share one guard.
     */
    public static String interstitialFlag = "0";

    public static String rewardFlag = "0";
    /**
     * Main-looper handler used for message dispatch and script evaluation, because WebView calls
     * and activity launches happen here.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static String getInterstitialFlag() {
        return interstitialFlag;
    }

    public static String setInterstitialFlag(String interstitialFlag) {
        return SaasWebBridge.interstitialFlag = interstitialFlag;
    }

    /**
     * Builds the common report fields: local time, os 1, IMEI, brand plus model, and Android
     * release. The remark holds v plus a version constant and gets ,userId=<id> only for a
     * non-empty userId, so interstitial reports, built with an empty id, carry no user id.
     */
    public static Map<String, Object> buildReportParams(Context context, String userId) {
        Map<String, Object> reportParams = new HashMap<>();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        String ip = com.tb.tb_lib.l.g.ʼ(context);
        int operator = com.tb.tb_lib.l.g.ʻ(context);
        String imei = DeviceInfo.getImei(context);

        reportParams.put("time", time);
        reportParams.put("os", 1);
        reportParams.put("ip", ip);
        reportParams.put("operator", operator);
        reportParams.put("imei", imei);
        reportParams.put("model", Build.BRAND + " " + Build.MODEL);
        reportParams.put("version", "Android" + Build.VERSION.RELEASE);

        String remark = "";
        if (!TextUtils.isEmpty(BuildConfig.VERSION_NAME))
            remark = remark + "v" + BuildConfig.VERSION_NAME;
        if (!TextUtils.isEmpty(userId))
            remark = remark + ",userId=" + userId;

        reportParams.put("remark", remark);
        return reportParams;
    }

    public static void openInterstitial(final WebView webView, final Activity activity, final String codeId, final String callBack) {
        // The open and invoke methods forward their arguments unchanged to the load and evaluate
        // methods.
        loadInterstitial(webView, activity, codeId, callBack);
    }

    public static void openRewardVideo(final WebView webView, final Activity activity, final String codeId, final String userId, final String callBack) {
        loadRewardVideo(webView, activity, codeId, userId, callBack);
    }

    public static void invokeJs(final WebView webView, final String callback, final String param) {
        evaluateJs(webView, callback, param);
    }

    public static void dispatchAction(final String positionId, final String userId, final WebView webView, final Activity activity, final String jsonMessage) {
        // These checks run on the calling thread before anything is posted; each failure shows a
        // toast and finishes the activity.
        String appKey = AdConfigStore.getAppKey(activity.getApplicationContext());
        if (TextUtils.isEmpty(appKey)) {
            Toast.makeText(activity, "未初始化", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        if (TextUtils.isEmpty(positionId)) {
            Toast.makeText(activity, "广告位id不能为空", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(activity, "userID不能为空", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        // A 33-character id is rejected here even though it is non-empty.
        if (userId.length() > 32) {
            Toast.makeText(activity, "userID长度不能大于32位", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }

        // Parsing and dispatch run on the main thread; reloadWebview and any unlisted action do
        // nothing.
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                JsBridgeMessage message = JSON.parseObject(jsonMessage, JsBridgeMessage.class);
                final String callback = message.getCallback();
                message.validate();
                final String codeId = message.getCodeId();
                final String params = message.getParams();
                switch (message.getAction()) {
                    case "closeAdViewController": {
                        activity.finish();
                        break;
                    }
                    case "openthirdurl": {
                        // With empty params the runnable returns without acting.
                        if (TextUtils.isEmpty(params)) return;

                        Map<String, Object> map = JSON.parseObject(params, Map.class);
                        int type = JsonUtils.toInteger(map.get("type"));
                        // Type 1 opens H5Activity with the url taken from the message itself, not
                        // from params. Type 2 picks by subtype: 4 launches the game, 6
                        // VideoFragmentActivity, 2 YmActivity, 3 GameH5Activity. Other types and
                        // subtypes are ignored. Each started activity uses request code 200 and
                        // gets the callback name as callBack.
                        switch (type) {
                            case 1:
                                String url = message.getUrl();
                                Intent intent = new Intent(activity, H5Activity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("callBack", callback);
                                activity.startActivityForResult(intent, 200);
                                break;
                            case 2:
                                int subtype = JsonUtils.toInteger(map.get("subtype"));
                                switch (subtype) {
                                    case 4:
                                        GameLauncher.launch(activity, userId);
                                        break;
                                    case 6:
                                        intent = new Intent(activity, VideoFragmentActivity.class);
                                        intent.putExtra("codeId", codeId);
                                        intent.putExtra("callBack", callback);
                                        activity.startActivityForResult(intent, 200);
                                        break;
                                    case 2:
                                        intent = new Intent(activity, YmActivity.class);
                                        intent.putExtra("callBack", callback);
                                        activity.startActivityForResult(intent, 200);
                                        break;
                                    case 3:
                                        intent = new Intent(activity, GameH5Activity.class);
                                        intent.putExtra("userId", userId);
                                        intent.putExtra("codeId", codeId);
                                        intent.putExtra("callBack", callback);
                                        activity.startActivityForResult(intent, 200);
                                        break;
                                }
                                break;
                        }
                        break;
                    }
                    case "getPhoneInfo": {
                        // Answers right away with JSON of the user, position, app key, IMEI, model
                        // and OS version, sent to the named JS callback.
                        ReportPayload payload = new ReportPayload();
                        payload.setUserId(userId);
                        payload.setPositionId(positionId);
                        payload.setAppKey(appKey);
                        payload.setImei(DeviceInfo.getImei(activity));
                        payload.setModel(Build.BRAND + " " + Build.MODEL);
                        payload.setVersion("Android" + Build.VERSION.RELEASE);

                        invokeJs(webView, callback, JSON.toJSONString(payload));
                        break;
                    }
                    case "reward": {
                        openRewardVideo(webView, activity, codeId, userId, callback);
                        break;
                    }
                    case "interstitial": {
                        openInterstitial(webView, activity, codeId, callback);
                        break;
                    }
                    case "reloadWebview": {
                        break;
                    }
                }
            }
        });
    }

    public static String getRewardFlag() {
        return rewardFlag;
    }

    public static String setRewardFlag(String rewardFlag) {
        return SaasWebBridge.rewardFlag = rewardFlag;
    }

    public static void loadInterstitial(final WebView webView, final Activity activity, final String codeId, final String callback) {
        // Resetting the flag lets this load report once. The report map starts from
        // buildReportParams with an empty user id, plus the position code.
        setInterstitialFlag("0");
        final ReportPayload report = new ReportPayload();
        final Map<String, Object> params = buildReportParams(activity, "");
        params.put("saasPositionId", codeId);

        // Event codes are appended in the order the ad callbacks fire. For example, ʼ() then ʻ()
        // then onDismiss gives actionList [1, 3, 6, 5, 8].
        final List actions = new ArrayList();
        AdLoader.loadInterstitial(codeId, activity, new TbManager.u1d35u1d35() {
            @Override
            public void ʻ(Integer cottonType, String orderId) {
                // The order number goes into both the report and its params, next to the SDK id.
                report.setOrderNo(orderId);

                params.put("sdkId", cottonType);
                params.put("orderNo", orderId);
            }

            @Override
            public void ʻ(String msg) {
                actions.add(1);
                actions.add(7);
                params.put("actionList", actions);
                params.put("errorNum", msg);
                // params is serialized into the report's data field, then the whole report is
                // serialized, so the page receives report JSON whose data is itself a JSON string.
                report.setData(JSON.toJSONString(params));
                String param = JSON.toJSONString(report);

                // Only the first of the error and dismiss paths reaches the page; the later one
                // finds the flag at "1" and sends nothing.
                if (getInterstitialFlag().equals("0")) {
                    setInterstitialFlag("1");
                    invokeJs(webView, callback, param);
                }
            }

            @Override
            public void ʼ() {
                actions.add(1);
                actions.add(3);
                actions.add(6);
            }

            @Override
            public void ʻ() {
                actions.add(5);
            }

            @Override
            public void onVideoComplete() {
                actions.add(4);
            }

            @Override
            public void onDismiss() {
                actions.add(8);
                params.put("actionList", actions);
                report.setData(JSON.toJSONString(params));
                String param = JSON.toJSONString(report);

                if (getInterstitialFlag().equals("0")) {
                    setInterstitialFlag("1");
                    invokeJs(webView, callback, param);
                }
            }

            @Override
            public void ʽ() {
            }
        });
    }

    public static void loadRewardVideo(final WebView webView, final Activity activity, final String codeId, final String userId, final String callback) {
        // Same scheme as loadInterstitial with its own flag; here the user id goes both to the ad
        // loader and into the remark.
        setRewardFlag("0");
        final ReportPayload report = new ReportPayload();
        final Map<String, Object> params = buildReportParams(activity, userId);
        params.put("saasPositionId", codeId);

        final List actions = new ArrayList();
        AdLoader.loadRewardVideo(codeId, userId, activity, new TbManager.u2bfu2bf() {
            @Override
            public void ʻ(Integer cottonType, String orderId) {
                report.setOrderNo(orderId);

                params.put("sdkId", cottonType);
                params.put("orderNo", orderId);
            }

            @Override
            public void ʻ(String msg) {
                actions.add(1);
                actions.add(7);
                params.put("actionList", actions);
                params.put("errorNum", msg);
                report.setData(JSON.toJSONString(params));
                String param = JSON.toJSONString(report);

                // As with interstitials, only the first of error and close notifies the page.
                if (getRewardFlag().equals("0")) {
                    setRewardFlag("1");
                    invokeJs(webView, callback, param);
                }
            }

            @Override
            public void ʼ(String msg) {
                actions.add(1);
                actions.add(3);
            }

            // Reward info is not added to the report.
            @Override
            public void ʻ(RewardInfo rewardInfo) {

            }

            @Override
            public void onClick() {
                actions.add(5);
            }

            @Override
            public void onRewardVerify() {
                // A verified reward that is then closed ends its list with 6, 4, 8.
                actions.add(6);
                actions.add(4);
            }

            @Override
            public void onClose() {
                actions.add(8);
                params.put("actionList", actions);
                report.setData(JSON.toJSONString(params));
                String param = JSON.toJSONString(report);

                if (getRewardFlag().equals("0")) {
                    setRewardFlag("1");
                    invokeJs(webView, callback, param);
                }
            }
        });

    }

    /**
     * SDK <= 17 使用WebView.loadUrl(javascript);
     * SDK > 17 使用WebView.evaluateJavascript(javascript, callback);
     */
    public static void evaluateJs(final WebView webView, final String callback, final String param) {
        // Names that are not plain or dotted JavaScript identifiers are dropped, so a script is
        // only ever a call such as app.done(param).
        if (!isFunctionName(callback)) {
            return;
        }
        // Posting keeps the WebView calls on the main thread even when ad callbacks arrive
        // elsewhere.
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // An empty param produces a call with no arguments; the value returned by
                // evaluateJavascript is ignored.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (TextUtils.isEmpty(param)) {
                        webView.loadUrl("javascript:" + callback + "()");
                    } else {
                        webView.loadUrl("javascript:" + callback + "(" + param + ")");
                    }
                } else {
                    if (TextUtils.isEmpty(param)) {
                        webView.evaluateJavascript("javascript:" + callback + "()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else {
                        webView.evaluateJavascript("javascript:" + callback + "(" + param + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                }
            }
        });
    }

    private static boolean isFunctionName(String name) {
        // Segments start with a letter, underscore or dollar and are joined by single dots: cb and
        // window.bridge_1.$done pass, while 1cb, a..b and cb() fail.
        return name != null && name.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");
    }

}
