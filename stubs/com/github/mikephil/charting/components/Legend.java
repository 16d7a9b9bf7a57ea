// Stand-in for MPAndroidChart (com.github.mikephil.charting): the legend under a chart. It
// shows the custom entries when some are set, otherwise the chart builds them from its data.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /** How an entry's colour is drawn; DEFAULT is a filled square. */
    public enum LegendForm {
        DEFAULT
    }

    private LegendEntry[] custom;
    private boolean wordWrapEnabled;

    /** Sets the entries to show instead of the ones taken from the data. */
    public void setCustom(LegendEntry[] entries) {
        custom = entries;
    }

    public boolean isLegendCustom() {
        return custom != null;
    }

    /** The custom entries, or null when none are set. */
    public LegendEntry[] getEntries() {
        return custom;
    }

    /** When enabled, entries that do not fit the width go on to a new line. */
    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }
}
