// Stand-in for the parker core's CachedHTML: only the members called here.
package com.github.jmgilmour.parker;

import java.time.temporal.ChronoUnit;

public class CachedHTML {
    private String id;
    private ChronoUnit chronoUnit;
    private long lastChange;
    private long lastChecked;
    private String url;
    private String html;

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public ChronoUnit getChronoUnit() {
        return chronoUnit;
    }

    public void setChronoUnit(ChronoUnit chronoUnit) {
        this.chronoUnit = chronoUnit;
    }

    public long getLastChange() {
        return lastChange;
    }

    public void setLastChange(long lastChange) {
        this.lastChange = lastChange;
    }

    public long getLastChecked() {
        return lastChecked;
    }

    public void setLastChecked(long lastChecked) {
        this.lastChecked = lastChecked;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public String getHTML() {
        return html;
    }

    public void setHTML(String html) {
        this.html = html;
    }
}
