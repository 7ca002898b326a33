/*
 * Reads the forced-update download link, title and content from a JSON object. Each missing key
 * reads as "", so none of the three fields is ever null.
 */
package app.model;

import org.json.JSONObject;

/**
 * 强制更新信息：下载地址、标题与内容
 */
public class UpdateInfo {

    public String url;
    public String title;
    public String content;

    public UpdateInfo(JSONObject json) {
        url = json.optString("url");
        title = json.optString("title");
        content = json.optString("content");
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
