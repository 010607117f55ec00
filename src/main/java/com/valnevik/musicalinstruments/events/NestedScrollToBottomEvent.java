package com.valnevik.musicalinstruments.events;

import java.io.Serializable;

/**
 * 嵌套滑动 触发滑动到底部事件
 */
public class NestedScrollToBottomEvent implements Serializable {

}
