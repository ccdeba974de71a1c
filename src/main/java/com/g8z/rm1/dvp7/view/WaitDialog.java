/*
 * Builds a modal waiting dialog entirely in code. The constructor lays out a centred vertical
 * column of a spinner above a white text line, padded all round. setMessage only changes that
 * line's text.
 */
package com.g8z.rm1.dvp7.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small waiting dialog: a spinner with a message under it.
 */
public class WaitDialog extends Dialog {

    private final TextView messageView;

    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 16 dp in pixels: on an xxhdpi screen (density 3) this is 48 px, and the message gets
        // half of it, 24 px, above its text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, 0);
        content.addView(messageView);
        setContentView(content);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
