/*
 * Click listener that wraps a fixed text in a g and stores it in field e of an h. The h goes into
 * field b of a d, whose c_3 is set to 0. The d is then passed to method a of the object returned
 * by com.tencent.mm.sdk.a.e.a for the activity and a fixed string.
 */
package com.garmetia.personalstat.activity;

import android.view.View;

final class SwjTestWeChatShareClickListener implements View.OnClickListener {
    final SwjTestActivity activity;

    SwjTestWeChatShareClickListener(SwjTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        com.tencent.mm.sdk.a.g textContent = new com.tencent.mm.sdk.a.g("测试分享至微信。。。");
        com.tencent.mm.sdk.a.b api = com.tencent.mm.sdk.a.e.a(activity, "YOUR_WECHAT_APP_ID");
        com.tencent.mm.sdk.a.d request = new com.tencent.mm.sdk.a.d();
        com.tencent.mm.sdk.a.h mediaMessage = new com.tencent.mm.sdk.a.h();
        mediaMessage.e = textContent;
        request.b = mediaMessage;
        request.c_3 = 0;
        api.a(request);
    }
}
