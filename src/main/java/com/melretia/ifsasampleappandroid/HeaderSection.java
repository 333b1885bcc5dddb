package com.melretia.ifsasampleappandroid;

/**
 * Section header row of the alarm-event details list; the adapter shows its title in the header
 * layout.
 */
public class HeaderSection implements Item {

    private final String title;

    public HeaderSection(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
