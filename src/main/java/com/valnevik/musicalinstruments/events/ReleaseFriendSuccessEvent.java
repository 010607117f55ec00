package com.valnevik.musicalinstruments.events;

import java.io.Serializable;

/**
 * @Description 发布朋友的消息通知到朋友列表
 */

public class ReleaseFriendSuccessEvent implements Serializable {
}
