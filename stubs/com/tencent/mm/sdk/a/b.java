// Stand-in for the outside WeChat share library (com.tencent.mm.sdk): the API to the WeChat app, which is not reachable here.
package com.tencent.mm.sdk.a;

public class b {
    /** Sends the request; nothing can receive it here, so it is never sent. */
    public boolean a(d request) {
        return false;
    }
}
