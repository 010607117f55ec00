/*
 * Static helper that sets the content on the TextView unchanged; the private constructor blocks
 * instances.
 */
package com.valnevik.musicalinstruments.tim.face;

import android.widget.TextView;

/**
 * 表情：应用没有表情图，文字原样显示
 */
public class FaceManager {

    private FaceManager() {
    }

    public static void handlerEmojiText(TextView comment, String content) {
        comment.setText(content);
    }
}
