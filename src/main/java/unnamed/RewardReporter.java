/*
 * Builds and sends reward and ad-event reports. Each method puts the request fields into a map,
 * and the reward methods add the device IMEI and a signature over the position id, user key, order
 * number and IMEI. The map is serialized to JSON and, except in buildRewardParams, encrypted.
 * uploadActions posts the encrypted text directly, sendReward first wraps it in a JSON object
 * under "data", and encryptRewardParams only returns it for the caller to send.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tb.tb_lib.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 奖励上报工具类
 */
public class RewardReporter {
    /**
     * 上传二次奖励时所需的加密参数
     */
    public static String encryptRewardParams(Context context, String posId, String thirdAdPosId, String userKey, String orderNo, String extraData) {
        // A null or empty position id yields an empty string rather than null.
        if (TextUtils.isEmpty(posId)) {
            return "";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("positionId", posId);
        params.put("thirdPositionId", thirdAdPosId);
        params.put("userKey", userKey);
        params.put("orderNo", orderNo);
        params.put("extraData", extraData);
        String imei = DeviceInfo.getImei(context);
        params.put("imei", imei);
        // The signed string joins the fields with no separator in this fixed order, and any null
        // field becomes the text null.
        String sign = SignUtils.sign(posId + userKey + orderNo + imei + "YOUR_SIGN_SALT");
        params.put("sign", sign);
        String json = JSON.toJSONString(params);
        Log.d(Constants.TAG, "___" + Process.myPid() + "___reward2_json_length=" + json.length());
        String data = CipherUtils.encrypt(json);
        Log.d(Constants.TAG, "___" + Process.myPid() + "___reward2_encrypt=" + data);
        return data;
    }


    /**
     * 上报广告行为数据
     */
    public static void uploadActions(Context context, String posId, Integer sdkType, String actions, String errorCode, String orderNo, String customerError, String userKey, String customerDataAction) {
        if (TextUtils.isEmpty(posId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        // The timestamp is local time formatted as year-month-day hours:minutes:seconds in the
        // default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        String ip = Utils.getIp(context);
        int operator = Utils.getOperator(context);
        String imei = DeviceInfo.getImei(context);
        List<String> list = new ArrayList<>();
        // actions is split on commas into one encoded entry per part, so "a,b" yields two entries
        // and a value without commas yields one. split drops trailing empty parts, and a null
        // actions throws NullPointerException here.
        if (actions.contains(",")) {
            for (String s : actions.split(",")) {
                list.add(JsonUtils.encodeAction(s));
            }
        } else {
            list.add(JsonUtils.encodeAction(actions));
        }
        params.put("time", time);
        params.put("positionId", posId);
        params.put("sdkId", sdkType);
        params.put("os", 1);
        params.put("actionList", list);
        params.put("ip", ip);
        params.put("operator", operator);
        params.put("imei", imei);
        params.put("errorNum", errorCode);
        params.put("orderNo", orderNo);
        String model = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        params.put("model", model);
        String version = "Android" + android.os.Build.VERSION.RELEASE;
        params.put("version", version);
        String remark = customerError;
        if (!TextUtils.isEmpty(BuildConfig.VERSION_NAME)) {
            remark += ",v" + BuildConfig.VERSION_NAME;
        }
        params.put("appUserId", userKey);
        if (!TextUtils.isEmpty(customerDataAction)) {
            remark += ("," + customerDataAction);
        }
        params.put("remark", remark);
        String json = JSON.toJSONString(params);
        Log.d(Constants.TAG, "___" + Process.myPid() + "___uploadDataActions_json_length=" + json.length());
        String data = CipherUtils.encrypt(json);
        Log.d(Constants.TAG, "___" + Process.myPid() + "___uploadDataActions_encrypt=" + data);
        HttpClient.postData(context, "/dataActions/upload/v1", data);
    }


    /**
     * 发送奖励
     */
    public static void sendReward(Context context, String posId, String userKey, String orderNo, String extraData) {
        if (TextUtils.isEmpty(posId)) {
            return;
        }
        // Unlike the other methods, a reward is sent only when a user key is also present.
        if (TextUtils.isEmpty(userKey)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("positionId", posId);
        params.put("userKey", userKey);
        // Unlike encryptRewardParams, no thirdPositionId is included here, and reward is always
        // true.
        params.put("reward", true);
        params.put("orderNo", orderNo);
        params.put("extraData", extraData);
        String imei = DeviceInfo.getImei(context);
        params.put("imei", imei);
        String sign = SignUtils.sign(posId + userKey + orderNo + imei + "YOUR_SIGN_SALT");
        params.put("sign", sign);
        String json = JSON.toJSONString(params);
        Log.d(Constants.TAG, "___" + Process.myPid() + "___reward_json_length=" + json.length());
        String data = CipherUtils.encrypt(json);
        Log.d(Constants.TAG, "___" + Process.myPid() + "___reward_encrypt=" + data);
        // The ciphertext goes into a second JSON object under "data", so the posted body has the
        // form {"data": ciphertext}.
        Map<String, Object> body = new HashMap<>();
        body.put("data", data);
        HttpClient.post(context, "/callbacks/v6/reward", JSON.toJSONString(body));
    }

    /**
     * Returns the signed but unencrypted map, or null when posId is empty. The JSON here is built
     * only to log its length.
     */
    public static Map<String, Object> buildRewardParams(Context context, String posId, String thirdAdPosId, String userKey, String orderNo, String extraData) {
        if (TextUtils.isEmpty(posId)) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("positionId", posId);
        params.put("thirdPositionId", thirdAdPosId);
        params.put("userKey", userKey);
        params.put("orderNo", orderNo);
        params.put("extraData", extraData);
        String imei = DeviceInfo.getImei(context);
        params.put("imei", imei);
        String sign = SignUtils.sign(posId + userKey + orderNo + imei + "YOUR_SIGN_SALT");
        params.put("sign", sign);
        String json = JSON.toJSONString(params);
        Log.d(Constants.TAG, "___" + Process.myPid() + "___reward2_json_length=" + json.length());
        return params;
    }
}
