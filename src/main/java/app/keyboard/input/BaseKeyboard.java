/*
 * Builds a keyboard model by walking a layout XML resource once. The Keyboard tag sets the default
 * key size and gaps, each Row starts a new line at x 0 with its own defaults, and each Key is
 * placed after the right edge of the key before it. A second constructor instead lays characters
 * out in one gapless row for popups. Keys keep their pressed, sticky and on state, and answer hit
 * tests by rectangle, by edge flags or by squared distance from their centre.
 */
package app.keyboard.input;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.util.Xml;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A keyboard read from an XML resource: a Keyboard tag holding Rows of Keys. Sizes are in dp or in
 * % of the display width (%p).
 */
public class BaseKeyboard {
    /**
     * Bit flags combined in a key's edgeFlags; each one lets isInside accept touches past that
     * side of the key.
     */
    public static final int EDGE_LEFT = 1, EDGE_RIGHT = 2, EDGE_TOP = 4, EDGE_BOTTOM = 8;
    /**
     * Keys in document order; getNearestKeys and shiftKeyIndices report indices into this list.
     */
    public final List<KeyboardKey> keys = new ArrayList<>();
    /** Index of the shift key in keys, or -1. */
    public final int[] shiftKeyIndices = {-1};
    /**
     * Keyboard-wide defaults in pixels, copied into each Row and from there into each Key when no
     * attribute overrides them.
     */
    public int defaultWidth, defaultHeight, defaultHorizontalGap, defaultVerticalGap;
    /**
     * minWidth is the furthest right edge of any key and totalHeight is the stacked row heights;
     * KeyboardView measures itself from these.
     */
    public int minWidth, totalHeight;
    public final int displayWidth;
    public boolean shifted;

    public BaseKeyboard(Context context, int xmlLayoutResId, int modeId) {
        // Read before any parsing, because the Row and Key constructors scale fractions against
        // it.
        displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Until the Keyboard tag says otherwise, keys are a tenth of the screen: a display 1080
        // pixels wide gives 108 by 108.
        defaultWidth = defaultHeight = displayWidth / 10;
        Resources res = context.getResources();
        XmlResourceParser parser = res.getXml(xmlLayoutResId);
        KeyboardKey key = null;
        Row row = null;
        int x = 0, y = 0;
        try {
            // A single pass over parser events; start and end tags drive placement, so a key's x
            // depends on the key before it in the same row.
            for (int event; (event = parser.next()) != XmlResourceParser.END_DOCUMENT; ) {
                if (event == XmlResourceParser.START_TAG) {
                    String tag = parser.getName();
                    if ("Keyboard".equals(tag)) {
                        // The Keyboard tag is read as a Row to reuse its attribute handling, and
                        // its values become the defaults that later Rows inherit.
                        row = new Row(res, this, parser);
                        defaultWidth = row.defaultWidth;
                        defaultHeight = row.defaultHeight;
                        defaultHorizontalGap = row.defaultHorizontalGap;
                        defaultVerticalGap = row.verticalGap;
                    } else if ("Row".equals(tag)) {
                        // Each Row copies the current keyboard defaults and then applies its own
                        // attributes; x resets so the first key's gap counts from the left edge.
                        row = new Row(res, this, parser);
                        x = 0;
                        key = null;
                    } else if ("Key".equals(tag)) {
                        // A Key placed before any Row tag uses the Row made from the Keyboard tag.
                        key = createKeyFromXml(res, row, x, y, parser);
                        keys.add(key);
                        // Only the first code is checked; if several keys carry the shift code,
                        // the index of the last one is kept.
                        if (key.codes[0] == InputController.CODE_SHIFT) shiftKeyIndices[0] = keys.size() - 1;
                    }
                } else if (event == XmlResourceParser.END_TAG) {
                    if ("Key".equals(parser.getName())) {
                        // The next key starts where this one ends, and the key's own gap is added
                        // in its constructor: with x 0, gap 5 and width 100, the key spans 5 to
                        // 105 and the next key starts from 105.
                        x = key.x + key.width;
                        minWidth = Math.max(minWidth, x);
                    } else if ("Row".equals(parser.getName())) {
                        // Rows advance by the row's default height plus its vertical gap, not by
                        // the tallest key in the row.
                        y += row.defaultHeight + row.verticalGap;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while parsing, such as a non-numeric entry in a codes list, is rethrown
            // with the resource id attached.
            throw new IllegalArgumentException("Bad keyboard XML " + xmlLayoutResId, e);
        } finally {
            // Closed on success and on failure alike.
            parser.close();
        }
        // Every row added a trailing gap, so subtracting the default gap once drops the last one:
        // two 100-pixel rows with gap 10 reach y 220 and give a height of 210.
        totalHeight = y - defaultVerticalGap;
    }

    /** A one-row popup keyboard of the given characters. */
    public BaseKeyboard(Context context, CharSequence characters, int keyWidth, int keyHeight) {
        displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The row starts from the still-zero defaults, and then both the row and the keyboard take
        // the given key size.
        Row row = new Row(this);
        row.defaultWidth = defaultWidth = keyWidth;
        row.defaultHeight = defaultHeight = totalHeight = keyHeight;
        // Keys sit edge to edge with no gap, and each key's single code equals its character.
        // minWidth doubles as the running x, so three characters of width 80 sit at 0, 80 and 160,
        // and minWidth ends at 240.
        for (int i = 0; i < characters.length(); i++) {
            KeyboardKey key = new KeyboardKey(row);
            key.x = minWidth;
            key.label = String.valueOf(characters.charAt(i));
            key.codes = new int[] {characters.charAt(i)};
            keys.add(key);
            minWidth += keyWidth;
        }
    }

    /**
     * Factory hook for keys read from XML; a subclass can override it to build its own key type.
     */
    public KeyboardKey createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        return new KeyboardKey(res, parent, x, y, parser);
    }

    /**
     * Returns true only when the state changes; setting the same value again returns false.
     */
    public boolean setShifted(boolean shiftState) {
        boolean changed = shifted != shiftState;
        shifted = shiftState;
        return changed;
    }

    public boolean isShifted() {
        return shifted;
    }

    /** Indices of the keys whose centre is near the point, or under it. */
    public int[] getNearestKeys(int x, int y) {
        // The cut-off is twice the squared default key width, a radius of about 1.41 key widths:
        // with width 100, any centre within about 141 pixels counts.
        int limit = defaultWidth * defaultWidth * 2;
        // Sized for the case where every key matches, then trimmed to the count actually found.
        int[] found = new int[keys.size()];
        int n = 0;
        for (int i = 0; i < keys.size(); i++) {
            KeyboardKey k = keys.get(i);
            // The rectangle test catches points inside a large key whose centre lies beyond the
            // radius.
            if (k.squaredDistanceFrom(x, y) < limit || (x >= k.x && x < k.x + k.width && y >= k.y && y < k.y + k.height)) {
                found[n++] = i;
            }
        }
        int[] result = new int[n];
        System.arraycopy(found, 0, result, 0, n);
        return result;
    }

    /**
     * Reads a size attribute that may be a dimension or a fraction of base: with base 1080, 10%p
     * gives 108. A missing attribute, or one of any other type, leaves defValue.
     */
    static int getDimensionOrFraction(TypedArray a, int index, int base, int defValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) return defValue;
        if (value.type == TypedValue.TYPE_DIMENSION) return a.getDimensionPixelOffset(index, defValue);
        if (value.type == TypedValue.TYPE_FRACTION) return Math.round(a.getFraction(index, base, base, defValue));
        return defValue;
    }

    /**
     * Per-row defaults handed to the keys created under the row.
     */
    public static class Row {
        public int defaultWidth, defaultHeight, defaultHorizontalGap, verticalGap;
        public final BaseKeyboard parent;

        /**
         * Starts from the keyboard's current defaults, so a Row made after the Keyboard tag
         * inherits that tag's values.
         */
        public Row(BaseKeyboard parent) {
            this.parent = parent;
            defaultWidth = parent.defaultWidth;
            defaultHeight = parent.defaultHeight;
            defaultHorizontalGap = parent.defaultHorizontalGap;
            verticalGap = parent.defaultVerticalGap;
        }

        public Row(Resources res, BaseKeyboard parent, XmlResourceParser parser) {
            this(parent);
            // Reads the same BaseKeyboard attributes that keys use, each falling back to the
            // inherited value; the array is recycled once read.
            TypedArray a = res.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.BaseKeyboard);
            // Widths, heights and both gaps all scale against the display width, so a %p vertical
            // gap is a share of the width, not of the height.
            int w = parent.displayWidth;
            defaultWidth = getDimensionOrFraction(a, R.styleable.BaseKeyboard_keyWidth, w, defaultWidth);
            defaultHeight = getDimensionOrFraction(a, R.styleable.BaseKeyboard_keyHeight, w, defaultHeight);
            defaultHorizontalGap = getDimensionOrFraction(a, R.styleable.BaseKeyboard_horizontalGap, w, defaultHorizontalGap);
            verticalGap = getDimensionOrFraction(a, R.styleable.BaseKeyboard_verticalGap, w, verticalGap);
            a.recycle();
        }
    }

    /**
     * One key: its codes, labels and popup source, its rectangle in keyboard coordinates, and its
     * pressed and toggle state.
     */
    public static class KeyboardKey {
        /**
         * Drawable states for a key background: plain keys, sticky keys that are off (checkable)
         * and sticky keys that are on (checkable and checked), each with a pressed variant.
         */
        static final int[] STATE_NORMAL = {}, STATE_PRESSED = {android.R.attr.state_pressed},
                STATE_NORMAL_OFF = {android.R.attr.state_checkable},
                STATE_PRESSED_OFF = {android.R.attr.state_pressed, android.R.attr.state_checkable},
                STATE_NORMAL_ON = {android.R.attr.state_checkable, android.R.attr.state_checked},
                STATE_PRESSED_ON = {android.R.attr.state_pressed, android.R.attr.state_checkable, android.R.attr.state_checked};
        public final BaseKeyboard keyboard;
        public int[] codes, shiftedCodes;
        public CharSequence label, hintLabel, secondaryLabel, popupCharacters, text;
        public Drawable icon, iconPreview;
        public float iconScale = 1f;
        public int x, y, width, height, gap, flags, edgeFlags, popupResId;
        public boolean on, pressed, sticky, single, active, modifier, repeatable, showPreview = true;

        /**
         * Size and gap come from the row; position, codes and labels are left for the caller to
         * fill in.
         */
        public KeyboardKey(Row parent) {
            keyboard = parent.parent;
            width = parent.defaultWidth;
            height = parent.defaultHeight;
            gap = parent.defaultHorizontalGap;
        }

        public KeyboardKey(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
            this(parent);
            TypedArray a = res.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.BaseKeyboard);
            int w = keyboard.displayWidth;
            width = getDimensionOrFraction(a, R.styleable.BaseKeyboard_keyWidth, w, width);
            height = getDimensionOrFraction(a, R.styleable.BaseKeyboard_keyHeight, w, height);
            gap = getDimensionOrFraction(a, R.styleable.BaseKeyboard_horizontalGap, w, gap);
            a.recycle();
            // The gap sits to the left of the key, so x is the running position plus the gap.
            this.x = x + gap;
            this.y = y;
            a = res.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.BaseKeyboard_Key);
            // codes is either a comma-separated string, parsed entry by entry with spaces trimmed,
            // or a single integer taken from the value's data.
            TypedValue value = a.peekValue(R.styleable.BaseKeyboard_Key_codes);
            if (value != null && value.type == TypedValue.TYPE_STRING) {
                // A value such as "113, 81" gives codes {113, 81}.
                String[] parts = value.string.toString().split(",");
                codes = new int[parts.length];
                for (int i = 0; i < parts.length; i++) codes[i] = Integer.parseInt(parts[i].trim());
            } else if (value != null) {
                codes = new int[] {value.data};
            }
            label = a.getText(R.styleable.BaseKeyboard_Key_keyLabel);
            icon = a.getDrawable(R.styleable.BaseKeyboard_Key_keyIcon);
            text = a.getText(R.styleable.BaseKeyboard_Key_keyOutputText);
            popupResId = a.getResourceId(R.styleable.BaseKeyboard_Key_popupKeyboard, 0);
            popupCharacters = a.getText(R.styleable.BaseKeyboard_Key_popupCharacters);
            // isModifier sets both modifier and single.
            modifier = single = a.getBoolean(R.styleable.BaseKeyboard_Key_isModifier, false);
            sticky = a.getBoolean(R.styleable.BaseKeyboard_Key_isSticky, false);
            repeatable = a.getBoolean(R.styleable.BaseKeyboard_Key_isRepeatable, false);
            edgeFlags = a.getInt(R.styleable.BaseKeyboard_Key_keyEdgeFlags, 0);
            a.recycle();
            // Without codes, the key sends the first character of its label, or 0 when it has no
            // label either.
            if (codes == null) codes = new int[] {label != null ? label.charAt(0) : 0};
            // Only letter keys get a shifted code, the upper-case form of their first code; every
            // other key keeps shiftedCodes null.
            if (Character.isLetter(codes[0])) shiftedCodes = new int[] {Character.toUpperCase(codes[0])};
        }

        public int getPrimaryCode() {
            return codes[0];
        }

        /** Inside the key; a key on a keyboard edge also takes touches beyond that edge. */
        public boolean isInside(int x, int y) {
            // Each side is checked on its own, so a key with EDGE_LEFT set accepts any x left of
            // its right edge, including negative x.
            return (x >= this.x || (edgeFlags & EDGE_LEFT) != 0) && (x < this.x + width || (edgeFlags & EDGE_RIGHT) != 0)
                    && (y >= this.y || (edgeFlags & EDGE_TOP) != 0) && (y < this.y + height || (edgeFlags & EDGE_BOTTOM) != 0);
        }

        public int centerDistanceSq(int x, int y) {
            // Uses integer halves: a key at x 0 with width 101 has its centre at 50.
            int dx = this.x + width / 2 - x, dy = this.y + height / 2 - y;
            return dx * dx + dy * dy;
        }

        /**
         * Same value as centerDistanceSq; getNearestKeys calls it under this name.
         */
        public int squaredDistanceFrom(int x, int y) {
            return centerDistanceSq(x, y);
        }

        public boolean isLabelVisible() {
            return label != null;
        }

        public int[] getCurrentDrawableState() {
            // on is checked before sticky, so a key that is on draws as checked whether or not
            // sticky is set.
            if (on) return pressed ? STATE_PRESSED_ON : STATE_NORMAL_ON;
            if (sticky) return pressed ? STATE_PRESSED_OFF : STATE_NORMAL_OFF;
            return pressed ? STATE_PRESSED : STATE_NORMAL;
        }

        /** Press or release; a sticky key flips on when released. */
        public void toggleState(boolean auto) {
            // Each call flips pressed, so presses and releases must come in pairs; a sticky key
            // changes on only on the release half.
            pressed = !pressed;
            if (sticky && !pressed) on = !on;
        }
    }
}
