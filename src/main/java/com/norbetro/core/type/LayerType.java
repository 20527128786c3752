/*
 * Defines layer type codes whose thousands digit is the group and whose lower three digits
 * separate variants within that group, plus the group numbers themselves. groupOf uses integer
 * division by 1000, so 8002 maps to Group_Clock (8) and 1001 maps to Group_Background (1).
 */
package com.norbetro.core.type;

/**
 * 每个圈层类型，第一位表示层级，其余三位用于区分同一层的多个实现，比如渐变、粒子的不同实现；
 */
public class LayerType {

    public static final int BackgroundImage = 1001;
    public static final int BackgroundVideo = 1002;
    public static final int Text = 2001;
    public static final int GravityParticleImage = 3001;
    public static final int ParticleLove = 4001;
    public static final int VerticalTraverse = 5001;
    public static final int ColorMask = 6001;
    public static final int RoundedCorner = 7001;
    public static final int Clock_Normal = 8001;
    public static final int Clock_Countdown = 8002;
    public static final int WechatTheme = 9001;

    /**
     * Dividing by this drops the lower three digits. A code of 10000 or more would give a group
     * above 9.
     */
    private static int groupDivisor = 1000;

    public static final int Group_Background = 1;
    public static final int Group_Text = 2;
    public static final int Group_Gravity_Particle = 3;
    public static final int Group_Love = 4;
    public static final int Group_VerticalTraverse = 5;
    public static final int Group_ColorMask = 6;
    public static final int Group_RoundedCorner = 7;
    public static final int Group_Clock = 8;
    public static final int Group_AppTheme = 9;

    public static int groupOf(int value) {
        return value / groupDivisor;
    }
}
