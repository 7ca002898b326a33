/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the game role, built from the map that the game submits; typeId (0 enter server, 1 create, 2 level up, 3 exit) is kept for the class.
 */
package com.dj.tools.manager;

import java.util.Map;

public class DJ_GameRoleInfo {
    /** the TypeId of the role data last submitted */
    public static int typeId;

    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String zoneId;
    private final String zoneName;
    private final String createTime;

    public DJ_GameRoleInfo(Map<String, Object> data) {
        typeId = Integer.parseInt(text(data, "TypeId"));
        roleId = text(data, "RoleId");
        roleName = text(data, "RoleName");
        roleLevel = text(data, "RoleLevel");
        zoneId = text(data, "ZoneId");
        zoneName = text(data, "ZoneName");
        createTime = text(data, "CreateTime");
    }

    private static String text(Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value == null ? "" : value.toString();
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String toString() {
        return "DJ_GameRoleInfo{typeId=" + typeId + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", zoneId=" + zoneId + ", zoneName=" + zoneName + ", createTime=" + createTime + "}";
    }
}
