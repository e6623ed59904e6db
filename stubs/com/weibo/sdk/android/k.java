// Stand-in for the outside Weibo sign-in library (com.weibo.sdk.android): a sign-in failure.
package com.weibo.sdk.android;

public class k extends Exception {
    public k(String message) {
        super(message);
    }
}
