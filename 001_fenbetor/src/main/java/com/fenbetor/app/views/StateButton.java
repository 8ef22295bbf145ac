/*
 * Adds no behaviour to Button; only the XML-inflation constructor exists, so it is meant to be
 * declared in layouts.
 */
package com.fenbetor.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按状态（按下、不可用）显示不同背景的按钮，背景见布局中的 selector
 */
public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
