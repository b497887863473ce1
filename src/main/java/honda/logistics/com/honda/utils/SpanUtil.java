/*
 * Builds styled text segment by segment. of starts a builder with a first segment, setters record
 * pending styles, append commits the current segment and starts the next, and build commits the
 * last one and returns the accumulated SpannableStringBuilder. Committing happens in apply, which
 * appends the segment text, attaches a span for each pending style over exactly that segment's
 * range, then resets that style so it does not carry over. Unset colors and sizes are marked by
 * sentinel values instead of flags.
 */
package honda.logistics.com.honda.utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import honda.logistics.com.honda.HondaApp;
import honda.logistics.com.honda.views.CenteredImageSpan;

public class SpanUtil {

    public static SpanBuilder of(@NonNull CharSequence text) {
        return new SpanBuilder(text);
    }

    public static class SpanBuilder {
        /**
         * Sentinel meaning "no color set"; a color equal to this value is treated as unset and is
         * never applied.
         */
        private static final int DEFAULT_COLOR = 0x12000000;
        private CharSequence text;
        /**
         * Flags used for most spans of the current segment; reset to SPAN_EXCLUSIVE_EXCLUSIVE
         * after each commit.
         */
        private int spanFlags;
        private boolean leadingMarginSet;
        private boolean bulletSet;
        private boolean strikethrough;
        private boolean underline;
        private boolean superscript;
        private boolean subscript;
        private boolean bold;
        private boolean italic;
        private boolean boldItalic;
        private String typeface;
        private boolean hasBitmap;
        private boolean hasDrawable;
        private boolean hasUri;
        private boolean hasImageRes;
        private boolean blurEnabled;
        @DrawableRes
        private int imageResId;
        private float blurRadius;
        @ColorInt
        private int backgroundColor = DEFAULT_COLOR;
        @ColorInt
        private int foregroundColor = DEFAULT_COLOR;
        @ColorInt
        private int quoteColor = DEFAULT_COLOR;
        private int leadingMarginFirst;
        private int leadingMarginRest;
        private int bulletGapWidth;
        private int bulletColor;
        /**
         * -1f means no size is pending; scaleX uses the same sentinel.
         */
        private float relativeSize = -1f;
        private float scaleX = -1f;
        private Layout.Alignment alignment;
        private Bitmap bitmap;
        private Drawable drawable;
        private Uri uri;
        /**
         * Collects all committed segments; build returns this same object.
         */
        private SpannableStringBuilder spannable;
        private ClickableSpan clickableSpan;
        private String url;
        private BlurMaskFilter.Blur blurStyle;
        /**
         * apply does not reset this, so once set it keeps choosing the centered span for later
         * resource images.
         */
        private boolean circularImage;

        private SpanBuilder(CharSequence text) {
            // Null text becomes "", so the segment is empty but its pending styles are still
            // processed.
            this.text = text == null ? "" : text;
            spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.spannable = new SpannableStringBuilder();
        }

        public SpanBuilder setForegroundColor(@ColorInt int color) {
            foregroundColor = color;
            return this;
        }

        public SpanBuilder highlight() {
            // Shorthand for a fixed opaque highlight color, applied to the current segment only.
            return setForegroundColor(0xFFFF8903);
        }

        public SpanBuilder setUnderline() {
            underline = true;
            return this;
        }

        public SpanBuilder setClickableSpan(@NonNull ClickableSpan clickableSpan) {
            this.clickableSpan = clickableSpan;
            return this;
        }

        public SpanBuilder append(CharSequence text) {
            // Commits the previous segment before taking the new text, so setters called earlier
            // style the earlier text: of("Total: ").append("12").setForegroundColor(c).build()
            // colors only "12".
            apply();
            this.text = text == null ? "" : text;
            return this;
        }

        public SpannableStringBuilder build() {
            // Runs apply, so the styles pending on the last segment are attached here.
            apply();
            return spannable;
        }

        private void apply() {
            // start and end cover only the text just appended; after "Total: " (7 chars),
            // appending "12" gives the range 7 to 9.
            int start = spannable.length();
            spannable.append(text);
            int end = spannable.length();

            if (foregroundColor != DEFAULT_COLOR) {
                spannable.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = DEFAULT_COLOR;
            }

            if (backgroundColor != DEFAULT_COLOR) {
                spannable.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = DEFAULT_COLOR;
            }

            if (leadingMarginSet) {
                spannable.setSpan(new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest),
                        start, end, spanFlags);
                leadingMarginSet = false;
            }

            if (quoteColor != DEFAULT_COLOR) {
                // Quote and bullet spans use flag 0 instead of spanFlags.
                spannable.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = DEFAULT_COLOR;
            }

            if (bulletSet) {
                spannable.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                bulletSet = false;
            }

            if (relativeSize != -1f) {
                spannable.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1f;
            }

            if (scaleX != -1f) {
                spannable.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1f;
            }

            if (strikethrough) {
                spannable.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethrough = false;
            }

            if (underline) {
                spannable.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underline = false;
            }

            if (superscript) {
                spannable.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscript = false;
            }

            if (subscript) {
                spannable.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscript = false;
            }

            if (bold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                bold = false;
            }

            if (italic) {
                spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italic = false;
            }

            if (boldItalic) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalic = false;
            }

            if (typeface != null) {
                spannable.setSpan(new TypefaceSpan(typeface), start, end, spanFlags);
                typeface = null;
            }

            if (alignment != null) {
                spannable.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }

            // Each segment gets at most one image span, chosen in the order bitmap, drawable, uri,
            // resource; any lower-priority flag that was also set stays set and applies to the
            // next segment.
            if (hasBitmap || hasDrawable || hasUri || hasImageRes) {
                if (hasBitmap) {
                    // The image span covers the segment's characters, so the image is drawn in
                    // place of that text.
                    spannable.setSpan(new ImageSpan(HondaApp.getInstance(), bitmap), start, end, spanFlags);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    spannable.setSpan(new ImageSpan(drawable), start, end, spanFlags);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasUri) {
                    spannable.setSpan(new ImageSpan(HondaApp.getInstance(), uri), start, end, spanFlags);
                    uri = null;
                    hasUri = false;
                } else {
                    // circularImage selects CenteredImageSpan instead of a plain ImageSpan for
                    // resource images.
                    if (circularImage) {
                        spannable.setSpan(new CenteredImageSpan(HondaApp.getInstance(), imageResId), start, end, spanFlags);
                    } else {
                        spannable.setSpan(new ImageSpan(HondaApp.getInstance(), imageResId), start, end, spanFlags);
                    }

                    imageResId = 0;
                    hasImageRes = false;
                }
            }

            if (clickableSpan != null) {
                // The given ClickableSpan object is attached as it is; it reacts to taps only when
                // the TextView has a LinkMovementMethod, as in DialogUtil.showMessageDialog.
                spannable.setSpan(clickableSpan, start, end, spanFlags);
                clickableSpan = null;
            }

            if (url != null) {
                spannable.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }

            if (blurEnabled) {
                spannable.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)),
                        start, end, spanFlags);
                blurEnabled = false;
            }

			//Reset flags
            spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}
