// Stand-in for skyhope's ShowMoreTextView: shows the first lines of its text with a "more" link, and all of it with a "less" link.
package com.skyhope.showmoretextview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ShowMoreTextView extends AppCompatTextView {
    private CharSequence fullText;
    private boolean updating;
    private boolean expanded;
    private int showingLine = 1;
    private String showMoreText = "more";
    private String showLessText = "less";
    private int showMoreColor;
    private int showLessColor;

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showMoreColor = showLessColor = getCurrentTextColor();
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (updating) return;
        fullText = text;
        expanded = false;
        post(this::update);
    }

    public void setShowingLine(int showingLine) {
        this.showingLine = showingLine;
        post(this::update);
    }

    public void addShowMoreText(String showMoreText) {
        this.showMoreText = showMoreText;
        post(this::update);
    }

    public void addShowLessText(String showLessText) {
        this.showLessText = showLessText;
        post(this::update);
    }

    public void setShowMoreColor(int showMoreColor) {
        this.showMoreColor = showMoreColor;
        post(this::update);
    }

    public void setShowLessTextColor(int showLessColor) {
        this.showLessColor = showLessColor;
        post(this::update);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) post(this::update);
    }

    private void update() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (fullText == null || width <= 0) return;
        StaticLayout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (layout.getLineCount() <= showingLine) {
            text.append(fullText);
        } else if (expanded) {
            text.append(fullText).append(" ");
            appendToggle(text, showLessText, showLessColor);
        } else {
            // leave room on the last line for "... more"
            int lastLineStart = layout.getLineStart(showingLine - 1);
            int end = Math.max(lastLineStart, layout.getLineEnd(showingLine - 1) - showMoreText.length() - 5);
            text.append(fullText.subSequence(0, end)).append("... ");
            appendToggle(text, showMoreText, showMoreColor);
        }
        updating = true;
        setText(text);
        updating = false;
    }

    private void appendToggle(SpannableStringBuilder text, String label, int color) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                update();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
