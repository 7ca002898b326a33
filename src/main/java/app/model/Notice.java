/*
 * Holds an update-check reply: the update type, the notice flag and its link, and the update
 * details. Each string reads as "" when its key is missing.
 */
package app.model;

import org.json.JSONObject;

/**
 * 更新检查的结果：type 为 "2" 表示强制更新（data 为更新信息），is_notice 为 "1" 表示有公告
 */
public class Notice {

    public String type;
    public String isNotice;
    public String noticeUrl;
    public UpdateInfo data;

    public Notice(JSONObject json) {
        type = json.optString("type");
        isNotice = json.optString("is_notice");
        noticeUrl = json.optString("notice_url");
        // A missing or non-object "data" is replaced by an empty object, so data is never null and
        // its fields then read as "".
        JSONObject update = json.optJSONObject("data");
        data = new UpdateInfo(update == null ? new JSONObject() : update);
    }

    public String getType() {
        return type;
    }

    public String getIsNotice() {
        return isNotice;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public UpdateInfo getData() {
        return data;
    }
}
