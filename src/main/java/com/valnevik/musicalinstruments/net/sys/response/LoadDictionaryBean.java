/*
 * Response bean for the dictionary reply, a three-level area tree of key/value pairs. AreaDictBean
 * and ChildsBeanX each hold a childs list, and ChildsBean is the leaf with no children. To find a
 * name, match key at each level in turn: the province key in areaDict, then the city key in its
 * childs, then the district key in that city's childs. LocationBean extends AreaDictBean to read
 * the same reply as a flat list of provinces.
 */
package com.valnevik.musicalinstruments.net.sys.response;

import java.io.Serializable;
import java.util.List;

/**
 * The dictionary: areaDict holds the provinces, each with its cities (ChildsBeanX), each with its
 * districts (ChildsBean). key is the area code, value its name.
 */
public class LoadDictionaryBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private List<AreaDictBean> areaDict;

        public List<AreaDictBean> getAreaDict() {
            return areaDict;
        }

        public static class AreaDictBean {
            private String key;
            private String value;
            /**
             * childs may be null when the reply leaves it out, so a walk down the tree checks each
             * level before it iterates.
             */
            private List<ChildsBeanX> childs;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public List<ChildsBeanX> getChilds() {
                return childs;
            }

            /**
             * The middle level has the same key/value shape as the province level, but its own
             * class, because its children are of the leaf type.
             */
            public static class ChildsBeanX {
                private String key;
                private String value;
                private List<ChildsBean> childs;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }

                public List<ChildsBean> getChilds() {
                    return childs;
                }

                /**
                 * Only the leaf class is Serializable and has setters. A single district entry can
                 * be built in code and passed as a Serializable extra, but the higher levels
                 * cannot.
                 */
                public static class ChildsBean implements Serializable {
                    private String key;
                    private String value;

                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
