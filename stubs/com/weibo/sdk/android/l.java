// Stand-in for the outside Weibo sign-in library (com.weibo.sdk.android): an error of the sign-in page.
package com.weibo.sdk.android;

public class l extends Exception {
}
