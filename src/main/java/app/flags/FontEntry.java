package app.flags;

/**
 * A plain holder of an id, a name and a value, with no behavior.
 */
public class FontEntry {
    public int id;
    public String name;
    public String value;
}
