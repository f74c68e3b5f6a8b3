/*
 * Click handler for the agreement link in the authentication dialog; it acts once per holder,
 * reporting event "289" and opening the agreement page.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.view.View;

import com.vivo.unionsdk.utils.CommonUtils;

class AgreementClickListener implements View.OnClickListener {

    final AuthenticDialog.AgreementHolder holder;

    AgreementClickListener(AuthenticDialog.AgreementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The clicked flag lives on the shared holder and is never cleared here, so repeated taps
        // neither report again nor open more pages.
        if (!this.holder.clicked) {
            this.holder.clicked = true;
            AuthenticDialog.report(this.holder.getContext(), "289", "0");
            CommonUtils.openWebPage((Activity)this.holder.getActivity(), "https://topic.example/joint/agreement/index.html");
        }

    }
}
