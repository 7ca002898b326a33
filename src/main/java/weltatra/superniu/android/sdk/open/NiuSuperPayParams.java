/*
 * Serializable holder for the fields of one payment request, read and written through plain
 * getters and setters. Role id, role name, server id, server name and user id are not stored here:
 * their getters read the shared ConfigManager on each call, so every instance reports the values
 * currently held there.
 */
package weltatra.superniu.android.sdk.open;

import app.sdk.channel.core.config.ConfigManager;

import java.io.Serializable;

/**
 * Each string field starts as an empty string and each count starts at 0, except goodMultiple at
 * 1, so a fresh instance returns no null from its getters until a setter stores one.
 */
public class NiuSuperPayParams implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after the class is rebuilt, as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = -762043517802661732L;
    /**
     * 游戏名
     */
    public String gameName = "";

    /**
     * 玩家等级
     */
    public int roleLevel = 0;

    /**
     * 游戏币数量
     */
    public int restCoinNum = 0;

    /**
     * 支付金额
     */
    public int payAmount = 0;

    /**
     * 游戏订单号
     */
    public String payCPOrder = "";

    /**
     * 货币名称
     */
    public String currencyName = "";

    /**
     * 商品编码
     */
    public String goodCode = "";

    /**
     * 订单描述
     */
    public String orderDesc = "";

    /**
     * 商品数量
     */
    public int goodCount = 0;


    /**
     * 游戏透传字段
     */
    public String payExpandData = "";

    /**
     * SDK订单号
     */
    public String niuOrderId = "";

    /**
     * 购买多份
     */
    public int goodMultiple = 1;

    /**
     * 获得玩家ID
     */
    public String getRoleId() {
        return ConfigManager.getInstance().getRoleId();
    }

    /**
     * 设置玩家ID
     */
    public void setRoleId(String roleId) {

    }

    /**
     * 获得玩家名
     */
    public String getRoleName() {
        return ConfigManager.getInstance().getRoleName();
    }

    /**
     * 设置玩家名
     */
    public void setRoleName(String roleName) {

    }

    public String getServerId() {
        return ConfigManager.getInstance().getServerId();
    }

    public void setServerId(String serverId) {

    }

    public String getServerName() {
        return ConfigManager.getInstance().getServerName();
    }

    public void setServerName(String serverName) {

    }

    /**
     * Returns the ConfigManager user id unchanged, while NiuSuperUserInfo.getUserId appends a
     * channel suffix to the same value.
     */
    public String getUserId() {
        return ConfigManager.getInstance().getUserId();
    }

    public void setUserId(String userId) {

    }


    public int getRoleLevel() {
        return roleLevel;
    }


    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }


    public int getRestCoinNum() {
        return restCoinNum;
    }


    public void setRestCoinNum(int restCoinNum) {
        this.restCoinNum = restCoinNum;
    }


    public int getPayAmount() {
        return payAmount;
    }


    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }


    public String getPayCPOrder() {
        return payCPOrder;
    }


    public void setPayCPOrder(String payCPOrder) {
        this.payCPOrder = payCPOrder;
    }

    public String getCurrencyName() {
        return currencyName;
    }


    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }


    public String getGoodCode() {
        return goodCode;
    }


    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }


    public String getOrderDesc() {
        return orderDesc;
    }


    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }


    public int getGoodCount() {
        return goodCount;
    }


    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }


    public String getPayExpandData() {
        return payExpandData;
    }


    public void setPayExpandData(String payExpandData) {
        this.payExpandData = payExpandData;
    }

    public String getNiuOrderId() {
        return niuOrderId;
    }

    public void setNiuOrderId(String niuOrderId) {
        this.niuOrderId = niuOrderId;
    }

    /**
     * goodMultiple and goodCount are independent: neither setter reads or adjusts the other, and
     * no setter here checks for zero or negative values.
     */
    public int getGoodMultiple() {
        return goodMultiple;
    }

    public void setGoodMultiple(int goodMultiple) {
        this.goodMultiple = goodMultiple;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
