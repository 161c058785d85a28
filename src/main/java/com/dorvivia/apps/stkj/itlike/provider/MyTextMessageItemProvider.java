/*
 * Renders Rong text messages in the chat list. They are left-aligned and shown with portraits.
 * bindView relies on the parent provider for all drawing. It then builds a spannable copy of the
 * text and checks the message direction, but neither direction branch changes the view. Two
 * private helpers can recolour a string: noContainsEmoji walks it one char at a time, and for each
 * char isEmojiCharacter reports false, it adds a white foreground span.
 */
package com.dorvivia.apps.stkj.itlike.provider;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, centerInHorizontal = false, showPortrait = true)
public class MyTextMessageItemProvider extends TextMessageItemProvider {
    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage data) {
        super.bindView(v, position, content, data);
        SpannableString spannableString = new SpannableString(content.getContent());
        // The direction is compared through its enum constant name, "SEND" or "RECEIVE".
        if (data.getMessageDirection().name().equals("SEND")) {

        } else if (data.getMessageDirection().name().equals("RECEIVE")) {

        }

    }


    /**
     * 将字符串中的非Emoji字符设置为白色
     */
    private SpannableStringBuilder noContainsEmoji(String str) {

        int len = str.length();
        final SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        for (int i = 0; i < len; i++) {
            if (!isEmojiCharacter(str.charAt(i))) {
                // The span end is i + 1 because String.valueOf of one char has length 1. For "Hi",
                // chars 0..1 and 1..2 each get a white span.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), i, String.valueOf(str.charAt(i)).length() + i,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    /**
     * 是否是Emoji
     *
     * @param codePoint 比较的单个字符
     */
    private boolean isEmojiCharacter(char codePoint) {
        // The result is true only for a char outside every listed range. For 'A' (0x41), the char
        // lies in 0x20..0xD7FF, so the method returns false and the char is coloured white. A
        // UTF-16 surrogate half such as 0xD83D lies outside every range, so it counts as emoji and
        // is left uncoloured.
        return !((codePoint == 0x0) || (codePoint == 0x9)
                || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
