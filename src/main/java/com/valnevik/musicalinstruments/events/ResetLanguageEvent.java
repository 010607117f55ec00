package com.valnevik.musicalinstruments.events;

import java.io.Serializable;

/**
 * @Description 修改语言时需要重新设置
 */

public class ResetLanguageEvent implements Serializable {
}
