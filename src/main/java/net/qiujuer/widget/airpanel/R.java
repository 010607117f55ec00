package net.qiujuer.widget.airpanel;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int airPanelMaxHeight = 0x7f040026;

        public static final int airPanelMinHeight = 0x7f040027;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int airPanelMaxHeight = 0x7f07004b;

        public static final int airPanelMinHeight = 0x7f07004c;
    }

    public static final class id {
        private id() {
        }

        public static final int airPanelSubLayout = 0x7f090048;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] AirPanelLinearLayout = {
                0x7f040026, 0x7f040027
        };
        public static final int AirPanelLinearLayout_airPanelMaxHeight = 0;
        public static final int AirPanelLinearLayout_airPanelMinHeight = 1;
    }
}
