// Stand-in for the Tencent IM SDK's TIMImageType (com.tencent.imsdk): the sizes of a sent image.
package com.tencent.imsdk;

public enum TIMImageType {
    Thumb, Original
}
