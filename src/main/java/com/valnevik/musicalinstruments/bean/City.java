/*
 * Holds one row of a city picker list, where type decides whether the row is a letter header or a
 * selectable entry with a name, initial letter and key. childs carries the next level of area data
 * from the dictionary response, and the row can travel through Java serialization. DATA supplies
 * the header rows as a JSON array for the picker to parse.
 */
package com.valnevik.musicalinstruments.bean;

import com.valnevik.musicalinstruments.net.sys.response.LoadDictionaryBean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市列表
 */
public class City implements Serializable {

    public String name;// 显示数据
    public String pys;// 显示首字母
    public String key;// 英文名字
    /**
     * Only 1 and 2 are described; the header rows in DATA set 1 and leave name, key and childs
     * unset.
     */
    public int type;// =1,表示A,B,C这样的字母提示 =2,显示数据
    public List<LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean> childs;//下一级数据

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPys() {
        return pys;
    }

    public void setPys(String pys) {
        this.pys = pys;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean> childs) {
        this.childs = childs;
    }

    @Override
    public String toString() {
        // childs is left out, so the text shows only this row and none of the nested areas.
        return "City{" +
                "name='" + name + '\'' +
                ", pys='" + pys + '\'' +
                ", key='" + key + '\'' +
                ", type=" + type +
                '}';
    }

    public static String getDATA() {
        return DATA;
    }

    /**
     * Twenty-two letter headers in alphabetical order, A to Z without I, O, U and V, each with
     * type 1 and no name or key.
     */
    public static final String DATA = "[{\"pys\":\"A\",\"type\":1},{\"pys\":\"B\",\"type\":1},{\"pys\":\"C\",\"type\":1},{\"pys\":\"D\",\"type\":1},{\"pys\":\"E\",\"type\":1},{\"pys\":\"F\",\"type\":1},{\"pys\":\"G\",\"type\":1},{\"pys\":\"H\",\"type\":1},{\"pys\":\"J\",\"type\":1},{\"pys\":\"K\",\"type\":1},{\"pys\":\"L\",\"type\":1},{\"pys\":\"M\",\"type\":1},{\"pys\":\"N\",\"type\":1},{\"pys\":\"P\",\"type\":1},{\"pys\":\"Q\",\"type\":1},{\"pys\":\"R\",\"type\":1},{\"pys\":\"S\",\"type\":1},{\"pys\":\"T\",\"type\":1},{\"pys\":\"W\",\"type\":1},{\"pys\":\"X\",\"type\":1},{\"pys\":\"Y\",\"type\":1},{\"pys\":\"Z\",\"type\":1}]";
}
