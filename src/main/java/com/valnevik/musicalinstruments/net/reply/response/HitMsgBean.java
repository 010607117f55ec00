package com.valnevik.musicalinstruments.net.reply.response;

/**
 * Result of hitMsg (like or unlike). Callers read nothing from it.
 */
public class HitMsgBean {
}
