/*
 * A compound view that shows HTML-formatted text clipped to a set number of lines, with a second
 * text view acting as a show-more/show-less toggle. The constructor reads text size and content
 * from standard Android attributes, and colors, labels and the line limit from the custom
 * styleable, then renders the content. Whenever the view is collapsed, a delayed check reads the
 * laid-out text's ellipsis count to decide whether the toggle appears. Clicking the toggle flips
 * isExpand together with the line limit, and setText returns the view to collapsed.
 */
package id.galdarex.readmore;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ReadMore extends LinearLayout {

    private TextView text;
    private TextView more;
    /**
     * True while every line is shown; toggle and setText keep it matched to the max-lines setting
     * on text.
     */
    private boolean isExpand = false;
    private CharSequence contentText = "";
    private String showMoreText;
    private String showLessText;
    /**
     * Line limit for the collapsed state, 1 unless the lessLine attribute sets it.
     */
    private int lessLine = 1;

    public ReadMore(Context context) {
        this(context, null);
    }

    public ReadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(context).inflate(R.layout.layout, this, true);
        text = v.findViewById(R.id.text);
        more = v.findViewById(R.id.more);
        TypedArray Text = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.text});
        // Index 1 is android.R.attr.text and index 0 is textSize, following their order in the
        // array passed above.
        CharSequence attrText = Text.getText(1);
        contentText = attrText == null ? "" : attrText;
        int textSize = (int) Text.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, Resources.getSystem().getDisplayMetrics()));
        Text.recycle();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ReadMore, 0, 0);
        try {
            lessLine = a.getInteger(R.styleable.ReadMore_lessLine, 1);
            String showMore = a.getString(R.styleable.ReadMore_showMoreText);
            String showLess = a.getString(R.styleable.ReadMore_showLessText);
            showMoreText = showMore == null ? context.getString(R.string.showMore) : showMore;
            showLessText = showLess == null ? context.getString(R.string.showLess) : showLess;
            int textColor = a.getColor(R.styleable.ReadMore_colorSpan, ContextCompat.getColor(context, R.color.span));
            int normalColor = a.getColor(R.styleable.ReadMore_colorText, ContextCompat.getColor(context, R.color.black));
            text.setMaxLines(lessLine);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setTextColor(normalColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            more.setText(showMoreText);
            more.setTextColor(textColor);
            // Show the toggle only once the laid-out text turns out to be cut off.
            text.postDelayed(() -> {
                // Before layout has run, getLayout returns null, so isEllipse reports false and
                // the toggle is hidden.
                if (isEllipse()) {
                    more.setVisibility(VISIBLE);
                } else {
                    more.setVisibility(GONE);
                }
            }, 200);
            more.setOnClickListener(v1 -> toggle());
            text.setText(Html.fromHtml(contentText.toString()));
        } finally {
            a.recycle();
        }
    }

    public ReadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * True only when the last displayed line has ellipsized characters; with no layout or zero
     * lines it returns false.
     */
    private boolean isEllipse() {
        Layout l = text.getLayout();
        if (l != null) {
            int lines = l.getLineCount();
            if (lines > 0) {
                if (l.getEllipsisCount(lines - 1) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void toggle() {
        if (isExpand) {
            isExpand = false;
            text.setMaxLines(lessLine);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.postDelayed(() -> {
                if (isEllipse()) {
                    more.setVisibility(VISIBLE);
                } else {
                    more.setVisibility(GONE);
                }
            }, 200);
            more.setText(showMoreText);
        } else {
            isExpand = true;
            // 1000 serves as the expanded limit; text longer than that would still be cut while
            // the toggle reads show less.
            text.setMaxLines(1000);
            text.setEllipsize(TextUtils.TruncateAt.END);
            // No delayed check here: the toggle must stay visible so the user can collapse again.
            more.setVisibility(VISIBLE);
            more.setText(showLessText);
        }
    }

    /**
     * Parses the string as HTML and collapses to lessLine before the delayed check, so the check
     * measures against the collapsed limit.
     */
    public void setText(String text) {
        contentText = text;
        isExpand = false;
        this.text.setMaxLines(lessLine);
        Spanned result = Html.fromHtml(contentText.toString());
        this.text.setText(result);
        this.text.postDelayed(() -> {
            if (isEllipse()) {
                more.setVisibility(VISIBLE);
            } else {
                more.setVisibility(GONE);
            }
        }, 200);
    }

    /**
     * Returns the stored HTML source, not the rendered Spanned shown on screen.
     */
    public String getText() {
        return contentText.toString();
    }


}
