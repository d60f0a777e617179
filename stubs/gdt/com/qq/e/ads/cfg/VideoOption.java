// 替身：腾讯优量汇（GDT）广告 SDK 的一部分，此处无法获得；只含本应用调用的成员，不联网。
package com.qq.e.ads.cfg;

public class VideoOption {

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;
    }

    public static final class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        /**
         * Carries no settings; the setters above drop theirs, unlike the SDK builder.
         */
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
