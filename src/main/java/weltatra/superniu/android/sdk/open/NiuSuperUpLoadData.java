/*
 * Mutable bag of role and account data for an upload, filled through setters and read through
 * getters. Unlike NiuSuperPayParams, every identity value here, the user id included, sits in its
 * own field and is set by the caller. uploadType selects the kind of event using the UPLAODDATA
 * numbers. map carries optional extra key-value pairs and stays null until setMap is called.
 */
package weltatra.superniu.android.sdk.open;

import app.sdk.CommonUtil;

import java.util.HashMap;

/**
 * @Description: 上传角色信息
 */
public class NiuSuperUpLoadData {
    public String userId = "";// 用户ID
    public String serverId = "";// 游戏区服ID
    public String serverName = "";// 游戏区服名称
    public int vipLevel = 0;// vip等级

    public String partyName = "";// 党派名称
    public String roleId = "";// 角色ID
    public String roleName = "";// 角色名称

    public String roleCTime = "";// 角色创建时间
    public int roleLevel = 0;// 角色等级
    public String roleLevelMTime = "";// 角色等级变化时间

    /**
     * The guild fields start at placeholder values rather than empty strings. partyName differs:
     * its placeholder is applied in its getter.
     */
    public String guildId = "0";// 工会ID
    public String guildName = "无";// 工会名称
    public int guildLevel = 0;// 工会等级
    public String guildLeader = "";// 工会长
    /**
     * A long, unlike the other numeric fields, so values above Integer.MAX_VALUE fit.
     */
    public long power = 0;// 玩家的战斗力
    public String attach = "";// 附加字段
    public int uploadType = 1;// 上传类型, 参考NiuSuperSDKCode.UPLAODDATA
    public boolean creatRole = true;//是否有创角
    public HashMap<String, String> map;
    public int restCoinNum = 0;

    /**
     * Returns the stored map itself, so changes a caller makes to it show up in this object; the
     * result is null before setMap is called.
     */
    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    public boolean isCreatRole() {
        return creatRole;
    }

    /**
     * Defaults to true, so a caller has to set it to false explicitly wherever that is wanted.
     */
    public void setCreatRole(boolean creatRole) {
        this.creatRole = creatRole;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getUserID() {
        return userId;
    }

    public void setUserID(String userId) {
        this.userId = userId;
    }

    public String getServerID() {
        return serverId;
    }

    public void setServerID(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * When CommonUtil reports partyName as null or empty, the getter writes the placeholder back
     * into the field, so a read can change state. The placeholder then stays in the field until
     * setPartyName stores another value.
     */
    public String getPartyName() {
        if (CommonUtil.isNull(partyName) || CommonUtil.isEmpty(partyName))
            partyName = "无帮派";
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleLevelMTime() {
        return roleLevelMTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    public int getUploadType() {
        return uploadType;
    }

    /**
     * No range check is made; any int is stored, including values outside the UPLAODDATA set.
     */
    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public int getGuildLevel() {
        return guildLevel;
    }

    public void setGuildLevel(int guildLevel) {
        this.guildLevel = guildLevel;
    }

    public String getGuildLeader() {
        return guildLeader;
    }

    public void setGuildLeader(String guildLeader) {
        this.guildLeader = guildLeader;
    }

    public long getPower() {
        return power;
    }

    public void setPower(long power) {
        this.power = power;
    }

    public int getRestCoinNum() {
        return restCoinNum;
    }

    public void setRestCoinNum(int restCoinNum) {
        this.restCoinNum = restCoinNum;
    }
}
