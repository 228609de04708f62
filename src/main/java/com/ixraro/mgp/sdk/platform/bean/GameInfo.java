/*
 * Mutable holder for the player's channel account and the current role and server, with plain
 * getters and setters. AbstractChannel keeps one per channel. The text fields start null and
 * roleCreateTime starts at 0 until a setter fills them. Nothing here checks or converts the
 * values.
 */
package com.ixraro.mgp.sdk.platform.bean;

/**
 * 游戏信息: the account and role that the game reported last.
 */
public class GameInfo {
    private String channelOid;
    private String roleId;
    private String roleName;
    /**
     * Kept as text, not a number, so it is passed on exactly as the game gave it.
     */
    private String roleLevel;
    /**
     * The class fixes no unit for this value; it stays 0 until set.
     */
    private long roleCreateTime;
    private String serverId;
    private String serverName;

    public String getChannelOid() {
        return channelOid;
    }

    public void setChannelOid(String channelOid) {
        this.channelOid = channelOid;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
