/*
 * Holds string constants for friend types plus a key, and an empty annotation that is kept only in
 * source.
 */
package com.valnevik.musicalinstruments.tools;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FriendType {

    public static final String TYPE_F = "intent_key";
    public static final String TYPE_BACKSTAGE = "backstage";
    public static final String TYPE_PRACTICE = "practice";
    public static final String TYPE_CIRCLE = "circle";


    @Retention(RetentionPolicy.SOURCE)
    public @interface FriendTypeDef {}


}
