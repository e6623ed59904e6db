// Stand-in for the outside WeChat share library (com.tencent.mm.sdk): the message that carries the shared object.
package com.tencent.mm.sdk.a;

public class h {
    public g e;
}
