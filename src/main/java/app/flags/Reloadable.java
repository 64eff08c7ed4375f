/*
 * Contract for pages that re-read stored settings and refresh their views.
 */
package app.flags;

public interface Reloadable {
	void reloadSettings();
}
