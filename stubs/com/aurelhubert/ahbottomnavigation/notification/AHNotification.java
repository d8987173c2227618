// Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation), whose served releases are
// built on the old support library: a small working replacement with only the members the app
// calls. A badge text for one tab; an empty text shows no badge.
package com.aurelhubert.ahbottomnavigation.notification;

public class AHNotification {
    private String text;

    public String getText() {
        return text;
    }

    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    public static class Builder {
        private String text;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public AHNotification build() {
            AHNotification notification = new AHNotification();
            notification.text = text;
            return notification;
        }
    }
}
