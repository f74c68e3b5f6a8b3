// Stand-in for the belvara core's callback type: the game hands it in and gets the plug-in's answer.
package com.belvara;

import org.json.JSONObject;

public interface BaseCallBack {
    void onSuccess(JSONObject data);

    void onFailed(String message);
}
