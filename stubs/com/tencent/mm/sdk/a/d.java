// Stand-in for the outside WeChat share library (com.tencent.mm.sdk): a send request.
package com.tencent.mm.sdk.a;

public class d {
    public h b;
    public int c_3;
}
