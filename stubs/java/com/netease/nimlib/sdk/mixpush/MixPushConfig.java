// Stand-in for the NetEase NIM third-party push settings (com.netease.nimlib.sdk.mixpush.MixPushConfig).
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
    public String hwCertificateName;
}
