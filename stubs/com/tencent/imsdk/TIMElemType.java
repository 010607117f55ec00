// Stand-in for the Tencent IM SDK's TIMElemType (com.tencent.imsdk): the kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Image, Sound, Custom, File, Location, Face
}
