/*
 * Stand-in for VerticalTabLayout's ITabView (q.rorbin.verticaltablayout; the library is not
 * served): the title, icon and badge descriptions a TabAdapter hands out.
 */
package q.rorbin.verticaltablayout.widget;

/**
 * Tab descriptions; TabIcon and TabBadge are empty here, whereas the library's have builders for
 * icons and badges.
 */
public interface ITabView {

    class TabTitle {
        String content = "";
        int textSize = 16;
        int colorSelected = 0xFFFF0000;
        int colorNormal = 0xFF333333;

        public static class Builder {
            private final TabTitle title = new TabTitle();

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            public Builder setTextSize(int sp) {
                title.textSize = sp;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                title.colorSelected = colorSelected;
                title.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }

    class TabIcon {
    }

    class TabBadge {
    }
}
