// Stand-in for vivo's union SDK (sign-in and billing service): callback type of the SDK's open API.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
