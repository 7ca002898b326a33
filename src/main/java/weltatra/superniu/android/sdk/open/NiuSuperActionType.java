package weltatra.superniu.android.sdk.open;

/**
 * @Description: 上传角色信息 行为类型
 */
public enum NiuSuperActionType {
    /**
     * 1-玩家登录游戏业务
     */
    ACTION_1,
    /**
     * 2-注册新角色
     */
    ACTION_2,
    /**
     * 3-退出登录游戏
     */
    ACTION_3,
    /**
     * 4-创建角色
     */
    ACTION_4,
    /**
     * 5-玩家升级
     */
    ACTION_5,
    /**
     * 6-进入副本
     */
    ACTION_6,
    /**
     * 7-离开副本
     */
    ACTION_7,
    /**
     * 8-vip等级提升
     */
    ACTION_8,
    /**
     * 9：行踪轨迹
     */
    ACTION_9,
    /**
     * 10：等级轨迹
     */
    ACTION_10,
}
