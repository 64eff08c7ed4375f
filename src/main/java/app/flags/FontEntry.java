/*
 * Plain data holder pairing a font id with its name and file.
 */
package app.flags;

public class FontEntry {
    public int fontId;
    public String fontName;
    public String fontFile;
}
