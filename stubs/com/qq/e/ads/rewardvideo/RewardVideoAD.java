package com.qq.e.ads.rewardvideo;

/**
 * Stand-in for the GDT (Tencent) ad SDK's RewardVideoAD (not served by any registry). The app only
 * declares a field of this type and never loads one, so it has no members.
 */
public class RewardVideoAD {
}
