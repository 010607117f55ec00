/*
 * Declares the chat data-access class, which has no members.
 */
package com.valnevik.musicalinstruments.net.chat;

public class ChatDao {
}
