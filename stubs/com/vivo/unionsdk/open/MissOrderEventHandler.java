// Stand-in for vivo's union SDK (sign-in and billing service): callback type of the SDK's open API.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderResultInfos);
}
