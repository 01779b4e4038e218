/*
 * Carries one report's user id, position id, app key, imei, model, version, order number and data
 * as plain string properties. Every field starts null, and each setter stores its argument
 * unchanged, null included.
 */
package unnamed;

public class ReportPayload {
    private String userId, positionId, appKey, imei, model, version, orderNo, data;
    public String getUserId() { return userId; }
    public void setUserId(String s) { userId = s; }
    public String getPositionId() { return positionId; }
    public void setPositionId(String s) { positionId = s; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String s) { appKey = s; }
    public String getImei() { return imei; }
    public void setImei(String s) { imei = s; }
    public String getModel() { return model; }
    public void setModel(String s) { model = s; }
    public String getVersion() { return version; }
    public void setVersion(String s) { version = s; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String s) { orderNo = s; }
    public String getData() { return data; }
    public void setData(String s) { data = s; }
}
