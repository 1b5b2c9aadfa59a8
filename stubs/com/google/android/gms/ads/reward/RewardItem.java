// Stand-in for the ads SDK's reward, which MainActivity receives and does not read.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
