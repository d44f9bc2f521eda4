/*
 * Stand-in for the LevelPlay SDK's LevelPlayInitRequest. Not the real SDK.
 */
package com.unity3d.mediation;

import java.util.List;

public class LevelPlayInitRequest {

    LevelPlayInitRequest() {
    }

    public static class Builder {

        public Builder(String appKey) {
        }

        public Builder withLegacyAdFormats(List<? extends LevelPlay.AdFormat> adFormats) {
            return this;
        }

        public LevelPlayInitRequest build() {
            return new LevelPlayInitRequest();
        }
    }
}
