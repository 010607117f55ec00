/*
 * Two read-only trees of kinds, each two levels deep. copy is the only operation; it lets a screen
 * trim the listing kinds without changing the shared instance.
 */
package com.valnevik.musicalinstruments.net.information.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All kinds: the listing kinds (infoKinds, each with its child kinds) and the instrument kinds
 * (musicalKinds, each with its instruments).
 */
public class KindsAllBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private List<InfoKindsBean> infoKinds;
        private List<MusicalKindsBean> musicalKinds;

        public List<InfoKindsBean> getInfoKinds() {
            return infoKinds;
        }

        public List<MusicalKindsBean> getMusicalKinds() {
            return musicalKinds;
        }

        /** A copy with its own list of listing kinds, for a screen that drops some of them. */
        public BussDataBean copy() {
            // copy.infoKinds is a new ArrayList over the same InfoKindsBean objects. Removing an
            // entry from it leaves the original list intact, but editing an entry changes both.
            // The ArrayList constructor throws NullPointerException if infoKinds is null.
            BussDataBean copy = new BussDataBean();
            copy.infoKinds = new ArrayList<>(infoKinds);
            // This list object is shared, not copied, so changes to it show in both instances.
            copy.musicalKinds = musicalKinds;
            return copy;
        }

        /**
         * The listing kinds and their children are Serializable; the instrument kinds are not.
         */
        public static class InfoKindsBean implements Serializable {
            private String id;
            private String kindsName;
            private List<ChildKindsBeanX> childKinds;

            public String getId() {
                return id;
            }

            public String getKindsName() {
                return kindsName;
            }

            public List<ChildKindsBeanX> getChildKinds() {
                return childKinds;
            }

            /**
             * ChildKindsBeanX is a listing kind's child and ChildKindsBean is an instrument kind's
             * child. They have the same fields but are distinct types.
             */
            public static class ChildKindsBeanX implements Serializable {
                private String id;
                private String kindsName;

                public String getId() {
                    return id;
                }

                public String getKindsName() {
                    return kindsName;
                }
            }
        }

        public static class MusicalKindsBean {
            private String id;
            private String kindsName;
            private List<ChildKindsBean> childKinds;

            public String getId() {
                return id;
            }

            public String getKindsName() {
                return kindsName;
            }

            public List<ChildKindsBean> getChildKinds() {
                return childKinds;
            }

            public static class ChildKindsBean {
                private String id;
                private String kindsName;

                public String getId() {
                    return id;
                }

                public String getKindsName() {
                    return kindsName;
                }
            }
        }
    }
}
