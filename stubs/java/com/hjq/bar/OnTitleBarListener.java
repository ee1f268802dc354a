// Replacement for TitleBar's OnTitleBarListener (com.hjq.bar), written from this app's calls.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
