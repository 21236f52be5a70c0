// Stand-in for the VerticalTabLayout library (not served by any registry): the tab description types;
// TabTitle.Builder only records the selected/normal text colours.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    class TabBadge {
    }

    class TabIcon {
    }

    class TabTitle {
        public static class Builder {
            private int colorSelected;
            private int colorNormal;

            public Builder() {
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }
        }
    }
}
