/*
 * Holds one bridge message's fields as plain strings. action is kept non-null: setAction maps null
 * to the empty string and validate restores it. The other fields may stay null.
 */
package unnamed;

public class JsBridgeMessage {
    private String action = "", callback, codeId, params, url;
    public String getAction() { return action; }
    public void setAction(String s) { action = s == null ? "" : s; }
    public String getCallback() { return callback; }
    public void setCallback(String s) { callback = s; }
    public String getCodeId() { return codeId; }
    public void setCodeId(String s) { codeId = s; }
    public String getParams() { return params; }
    public void setParams(String s) { params = s; }
    public String getUrl() { return url; }
    public void setUrl(String s) { url = s; }
    public void validate() { if (action == null) action = ""; }
}
