// Stand-in for the outside WeChat share library (com.tencent.mm.sdk): a text to share.
package com.tencent.mm.sdk.a;

public class g {
    public String text;

    public g(String text) {
        this.text = text;
    }
}
