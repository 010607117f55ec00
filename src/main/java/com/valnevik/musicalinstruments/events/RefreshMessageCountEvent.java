package com.valnevik.musicalinstruments.events;

import java.io.Serializable;

/**
 * 刷新消息数量
 */

public class RefreshMessageCountEvent implements Serializable {
}
