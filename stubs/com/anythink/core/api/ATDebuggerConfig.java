// Stand-in for TopOn's ATDebuggerConfig: with no network there is nothing to debug.
package com.anythink.core.api;

public class ATDebuggerConfig {
    public static class Builder {
        public Builder(int networkFirmId) {
        }

        public Builder setNativeType(int nativeType) {
            return this;
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig();
        }
    }
}
