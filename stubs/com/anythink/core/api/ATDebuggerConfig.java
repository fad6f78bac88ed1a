// Stand-in for TopOn's ATDebuggerConfig (not served): the network and native type to test with.
package com.anythink.core.api;

public class ATDebuggerConfig {
    public final int networkFirmId, nativeType;

    ATDebuggerConfig(int networkFirmId, int nativeType) {
        this.networkFirmId = networkFirmId;
        this.nativeType = nativeType;
    }

    public static class Builder {
        private final int networkFirmId;
        private int nativeType;

        public Builder(int networkFirmId) {
            this.networkFirmId = networkFirmId;
        }

        public Builder setNativeType(int nativeType) {
            this.nativeType = nativeType;
            return this;
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig(networkFirmId, nativeType);
        }
    }
}
