/*
 * Sorts City objects by the upper-cased first character of their pys field and treats a null on
 * either side as equal.
 */
package com.valnevik.musicalinstruments.tools;

import com.valnevik.musicalinstruments.bean.City;

import java.util.Comparator;

/**
 * Orders cities by the first letter of their pinyin.
 */
public class LetterComparator implements Comparator<City> {

    @Override
    public int compare(City city1, City city2) {
        if (city1==null || city2==null){
            return 0;
        }
        // pys must be non-null and hold at least one character, or this call throws.
        String letter1=city1.pys.substring(0,1).toUpperCase();
        String letter2=city2.pys.substring(0,1).toUpperCase();
        if(letter1 != null && letter2 != null) {
            return letter1.compareTo(letter2);
        }
        return 0;
    }
}
