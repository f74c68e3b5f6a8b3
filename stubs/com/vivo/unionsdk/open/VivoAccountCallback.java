// Stand-in for vivo's union SDK (sign-in and billing service): callback type of the SDK's open API.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String uid, String token);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
